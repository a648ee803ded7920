/*
 * Builds several options dialogs from one class, picking the page by a mode held in `type`: a list
 * of every configurable color, a single-color RGB editor, an alerts page, a radar page, and label
 * refreshes in onApply for other pages. The list and the editor talk through static fields.
 * FoneColorPress records which color was tapped, marks dialog 40 as the parent and shows dialog
 * 39. The editor reads that index when it is built, writes changes through FoneColorSelect, and on
 * stop re-creates the parent list. A started list registers itself in currentColorDialog so every
 * color change repaints its swatches at once. The paired value/label arrays are looked up by index
 * through labelForValue to turn stored settings into summary text.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.Galrarel.Map.GalrarelWeatherArchive365View;
import com.Galrarel.Map.R;

import java.util.ArrayList;

/**
 * Each constructor inflates a different layout, and `type` decides which onStart, onStop and
 * onApply branch runs.
 */
public class MapOptionsDialog extends OptionsBase {

    public static AlertDialogState alertDialogState;
    /**
     * Index into the settings color table of the color being edited. It is static because the
     * editor is a separate dialog that the activity creates later. FoneColorPress writes it;
     * getSelectedColor, FoneColorSelect and the mode-5 constructor read it, and index 13 selects
     * the options_color_t layout.
     */
    static public int editedColorIndex;
    /**
     * Label of the edited color, set together with editedColorIndex and shown in the editor's
     * description before the RGB triple.
     */
    static public String editedColorName = "";
    /**
     * Dialog id the editor re-creates when it stops. FoneColorPress sets it to 40, and the type-5
     * onStop clears it to 0 after use, so each press reopens the parent only once.
     */
    static public int parentDialogId;
    /**
     * The colors list that is currently started, or null. Color changes use it to repaint the
     * list's swatches while the editor is open above it.
     */
    static public MapOptionsDialog currentColorDialog;
    public static final int[] STEP_DAYS_VALUES = {1, 3, 7, 10, 15, 30};
    /**
     * Labels match EARTHQUAKE_MAGNITUDE_VALUES index by index, so a stored 35 is shown as "3.5".
     */
    public static final String[] EARTHQUAKE_MAGNITUDE_LABELS = {"0", "0.5", "1.0", "1.5", "2.0", "2.5", "3.0", "3.5", "4.0", "4.5", "5.0", "5.5",
            "6.0", "6.5", "7.0", "7.5", "8.0", "8.5", "9.0", "9.5"};
    /**
     * Magnitudes are stored in tenths. onApply multiplies settings.earthQuakeMagnitudeMin by 10 to
     * reach this scale, so 4 becomes 40, shown as "4.0".
     */
    public static final int[] EARTHQUAKE_MAGNITUDE_VALUES = {0, 5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55, 60, 65, 70, 75, 80, 85, 90, 95};
    /**
     * Labels for EARTHQUAKE_DISTANCE_VALUES, matched by position, and shown after the unit name
     * from settings.getDistanceUnitName().
     */
    public static final String[] EARTHQUAKE_DISTANCE_LABELS = {"100", "200", "500", "1000", "2000", "5000", "10 000", "20 000"};
    /**
     * The last slot holds 0 where its label reads "20 000", so a stored distance of 0 is displayed
     * as "20 000".
     */
    public static final int[] EARTHQUAKE_DISTANCE_VALUES = {100, 200, 500, 1000, 2000, 5000, 10000, 0};
    /**
     * "Auto" sits at index 0 and pairs with 0 minutes, which is also the default read from
     * "UpdatePeriodMinutes1".
     */
    public static final String[] UPDATE_PERIOD_LABELS = {"Auto", "5", "10", "20", "30", "60"};
    /**
     * Minutes paired with UPDATE_PERIOD_LABELS. Only 0 has a word label; the others print the
     * number itself.
     */
    public static final int[] UPDATE_PERIOD_MINUTES = {0, 5, 10, 20, 30, 60};
    public static final String[] PERIOD_COUNT_LABELS = {"1", "2", "3", "4", "5", "6", "7"};
    /**
     * Frame counts 1 to 7 for the radar period-count label, compared with
     * settings.getGoesFramesCount(false).
     */
    public static final int[] PERIOD_COUNT_VALUES = {1, 2, 3, 4, 5, 6, 7};
    /**
     * Filled from string resources by the radar constructor before it calls onApply. Until then it
     * is null, and the type-2 branch of onApply reads it as the label array for ANIMATION_VALUES.
     */
    public static String[] animationLabels = null;
    /**
     * Animation modes 0 to 4, matched by position with the five animationLabels entries and with
     * settings.radarAnimation.
     */
    public static final int[] ANIMATION_VALUES = {0, 1, 2, 3, 4};
    /**
     * Mode of this dialog. The byte constructor never assigns it, so such dialogs keep the default
     * 0.
     */
    int type;

    /**
     * Only a type-6 colors list registers itself, and only after super.onStart has run.
     */
    @Override
    public void onStart() {
        switch (this.type) {
            case 6:
                super.onStart();
                // From here on, FoneColorSelect and refreshColorPreview repaint this list whenever
                // a color changes.
                currentColorDialog = this;
                return;
            default:
                super.onStart();
                return;
        }
    }

    /**
     * The editor restores its parent list, and the list unregisters itself. All other modes only
     * defer to the base class.
     */
    @Override
    public void onStop() {
        switch (this.type) {
            // Type 5 is the single-color editor, which came from FoneColorPress.
            case 5:
                // An id of 0 means no parent was recorded, so nothing is reopened.
                if (parentDialogId != 0) {
                    getOwnerActivity().removeDialog(parentDialogId); // the editor's own activity, as FoneColorPress
                    // removeDialog throws away the activity's cached instance, so showDialog
                    // builds a new list through onCreateDialog, and that list shows the colors
                    // just chosen.
                    getOwnerActivity().showDialog(parentDialogId);
                }
                // Cleared before super.onStop so that a later stop without a new press does not
                // reopen the list again.
                parentDialogId = 0;
                super.onStop();
                return;
            case 6:
                // Dropping the reference stops later color edits from repainting a list that is no
                // longer on screen.
                currentColorDialog = null;
                super.onStop();
                return;
            default:
                super.onStop();
                return;
        }
    }

    /**
     * Builds the colors list at once. `type` stays 0 here, so onStart does not register this
     * instance as currentColorDialog.
     */
    public MapOptionsDialog(GalrarelActivity baseActivity, byte b) {
        super(baseActivity);
        initColorsDialog();
    }

    // Builds the list of all configurable colors.
    private void initColorsDialog() {
        // Any exception while wiring the many views is logged, and the dialog is left as far as it
        // got.
        try {
            // Dialog id 40 is the same id FoneColorPress removes and records as parentDialogId, so
            // this list is the one the editor re-creates.
            initDialog(R.layout.options_colors, 40, getStringRes(R.string.id_Colors__0_311_256));
            ((TextView) findViewById(R.id.IDsetDefault)).setText(MapWidgetSettings.resources.getString(R.string.id_setDefault));
            ((TextView) findViewById(R.id.Menu)).setText(this.settings.getColorLabel(14) + ":");
            ((TextView) findViewById(R.id.bkColorTop)).setText(this.settings.getColorLabel(1) + ":");
            ((TextView) findViewById(R.id.bkColorBottom)).setText(this.settings.getColorLabel(2) + ":");
            ((TextView) findViewById(R.id.textColor)).setText(this.settings.getColorLabel(3) + ":");
            ((TextView) findViewById(R.id.HourHandColor)).setText(this.settings.getColorLabel(6) + ":");
            ((TextView) findViewById(R.id.MinuteHandColor)).setText(this.settings.getColorLabel(5) + ":");
            ((TextView) findViewById(R.id.SecondHandColor)).setText(this.settings.getColorLabel(4) + ":");
            ((TextView) findViewById(R.id.BarometerColor)).setText(this.settings.getColorLabel(7) + ":");
            ((TextView) findViewById(R.id.BarometerColorAlert)).setText(this.settings.getColorLabel(8) + ":");
            ((TextView) findViewById(R.id.ZeroTemperature)).setText(this.settings.getColorLabel(9) + ":");
            ((TextView) findViewById(R.id.AboveTemperature)).setText(this.settings.getColorLabel(10) + ":");
            ((TextView) findViewById(R.id.BelowTemperature)).setText(this.settings.getColorLabel(11) + ":");
            ((TextView) findViewById(R.id.Alert)).setText(this.settings.getColorLabel(12) + ":");
            ((TextView) findViewById(R.id.sunRise)).setText(this.settings.getColorLabel(16) + ":");
            ((TextView) findViewById(R.id.sunSet)).setText(this.settings.getColorLabel(17) + ":");
            ((TextView) findViewById(R.id.Menu1m)).setText(" >>>");
            ((TextView) findViewById(R.id.bkColorTop1m)).setText(" >>>");
            ((TextView) findViewById(R.id.bkColorBottom1m)).setText(" >>>");
            ((TextView) findViewById(R.id.textColor1m)).setText(" >>>");
            ((TextView) findViewById(R.id.HourHandColor1m)).setText(" >>>");
            ((TextView) findViewById(R.id.MinuteHandColor1m)).setText(" >>>");
            ((TextView) findViewById(R.id.SecondHandColor1m)).setText(" >>>");
            ((TextView) findViewById(R.id.BarometerColor1m)).setText(" >>>");
            ((TextView) findViewById(R.id.BarometerColorAlert1m)).setText(" >>>");
            ((TextView) findViewById(R.id.ZeroTemperature1m)).setText(" >>>");
            ((TextView) findViewById(R.id.AboveTemperature1m)).setText(" >>>");
            ((TextView) findViewById(R.id.BelowTemperature1m)).setText(" >>>");
            ((TextView) findViewById(R.id.Alert1m)).setText(" >>>");
            ((TextView) findViewById(R.id.sunRise1m)).setText(" >>>");
            ((TextView) findViewById(R.id.sunSet1m)).setText(" >>>");
            ((TextView) findViewById(R.id.IDsetDefault)).setOnClickListener(new WidgetCreateHolder(this, 10));
            ((TextView) findViewById(R.id.Menu1m)).setOnClickListener(new WidgetCreateHolder(this, 21));
            ((TextView) findViewById(R.id.bkColorTop1m)).setOnClickListener(new WidgetCreateHolder(this, 24));
            ((TextView) findViewById(R.id.bkColorBottom1m)).setOnClickListener(new WidgetCreateHolder(this, 25));
            ((TextView) findViewById(R.id.textColor1m)).setOnClickListener(new WidgetCreateHolder(this, 26));
            ((TextView) findViewById(R.id.HourHandColor1m)).setOnClickListener(new WidgetCreateHolder(this, 27));
            ((TextView) findViewById(R.id.MinuteHandColor1m)).setOnClickListener(new WidgetCreateHolder(this, 28));
            ((TextView) findViewById(R.id.SecondHandColor1m)).setOnClickListener(new WidgetCreateHolder(this, 14));
            ((TextView) findViewById(R.id.BarometerColor1m)).setOnClickListener(new WidgetCreateHolder(this, 15));
            ((TextView) findViewById(R.id.BarometerColorAlert1m)).setOnClickListener(new WidgetCreateHolder(this, 0));
            ((TextView) findViewById(R.id.ZeroTemperature1m)).setOnClickListener(new WidgetCreateHolder(this, 1));
            ((TextView) findViewById(R.id.AboveTemperature1m)).setOnClickListener(new WidgetCreateHolder(this, 2));
            ((TextView) findViewById(R.id.BelowTemperature1m)).setOnClickListener(new WidgetCreateHolder(this, 3));
            ((TextView) findViewById(R.id.Alert1m)).setOnClickListener(new WidgetCreateHolder(this, 4));
            ((TextView) findViewById(R.id.sunRise1m)).setOnClickListener(new WidgetCreateHolder(this, 5));
            ((TextView) findViewById(R.id.sunSet1m)).setOnClickListener(new WidgetCreateHolder(this, 6));
            ((TextView) findViewById(R.id.Menu1)).setOnClickListener(new WidgetCreateHolder(this, 7));
            ((TextView) findViewById(R.id.bkColorTop1)).setOnClickListener(new WidgetCreateHolder(this, 8));
            ((TextView) findViewById(R.id.bkColorBottom1)).setOnClickListener(new WidgetCreateHolder(this, 9));
            ((TextView) findViewById(R.id.textColor1)).setOnClickListener(new WidgetCreateHolder(this, 11));
            ((TextView) findViewById(R.id.HourHandColor1)).setOnClickListener(new WidgetCreateHolder(this, 12));
            ((TextView) findViewById(R.id.MinuteHandColor1)).setOnClickListener(new WidgetCreateHolder(this, 13));
            ((TextView) findViewById(R.id.SecondHandColor1)).setOnClickListener(new WidgetCreateHolder(this, 14));
            ((TextView) findViewById(R.id.BarometerColor1)).setOnClickListener(new WidgetCreateHolder(this, 15));
            ((TextView) findViewById(R.id.BarometerColorAlert1)).setOnClickListener(new WidgetCreateHolder(this, 16));
            ((TextView) findViewById(R.id.ZeroTemperature1)).setOnClickListener(new WidgetCreateHolder(this, 17));
            ((TextView) findViewById(R.id.AboveTemperature1)).setOnClickListener(new WidgetCreateHolder(this, 18));
            ((TextView) findViewById(R.id.BelowTemperature1)).setOnClickListener(new WidgetCreateHolder(this, 19));
            ((TextView) findViewById(R.id.Alert1)).setOnClickListener(new WidgetCreateHolder(this, 20));
            ((TextView) findViewById(R.id.sunRise1)).setOnClickListener(new WidgetCreateHolder(this, 22));
            ((TextView) findViewById(R.id.sunSet1)).setOnClickListener(new WidgetCreateHolder(this, 23));
            ((CheckBox) findViewById(R.id.IDShowIndependentTemperatureColor)).setText(getStringRes(R.string.id_IndependentTemperatureColor));
            ((CheckBox) findViewById(R.id.IDShowIndependentTemperatureColor)).setChecked(this.settings.isIndependentTemperature(0));
            ((CheckBox) findViewById(R.id.IDShowIndependentTemperatureColor)).setOnCheckedChangeListener(new ToggleCheckListener(this, 0));
            ((CheckBox) findViewById(R.id.diagonal)).setText(getStringRes(R.string.id_diagonal));
            ((CheckBox) findViewById(R.id.diagonal)).setChecked(this.settings.isColorBkDiagonal(0));
            ((CheckBox) findViewById(R.id.diagonal)).setOnCheckedChangeListener(new ToggleCheckListener(this, 1));
            // Runs after every label and listener is set, and paints each swatch from the colors
            // stored in settings.
            refreshBackgroundColors();
        } catch (Exception e) {
            // The tag names the colors dialog so failures in this setup can be found in the log.
            Logger3.d("OptionsDialogColors", e);
        }
    }

    /**
     * Looks up a child of `parent` and sets its visibility. A missing id is ignored, so layouts
     * that lack some views still work with onApply's type-0 branch.
     */
    public static void setChildVisibility(View parent, int id, int visibility) {
        View child = parent.findViewById(id);
        if (child != null) {
            child.setVisibility(visibility);
        }
    }

    /**
     * Starts editing one color. It stores its index and label in the statics, marks dialog 40 as
     * the parent, and swaps the visible dialogs for the editor. Because the mode-5 constructor
     * reads editedColorIndex only while it is being built, dialog 39 is removed before it is
     * shown. The activity therefore builds a fresh editor for this color instead of showing a
     * cached one for an earlier color. For example, colorId 13 gives the options_color_t layout.
     */
    public static void FoneColorPress(MapOptionsDialog o, int colorId) {
        String colorName = o.settings.getColorLabel(colorId);
        editedColorIndex = colorId;
        editedColorName = colorName;
        // Tells the editor's onStop to remove and show dialog 40 again when the editor closes.
        parentDialogId = 40;
        Activity host = o.getOwnerActivity(); // the colours list's own activity: the map or the full-screen forecast
        // Dropping the cached list, plus dialogs 4, 11 and 39, means showDialog below must create
        // the editor anew, and the list will be rebuilt later.
        host.removeDialog(40);
        host.removeDialog(4);
        host.removeDialog(11);
        host.removeDialog(39);
        // Dialog 39 matches the id the mode-5 constructor passes to initDialog.
        host.showDialog(39);
    }

    /**
     * Stores a new value for the color being edited, through settings.setColor with the context
     * and editedColorIndex. It then refreshes the editor's preview and, when a list is registered,
     * that list's swatches. Any failure is logged and the color may be left unsaved.
     */
    public static void FoneColorSelect(MapOptionsDialog o, int color) {
        try {
            o.settings.setColor(color, o.getContext(), editedColorIndex);
            o.refreshColorPreview();
            // The list is registered only while a type-6 dialog is started, so the null check
            // covers an editor opened without it.
            if (currentColorDialog != null) {
                currentColorDialog.refreshBackgroundColors();
            }
        } catch (Exception e) {
            Logger3.d("OptionsDialogColor setColor", e);
        }
    }

    /**
     * Paints each swatch with getColorOrDefault(index, 0). Each index matches the label set for
     * the same row in initColorsDialog, for example 6 for the hour-hand row and 4 for the
     * second-hand row. Every caller shown wraps this call in a try block.
     */
    public void refreshBackgroundColors() {
        ((TextView) findViewById(R.id.Menu1)).setBackgroundColor(this.settings.getColorOrDefault(14, 0));
        ((TextView) findViewById(R.id.bkColorTop1)).setBackgroundColor(this.settings.getColorOrDefault(1, 0));
        ((TextView) findViewById(R.id.bkColorBottom1)).setBackgroundColor(this.settings.getColorOrDefault(2, 0));
        ((TextView) findViewById(R.id.textColor1)).setBackgroundColor(this.settings.getColorOrDefault(3, 0));
        ((TextView) findViewById(R.id.HourHandColor1)).setBackgroundColor(this.settings.getColorOrDefault(6, 0));
        ((TextView) findViewById(R.id.MinuteHandColor1)).setBackgroundColor(this.settings.getColorOrDefault(5, 0));
        ((TextView) findViewById(R.id.SecondHandColor1)).setBackgroundColor(this.settings.getColorOrDefault(4, 0));
        ((TextView) findViewById(R.id.BarometerColor1)).setBackgroundColor(this.settings.getColorOrDefault(7, 0));
        ((TextView) findViewById(R.id.BarometerColorAlert1)).setBackgroundColor(this.settings.getColorOrDefault(8, 0));
        ((TextView) findViewById(R.id.ZeroTemperature1)).setBackgroundColor(this.settings.getColorOrDefault(9, 0));
        ((TextView) findViewById(R.id.AboveTemperature1)).setBackgroundColor(this.settings.getColorOrDefault(10, 0));
        ((TextView) findViewById(R.id.BelowTemperature1)).setBackgroundColor(this.settings.getColorOrDefault(11, 0));
        ((TextView) findViewById(R.id.Alert1)).setBackgroundColor(this.settings.getColorOrDefault(12, 0));
        ((TextView) findViewById(R.id.sunRise1)).setBackgroundColor(this.settings.getColorOrDefault(16, 0));
        ((TextView) findViewById(R.id.sunSet1)).setBackgroundColor(this.settings.getColorOrDefault(17, 0));
    }

    // Mode 5 edits a single color, mode 6 lists all colors, other modes show the alert options.
    public MapOptionsDialog(int mode, Activity baseActivity) {
        // The base dialog is set up before the mode decides which layout to inflate.
        super(baseActivity);
        // Stored first so that onStart, onStop and onApply see the right mode even if the setup
        // below fails.
        this.type = mode;
        switch (mode) {
            case 5:
                try {
                    // The layout depends on the static index of the color being edited. The editor
                    // always uses dialog id 39 and passes no title.
                    initDialog(editedColorIndex == 13 ? R.layout.options_color_t : R.layout.options_color, 39, null);
                    // The swatch and the "name (r,g,b)" text are drawn before the bars.
                    refreshColorPreview();
                    // Each bar shows one 0–255 channel of the current color.
                    SeekBar redBar = (SeekBar) findViewById(R.id.seekBarRed);
                    // The progress is set before the listener is attached, so this starting value
                    // does not trigger a write back to settings.
                    redBar.setProgress(Color.red(getSelectedColor()));
                    // The channel index passed to the listener is 0 for red, 1 for green and 2 for
                    // blue.
                    redBar.setOnSeekBarChangeListener(new ColorSeekBarListener(this, 0));
                    SeekBar greenBar = (SeekBar) findViewById(R.id.seekBarGreen);
                    greenBar.setProgress(Color.green(getSelectedColor()));
                    greenBar.setOnSeekBarChangeListener(new ColorSeekBarListener(this, 1));
                    SeekBar blueBar = (SeekBar) findViewById(R.id.seekBarBlue);
                    blueBar.setProgress(Color.blue(getSelectedColor()));
                    blueBar.setOnSeekBarChangeListener(new ColorSeekBarListener(this, 2));
                    // The transparent box exists only in some layouts. When present it is checked
                    // if the current alpha is 0.
                    if (findViewById(R.id.transparent) != null) {
                        ((CheckBox) findViewById(R.id.transparent)).setText(getStringRes(R.string.id_Transparent));
                        ((CheckBox) findViewById(R.id.transparent)).setChecked(Color.alpha(getSelectedColor()) == 0);
                        ((CheckBox) findViewById(R.id.transparent)).setOnCheckedChangeListener(new CheckedChangeHandler(this, 4));
                    }
                } catch (Exception e) {
                    // The editor may stay partly built. The error is only logged.
                    Logger3.d("OptionsDialogColor", e);
                }
                return;
            // The colors list is registered as currentColorDialog later, in onStart, because
            // `type` is 6.
            case 6:
                initColorsDialog();
                return;
            default:
                // Every other mode builds the alerts page under dialog id 35, the same id the
                // radar page's Alerts row asks to refresh. A failure in this block is swallowed
                // without logging.
                try {
                    initDialog(R.layout.options_alerts, 35, getStringRes(R.string.id_Alerts_0_105_32789));
                    // initLabels receives the settings before any text or state is read from them.
                    initLabels(settings);
                    ((TextView) findViewById(R.id.IDAlertCategory)).setText(getStringRes(R.string.id_allAlertsList));
                    ((TextView) findViewById(R.id.IDAlertCategory)).setOnClickListener(new ClickHandler(this, 21));
                    ((CheckBox) findViewById(R.id.IDEnableAlertNotification)).setText(getStringRes(R.string.id_NotificationAlert));
                    ((CheckBox) findViewById(R.id.IDEnableAlertNotification)).setChecked(settings.isAlertNotificationEnabled());
                    ((CheckBox) findViewById(R.id.IDEnableAlertNotification)).setOnCheckedChangeListener(new NotificationSwitchListener(this, 0));
                    ((CheckBox) findViewById(R.id.IDEnableAlertNotificationAll)).setText(getStringRes(R.string.id_AlertAll));
                    ((CheckBox) findViewById(R.id.IDEnableAlertNotificationAll)).setChecked(settings.options.getBoolean("NotificationAlertAll", false));
                    ((CheckBox) findViewById(R.id.IDEnableAlertNotificationAll)).setOnCheckedChangeListener(new NotificationSwitchListener(this, 1));
                    ((CheckBox) findViewById(R.id.IDBlackAlertIcon)).setText(getStringRes(R.string.id_BlackAlertIcon));
                    ((CheckBox) findViewById(R.id.IDBlackAlertIcon)).setChecked(settings.options.getBoolean("AlertBlackIcon", false));
                    ((CheckBox) findViewById(R.id.IDBlackAlertIcon)).setOnCheckedChangeListener(new NotificationSwitchListener(this, 2));
                    ((CheckBox) findViewById(R.id.IDEnableAlert)).setText(getStringRes(R.string.id_EnableAlert));
                    ((CheckBox) findViewById(R.id.IDEnableAlert)).setChecked(settings.isAlertEnabled());
                    ((CheckBox) findViewById(R.id.IDEnableAlert)).setOnCheckedChangeListener(new NotificationSwitchListener(this, 3));
                    ((TextView) findViewById(R.id.IDAlertInclude)).setText(getStringRes(R.string.id_alertsInclude) + " ("
                            + getStringRes(R.string.id_alertsSeparate) + "): ");
                    ((TextView) findViewById(R.id.IDAlertExclude)).setText(getStringRes(R.string.id_alertsExclude) + " ("
                            + getStringRes(R.string.id_alertsSeparate) + "): ");
                    ((EditText) findViewById(R.id.editTextAlertInclude)).setText(settings.options.getString("AlertFilterInclude", ""));
                    ((EditText) findViewById(R.id.editTextAlertExclude)).setText(settings.options.getString("AlertFilterExclude", ""));
                    ((CheckBox) findViewById(R.id.IDAlertSoundInsistent)).setText(getStringRes(R.string.id_alertsInsistent));
                    ((CheckBox) findViewById(R.id.IDAlertSoundInsistent)).setChecked(settings.options.getBoolean("AlertSoundInsistent", false));
                    ((CheckBox) findViewById(R.id.IDAlertSoundInsistent)).setOnCheckedChangeListener(new NotificationSwitchListener(this, 4));
                    // Sets the base-class `pending` flag just before the sound row's listener is
                    // attached.
                    pending = true;
                    ((TextView) findViewById(R.id.IDAlertSound)).setOnClickListener(new OptionsClickListener(this, 2));
                    ((TextView) findViewById(R.id.IDTextOptionsClose)).setText(getStringRes(R.string.id_Ok_0_0_108));
                    ((TextView) findViewById(R.id.IDTextOptionsClose)).setOnClickListener(new ClickDispatcher(this, 11));
                } catch (Exception e) {
                }
                // The alert-sound label itself is filled in by onApply's type-4 branch, which
                // reads IDAlertSound from this layout.
                return;
        }
    }

    /**
     * Only stores the mode. No layout is inflated and no listener is attached here.
     */
    public MapOptionsDialog(Activity activity, int mode) {
        super(activity);
        this.type = mode;
    }

    /**
     * Builds the radar options page as type 2. Summary texts come from onApply, and each row gets
     * a click or check listener keyed by a small code.
     */
    public MapOptionsDialog(Activity activity) {
        super(activity);
        this.type = 2;
        // Throwable rather than Exception is caught, so even errors raised while building the page
        // are only logged.
        try {
            // Must be assigned before onApply runs below, because the type-2 branch formats the
            // animation row from this static array.
            animationLabels = new String[]{getStringRes(R.string.id_Animation1), getStringRes(R.string.id_Animation2),
                    getStringRes(R.string.id_Animation3), getStringRes(R.string.id_Animation4),
                    getStringRes(R.string.id_Animation5)};
            String title = getStringRes(R.string.id_Radar);
            // As written, getRadarMode returns 0, so the id used is 27 unless an override returns
            // something else.
            initDialog(R.layout.optionsusaradar, getRadarMode() == 0 ? 27 : 41, title);
            // Fills every summary label from the stored settings before the listeners are
            // attached.
            onApply();
            ((TextView) findViewById(R.id.periodFuture)).setOnClickListener(new RadarOptionClickListener(this, 6));
            ((CheckBox) findViewById(R.id.ShowAlerts)).setText(getStringRes(R.string.id_Alerts_0_105_32789));
            ((CheckBox) findViewById(R.id.ShowAlerts)).setChecked(settings.isShowAlerts());
            ((CheckBox) findViewById(R.id.ShowAlerts)).setOnCheckedChangeListener(new RadarCheckListener(this, 2));
            ((CheckBox) findViewById(R.id.ShowTraffic)).setText(getStringRes(R.string.id_Traffic));
            ((CheckBox) findViewById(R.id.ShowTraffic)).setChecked(settings.isKeyedFlagSet(false, "Traffic", 0, getRadarMode()));
            ((CheckBox) findViewById(R.id.ShowTraffic)).setOnCheckedChangeListener(new RadarCheckListener(this, 3));
            ((CheckBox) findViewById(R.id.ShowPopulation)).setText(getStringRes(R.string.id_Population));
            ((CheckBox) findViewById(R.id.ShowPopulation)).setChecked(settings.isPopulationEnabled(0, getRadarMode()));
            ((CheckBox) findViewById(R.id.ShowPopulation)).setOnCheckedChangeListener(new RadarCheckListener(this, 4));
            ((CheckBox) findViewById(R.id.ShowButtons)).setText(getStringRes(R.string.id_showButtons));
            ((CheckBox) findViewById(R.id.ShowButtons)).setChecked(settings.isRadarButtonsEnabled());
            ((CheckBox) findViewById(R.id.ShowButtons)).setOnCheckedChangeListener(new RadarCheckListener(this, 5));
            ((CheckBox) findViewById(R.id.time)).setText(getStringRes(R.string.id_showMapTime));
            ((CheckBox) findViewById(R.id.time)).setChecked(settings.options.getBoolean("USARadarTime", true));
            ((CheckBox) findViewById(R.id.time)).setOnCheckedChangeListener(new RadarCheckListener(this, 6));
            ((CheckBox) findViewById(R.id.USARadarDelay)).setText(R.string.id_delayRadar);
            ((CheckBox) findViewById(R.id.USARadarDelay)).setChecked(settings.isFlagSet("ShowRadarDelay", 0, true));
            ((CheckBox) findViewById(R.id.USARadarDelay)).setOnCheckedChangeListener(new RadarCheckListener(this, 7));
            ((CheckBox) findViewById(R.id.DistanceToMyLocation)).setText(getStringRes(R.string.id_showMapDistance));
            // Unlike the other boxes, this one reads its state from the PreferencesStorage
            // instance for the active context, defaulting to true, not from settings.options.
            CompoundButton distanceButton = (CheckBox) findViewById(R.id.DistanceToMyLocation);
            distanceButton.setChecked(PreferencesStorage.getInstance(MapWidgetSettings.getActiveContext()).getBoolean("LocationSightVisibility", true));
            ((CheckBox) findViewById(R.id.DistanceToMyLocation)).setOnCheckedChangeListener(new RadarCheckListener(this, 8));
            ((CheckBox) findViewById(R.id.bytes)).setText(getStringRes(R.string.id_showMapReaded));
            ((CheckBox) findViewById(R.id.bytes)).setChecked(settings.options.getBoolean("USARadarBytes", true));
            ((CheckBox) findViewById(R.id.bytes)).setOnCheckedChangeListener(new RadarCheckListener(this, 9));
            ((CheckBox) findViewById(R.id.FastRadar)).setText(getStringRes(R.string.id_fastRadar));
            ((CheckBox) findViewById(R.id.FastRadar)).setChecked(settings.options.getBoolean("USARadarFast", true));
            ((CheckBox) findViewById(R.id.FastRadar)).setOnCheckedChangeListener(new RadarCheckListener(this, 0));
            ((CheckBox) findViewById(R.id.indicators)).setText(getStringRes(R.string.id_showMapIndocators));
            ((CheckBox) findViewById(R.id.indicators)).setChecked(settings.options.getBoolean("USARadarIndicators", true));
            ((CheckBox) findViewById(R.id.indicators)).setOnCheckedChangeListener(new RadarCheckListener(this, 1));
            ((TextView) findViewById(R.id.IDOptionsMemory)).setOnClickListener(new ClickHandler(this, 29));
            ((TextView) findViewById(R.id.IDOptionsAlerts)).setText(getStringRes(R.string.id_Alerts_0_105_32789));
            ((TextView) findViewById(R.id.IDOptionsAlerts)).setOnClickListener(v -> OptionsBase.refreshDialog(getOwnerActivity(), 35)); // its own activity: the map or the full-screen forecast
            ((TextView) findViewById(R.id.mapType)).setOnClickListener(new RadarOptionClickListener(this, 0));
            ((TextView) findViewById(R.id.periodTitle)).setOnClickListener(new RadarOptionClickListener(this, 1));
            ((TextView) findViewById(R.id.periodCount)).setOnClickListener(new RadarOptionClickListener(this, 2));
            ((TextView) findViewById(R.id.animationTitle)).setOnClickListener(new RadarOptionClickListener(this, 3));
            ((TextView) findViewById(R.id.transparenceTitle)).setOnClickListener(new RadarOptionClickListener(this, 4));
            ((TextView) findViewById(R.id.transparenceTitleFuture)).setOnClickListener(new RadarOptionClickListener(this, 5));
            ((TextView) findViewById(R.id.backgroundTitle)).setOnClickListener(new RadarOptionClickListener(this, 7));
        } catch (Throwable e) {
            // Any failure leaves the page partly built, with the cause logged under this tag.
            Logger3.d("USARadarOptionsDialog", e);
        }
    }

    /**
     * Fills the tile-cache section. The current size is rounded up to whole MB by (size + 999999)
     * / 1000000, so 1 byte shows 1 MB, 2,500,000 bytes show 3 MB and 0 shows 0 MB.
     */
    public void setupOsmCache() {
        ((TextView) findViewById(R.id.IDOSM_MaxCashText)).setText(MapWidgetSettings.resources.getString(R.string.id_OSM_MaxCashText) + ":");
        ((TextView) findViewById(R.id.IDOSM_CrntCashText)).setText(MapWidgetSettings.resources.getString(R.string.id_OSM_CrntCashText) + ":" + (this.settings.getOsmCache(getContext()).getCacheSize() + 999999) / 1000000 + " MB");
        ((Button) findViewById(R.id.IDOSM_Clear)).setText(MapWidgetSettings.resources.getString(R.string.id_OSM_Clear));
        ((Button) findViewById(R.id.IDOSM_Clear)).setOnClickListener(new MemoryClearClickHandler(this, 1));
        Spinner spinner = (Spinner) findViewById(R.id.IDOSM_MaxCash);
        String[] labels = {MapWidgetSettings.resources.getString(R.string.id_OSM_nocash), "5 MB", "20 MB", "100 MB", "1 GB"};
        // Sizes in MB, so "1 GB" is stored as 1000.
        int[] values = {0, 5, 20, 100, 1000};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.comboitemblack, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // The stored limit in bytes is cut to whole MB by integer division before its index is
        // looked up, so 20,000,000 bytes select index 2, "20 MB".
        spinner.setSelection(indexOfValue(this.settings.getOsmCacheSizeBytes() / 1000000, values));
        // The listener is attached after setSelection, so the first selection shown comes from the
        // stored limit.
        spinner.setOnItemSelectedListener(new CacheSizeSpinnerListener(this, 0));
    }

    /**
     * Reads the stored color for the slot in editedColorIndex, passing 0 as the second argument.
     */
    public int getSelectedColor() {
        return this.settings.getColorForSetting(editedColorIndex, 0);
    }

    /**
     * Shows the edited color as the swatch background and as "name (r,g,b)". For example,
     * 0xFF336699 prints (51,102,153). It also repaints the registered list, and logs any failure.
     */
    public void refreshColorPreview() {
        try {
            // The color is read once, so the swatch and the text always show the same value.
            int color = getSelectedColor();
            ((TextView) findViewById(R.id.IDTextPreView)).setBackgroundColor(color);
            ((TextView) findViewById(R.id.IDDescription)).setText(editedColorName + " (" + Color.red(color) + "," + Color.green(color) + "," + Color.blue(color) + ")");
            // This also refreshes the list when the editor is first built, so both show the same
            // stored value.
            if (currentColorDialog != null) {
                currentColorDialog.refreshBackgroundColors();
            }
        } catch (Exception e) {
            Logger3.d("OptionsDialogColor refreshColor", e);
        }
    }

    /**
     * Mode passed to the radar-specific settings getters and used to choose dialog id 27 or 41.
     * This class always returns 0.
     */
    public int getRadarMode() {
        return 0;
    }

    /**
     * Rebuilds the summary texts for the current `type` from the stored settings. Types without a
     * case here, such as 3, 5 and 6, change nothing.
     */
    @Override
    public void onApply() {
        switch (this.type) {
            // Archive-365 page: shows or hides rows by the legend and graph flags, then writes the
            // step, precipitation and view labels.
            case 0: {
                View archiveLayout = findViewById(R.id.IDLayout);
                // Only the first row uses this local value; the next lines query the same flag
                // again.
                boolean legendEnabled = settings.isArchive365LegendEnabled(0);
                setChildVisibility(archiveLayout, R.id.Archive365Icon, legendEnabled ? View.VISIBLE : View.GONE);
                setChildVisibility(archiveLayout, R.id.Archive365PrecipitationBar, settings.isArchive365LegendEnabled(0) ? View.VISIBLE : View.GONE);
                setChildVisibility(archiveLayout, R.id.Archive365PrecipitationAmount, settings.isArchive365LegendEnabled(0) ? View.VISIBLE : View.GONE);
                setChildVisibility(archiveLayout, R.id.Archive365PrecipitationProbability, settings.isArchive365LegendEnabled(0) ? View.VISIBLE : View.GONE);
                setChildVisibility(archiveLayout, R.id.Archive365ShowSky, settings.isArchive365LegendEnabled(0) ? View.VISIBLE : View.GONE);
                // The graph rows follow a separate flag from the legend rows.
                setChildVisibility(archiveLayout, R.id.Archive365PrecipitationGraph, settings.isArchive365GraphEnabled(0) ? View.VISIBLE : View.GONE);
                setChildVisibility(archiveLayout, R.id.Archive365ShowTempAxis, settings.isArchive365GraphEnabled(0) ? View.VISIBLE : View.GONE);
                // The step description appears only when the graph is enabled and is365DaysUsed(0)
                // is false.
                boolean visible = !settings.is365DaysUsed(0) && settings.isArchive365GraphEnabled(0);
                setChildVisibility(archiveLayout, R.id.IDDescription, visible ? View.VISIBLE : View.GONE);
                setChildVisibility(archiveLayout, R.id.IDDescriptionLayout, visible ? View.VISIBLE : View.GONE);
                int viewMode = GalrarelWeatherArchive365View.defaultValue;
                // Sets the static ArchiveView.needsReset flag each time these labels are rebuilt.
                ArchiveView.needsReset = true;

                // The step text swaps %d in the days-ago string for the stored step, so a step of
                // 7 puts "7" there.
                View layout = findViewById(R.id.IDLayout);
                ((TextView) layout.findViewById(R.id.IDDescription)).setText(getResString(R.string.id_step, settings) + ": "
                        + getResString(R.string.id__d_days_ago_0_0_344, settings).replace("%d", Integer.toString(settings.getArchive365Step(0))));

                TextView description = (TextView) layout.findViewById(R.id.IDPrecipitation);
                String text = getResString(R.string.id_PrecipitationAmount, settings);
                // Default 100. The value is shown through the base-class arrays transparencyValues
                // and heightOptions.
                int value = settings.getIndexedInt(0, 100, "Archive365Precipitation");
                description.setText(text + ": " + labelForValue(transparencyValues, heightOptions, value));

                // The view label names id_graph_31 when is365DaysUsed(0) holds, otherwise
                // id_graph_365_365.
                String string = getResString(R.string.id_View__0_114_322, settings) + " "
                        + getResString(settings.is365DaysUsed(0) ? R.string.id_graph_31 : R.string.id_graph_365_365, settings);

                // The text is set only when IDShow365 exists and is a TextView. Any error here is
                // ignored.
                try {
                    View show365View = layout.findViewById(R.id.IDShow365);
                    if (show365View != null && show365View instanceof TextView) {
                        ((TextView) show365View).setText(string);
                    }
                } catch (Throwable e) {
                }
                return;
            }
            // Map page: brightness, earthquake filters, quake sound and map type.
            case 1: {
                ((TextView) findViewById(R.id.backgroundTitle)).setText(getStringRes(R.string.id_mapBrightness) + ", %: "
                        + labelForValue(percentSteps, percentStepLabels, settings.getWeatherMapTransparent(0, 1)));

                TextView earthquakeMagnitude = (TextView) findViewById(R.id.IDEarthQuakeMagnitude);
                String text = getStringRes(R.string.id_MinMagnitude);
                // The default is brought to the tenths scale of EARTHQUAKE_MAGNITUDE_VALUES.
                int defaultMagnitude = settings.earthQuakeMagnitudeMin * 10;
                PreferencesStorage options = settings.options;
                earthquakeMagnitude.setText(text + ": " + labelForValue(EARTHQUAKE_MAGNITUDE_VALUES, EARTHQUAKE_MAGNITUDE_LABELS,
                        options.getInt("EarthQuakeMagnitudeMinNew", defaultMagnitude)));

                TextView earthquakeDistance = (TextView) findViewById(R.id.IDEarthQuakeDistance);
                String textDistance = getStringRes(R.string.id_MaxDistance);
                String unitName = settings.getDistanceUnitName();
                // A stored distance of 0 prints "20 000" because of how the two distance arrays
                // pair.
                earthquakeDistance.setText(textDistance + ", " + unitName + ": "
                        + labelForValue(EARTHQUAKE_DISTANCE_VALUES, EARTHQUAKE_DISTANCE_LABELS, settings.earthQuakeDistanceMax));

                TextView earthquakeMagnitudeAll = (TextView) findViewById(R.id.IDEarthQuakeMagnitudeAll);
                String textAll = getStringRes(R.string.id_MinMagnitudeAll) + ": ";
                // The same "EarthQuakeMagnitudeMinNew" value as above, re-read for the comparison
                // that follows.
                int magnitudeValue = options.getInt("EarthQuakeMagnitudeMinNew", settings.earthQuakeMagnitudeMin * 10);
                int magnitudeAllValue = options.getInt("EarthQuakeMagnitudeMinAll", 70);
                // Shows the larger of the two thresholds. With new 50 and all 70 it shows "7.0";
                // with new 80 and all 70 it shows "8.0".
                earthquakeMagnitudeAll.setText(textAll + labelForValue(EARTHQUAKE_MAGNITUDE_VALUES, EARTHQUAKE_MAGNITUDE_LABELS,
                        magnitudeValue <= magnitudeAllValue ? magnitudeAllValue : magnitudeValue));

                TextView earthquakeSound = (TextView) findViewById(R.id.IDQuakeSound);
                String soundText = getStringRes(R.string.id_SoundOnQuake) + ":";
                String label;
                if (!MapWidgetSettings.instance.options.getBoolean("NotificationQuakeSound", false)) {
                    label = MapWidgetSettings.resources.getString(R.string.id_No);
                } else {
                    label = options.getString("QuakeSoundTitle", MapWidgetSettings.resources.getString(R.string.id_default));
                    // A stored title equal to the localized "No" is replaced by the default name.
                    // So while the sound is on, the row never reads "No".
                    if (label.compareTo(MapWidgetSettings.resources.getString(R.string.id_No)) == 0) {
                        label = MapWidgetSettings.resources.getString(R.string.id_default);
                    }
                }
                earthquakeSound.setText(soundText + label);

                TextView mapType = (TextView) findViewById(R.id.mapType);
                String mapTypeText = getStringRes(R.string.id_mapType);
                int[] mapTypeValues = MapWidgetSettings.MAP_TYPE_INDEXES;
                // Loads the localized names before GOOGLE_MAP_TYPE_NAMES is read, so the map type
                // shows in the current language.
                MapWidgetSettings.loadLocalizedNames();
                mapType.setText(mapTypeText + ": " + labelForValue(mapTypeValues, MapWidgetSettings.GOOGLE_MAP_TYPE_NAMES, settings.getMapType(0)));
                return;
            }
            // Radar page labels. These rows are the ones the radar constructor wires to
            // RadarOptionClickListener.
            case 2: {
                TextView updatePeriod = (TextView) findViewById(R.id.periodTitle);
                String text = getStringRes(R.string.id_periodTitle);
                // The default 0 pairs with the "Auto" label.
                int value = settings.options.getInt("UpdatePeriodMinutes1", 0);
                updatePeriod.setText(text + ": " + labelForValue(UPDATE_PERIOD_MINUTES, UPDATE_PERIOD_LABELS, value));

                TextView periodCount = (TextView) findViewById(R.id.periodCount);
                String countText = getStringRes(R.string.id_periodCount);
                int count = settings.getGoesFramesCount(false);
                periodCount.setText(countText + ": " + labelForValue(PERIOD_COUNT_VALUES, PERIOD_COUNT_LABELS, count));

                TextView animation = (TextView) findViewById(R.id.animationTitle);
                String animationText = getStringRes(R.string.id_animationTitle);
                // Depends on the radar constructor having filled animationLabels before calling
                // onApply.
                String[] labels = animationLabels;
                int animationValue = settings.radarAnimation;
                animation.setText(animationText + ": " + labelForValue(ANIMATION_VALUES, labels, animationValue));

                TextView transparencyTitle = (TextView) findViewById(R.id.transparenceTitle);
                String transparencyText = getStringRes(R.string.id_transparentTitle);
                // The radar and future-radar transparency rows, like the brightness row, pass
                // getRadarMode() to their getters.
                int transparency = settings.getRadarTransparency(0, getRadarMode());
                transparencyTitle.setText(transparencyText + ", %: " + labelForValue(percentSteps, percentStepLabels, transparency));

                ((TextView) findViewById(R.id.transparenceTitleFuture)).setText(getStringRes(R.string.id_transparentTitle)
                        + "-" + getStringRes(R.string.id_futureRadarN)
                        + ", %: " + labelForValue(percentSteps, percentStepLabels, settings.getForecastRadarTransparency(0, getRadarMode())));

                ((TextView) findViewById(R.id.backgroundTitle)).setText(getStringRes(R.string.id_mapBrightness) + ", %: "
                        + labelForValue(percentSteps, percentStepLabels, settings.getWeatherMapTransparent(0, getRadarMode())));

                ((TextView) findViewById(R.id.IDOptionsMemory)).setText(getStringRes(R.string.id_Memory_Options) + "...");

                TextView mapType = (TextView) findViewById(R.id.mapType);
                String mapTypeText = getStringRes(R.string.id_mapType);
                int[] mapTypeValues = MapWidgetSettings.MAP_TYPE_INDEXES;
                MapWidgetSettings.loadLocalizedNames();
                // The same map-type lookup as the type-1 branch, localized first.
                mapType.setText(mapTypeText + ": " + labelForValue(mapTypeValues, MapWidgetSettings.GOOGLE_MAP_TYPE_NAMES, settings.getMapType(0)));

                TextView futureRadar = (TextView) findViewById(R.id.periodFuture);
                String futureText = getStringRes(R.string.id_futureRadar) + ": ";
                // -1 means no saved forecast choice, so the value from
                // settings.getRadarForecast(0) is shown instead.
                int forecast = settings.options.getInt("RadarForecastOptions", -1);
                int forecastValue = forecast < 0 ? settings.getRadarForecast(0) : forecast;
                futureRadar.setText(futureText + labelForValue(hourlyIntervalMinutes, intervalLabels, forecastValue));

                // Both views are made visible on every refresh.
                setViewShown(R.id.ShowAlerts, true);
                setViewShown(R.id.IDLayoutHideRadar1, true);
                return;
            }
            // Alert-sound row of the alerts page. It uses the same rule as the quake sound: "No"
            // when notifications are off, otherwise the stored title, with a stored "No" shown as
            // the default name.
            case 4: {
                TextView alertSound = (TextView) findViewById(R.id.IDAlertSound);
                String soundText = getStringRes(R.string.id_SoundOnAlert) + ":";
                String label;
                if (!MapWidgetSettings.instance.options.getBoolean("NotificationAlertSound", false)) {
                    label = MapWidgetSettings.resources.getString(R.string.id_No);
                } else {
                    label = settings.options.getString("AlertSoundTitle", MapWidgetSettings.resources.getString(R.string.id_default));
                    if (label.compareTo(MapWidgetSettings.resources.getString(R.string.id_No)) == 0) {
                        label = MapWidgetSettings.resources.getString(R.string.id_default);
                    }
                }
                alertSound.setText(soundText + label);
                return;
            }
            // A single quake row, using the same tenths scale and label table as the map page.
            case 7:
                ((TextView) findViewById(R.id.IDQuakesText)).setText(getStringRes(R.string.id_MinMagnitude)
                        + ": " + labelForValue(EARTHQUAKE_MAGNITUDE_VALUES, EARTHQUAKE_MAGNITUDE_LABELS, settings.getEarthQuakeMagnitudeMin(0)));
                return;
            // The stored value is in seconds, default 600, and is shown in whole minutes in place
            // of "99". So 600 shows 10, and 90 shows 1 after integer division.
            case 8:
                ((TextView) findViewById(R.id.flashDuration)).setText(getStringRes(R.string.id_flashDuration)
                        .replace("99", String.valueOf(settings.getIndexedInt(0, 600, "MapFlashDurationSec") / 60)));
                return;
            // Temperature units, then the colors used for 0, +10 and -10 degrees, each read with
            // the pro-version flag.
            case 9: {
                ((TextView) findViewById(R.id.IDOptionsTemperature)).setText(getStringRes(R.string.id_Units__0_114_317) + " " + settings.getTemperatureUnit());

                TextView zeroColor = (TextView) findViewById(R.id.id_TextColorZero);
                String text = getStringRes(R.string.id_colorZero);
                int value = settings.getTempOnMapColor(0, isProVersion());
                zeroColor.setText(text + ": " + labelForValue(colorValues, colorLabels, value));

                ((TextView) findViewById(R.id.id_TextColorAboveZero)).setText(getStringRes(R.string.id_colorAbove)
                        + ": " + labelForValue(colorValues, colorLabels, settings.getTempOnMapColor(10, isProVersion())));

                ((TextView) findViewById(R.id.id_TextColorBelowZero)).setText(getStringRes(R.string.id_colorBelow)
                        + ": " + labelForValue(colorValues, colorLabels, settings.getTempOnMapColor(-10, isProVersion())));
                return;
            }
            // Builds a memory report with one line for each index 0 to 10. Index 9 has no name in
            // the switch and prints "unk 9".
            case 10: {
                TextView cashText = (TextView) findViewById(R.id.cashTitle);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 11; ++i) {
                    int highlightMode = RadarHighlight.mode;
                    String typeName;
                    switch (i) {
                        case 0:
                            typeName = "radarUSA";
                            break;
                        case 1:
                            typeName = "goes_S";
                            break;
                        case 2:
                            typeName = "goes";
                            break;
                        case 3:
                            typeName = "seviry_s";
                            break;
                        case 4:
                            typeName = "seviry";
                            break;
                        case 5:
                            typeName = "mtsat";
                            break;
                        case 6:
                            typeName = "mtsat_s";
                            break;
                        case 7:
                            typeName = "radarJapan";
                            break;
                        case 8:
                            typeName = "osm";
                            break;
                        case 10:
                            typeName = "icon";
                            break;
                        default:
                            typeName = "unk " + i;
                            break;
                    }
                    sb.append(typeName + ": ");
                    // Indexes past the end of pageSlots report only the global counters at index
                    // i. Slots in range use their own `type` as the counter index.
                    UsaRadarItemList[] pageSlots = this.settings.pageSlots;
                    int slotsLength = pageSlots.length;
                    int[] recycled = TileCache.recycleCounts;
                    int[] empty = TileCache.emptyCounts;
                    int[] created = TileCache.decodeCounts;
                    if (i >= slotsLength) {
                        sb.append(", internet:" + UsaRadarItemList.formatBytes(UsaRadarItemList.getStat(i)));
                        sb.append(", created:" + created[i]);
                        sb.append(", empty:" + empty[i]);
                        sb.append(", recicled:" + recycled[i]);
                        // Tiles still in memory are counted as created minus recycled, for example
                        // 12 created and 9 recycled gives 3.
                        sb.append(", in memory:" + (created[i] - recycled[i]));
                    } else {
                        UsaRadarItemList itemList = pageSlots[i];
                        // A slot with no list prints "empty" and no counters.
                        if (itemList == null) {
                            sb.append("empty");
                        } else {
                            ArrayList items = itemList.frames;
                            int statIndex = itemList.type;
                            // Any error, such as an element that is not a RadarAnimation, ends
                            // that row's text early and silently. The row still ends with CRLF.
                            try {
                                sb.append("images:");
                                // Counts only tiles whose hasContent() is true, across every frame
                                // of every animation in the slot.
                                int itemCount = items.size();
                                int imageCount = 0;
                                int itemIndex = 0;
                                while (itemIndex < itemCount) {
                                    Object item = items.get(itemIndex);
                                    itemIndex++;
                                    for (RadarFrame frame : ((RadarAnimation) item).frames) {
                                        for (TileCache loader : (TileCache[]) frame.bitmaps) {
                                            if (loader.hasContent()) {
                                                imageCount++;
                                            }
                                        }
                                    }
                                }
                                sb.append(imageCount);
                                sb.append(", memory:");
                                // Adds byteCount for every tile, whether or not it has content.
                                int memoryCount = items.size();
                                int memory = 0;
                                int memoryIndex = 0;
                                while (memoryIndex < memoryCount) {
                                    Object item = items.get(memoryIndex);
                                    memoryIndex++;
                                    for (RadarFrame frame : ((RadarAnimation) item).frames) {
                                        for (TileCache loader : (TileCache[]) frame.bitmaps) {
                                            memory += loader.byteCount;
                                        }
                                    }
                                }
                                sb.append(UsaRadarItemList.formatBytes(memory));
                                sb.append(", internet:" + UsaRadarItemList.formatBytes(UsaRadarItemList.getStat(statIndex)));
                                sb.append(", created:" + created[statIndex]);
                                sb.append(", recicled:" + recycled[statIndex]);
                                sb.append(", empty:" + empty[statIndex]);
                                sb.append(", in memory:" + (created[statIndex] - recycled[statIndex]));
                            } catch (Throwable th) {
                            }
                        }
                    }
                    // CRLF ends each row, including rows cut short by an error.
                    sb.append("\r\n");
                }
                // A null chartRenderer means no OSM files are loaded, so no cache size can be
                // printed.
                if (this.settings.chartRenderer == null) {
                    sb.append("OSM files not loaded");
                } else {
                    sb.append("OSM cash size:" + UsaRadarItemList.formatBytes(this.settings.chartRenderer.getCacheSize()));
                }
                cashText.setText(sb.toString());
                return;
            }
            // Tide page: unit name for the current icon set and the clock correction. The time
            // zone comes from the PreferencesStorage instance for the active context, not from
            // settings.
            case 11: {
                TextView textView = (TextView) findViewById(R.id.IDOptionsTide);
                String text = getStringRes(R.string.id_Units__0_114_317);
                textView.setText(text + " " + RadarBitmapTree.unitName(MapWidgetSettings.getIconSetIndex(), this.settings));
                TextView timeView = (TextView) findViewById(R.id.IDOptionsTideTime);
                String timeText = getStringRes(R.string.id_Clock_correction__hours__0_114_460);
                int timeZone = PreferencesStorage.getInstance(MapWidgetSettings.getActiveContext()).getTimeZone();
                timeView.setText(timeText + " " + labelForValue(RadarBitmapTree.timeZoneModes, RadarBitmapTree.timeZoneSourceNames, timeZone));
                return;
            }
            // Any other type leaves the labels untouched.
            default:
                return;
        }
    }
}
