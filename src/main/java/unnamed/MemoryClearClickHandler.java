/*
 * Click listener for two actions of the options dialog. Action 0 frees the bitmaps of layers 0 to 2 and
 * applies the change; any other value clears the map cache and shows its new size.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.Galrarel.Map.R;

public final class MemoryClearClickHandler implements View.OnClickListener {
    public final MapOptionsDialog owner;
    public final int action;

    public MemoryClearClickHandler(MapOptionsDialog owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        MapWidgetSettings settings = owner.settings;

        switch (action) {
            case 0:
                {
                    WeatherUpdateThread.widgetUpdateJustNow = true;
                    // getOrCreateLayer is used so each of layers 0 to 2 exists before its bitmaps are
                    // freed.
                    UsaRadarItemList item = settings.getOrCreateLayer(0);

                    item.recycleBitmaps(false);

                    item = settings.getOrCreateLayer(1);

                    item.recycleBitmaps(false);

                    item = settings.getOrCreateLayer(2);

                    item.recycleBitmaps(false);

                    owner.onApply();
                    return;
                }
            default:
                {
                    settings.getOsmCache(owner.getContext()).trimCacheToSize(0, view.getContext());
                    // Adding 999999 before dividing rounds the size up. For example, 1,500,000
                    // bytes shows 2 MB, 1,000,000 bytes shows 1 MB, and an empty cache shows 0 MB.
                    TextView cashText = owner.findViewById(R.id.IDOSM_CrntCashText);

                    // Cache size rounded up to whole megabytes
                    cashText.setText(MapWidgetSettings.resources.getString(R.string.id_OSM_CrntCashText)
                            + ':'
                            + (999999 + settings.getOsmCache(owner.getContext()).getCacheSize()) / 1000000
                            + " MB");
                    return;
                }
        }
    }
}
