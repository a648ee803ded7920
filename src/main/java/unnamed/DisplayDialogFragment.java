/*
 * Builds one of two options dialogs on an OptionsBase and keeps their row labels in step with the
 * settings. A private constructor picks the layout: clock options with checkboxes and choice rows,
 * or general options with rows that open further actions. Both paths call initDialog, look up the
 * views into the shared fields, call onApply to fill in the texts, and only then attach listeners.
 * onApply reads mode to know which layout the fields came from, since the same field names refer
 * to different views in each layout. The general dialog also records itself in a static field.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.TextView;

import com.Galrarel.Map.R;

/**
 * Relies on OptionsBase for settings, the label and value arrays, initDialog, findViewById and
 * getStringRes.
 */
public final class DisplayDialogFragment extends OptionsBase {
  /**
   * Set only by the general options branch, to the most recently built such dialog; nothing here
   * clears it.
   */
  public static DisplayDialogFragment instance = null;

  /**
   * Selects the onApply branch: 0 refreshes the general layout's rows, and any other value
   * refreshes the clock layout's rows.
   */
  public int mode;
  /**
   * These fields are filled from whichever layout was inflated. In the clock layout, clockView,
   * earthQuakeView and reportView hold CheckBox instances.
   */
  public TextView menuView = null;
  public TextView widgetView = null;
  public TextView unitView = null;
  public TextView alertsView = null;
  public TextView updateView = null;
  public TextView clockView = null;
  public TextView earthQuakeView = null;
  public TextView reportView = null;
  // Menu values (int[]) in the clock options, the radar view otherwise.
  public final Object menuValuesOrRadarView;
  // Menu labels (String[]) in the clock options, the about view otherwise.
  public Object menuLabelsOrAboutView = null;

  public DisplayDialogFragment(android.app.Activity context, boolean unused) {
    // The boolean argument is ignored. This builds the clock options layout while storing mode 1,
    // so onApply takes its clock branch.
    this(context, 1, true);
  }

  @Override
  public void onApply() {
    // Each branch is wrapped in a catch-all. A missing view or a failed cast stops the updates at
    // that point and leaves the remaining labels as they were.
    switch (mode) {
      case 0:
        try {
          // Colons are stripped from the units string before a single colon and space are
          // appended. The three unit labels are then joined with commas.
          unitView.setText(getStringRes(R.string.id_Units__0_114_317).replaceAll(":", "") + ": "
                  + settings.getTemperatureUnit()
                  + ", " + MapWidgetSettings.getSpeedUnitName(settings.windSpeedUnit)
                  + ", " + MapWidgetSettings.getPressureUnitName(settings.pressureUnit));
          updateView.setText(getStringRes(R.string.id_Update_schedule_0_114_238) + " - "
                  + Logger3.describeStatusShort(settings, getContext()));
          clockView.setText(getStringRes(R.string.id_Program));
          alertsView.setText(getStringRes(R.string.id_Alerts_0_105_32789));
          widgetView.setText("Widget ");
          menuView.setText(getStringRes(R.string.id_NotificationStatusBar));
          reportView.setText(getStringRes(R.string.id_Report_0_310_234));
          earthQuakeView.setText(getStringRes(R.string.id_EarthQuake));
          // In this layout the field holds the radar row, which may be absent, hence the null
          // check. The about view is cast without one.
          TextView radarView = (TextView) menuValuesOrRadarView;
          if (radarView != null) {
            radarView.setText(getStringRes(R.string.id_Radar));
          }
          ((TextView) menuLabelsOrAboutView).setText(getStringRes(R.string.id_About_0_105_32784));
        } catch (Exception ex) {
        }
        return;
      default:
        try {
          // Each value row shows its title followed by the label that labelForValue returns for
          // the current setting from the given value and label arrays.
          widgetView.setText(getStringRes(R.string.id_Icons__0_114_230) + " "
                  + labelForValue(modeIndexes, basicIconStyleLabels,
              settings.temperatureUnitIndex));
          alertsView.setText(getStringRes(R.string.id_View__0_114_322) + " "
                  + labelForValue(scaleIndexes, weatherFieldLabels,
              settings.connectionType));
          updateView.setText(getStringRes(R.string.id_TextSize) + ": "
                  + labelForValue(fontSizes, fontSizeLabels,
              settings.getClockSize(false)));
          unitView.setText(getStringRes(R.string.id_graph_options));
          clockView.setText(getStringRes(R.string.id_ExtendedDescription));
          reportView.setText(getStringRes(R.string.id_ExtendedBarometer));
          // The menu row reuses the twelve values and twelve labels built by the constructor and
          // looks up the stored menu setting in them.
          menuView.setText(settings.resources.getString(R.string.id_Menu_0_0_107)
                  + ": "
                  + labelForValue((int[]) menuValuesOrRadarView, (String[]) menuLabelsOrAboutView,
              settings.options.getInt("MenuStateEx", 13)));
          earthQuakeView.setText(getStringRes(R.string.id_METARView));
          TextView alarmClockView = (CheckBox) findViewById(R.id.IDEnableAlarmClock);
          String alarmClockLabel = getStringRes(R.string.id_SystemClock) + ": ";
          String[] clockNames = settings.getClockApp(0, null, getContext());
          String clockName;
          // Falls back to a question mark when no names are returned or the first name is null. An
          // empty array throws instead, which ends the update through the catch.
          if (clockNames == null || (clockName = clockNames[0]) == null) {
            clockName = "?";
          }
          alarmClockView.setText(alarmClockLabel + clockName);
          ((TextView) findViewById(R.id.IDEnableAnimation)).setText(getStringRes(R.string.id_EnableAnimation) + ": "
              + labelForValue(fourStateValues, hdOptionLabels, settings.getAnimationSwipe()));
          ((TextView) findViewById(R.id.sunSize)).setText(getStringRes(R.string.id_sunSize) + ": "
                  + labelForValue(countValues, countLabels, settings.getSunCircleSize(0)));

          ((TextView) findViewById(R.id.IDreplaceCurrentHour)).setText(getStringRes(R.string.id_replaceCurrentHour) + ": "
              + labelForValue(hourlyIntervalMinutes, intervalLabels, settings.options.getInt("ReplaceCurrentHour", 120)));

        } catch (Exception ex) {
        }
        return;
    }
  }

  public DisplayDialogFragment(int mode, android.app.Activity context) {
    // Only mode 1 builds the clock options layout; every other mode builds the general options
    // layout.
    this(context, mode, mode == 1);
  }

  // Mode 1 builds the clock options dialog, any other mode the general options dialog.
  private DisplayDialogFragment(android.app.Activity context, int mode, boolean clockOptions) {
    super(context);
    this.mode = mode;

    if (clockOptions) {
      // The final field is assigned exactly once in each branch. Here it holds twelve values that
      // pair by position with the twelve labels below. The labels combine switch, popup or static
      // with nothing, double height, compact, or compact and double height.
      menuValuesOrRadarView = new int[]{3, 9, 6, 12, 0, 7, 4, 10, 1, 8, 5, 11};
      try {
        menuLabelsOrAboutView = new String[]{settings.resources.getString(R.string.id_switch),
            settings.resources.getString(R.string.id_switch) + ","
                + settings.resources.getString(R.string.id_DoubleHeight),
            settings.resources.getString(R.string.id_switch) + ","
                + settings.resources.getString(R.string.id_compact),
            settings.resources.getString(R.string.id_switch) + ","
                + settings.resources.getString(R.string.id_compact) + ","
                + settings.resources.getString(R.string.id_DoubleHeight),
            settings.resources.getString(R.string.id_popup),
            settings.resources.getString(R.string.id_popup) + ","
                + settings.resources.getString(R.string.id_DoubleHeight),
            settings.resources.getString(R.string.id_popup) + ","
                + settings.resources.getString(R.string.id_compact),
            settings.resources.getString(R.string.id_popup) + ","
                + settings.resources.getString(R.string.id_compact) + ","
                + settings.resources.getString(R.string.id_DoubleHeight),
            settings.resources.getString(R.string.id_static),
            settings.resources.getString(R.string.id_static) + ","
                + settings.resources.getString(R.string.id_DoubleHeight),
            settings.resources.getString(R.string.id_static) + ","
                + settings.resources.getString(R.string.id_compact),
            settings.resources.getString(R.string.id_static) + ","
                + settings.resources.getString(R.string.id_compact) + ","
                + settings.resources.getString(R.string.id_DoubleHeight),};
        // hdLabels must be filled before onApply runs, because the animation row's text is looked
        // up from it.
        hdOptionLabels[0] = settings.resources.getString(R.string.id_No);
        hdOptionLabels[1] = settings.resources.getString(R.string.id_Yes);
        hdOptionLabels[2] = settings.resources.getString(R.string.id_No) + ", HD";
        hdOptionLabels[3] = settings.resources.getString(R.string.id_Yes) + ", HD";

        // initDialog sets up the dialog's layout, so every findViewById below depends on it being
        // called first.
        initDialog(R.layout.optionsclock, 11,
                   getStringRes(R.string.id_Options_0_105_32782));

        widgetView = (TextView) findViewById(R.id.IDOptionsTheme);
        alertsView = (TextView) findViewById(R.id.IDOptionsView);
        updateView = (TextView) findViewById(R.id.IDOptions10DayTextSize);
        unitView = (TextView) findViewById(R.id.IDOptions10Day);
        clockView = (CheckBox) findViewById(R.id.IDExtendedDesc);
        earthQuakeView = (CheckBox) findViewById(R.id.IDMetar);
        reportView = (CheckBox) findViewById(R.id.IDEnableBarometerEx);

        menuView = (TextView) findViewById(R.id.IDMenu);

        // onApply runs once the row views are found and before any listener is attached. Each
        // checkbox below also gets its checked state before its listener, so setting the initial
        // state does not call that listener.
        onApply();

        ((TextView) findViewById(R.id.textColor)).setText(settings.resources.getString(R.string.id_Colors__0_311_256)
            + "     >>>");
        ((TextView) findViewById(R.id.textColor)).setOnClickListener(new ActionClickListener(this, 24));

        ((CheckBox) clockView).setChecked(settings.isForecastEnabled());
        ((CheckBox) clockView).setOnCheckedChangeListener(new SettingsCheckListener(this, 8));

        ((CheckBox) findViewById(R.id.IDEnableDescription)).setText(getStringRes(R.string.id_IDEnableDescription));
        ((CheckBox) findViewById(R.id.IDEnableDescription)).setChecked(settings.options.getBoolean("ShowDescriptionDay", true));
        ((CheckBox) findViewById(R.id.IDEnableDescription)).setOnCheckedChangeListener(new SettingsCheckListener(this, 9));

        // This checkbox is optional in the layout and is set up only when found; it always starts
        // checked.
        if (findViewById(R.id.IDEnableGoogle) != null) {
          ((CheckBox) findViewById(R.id.IDEnableGoogle)).setText(getStringRes(R.string.id_IDEnableGoogleMap));
          ((CheckBox) findViewById(R.id.IDEnableGoogle)).setChecked(true);
          ((CheckBox) findViewById(R.id.IDEnableGoogle)).setOnCheckedChangeListener(new SettingsCheckListener(this, 10));
        }

        ((CheckBox) findViewById(R.id.IDEnableSugnature)).setText(getStringRes(R.string.id_IDEnableSugnature));
        ((CheckBox) findViewById(R.id.IDEnableSugnature)).setChecked(settings.options.getBoolean("Signature", true));
        ((CheckBox) findViewById(R.id.IDEnableSugnature)).setOnCheckedChangeListener(new SettingsCheckListener(this, 11));

        ((CheckBox) findViewById(R.id.IDEnableAlarmClock)).setChecked(settings.isFlagSet("AlarmClock",
            0, true));
        ((CheckBox) findViewById(R.id.IDEnableAlarmClock)).setOnCheckedChangeListener(new SettingsCheckListener(this, 12));
        ((TextView) findViewById(R.id.IDEnableAlarmClockText)).setText(" >>>");
        ((TextView) findViewById(R.id.IDEnableAlarmClockText)).setOnClickListener(new ChoiceDialogClickListener(this, 7));

        ((CheckBox) earthQuakeView).setChecked(settings.metar);
        ((CheckBox) earthQuakeView).setOnCheckedChangeListener(new SettingsCheckListener(this, 13));

        ((CheckBox) reportView).setChecked(settings.options.getBoolean("BarometerEx", false));
        ((CheckBox) reportView).setOnCheckedChangeListener(new SettingsCheckListener(this, 14));

        ((TextView) findViewById(R.id.IDOptions10Day)).setOnClickListener(new ActionClickListener(this, 23));

        // The theme, view and text-size rows open choice dialogs 0 to 2. Indices 3 to 7 belong to
        // the animation, menu, sun size, replace-hour and alarm clock rows.
        widgetView.setOnClickListener(new ChoiceDialogClickListener(this, 0));

        alertsView.setOnClickListener(
            new ChoiceDialogClickListener(this, 1));

        updateView.setOnClickListener(new ChoiceDialogClickListener(this, 2));

        ((CheckBox) findViewById(R.id.IDVibrate)).setEnabled(true);
        ((CheckBox) findViewById(R.id.IDVibrate)).setText(getStringRes(R.string.id_Vibration_on_touch_0_114_388));
        ((CheckBox) findViewById(R.id.IDVibrate)).setChecked(settings.loaded);
        ((CheckBox) findViewById(R.id.IDVibrate)).setOnCheckedChangeListener(new SettingsCheckListener(this, 0));

        ((CheckBox) findViewById(R.id.IDEnableAlert)).setText(getStringRes(R.string.id_EnableAlert));
        ((CheckBox) findViewById(R.id.IDEnableAlert)).setChecked(settings.isAlertEnabled());
        ((CheckBox) findViewById(R.id.IDEnableAlert)).setOnCheckedChangeListener(new SettingsCheckListener(this, 1));

        ((CheckBox) findViewById(R.id.IDTablet)).setText(getStringRes(R.string.id_BigScreen));
        ((CheckBox) findViewById(R.id.IDTablet)).setChecked(settings.isLargeScreen());
        ((CheckBox) findViewById(R.id.IDTablet)).setOnCheckedChangeListener(new SettingsCheckListener(this, 2));
        ((CheckBox) findViewById(R.id.IDTablet)).setEnabled(Math.max(settings.screenWidth, settings.screenHeight) > 700);

        ((CheckBox) findViewById(R.id.IDShowCurrentConditionsin10Day)).setText(getStringRes(R.string.id_showCurrentConditionsin10Day));
        ((CheckBox) findViewById(R.id.IDShowCurrentConditionsin10Day)).setChecked(settings.options.getBoolean("ShowCurrentConditionsin10Day", settings.isLargeScreen()));
        ((CheckBox) findViewById(R.id.IDShowCurrentConditionsin10Day)).setOnCheckedChangeListener(new SettingsCheckListener(this, 3));

        ((TextView) findViewById(R.id.IDEnableAnimation)).setOnClickListener(new ChoiceDialogClickListener(this, 3));

        ((CheckBox) findViewById(R.id.IDDisableClick)).setText(getStringRes(R.string.id_DisableTouch));
        ((CheckBox) findViewById(R.id.IDDisableClick)).setChecked(settings.options.getBoolean("DisableClick", false));
        ((CheckBox) findViewById(R.id.IDDisableClick)).setOnCheckedChangeListener(new SettingsCheckListener(this, 4));

        ((CheckBox) findViewById(R.id.IDSmallIcons)).setText(getStringRes(R.string.id_SmallIcons));
        ((CheckBox) findViewById(R.id.IDSmallIcons)).setChecked(settings.isSmallIcons());
        ((CheckBox) findViewById(R.id.IDSmallIcons)).setOnCheckedChangeListener(new SettingsCheckListener(this, 5));

        ((CheckBox) findViewById(R.id.IDEnableFeelLiks)).setText(getStringRes(R.string.id_Feels_like_0_0_356));
        ((CheckBox) findViewById(R.id.IDEnableFeelLiks)).setChecked(settings.isShowFeelsLike(0));
        ((CheckBox) findViewById(R.id.IDEnableFeelLiks)).setOnCheckedChangeListener(new SettingsCheckListener(this, 6));

        ((CheckBox) findViewById(R.id.IDAutoUnloadApp)).setText(getStringRes(R.string.id_AutoUnloadApp));
        ((CheckBox) findViewById(R.id.IDAutoUnloadApp)).setChecked(settings.isAutoUnloadApp());
        ((CheckBox) findViewById(R.id.IDAutoUnloadApp)).setOnCheckedChangeListener(new SettingsCheckListener(this, 7));

        menuView.setOnClickListener(new ChoiceDialogClickListener(this, 4));

        ((TextView) findViewById(R.id.sunSize)).setOnClickListener(new ChoiceDialogClickListener(this, 5));

        ((TextView) findViewById(R.id.IDreplaceCurrentHour)).setOnClickListener(new ChoiceDialogClickListener(this, 6));
      } catch (Throwable ex) {
        // Any failure here, including an Error, is logged. Views after the failing step are left
        // without text or listeners, but the dialog object is still constructed.
        Logger3.logException("options dilaog clock ", ex);
      }
    } else {
      menuView = null;
      widgetView = null;
      alertsView = null;
      unitView = null;
      updateView = null;
      clockView = null;
      earthQuakeView = null;
      reportView = null;

      menuLabelsOrAboutView = null;

      // The activity getter is called only for its side effect; its return value is discarded.
      MapWidgetSettings.getInstance(context);
      initDialog(R.layout.options_radar, 4, getStringRes(R.string.id_Options_0_105_32782));
      // The static field is set after initDialog and before the view lookups, so it is set even if
      // a later step throws.
      instance = this;

      alertsView = (TextView) findViewById(R.id.IDOptionsAlerts);
      unitView = (TextView) findViewById(R.id.IDOptionsUnit);
      updateView = (TextView) findViewById(R.id.IDOptionsUpdate);
      clockView = (TextView) findViewById(R.id.IDOptionsClock);
      widgetView = (TextView) findViewById(R.id.IDOptionsWidget);
      menuView = (TextView) findViewById(R.id.IDOptionsNotification);
      reportView = (TextView) findViewById(R.id.IDOptionsReport);
      earthQuakeView = (TextView) findViewById(R.id.IDOptionsEarthQuake);
      // The radar row is looked up into a local and stored in the final field, which stays null if
      // the layout has no such view.
      TextView radarView = (TextView) findViewById(R.id.IDOptionsRadar);
      menuValuesOrRadarView = radarView;
      TextView aboutView = (TextView) findViewById(R.id.IDOptionsAbout);
      menuLabelsOrAboutView = aboutView;

      // Labels are filled in before the rows get their listeners.
      onApply();

      // Most rows start a numbered action from 12 to 20 through ActionClickListener. The
      // notification row uses the constructor without the dialog, and the widget row
      // goes through ClickDispatcher instead.
      alertsView.setOnClickListener(new ActionClickListener(this, 13));
      aboutView.setOnClickListener(new ActionClickListener(this, 14));
      unitView.setOnClickListener(new ActionClickListener(this, 15));
      updateView.setOnClickListener(new ActionClickListener(this, 16));
      clockView.setOnClickListener(new ActionClickListener(this, 17));
      earthQuakeView.setOnClickListener(new ActionClickListener(this, 18));
      menuView.setOnClickListener(new ActionClickListener(19));
      widgetView.setOnClickListener(new ClickDispatcher(this, 10));
      // The listener is attached only when the layout contains the radar row.
      if (radarView != null) {
        radarView.setOnClickListener(new ActionClickListener(this, 20));
      }
      reportView.setOnClickListener(new ActionClickListener(this, 12));
    }
  }
}
