/*
 * Options dialog that shows either update-schedule settings or unit and format settings, depending
 * on the mode passed in: mode 1 builds the units layout and any other mode builds the schedule
 * layout. The constructor finds the views, calls onApply to fill their labels from
 * MapWidgetSettings, and then attaches listeners that each take an integer argument. onApply picks
 * its branch by the same mode, 0 for schedule and anything else for units, and rebuilds every
 * label from the current settings each time it runs. The five TextView fields serve different rows
 * depending on the mode.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.Galrarel.Map.R;

public final class SelectOptionsDialog extends OptionsBase
{
	/**
	 * In each of these five fields, units mode stores the row named before "Or" and schedule mode
	 * stores the row named after it.
	 */
	public final TextView seaPressureOrToView;
	public final TextView precipitationOrRoamingView;
	public final TextView temperatureOrGPRSView;
	public final TextView speedOrWiFiView;
	public final TextView pressureOrFromView;
	/**
	 * Declared as Object because schedule mode stores a SettingsTimeListener here, while units
	 * mode stores the time-format TextView.
	 */
	public final Object timeFormatView;
	public final int mode2;
	/**
	 * Split the same way as timeFormatView; in units mode it holds the length row's TextView.
	 */
	public final Object lengthView;

	public SelectOptionsDialog(int mode2, android.app.Activity context)
	{
		super(context);
		// onApply() runs from inside this constructor and switches on the mode
		this.mode2 = mode2;
		// Each branch assigns every final view field before that branch's onApply call, because
		// onApply reads them into locals.
		switch (mode2)
		{
			default:
				this.timeFormatView = new SettingsTimeListener(this, 0);
				this.lengthView = new SettingsTimeListener(this, 1);
				// The findViewById lookups below search the layout given here, so this call must
				// come before them.
				initDialog(R.layout.optionsconnection, 10, getStringRes(R.string.id_Update_schedule_0_114_238));
				this.pressureOrFromView = findViewById(R.id.IDOptionsUpdateFrom);
				this.seaPressureOrToView = findViewById(R.id.IDOptionsUpdateTo);
				this.speedOrWiFiView = findViewById(R.id.IDOptionsUpdateWiFi);
				this.temperatureOrGPRSView = findViewById(R.id.IDOptionsUpdateGPRS);
				this.precipitationOrRoamingView = findViewById(R.id.IDOptionsUpdateRoaming);
				// Runs before any listener is attached, so the checked states that onApply sets
				// through updateRepeatCheckBox fire no SwitchSettingListener callbacks.
				onApply();

				{
					TextView wifiTextView = speedOrWiFiView;
					// The integer passed to each listener differs per row: in this branch
					// SettingsClickListener receives each of 0 to 7 once, and
					// SwitchSettingListener each of 0 to 5 once.
					wifiTextView.setOnClickListener(new SettingsClickListener(this, 2));
				}
				{
					TextView wifiTextView = temperatureOrGPRSView;
					wifiTextView.setOnClickListener(new SettingsClickListener(this, 3));
				}
				{
					TextView wifiTextView = precipitationOrRoamingView;
					wifiTextView.setOnClickListener(new SettingsClickListener(this, 4));
				}
				{
					TextView fromTextView = pressureOrFromView;
					fromTextView.setOnClickListener(new SettingsClickListener(this, 5));

					TextView toTextView = seaPressureOrToView;
					toTextView.setOnClickListener(new SettingsClickListener(this, 6));
				}
				{
					TextView updateOnInternetTextView = findViewById(R.id.updateOnInternetText);
					// Each repeat row pairs a checkbox, whose check changes go to
					// SwitchSettingListener, with an arrow-suffixed label, whose clicks go to
					// SettingsClickListener; the start and unlock rows below repeat this pattern.
					updateOnInternetTextView.setText(" >>>");

					CheckBox updateOnInternetCheckBox = findViewById(R.id.updateOnInternet);

					updateOnInternetCheckBox.setOnCheckedChangeListener(new SwitchSettingListener(this, 5));

					updateOnInternetTextView = findViewById(R.id.updateOnInternetText);
					updateOnInternetTextView.setOnClickListener(new SettingsClickListener(this, 7));
				}
				{
					TextView updateOnStartTextView = findViewById(R.id.updateOnStartText);
					updateOnStartTextView.setText(" >>>");

					CheckBox updateOnStartCheckBox = findViewById(R.id.updateOnStart);
					updateOnStartCheckBox.setOnCheckedChangeListener(new SwitchSettingListener(this, 0));

					updateOnStartTextView = findViewById(R.id.updateOnStartText);
					updateOnStartTextView.setOnClickListener(new SettingsClickListener(this, 0));
				}
				{
					TextView updateOnUnlockTextView = findViewById(R.id.updateOnUnlockText);
					updateOnUnlockTextView.setText(" >>>");

					CheckBox updateOnUnlockCheckBox = findViewById(R.id.updateOnUnlock);
					updateOnUnlockCheckBox.setOnCheckedChangeListener(new SwitchSettingListener(this, 1));

					updateOnUnlockTextView = findViewById(R.id.updateOnUnlockText);
					updateOnUnlockTextView.setOnClickListener(new SettingsClickListener(this, 1));
				}
				{
					CheckBox updateDealyCheckBox = findViewById(R.id.updateDealy);
					// Stored as an int: any nonzero value checks the box, and a missing key counts
					// as 0, which leaves it unchecked. The state is set before the listener is
					// attached, so setting it up fires no callback.
					updateDealyCheckBox.setChecked(settings.options.getInt("NeedUpdateDelay", 0) != 0);

					updateDealyCheckBox = findViewById(R.id.updateDealy);
					updateDealyCheckBox.setText(R.string.id_UpdateDelay);

					updateDealyCheckBox = findViewById(R.id.updateDealy);
					updateDealyCheckBox.setOnCheckedChangeListener(new SwitchSettingListener(this, 2));
				}
				{
					CheckBox updateScreenOffCheckBox = findViewById(R.id.updateScreenOff);
					// Defaults to checked when the key is absent, unlike the internet-off box
					// below, which defaults to unchecked.
					updateScreenOffCheckBox.setChecked((settings.options.getBoolean("DisableUpdateWhenScreenIsOff", true)));

					updateScreenOffCheckBox = findViewById(R.id.updateScreenOff);
					updateScreenOffCheckBox.setText(R.string.id_updateScreenOff);

					updateScreenOffCheckBox = findViewById(R.id.updateScreenOff);
					updateScreenOffCheckBox.setOnCheckedChangeListener(new SwitchSettingListener(this, 3));
				}
				{
					CheckBox disableUpdateIfInternetOffCheckBox = findViewById(R.id.updateInternetOff);
					disableUpdateIfInternetOffCheckBox.setChecked((settings.options.getBoolean("DisableUpdateIfInternetOff", false)));

					disableUpdateIfInternetOffCheckBox = findViewById(R.id.updateInternetOff);
					disableUpdateIfInternetOffCheckBox.setText(R.string.id_disableUpdateWhenNoInternet);

					disableUpdateIfInternetOffCheckBox = findViewById(R.id.updateInternetOff);
					disableUpdateIfInternetOffCheckBox.setOnCheckedChangeListener(new SwitchSettingListener(this, 4));
				}
				break;
			case 1:
				// Units mode uses its own layout and title; as in the schedule branch, its
				// checkboxes get their state before their listeners.
				initDialog(R.layout.optionsunits, 14, getStringRes(R.string.id_Units__0_114_317));

				RadarBitmapTree.reloadLocalizedNames(settings);
				this.timeFormatView = (TextView) findViewById(R.id.IDOptionsTimeFormat);
				this.temperatureOrGPRSView = findViewById(R.id.IDOptionsTemperature);
				this.speedOrWiFiView = findViewById(R.id.IDOptionsSpeed);
				this.pressureOrFromView = findViewById(R.id.IDOptionsPressure);
				this.seaPressureOrToView = findViewById(R.id.IDOptionsPressureSea);
				this.precipitationOrRoamingView = findViewById(R.id.IDOptionsPrecipitationAmount);
				this.lengthView = (TextView) findViewById(R.id.IDOptionsLength);
				// Fills the unit labels before the date, wind and temperature-order checkboxes
				// receive their states and listeners.
				onApply();
				((CheckBox) findViewById(R.id.IDOptionsDateFormat)).setChecked(settings.isDayMonthOrder());
				((CheckBox) findViewById(R.id.IDOptionsDateFormat)).setText(R.string.id_DayBeforeDate);
				((CheckBox) findViewById(R.id.IDOptionsDateFormat)).setOnCheckedChangeListener(new UnitsOptionCheckListener(this, 1));

				((CheckBox) findViewById(R.id.IDWindRotate)).setChecked(settings.options.getBoolean("WindRotate", false));
				((CheckBox) findViewById(R.id.IDWindRotate)).setText(R.string.id_WindRotate);
				((CheckBox) findViewById(R.id.IDWindRotate)).setOnCheckedChangeListener(new UnitsOptionCheckListener(this, 2));

				((CheckBox) findViewById(R.id.IDTempLowBeforeHi)).setChecked(settings.options.getBoolean("TempLowBeforeHi", true));
				((CheckBox) findViewById(R.id.IDTempLowBeforeHi)).setText(R.string.id_TempLowBeforeHi);
				((CheckBox) findViewById(R.id.IDTempLowBeforeHi)).setOnCheckedChangeListener(new UnitsOptionCheckListener(this, 3));

				{
					// timeFormatView is declared as Object, so it is cast back to TextView here.
					// Across these nine rows, UnitsOptionsHolder receives each index from 0 to 8
					// once.
					TextView timeFormatTextView = (TextView) timeFormatView;
					timeFormatTextView.setOnClickListener(new UnitsOptionsHolder(this, 3));

					timeFormatTextView = temperatureOrGPRSView;
					timeFormatTextView.setOnClickListener(new UnitsOptionsHolder(this, 4));

					timeFormatTextView = speedOrWiFiView;
					timeFormatTextView.setOnClickListener(new UnitsOptionsHolder(this, 5));

					timeFormatTextView = pressureOrFromView;
					timeFormatTextView.setOnClickListener(new UnitsOptionsHolder(this, 6));

					timeFormatTextView = seaPressureOrToView;
					timeFormatTextView.setOnClickListener(new UnitsOptionsHolder(this, 7));

					timeFormatTextView = precipitationOrRoamingView;
					timeFormatTextView.setOnClickListener(new UnitsOptionsHolder(this, 8));

					timeFormatTextView = (TextView) lengthView;
					timeFormatTextView.setOnClickListener(new UnitsOptionsHolder(this, 0));

					// The two tide rows are not kept in fields; both here and in onApply they are
					// looked up by id each time.
					timeFormatTextView = findViewById(R.id.IDOptionsTide);
					timeFormatTextView.setOnClickListener(new UnitsOptionsHolder(this, 1));

					timeFormatTextView = findViewById(R.id.IDOptionsTideTime);
					timeFormatTextView.setOnClickListener(new UnitsOptionsHolder(this, 2));
				}
				{
					CheckBox enableGMTCorrectionCheckBox = findViewById(R.id.IDEnableGMTCorrection);
					// GMT correction defaults to enabled when the key is absent; the checkbox
					// label, which includes the current offset, is set by onApply.
					enableGMTCorrectionCheckBox.setChecked((settings.options.getBoolean("GMTMinutesErrorEnabled1", true)));
					enableGMTCorrectionCheckBox.setOnCheckedChangeListener(new UnitsOptionCheckListener(this, 0));
				}
				break;
		}
	}

	@Override
	public final void onApply()
	{
		// Copies the mode and views into locals; the constructor assigns all of them before its
		// first call to this method.
		int mode = this.mode2;
		TextView precipitationOrRoamingView = this.precipitationOrRoamingView;
		TextView seaPressureOrToView = this.seaPressureOrToView;
		TextView pressureOrFromView = this.pressureOrFromView;
		TextView speedOrWiFiView = this.speedOrWiFiView;
		TextView temperatureOrGPRSView = this.temperatureOrGPRSView;
		MapWidgetSettings settings = this.settings;
		switch (mode)
		{
			case 0:
				// Any exception here is swallowed, so a failure partway through leaves the later
				// labels with whatever text they had before.
				try
				{
					String s = getStringRes(R.string.id_Do_not_update_before__0_415_402);
					// The before label shows minuteEndOfDay and the after label shows
					// minuteOfDayLimit, each formatted by formatMinuteOfDay.
					String v = MapWidgetSettings.formatMinuteOfDay(settings.minuteEndOfDay);
					pressureOrFromView.setText(s + " " + v);

					s = getStringRes(R.string.id_Do_not_update_after__0_415_403);
					v = MapWidgetSettings.formatMinuteOfDay(settings.minuteOfDayLimit);
					seaPressureOrToView.setText(s + " " + v);

					PreferencesStorage options = settings.options;
					// The WiFi period falls back first to UpdatePeriod and then to 60: with only
					// UpdatePeriod=30 stored, the WiFi row uses 30. All three periods go through
					// labelForValue with the same value and label arrays.
					int value = options.getInt("UpdatePeriodWiFi", options.getInt("UpdatePeriod", 60));
					int[] cache = OptionsBase.extendedMaxAgeValues;
					speedOrWiFiView.setText(
							getStringRes(R.string.id_updateWiFi) + ": " + OptionsBase.labelForValue(cache, OptionsBase.refreshIntervalLabels, value));
					// The GPRS row takes its period from getUpdatePeriod instead of a key read
					// here; the roaming row defaults to 0.
					value = settings.getUpdatePeriod();
					temperatureOrGPRSView.setText(
							getStringRes(R.string.id_updateGPRS) + ": " + OptionsBase.labelForValue(cache, OptionsBase.refreshIntervalLabels, value));
					value = options.getInt("UpdatePeriodRoaming", 0);
					precipitationOrRoamingView.setText(
							getStringRes(R.string.id_updateRoaming) + ": " + OptionsBase.labelForValue(cache, OptionsBase.refreshIntervalLabels, value));
					TextView nextUpdateTextView = (TextView) findViewById(R.id.IDNextUpdate);
					v = Logger3.describeUpdateStatus(settings, getContext());
					nextUpdateTextView.setText(v);
					nextUpdateTextView = (TextView) findViewById(R.id.IDNextUpdate);
					nextUpdateTextView.setEnabled(false);
					CheckBox checkBox = findViewById(R.id.updateOnInternet);

					// A value of -1 means no minute count is stored, and then the older boolean
					// key decides: true gives 10 minutes and false gives 0. With neither key
					// stored, the default true yields 10 and a checked box.
					int repeatMinutes = options.getInt("NeedUpdateRepeatOnUnInternetMin", -1);
					if (repeatMinutes == -1)
					{
						repeatMinutes = options.getBoolean("NeedUpdateRepeatOnUnInternet", true) ? 10 : 0;
					}
					updateRepeatCheckBox(checkBox, R.string.id_UpdateOnInternet, repeatMinutes);

					checkBox = findViewById(R.id.updateOnStart);
					repeatMinutes = options.getInt("NeedUpdateRepeatOnStartMin", -1);
					// This row falls back on any negative value, while the other two rows fall
					// back only on -1; its boolean default is also true.
					if (repeatMinutes < 0)
					{
						repeatMinutes = options.getBoolean("NeedUpdateRepeatOnStart", true) ? 10 : 0;
					}
					updateRepeatCheckBox(checkBox, R.string.id_UpdateOnStart, repeatMinutes);

					checkBox = findViewById(R.id.updateOnUnlock);
					repeatMinutes = options.getInt("NeedUpdateRepeatOnUlockMin", -1);
					if (repeatMinutes == -1)
					{
						// The unlock row's boolean defaults to false, so with no keys stored it
						// shows 0 and an unchecked box.
						repeatMinutes = options.getBoolean("NeedUpdateRepeatOnUnlocked", false) ? 10 : 0;
					}
					updateRepeatCheckBox(checkBox, R.string.id_UpdateOnUnlock, repeatMinutes);
				} catch (Exception ignored)
				{
				}

				break;
			// The units branch runs for every mode other than 0 and catches any Throwable, not
			// only exceptions.
			default:
				try
				{
					String strRes = getStringRes(R.string.id_enableGMTCorrection) + ": " + CityWeatherForecast.formatGmtOffset(settings.getGmtMinutesError()) + " " + getStringRes(R.string.id_Hour);
					((CheckBox) findViewById(R.id.IDEnableGMTCorrection)).setText(strRes);
					findViewById(R.id.IDWindRotate).setVisibility(settings.options.getBoolean("WindRotate", false) ? View.VISIBLE : View.GONE);
					temperatureOrGPRSView.setText(getStringRes(R.string.id_Temperature_0_0_396) + ": " + settings.getTemperatureUnit());
					speedOrWiFiView.setText(getStringRes(R.string.id_Wind_0_0_259) + ": " + MapWidgetSettings.getSpeedUnitName(settings.windSpeedUnit));
					pressureOrFromView.setText(getStringRes(R.string.id_Pressure_0_0_397) + ": " + MapWidgetSettings.getPressureUnitName(settings.pressureUnit));
					// With pressureSea set, the row shows the sea-level label, otherwise the plain
					// pressure label; neither adds a unit suffix.
					seaPressureOrToView.setText(getStringRes(settings.pressureSea ? R.string.id_PressureSeaLevel : R.string.id_Pressure_0_0_397));
					((TextView) timeFormatView).setText(MapWidgetSettings.formatTimeFormat(settings.is24Hour()));
					precipitationOrRoamingView.setText(getStringRes(R.string.id_PrecipitationAmount) + ": " + MapWidgetSettings.getPrecipUnitName());
					TextView lengthTextView = (TextView) lengthView;
					String str = getStringRes(R.string.id_length) + ": ";
					// idx is reused: it first holds the unit index from getPrecipUnitIndex and
					// then the string resource for that unit, where 0 gives kilometres and 1 gives
					// miles.
					int idx = MapWidgetSettings.getPrecipUnitIndex();
					switch (idx)
					{
						case 0:
							idx = R.string.id_km_0_0_358;
							break;
						case 1:
							idx = R.string.id_miles_0_0_360;
							break;
						// Any other index leaves the length row with only its prefix, fills the
						// tide rows here and returns, skipping the code after the switch; changes
						// to the tide rows have to be made in both places.
						default:
							str += "";
							lengthTextView.setText(str);

							TextView tideTextView = findViewById(R.id.IDOptionsTide);
							str = getStringRes(R.string.id_TIDE) + ": " + RadarBitmapTree.unitName(MapWidgetSettings.getIconSetIndex(), settings);
							tideTextView.setText(str);

							tideTextView = findViewById(R.id.IDOptionsTideTime);
							// The tide-time row turns the stored time zone setting into its label
							// through labelForValue, using RadarBitmapTree's mode and name arrays.
							str = getStringRes(R.string.id_TIDE) + ": " + OptionsBase.labelForValue(RadarBitmapTree.timeZoneModes, RadarBitmapTree.timeZoneSourceNames, PreferencesStorage.getInstance(MapWidgetSettings.getActiveContext()).getTimeZone());
							tideTextView.setText(str);
							return;
					}
					str += MapWidgetSettings.resources.getString(idx);

					lengthTextView.setText(str);

					TextView tideTextView = findViewById(R.id.IDOptionsTide);
					str = getStringRes(R.string.id_TIDE) + ": " + RadarBitmapTree.unitName(MapWidgetSettings.getIconSetIndex(), settings);
					tideTextView.setText(str);

					tideTextView = findViewById(R.id.IDOptionsTideTime);
					str = getStringRes(R.string.id_TIDE) + ": " + OptionsBase.labelForValue(RadarBitmapTree.timeZoneModes, RadarBitmapTree.timeZoneSourceNames, PreferencesStorage.getInstance(MapWidgetSettings.getActiveContext()).getTimeZone());
					tideTextView.setText(str);

				} catch (Throwable ignored)
				{
				}
				break;
		}

	}

	/**
	 * Writes a repeat interval into a checkbox: the box is checked when the value is positive, and
	 * every "10" in the label is replaced by a text form of the value. A value of 0 or less gives
	 * "x", 1 to 60 gives the minute count (30 gives "30"), and 61 or more gives whole hours, so
	 * 120 becomes "2", the localised hour word, and "00". A label without "10" is shown unchanged,
	 * and a null checkbox is ignored.
	 */
	public void updateRepeatCheckBox(CheckBox checkBox, int labelId, int repeatValue)
	{
		if (checkBox == null)
		{
			return;
		}
		checkBox.setChecked(repeatValue > 0);
		String text = getStringRes(labelId);
		if (repeatValue <= 0)
		{
			// After this replacement no "10" is left, so the next step does not change the text
			// for these values.
			text = text.replace("10", "x");
		}
		if (repeatValue < 61)
		{
			text = text.replace("10", Integer.toString(repeatValue));
		}
		else
		{
			String hourText = Integer.toString(repeatValue / 60) + " " + getStringRes(R.string.id_Hour) + " 00";
			text = text.replace("10", hourText);
		}
		checkBox.setText(text);
	}
}
