/*
 * Handles one checkbox of the map options dialog, chosen by index. It writes the new state to a
 * settings key and then asks the owner to apply it. Index 0 stores precipitation as 100 or 0.
 * Index 5 stores a period of 30 or 365 days under an orientation-specific key. Indexes 3 and 4
 * stop the legend and graph from both being off, and any other index toggles PrecipBar.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.Galrarel.Map.R;

public final class Archive365CheckHandler implements CompoundButton.OnCheckedChangeListener {
   /**
    * Fixed at construction, this selects the switch branch. Values outside 0 to 9 fall through to
    * the PrecipBar default.
    */
   public final int index;
   public final MapOptionsDialog owner;
   public final MapWidgetSettings settings;
   /**
    * The options layout, used for its Context and to find the sibling legend and graph checkboxes.
    */
   public final View view;

   public Archive365CheckHandler(MapOptionsDialog owner, MapWidgetSettings settings, View view, int index) {
      super();
      this.index = index;
      this.owner = owner;
      this.settings = settings;
      this.view = view;
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      switch(this.index) {
      case 0:
         MapWidgetSettings precipitationSettings = this.settings;
         Context precipitationContext = view.getContext();
         // Stored as an integer: checked gives 100 and unchecked gives 0, not a boolean.
         int precipitation = 0;
         if (isChecked) {
            precipitation = 100;
         }

         precipitationSettings.setPrefixedInt(precipitationContext, precipitation, 0, "Archive365Precipitation");
         this.owner.onApply();
         break;
      case 1:
         this.settings.setPrefixedBoolean(0, view.getContext(), "Archive365Icon", isChecked);
         this.owner.onApply();
         break;
      case 2:
         this.settings.setPrefixedBoolean(0, view.getContext(), "WaterTemp", isChecked);
         this.owner.onApply();
         break;
      case 3:
         MapWidgetSettings legendSettings = this.settings;
         legendSettings.setPrefixedBoolean(0, view.getContext(), "Archive365Legend", isChecked);
         // Legend and graph cannot both be hidden
         if (!isChecked) {
            // The graph is forced back on only when it is also off. Both the stored value and the
            // visible checkbox are updated so they stay in step.
            if (!this.settings.isArchive365GraphEnabled(0)) {
               this.settings.setPrefixedBoolean(0, view.getContext(), "Archive365Graph", true);
               ((CheckBox)view.findViewById(R.id.Archive365ShowGraph)).setChecked(true);
            }
         }

         this.owner.onApply();
         break;
      case 4:
         this.settings.setPrefixedBoolean(0, view.getContext(), "Archive365Graph", isChecked);
         // Mirrors case 3: turning the graph off while the legend is off switches the legend back
         // on.
         if (!isChecked) {
            if (!this.settings.isArchive365LegendEnabled(0)) {
               this.settings.setPrefixedBoolean(0, view.getContext(), "Archive365Legend", true);
               ((CheckBox)view.findViewById(R.id.Archive365ShowLegend)).setChecked(true);
            }
         }

         this.owner.onApply();
         break;
      case 5:
         MapWidgetSettings periodSettings = this.settings;
         Context periodContext = view.getContext();
         // Checked selects 30 days and unchecked selects 365.
         int days = 30;
         if (!isChecked) {
            days = 365;
         }

         // The steps below map 31 to 30 and any value other than 30 or 365 to 365. With only 30 or
         // 365 arriving here, both pass through unchanged.
         int normalizedDays = days;
         if (days == 31) {
            normalizedDays = 30;
         }

         days = normalizedDays;
         if (normalizedDays != 30) {
            if (normalizedDays == 365) {
               days = normalizedDays;
            } else {
               days = 365;
            }
         }

         String key;
         // Landscape and portrait keep separate periods, so the key ends in _l or _p.
         if (this.settings.isLandscape()) {
            key = "365Days_l";
         } else {
            key = "365Days_p";
         }

         periodSettings.setIntOption(periodContext, days, key);
         this.owner.onApply();
         break;
      case 6:
         this.settings.setPrefixedBoolean(0, view.getContext(), "Archive365TempAxis", isChecked);
         this.owner.onApply();
         break;
      case 7:
         this.settings.setPrefixedBoolean(0, view.getContext(), "Archive365Text", isChecked);
         this.owner.onApply();
         break;
      case 8:
         this.settings.setPrefixedBoolean(0, view.getContext(), "Archive365PrecipitationAmount", isChecked);
         this.owner.onApply();
         break;
      case 9:
         this.settings.setPrefixedBoolean(0, view.getContext(), "Archive365PrecipitationProbability", isChecked);
         this.owner.onApply();
         break;
      default:
         // Every index not listed above writes PrecipBar.
         this.settings.setPrefixedBoolean(0, view.getContext(), "PrecipBar", isChecked);
         this.owner.onApply();
      }

   }
}
