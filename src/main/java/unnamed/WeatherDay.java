/*
 * Holds one weather item for a place (the current observation, an hourly item or a day) and turns
 * its raw fields into display strings, drawable ids and canvas drawings. Most numeric fields start
 * at -1000 for an unknown value, and most getters test for it to return empty text or fall back to
 * another field. The isCurrent and isForecast flags select the kind of item. Current and hourly
 * items borrow sun and moon data from a day item found through dataModel, and the current item
 * also borrows UV and precipitation values that way, while hourly items and today's day borrow
 * water, ice and alert details from the model's currentHour. Units come from dataModel.app and the
 * static MapWidgetSettings, times are shifted by the model's local offset and onDeviceClock before
 * formatting, and localized texts and alert results are cached in fields until alertsVersion
 * changes or the source text is edited.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.format.DateFormat;
import android.widget.Toast;

import com.Galrarel.Map.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public final class WeatherDay extends MemoryStats {
	/**
	 * Arrow drawable ids for 17 speed buckets, indexed by the bucket getArrowResource computes (0
	 * for speeds 1–3 up to 16 for 144 and above); the eight arrowIcons tables differ only by the
	 * rotation in their suffix and serve targets under 32 px on either side.
	 */
	public static final int[] arrowIcons0 = { R.drawable.arrow1, R.drawable.arrow2,
			R.drawable.arrow3, R.drawable.arrow4, R.drawable.arrow5, R.drawable.arrow6,
			R.drawable.arrow7_2, R.drawable.arrow8_2, R.drawable.arrow9_2, R.drawable.arrow10_2,
			R.drawable.arrow11_2, R.drawable.arrow12_3, R.drawable.arrow13_3,
			R.drawable.arrow14_3, R.drawable.arrow15_3, R.drawable.arrow16_3, R.drawable.arrow17_3 };

	public static final int[] arrowIcons45 = { R.drawable.arrow1_45, R.drawable.arrow2_45, R.drawable.arrow3_45,
			R.drawable.arrow4_45, R.drawable.arrow5_45, R.drawable.arrow6_45,
			R.drawable.arrow7_2_45, R.drawable.arrow8_2_45, R.drawable.arrow9_2_45, R.drawable.arrow10_2_45,
			R.drawable.arrow11_2_45, R.drawable.arrow12_3_45, R.drawable.arrow13_3_45,
			R.drawable.arrow14_3_45, R.drawable.arrow15_3_45, R.drawable.arrow16_3_45, R.drawable.arrow17_3_45 };

	public static final int[] arrowIcons90 = { R.drawable.arrow1_90, R.drawable.arrow2_90, R.drawable.arrow3_90,
			R.drawable.arrow4_90, R.drawable.arrow5_90, R.drawable.arrow6_90,
			R.drawable.arrow7_2_90, R.drawable.arrow8_2_90, R.drawable.arrow9_2_90, R.drawable.arrow10_2_90,
			R.drawable.arrow11_2_90, R.drawable.arrow12_3_90, R.drawable.arrow13_3_90,
			R.drawable.arrow14_3_90, R.drawable.arrow15_3_90, R.drawable.arrow16_3_90, R.drawable.arrow17_3_90 };

	public static final int[] arrowIcons135 = { R.drawable.arrow1_45_90, R.drawable.arrow2_45_90,
			R.drawable.arrow3_45_90, R.drawable.arrow4_45_90, R.drawable.arrow5_45_90, R.drawable.arrow6_45_90,
			R.drawable.arrow7_2_45_90, R.drawable.arrow8_2_45_90, R.drawable.arrow9_2_45_90, R.drawable.arrow10_2_45_90,
			R.drawable.arrow11_2_45_90, R.drawable.arrow12_3_45_90, R.drawable.arrow13_3_45_90,
			R.drawable.arrow14_3_45_90, R.drawable.arrow15_3_45_90, R.drawable.arrow16_3_45_90,
			R.drawable.arrow17_3_45_90 };

	public static final int[] arrowIcons180 = { R.drawable.arrow1_180, R.drawable.arrow2_180,
			R.drawable.arrow3_180, R.drawable.arrow4_180, R.drawable.arrow5_180, R.drawable.arrow6_180,
			R.drawable.arrow7_2_180, R.drawable.arrow8_2_180, R.drawable.arrow9_2_180, R.drawable.arrow10_2_180,
			R.drawable.arrow11_2_180, R.drawable.arrow12_3_180, R.drawable.arrow13_3_180,
			R.drawable.arrow14_3_180, R.drawable.arrow15_3_180, R.drawable.arrow16_3_180, R.drawable.arrow17_3_180 };

	public static final int[] arrowIcons225 = { R.drawable.arrow1_45_180, R.drawable.arrow2_45_180,
			R.drawable.arrow3_45_180, R.drawable.arrow4_45_180, R.drawable.arrow5_45_180, R.drawable.arrow6_45_180,
			R.drawable.arrow7_2_45_180, R.drawable.arrow8_2_45_180, R.drawable.arrow9_2_45_180,
			R.drawable.arrow10_2_45_180, R.drawable.arrow11_2_45_180, R.drawable.arrow12_3_45_180,
			R.drawable.arrow13_3_45_180, R.drawable.arrow14_3_45_180, R.drawable.arrow15_3_45_180,
			R.drawable.arrow16_3_45_180, R.drawable.arrow17_3_45_180 };

	public static final int[] arrowIcons270 = { R.drawable.arrow1_270, R.drawable.arrow2_270,
			R.drawable.arrow3_270, R.drawable.arrow4_270, R.drawable.arrow5_270, R.drawable.arrow6_270,
			R.drawable.arrow7_2_270, R.drawable.arrow8_2_270, R.drawable.arrow9_2_270,
			R.drawable.arrow10_2_270, R.drawable.arrow11_2_270, R.drawable.arrow12_3_270,
			R.drawable.arrow13_3_270, R.drawable.arrow14_3_270, R.drawable.arrow15_3_270,
			R.drawable.arrow16_3_270, R.drawable.arrow17_3_270 };

	public static final int[] arrowIcons315 = { R.drawable.arrow1_45_270, R.drawable.arrow2_45_270,
			R.drawable.arrow3_45_270, R.drawable.arrow4_45_270, R.drawable.arrow5_45_270,
			R.drawable.arrow6_45_270, R.drawable.arrow7_2_45_270, R.drawable.arrow8_2_45_270,
			R.drawable.arrow9_2_45_270, R.drawable.arrow10_2_45_270, R.drawable.arrow11_2_45_270,
			R.drawable.arrow12_3_45_270, R.drawable.arrow13_3_45_270, R.drawable.arrow14_3_45_270,
			R.drawable.arrow15_3_45_270, R.drawable.arrow16_3_45_270, R.drawable.arrow17_3_45_270 };

	/**
	 * The same 17 speed buckets and eight rotations as the arrowIcons tables, chosen when the
	 * target is at least 32 px on both sides; entry i must stay the same speed bucket in every
	 * table.
	 */
	public static final int[] arrow64Icons0 = { R.drawable.arrow64_1, R.drawable.arrow64_2,
			R.drawable.arrow64_3, R.drawable.arrow64_4, R.drawable.arrow64_5, R.drawable.arrow64_6,
			R.drawable.arrow64_7_2, R.drawable.arrow64_8_2, R.drawable.arrow64_9_2,
			R.drawable.arrow64_10_2, R.drawable.arrow64_11_2, R.drawable.arrow64_12_3,
			R.drawable.arrow64_13_3, R.drawable.arrow64_14_3, R.drawable.arrow64_15_3,
			R.drawable.arrow64_16_3, R.drawable.arrow64_17_3 };

	public static final int[] arrow64Icons45 = { R.drawable.arrow64_1_45, R.drawable.arrow64_2_45,
			R.drawable.arrow64_3_45, R.drawable.arrow64_4_45, R.drawable.arrow64_5_45,
			R.drawable.arrow64_6_45, R.drawable.arrow64_7_2_45, R.drawable.arrow64_8_2_45,
			R.drawable.arrow64_9_2_45, R.drawable.arrow64_10_2_45, R.drawable.arrow64_11_2_45,
			R.drawable.arrow64_12_3_45, R.drawable.arrow64_13_3_45, R.drawable.arrow64_14_3_45,
			R.drawable.arrow64_15_3_45, R.drawable.arrow64_16_3_45, R.drawable.arrow64_17_3_45 };

	public static final int[] arrow64Icons90 = { R.drawable.arrow64_1_90, R.drawable.arrow64_2_90,
			R.drawable.arrow64_3_90, R.drawable.arrow64_4_90, R.drawable.arrow64_5_90,
			R.drawable.arrow64_6_90, R.drawable.arrow64_7_2_90, R.drawable.arrow64_8_2_90,
			R.drawable.arrow64_9_2_90, R.drawable.arrow64_10_2_90, R.drawable.arrow64_11_2_90,
			R.drawable.arrow64_12_3_90, R.drawable.arrow64_13_3_90, R.drawable.arrow64_14_3_90,
			R.drawable.arrow64_15_3_90, R.drawable.arrow64_16_3_90, R.drawable.arrow64_17_3_90 };

	public static final int[] arrow64Icons135 = { R.drawable.arrow64_1_45_90,
			R.drawable.arrow64_2_45_90, R.drawable.arrow64_3_45_90, R.drawable.arrow64_4_45_90,
			R.drawable.arrow64_5_45_90, R.drawable.arrow64_6_45_90, R.drawable.arrow64_7_2_45_90,
			R.drawable.arrow64_8_2_45_90, R.drawable.arrow64_9_2_45_90,
			R.drawable.arrow64_10_2_45_90, R.drawable.arrow64_11_2_45_90,
			R.drawable.arrow64_12_3_45_90, R.drawable.arrow64_13_3_45_90,
			R.drawable.arrow64_14_3_45_90, R.drawable.arrow64_15_3_45_90,
			R.drawable.arrow64_16_3_45_90, R.drawable.arrow64_17_3_45_90 };

	public static final int[] arrow64Icons180 = { R.drawable.arrow64_1_180, R.drawable.arrow64_2_180,
			R.drawable.arrow64_3_180, R.drawable.arrow64_4_180, R.drawable.arrow64_5_180,
			R.drawable.arrow64_6_180, R.drawable.arrow64_7_2_180, R.drawable.arrow64_8_2_180,
			R.drawable.arrow64_9_2_180, R.drawable.arrow64_10_2_180, R.drawable.arrow64_11_2_180,
			R.drawable.arrow64_12_3_180, R.drawable.arrow64_13_3_180, R.drawable.arrow64_14_3_180,
			R.drawable.arrow64_15_3_180, R.drawable.arrow64_16_3_180, R.drawable.arrow64_17_3_180 };

	public static final int[] arrow64Icons225 = { R.drawable.arrow64_1_45_180,
			R.drawable.arrow64_2_45_180, R.drawable.arrow64_3_45_180,
			R.drawable.arrow64_4_45_180, R.drawable.arrow64_5_45_180,
			R.drawable.arrow64_6_45_180, R.drawable.arrow64_7_2_45_180,
			R.drawable.arrow64_8_2_45_180, R.drawable.arrow64_9_2_45_180,
			R.drawable.arrow64_10_2_45_180, R.drawable.arrow64_11_2_45_180,
			R.drawable.arrow64_12_3_45_180, R.drawable.arrow64_13_3_45_180,
			R.drawable.arrow64_14_3_45_180, R.drawable.arrow64_15_3_45_180,
			R.drawable.arrow64_16_3_45_180, R.drawable.arrow64_17_3_45_180 };

	public static final int[] arrow64Icons270 = { R.drawable.arrow64_1_270, R.drawable.arrow64_2_270,
			R.drawable.arrow64_3_270, R.drawable.arrow64_4_270, R.drawable.arrow64_5_270,
			R.drawable.arrow64_6_270, R.drawable.arrow64_7_2_270, R.drawable.arrow64_8_2_270,
			R.drawable.arrow64_9_2_270, R.drawable.arrow64_10_2_270, R.drawable.arrow64_11_2_270,
			R.drawable.arrow64_12_3_270, R.drawable.arrow64_13_3_270,
			R.drawable.arrow64_14_3_270, R.drawable.arrow64_15_3_270,
			R.drawable.arrow64_16_3_270, R.drawable.arrow64_17_3_270 };

	public static final int[] arrow64Icons315 = { R.drawable.arrow64_1_45_270,
			R.drawable.arrow64_2_45_270, R.drawable.arrow64_3_45_270,
			R.drawable.arrow64_4_45_270, R.drawable.arrow64_5_45_270,
			R.drawable.arrow64_6_45_270, R.drawable.arrow64_7_2_45_270,
			R.drawable.arrow64_8_2_45_270, R.drawable.arrow64_9_2_45_270,
			R.drawable.arrow64_10_2_45_270, R.drawable.arrow64_11_2_45_270,
			R.drawable.arrow64_12_3_45_270, R.drawable.arrow64_13_3_45_270,
			R.drawable.arrow64_14_3_45_270, R.drawable.arrow64_15_3_45_270,
			R.drawable.arrow64_16_3_45_270, R.drawable.arrow64_17_3_45_270 };

	/**
	 * Source halves of a 320x240 moon shadow bitmap; getSourceRect returns these shared instances
	 * instead of allocating, so no caller may change them.
	 */
	public final static Rect rightRect = new Rect(160, 0, 320, 240);
	public final static Rect leftRect = new Rect(0, 0, 160, 240);

	/**
	 * The same halves for the 100x75 shadow bitmap that drawMoonPhase uses for moons 150 px wide
	 * or less.
	 */
	public final static Rect smallRightRect = new Rect(50, 0, 100, 75);
	public final static Rect smallLeftRect = new Rect(0, 0, 50, 75);

	/**
	 * Gradient stops for the filled part of the bar drawn by drawTempBar, spread from left to
	 * right.
	 */
	public final static int[] barColors = { -2147444276, -13388315, -2147444276 };
	/**
	 * Value that fills the whole bar height in drawTempBar; anything above it is clamped, so 50
	 * also fills the bar.
	 */
	private final static float MAX_TEMP_ALLOWED = 40.0F;
	/**
	 * Smaller full-scale value drawTempBar uses when its smallScale test holds (the current item
	 * in Fahrenheit mode, or an hourly item).
	 */
	private final static float MAX_TEMP_ALLOWED_MIN = 3.0F;

	/**
	 * Gradient stops for the empty background of the bar drawn by drawTempBar.
	 */
	public final static int[] backgroundColors = { 808464432, 1350598784, 808464432 };
	/**
	 * When true, getAlertDetails uses this item's own water data instead of borrowing it from the
	 * model's currentHour.
	 */
	public boolean hasLocalAlerts = false;
	/**
	 * Kp index 0–9 driving getKpIcon and getGeomagneticText; -1 means none, which hasKpIndex
	 * reports as false.
	 */
	public int kpIndex = -1;
	public boolean isCurrent = false;
	/**
	 * Lets a day dated today borrow ice, water and alert details from the current item, and is
	 * passed on to icon lookups.
	 */
	public boolean useTodayFallback = true;
	public boolean isForecast = false;
	/**
	 * Lazily created UTC calendar that getDayOffset reuses instead of allocating on every call.
	 */
	public GregorianCalendar calendar = null; 
	public String prefix = "";
	public String suffix = "";
	public String note = "";
	/**
	 * Filled by getWindText from windCode on first use and kept afterwards, so a later windCode
	 * change shows only after this is set back to null.
	 */
	public String windDescription = null;
	public String windCode = "";
	/**
	 * Cache of the localized description, filled by getDescription and rebuilt by
	 * replaceSunWithClear.
	 */
	public String localizedDescription = null;
	public String description = "";
	/**
	 * Cleared by setSummaryText whenever a different summary text is stored.
	 */
	public String summaryCache = null;
	public String summaryText = "";

	public String alertPrimary = "";
	public String alertSecondary = "";
	public String alertRaw = "";
	/**
	 * Cache for getAlertLocalized; null means not yet computed.
	 */
	public String alertLocalized = null;

	/**
	 * -1000 marks an unknown value here and in most numeric fields below; setters test against
	 * -900 as a threshold and getters against -1000, never against null.
	 */
	public Integer highTempC = -1000;
	public Integer lowTempC = -1000;
	public Integer highTempF = -1000;
	public Integer lowTempF = -1000;
	public Integer feelsLikeC = -1000;        // apparent / "feels like" temp
	public Integer currentTempC = -1000;
	public Integer apparentTempC = -1000;
	public Integer dewPointC = -1000;
	public Integer heatIndexC = -1000;
	public Integer windChillC = -1000;
	public Integer tempC = -1000;
	public Integer tempF = -1000;
	public Integer humidity = -1000;
	public Integer precipChance = -1000;
	public Integer iconCode = -1000;          // primary weather icon code
	public String iconCodeDay = "";
	public int rainfallMm = -1000;
	public String iconCodeNight = "";
	public Integer sunPosition = -1000;
	public Integer windGust = -1000;
	public Integer windSpeed = -1000;
	public Integer windDegrees = -1000;
	public Date observationDate = null;
	public Date sunrise = null;
	public Date sunset = null;
	public Date moonrise = null;
	public Date moonset = null;
	public float lowTempRaw = -1000;
	public float highTempRaw = -1000;
	public Integer moonPhase = -1000;
	public Integer moonAgeDays = -1000;
	public Integer dayIconCode = -1000;
	public Integer nightIconCode = -1000;
	/**
	 * Owning model; getters read unit settings through its app and find sibling day and hour items
	 * through it.
	 */
	public CityWeatherForecast dataModel;
	public Integer uvIndex = -1000;
	public int waterTempC = -1000;
	public int waterTempF = -1000;
	public int iceCode = -1000;
	public int waterTempSource = -1000;
	public String waterTempStation = "";
	public int dayCount = -1;
	/**
	 * Comma-joined alert titles cached by getForecastSummary; reset together with alertCount when
	 * alertsVersion changes.
	 */
	public String forecastSummaryCache = null;
	/**
	 * Cached number of alerts from getAlertCount; -1 forces a recount.
	 */
	public int alertCount = -1;
	/**
	 * The CityWeatherForecast.alertsVersion the two alert caches were built for; a mismatch makes
	 * getAlertCount, allAlertsOk and getForecastSummary drop both caches first.
	 */
	public int cacheVersion = 0; 
	public Integer feelsLikeF = -1000;
	public Integer dewPointF = -1000;
	public Integer heatIndexF = -1000;
	public Integer windChillF = -1000;
	public Integer pressure = -1000;
	public Integer pressureTendency = -1000;
	/**
	 * The precipitation getters read this with a -100 threshold, so any value below -100 counts as
	 * unknown.
	 */
	public float precipAmount = -1000;
	public float snowAmount = -1000;
	public String nightDescription = "";
	public String noteMetric = "";
	public String metar = "";
	public String station = "";
	public String stationFullName = "";
	public boolean isDay = true;
	public boolean archived = false;
	public boolean isHourly = false;

	public final void setMetar(String metar) {
		this.metar = metar;
	}

	public final void setStation(String station) {
		this.station = station;
	}

	public final void setStationFullName(String name) {
		stationFullName = name;
	}

	/**
	 * Fahrenheit mode prefers the stored feelsLikeF and otherwise converts feelsLikeC;
	 * toFahrenheit passes -1000 through, so an unknown stays -1000 in either unit. Celsius mode
	 * returns feelsLikeC as is.
	 */
	public final Integer getFeelsLike() {
		return dataModel.app.fahrenheit ? (feelsLikeF != -1000 ? feelsLikeF : toFahrenheit(feelsLikeC)) : feelsLikeC;
	}

	/**
	 * Same unit choice as getFeelsLike, applied to the dew point.
	 */
	public final Integer getDewPoint() {
		return dataModel.app.fahrenheit ? (dewPointF != -1000 ? dewPointF : toFahrenheit(dewPointC)) : dewPointC;
	}

	public final String getWindDirection() {
		// Without degrees the stored windCode is returned. Otherwise the angle is normalised into
		// 0–359, divided into sixteen 22.5° sectors and rounded, and the final % 16 folds a
		// rounded 16 back to 0. Example: -10 → 350 → 15.56 → 16 → index 0; 100 → 4.44 → index 4.
		return windDegrees == -1000 ? windCode : CityDayItemBase.COMPASS[Math.round(((windDegrees % 360 + 360) % 360) / 22.5F) % 16];
	}

	// millimetres (inches when Units → Precipitation Amount is inch), -1000 when not known
	public final float getPrecipitationAmount(boolean imperial) {
		// Example: 12.7 stored with the inch setting gives 12.7 / 25.4 = 0.5; the -1000 result
		// lets getPrecipitationText tell an unknown amount from zero.
		return precipAmount < -100 ? -1000.0F : MapWidgetSettings.getPrecipUnitIndex() == 1 ? precipAmount / 25.4F : precipAmount;
	}

	public final float getSnowAmount(boolean imperial) {
		// Snow divides by 2.54 for the inch setting, so a stored 5.08 becomes 2.0; otherwise the
		// stored value is returned.
		return snowAmount < -100 ? -1000.0F : MapWidgetSettings.getPrecipUnitIndex() == 1 ? snowAmount / 2.54F : snowAmount;
	}

	public final String getPrecipitationText(boolean imperial) {
		float amount = getPrecipitationAmount(imperial);
		// Locale.US keeps a dot as the decimal mark on every device locale; a known zero prints as
		// "0.0 mm", and only the -1000 unknown gives empty text.
		return amount == -1000.0F ? "" : String.format(java.util.Locale.US, "%.1f %s", amount, MapWidgetSettings.getPrecipUnitIndex() == 1 ? "in" : "mm");
	}

	public final String getSnowText(boolean imperial) {
		float amount = getSnowAmount(imperial);
		// Unlike rain, a zero or negative snow amount gives empty text, which also covers the
		// -1000 unknown.
		return amount <= 0.0F ? "" : String.format(java.util.Locale.US, "%.1f %s", amount, MapWidgetSettings.getPrecipUnitIndex() == 1 ? "in" : "cm");
	}

	public final String getPressureText() {
		// The app formats the value and adds the unit; -1000 gives empty text.
		return pressure == -1000 ? "" : dataModel.app.formatPressureWithUnit(pressure);
	}

	// the server sends station pressure only
	public final String getPressureSeaLevelText() {
		return "";
	}

	public final String getStationName() {
		// Prefers the full station name and falls back to the station code when the name is empty.
		return stationFullName.length() > 0 ? stationFullName : station;
	}

	public final String getMetar() {
		return metar;
	}

	/**
	 * Nearly every getter reads settings or sibling items through the model stored here, so it is
	 * expected to be non-null.
	 */
	public WeatherDay(CityWeatherForecast Model) {
		dataModel = Model;
	}

	/**
	 * Returns an arrow drawable id for a wind speed and direction at a target size. The speed
	 * picks one of 17 buckets, and the direction picks one of eight 45° sectors, each reading a
	 * table rotated by the sector's angle plus 90 (0° uses the 90 tables, 270° the 0 tables).
	 * Example: speed 25 at 100° gives bucket 3 and the sector under 112, so arrowIcons180[3], or
	 * arrow64Icons180[3] when both sides are 32 px or more. A speed of -1000 or below 1 gives the
	 * plain zero arrow.
	 */
	public static int getArrowResource(int winddSeed, int windDeree, int ww, int hh) {
		// Either side under 32 px selects the small tables.
		boolean aSmall = !(ww >= 32 && hh >= 32);
		int index = 0;
		if (-1000 != winddSeed && winddSeed >= 1) {
			if (winddSeed < 4) {
				index = 0;
			} else if (winddSeed < 14) {
				index = 1;
			} else if (winddSeed < 20) {
				index = 2;
			} else if (winddSeed < 33) {
				index = 3;
			} else if (winddSeed < 41) {
				index = 4;
			} else if (winddSeed < 51) {
				index = 5;
			} else if (winddSeed < 61) {
				index = 6;
			} else if (winddSeed < 70) {
				index = 7;
			} else if (winddSeed < 80) {
				index = 8;
			} else if (winddSeed < 88) {
				index = 9;
			} else if (winddSeed < 97) {
				index = 10;
			} else if (winddSeed < 107) {
				index = 11;
			} else if (winddSeed < 115) {
				index = 12;
			} else if (winddSeed < 125) {
				index = 13;
			} else if (winddSeed < 135) {
				index = 14;
			} else if (winddSeed < 144) {
				index = 15;
			}else {
				index = 16;
			}
			// Sectors are tested in order, each bounded only from above. Values above 338 or below
			// 22, including negatives and values over 360, share this first sector, and exactly
			// 338 falls through to the final 45-table branch.
			if (windDeree > 338 || windDeree < 22) {
				if (aSmall) {
					return arrowIcons90[index];
				} else {
					return arrow64Icons90[index];
				}

			}
			if (windDeree < 67) {
				if (aSmall) {
					return arrowIcons135[index];
				} else {
					return arrow64Icons135[index];
				}
			}
			if (windDeree < 112) {
				if (aSmall) {
					return arrowIcons180[index];
				} else {
					return arrow64Icons180[index];
				}
			}
			if (windDeree < 157) {
				if (aSmall) {
					return arrowIcons225[index];
				} else {
					return arrow64Icons225[index];
				}
			}
			if (windDeree < 202) {
				if (aSmall) {
					return arrowIcons270[index];
				} else {
					return arrow64Icons270[index];
				}
			}
			if (windDeree < 247) {
				if (aSmall) {
					return arrowIcons315[index];
				} else {
					return arrow64Icons315[index];
				}
			}
			if (windDeree < 292) {
				if (aSmall) {
					return arrowIcons0[index];
				} else {
					return arrow64Icons0[index];
				}
			}
			if (aSmall) {
				return arrowIcons45[index];
			} else {
				return arrow64Icons45[index];
			}
		}
		if (aSmall) {
			return R.drawable.arrow0;
		} else {
			return R.drawable.arrow64_0;
		}
	}

	/**
	 * True for null, or when every listed temperature, icon, gust, sun-position and text field
	 * still holds its unknown value; one known field makes the item non-blank. Humidity, wind
	 * speed and the other fields are not checked.
	 */
	public static boolean isBlank(WeatherDay day) {
		return day == null || (day.highTempC == -1000 && day.lowTempC == -1000
				&& day.highTempF == -1000 && day.lowTempF == -1000 && day.tempC == -1000
				&& day.tempF == -1000 && day.iconCode == -1000 && day.windGust == -1000
				&& day.sunPosition == -1000 && (day.iconCodeDay == null || day.iconCodeDay.length() <= 0) && (day.description == null || day.description.length() <= 0)
				&& day.summaryText.length() <= 0);
	}

	/**
	 * The -900 guard passes the -1000 sentinel through unchanged. Known values round half up: 212
	 * → 180 * 5 / 9 = 100, plus 0.5 → 100; 70 → 21.11 + 0.5 → 21.
	 */
	public static Integer toCelsius(float fahrenheit) {
		if (fahrenheit < -900.0F) {
			return (int) fahrenheit;
		}
		return (int) ((fahrenheit - 32.0F) * 5.0F / 9.0F + 0.5F);
	}

	/**
	 * Adding 2.5 before dividing by 5 adds 0.5 to the result, so the cast rounds: 20 → (180 + 2.5)
	 * / 5 + 32 = 68.5 → 68; 21 → 70.3 → 70. Sentinels pass through as in toCelsius.
	 */
	public static Integer toFahrenheit(float celsius) {
		if (celsius < -900.0F) {
			return (int) celsius;
		}
		return (int) ((celsius * 9.0F + 2.5F) / 5.0F + 32.0F);
	}

	/**
	 * Maps numeric condition codes to fixed English labels. The -1000 and -999 unknowns return
	 * "N/A" quietly, while any other unlisted code is logged through Logger4 before returning
	 * "N/A"; the default label sitting before the last cases does not change the matching.
	 */
	public static String getConditionText(int code) {
		switch (code) {
			case 0:
				return "Sunny";
			case 100:
				return "Mostly Sunny";
			case 200:
				return "Partly Cloudy";
			case 300:
				return "Mostly Cloudy";
			case 400:
				return "Overcast";
			case 500:
				return "Haze";
			case 600:
				return "Fog";
			case 8:
			case 110:
			case 120:
			case 130:
			case 210:
			case 310:
			case 410:
				return "Light rain";
			case 330:
			case 420:
				return "Rain";
			case 430:
				return "Heavy Rain";
			case 440:
				return "Thunderstorms";
			case 212:
			case 312:
			case 412:
				return "Few Snow Showers";
			case 211:
			case 221:
			case 311:
			case 321:
			case 411:
			case 421:
			case 431:
				return "Snow to rain";
			case 222:
			case 322:
			case 422:
				return "Snow";
			case 432:
				return "Heavy Snow";
			case 220:
			case 230:
			case 320:
				return "Scattered Showers";
			case 240:
			case 340:
				return "Scattered Thunderstorms";
			default: {
				String m = "convertIconDayForecaToWSIText unknown simbol " + code;
				Logger4.log(m, true);
				return "N/A";
			}
			case -1000:
			case -999:
				return "N/A";
		}
	}

	/**
	 * a is the left edge, b the right edge and c the bottom, and the top is always 0. The four
	 * combinations drawMoonPhase produces for its two bitmap sizes return the shared static rects,
	 * e.g. (160, 320, 240) gives rightRect; any other combination allocates a new Rect.
	 */
	public static Rect getSourceRect(int a, int b, int c) {
		if (a == 0 && b == 160 && c == 240) {
			return leftRect;
		}
		if (a == 160 && b == 320 && c == 240) {
			return rightRect;
		}
		if (a == 50 && b == 100 && c == 75) {
			return smallRightRect;
		}
		if (a == 0 && b == 50 && c == 75) {
			return smallLeftRect;
		}
		return new Rect(a, 0, b, c);
	}

	public static String formatDegrees(Integer degrees) {
		// The argument is unboxed, so the -1000 unknown gives empty text; other values get a
		// degree sign, e.g. 21 → "21°".
		if (degrees == -1000) {
			return "";
		}
		return degrees.toString() + "\u00b0";
	}

	/**
	 * The last two int parameters are the right and bottom edges of the target rectangle, not a
	 * width and height.
	 */
	public static void drawWindArrow(int wSeedWind, int wDeeDegrees, Canvas canvas, int x, int y,
			int ww, int hh, Paint paint, IconDrawer iconDrawer, Resources resources) {
		// Any exception from the lookup or the drawing is caught and ignored, leaving the arrow
		// undrawn.
		try {
			Rect rect = new Rect(x, y, ww, hh);
			// Rectangles over 50 px on both sides are inset by a fifth on each side, e.g.
			// 0,0,100,100 → 20,20,80,80; the inset size of 60 px then picks the large arrow
			// tables.
			if (rect.width() > 50 && rect.height() > 50) {
				rect.set(rect.left + rect.width() / 5, rect.top + rect.height() / 5, rect.right
						- rect.width() / 5, rect.bottom - rect.height() / 5);
			}
			iconDrawer.drawIcon(resources, getArrowResource(wSeedWind, wDeeDegrees, rect.width(),
					rect.height()), canvas, rect, paint);
		} catch (Exception e) {
		}
	}

	final public Integer getTempF() {
		// Fahrenheit mode prefers tempF and converts tempC when tempF is unknown; Celsius mode
		// returns tempC unchanged.
		return getModel().app.fahrenheit && tempF != -1000 ? tempF : getModel().app.fahrenheit ? toFahrenheit(tempC) : tempC;
	}

	final public int getIceCode() {
		// A non-current item that is hourly, or is today's day while useTodayFallback is set,
		// takes the ice code from the model's currentHour. The delegate must have isCurrent set,
		// which also stops the recursion because its own call skips this branch.
		if (!isCurrent && (isForecast || (useTodayFallback && getDayOffset() == 0))) {
			WeatherDay cfCurrentHour = dataModel.currentHour;
			if (cfCurrentHour != null && cfCurrentHour.isCurrent) {
				return cfCurrentHour.getIceCode();
			}
		}
		return iceCode;
	}

	public final Integer getTempCurrent() {
		// In Fahrenheit mode the getHeatIndex chain, already in Fahrenheit, is tried first.
		if (getModel().app.fahrenheit && getHeatIndex() != -1000) {
			return getHeatIndex();
		}

		// Otherwise walks currentTempC, apparentTempC, feelsLikeC and highTempC in Celsius,
		// converting only at the end; the Fahrenheit conversion is reached only when the whole
		// getHeatIndex chain was unknown.
		Integer temp = currentTempC;
		if (temp == -1000 || temp == highTempC) {
			temp = apparentTempC;
		}
		if (temp == -1000 || temp == highTempC) {
			temp = feelsLikeC;
		}
		if (temp == -1000) {
			temp = highTempC;
		}
		if (getModel().app.fahrenheit) {
			return toFahrenheit(temp);
		}
		return temp;
	}

	public final int getWaterTemp(boolean aFahrenheit) {
		// Same borrowing rule as getIceCode. The flag picks the Fahrenheit or Celsius field
		// directly with no conversion, so one unit can be known while the other is -1000.
		if (!isCurrent && (isForecast || (useTodayFallback && getDayOffset() == 0))) {
			WeatherDay cfCurrentHour = dataModel.currentHour;
			if (cfCurrentHour != null && cfCurrentHour.isCurrent) {
				return cfCurrentHour.getWaterTemp(aFahrenheit);
			}
		}
		return aFahrenheit ? waterTempF : waterTempC;
	}

	final public Integer getHeatIndex() {
		// Each step takes the stored Fahrenheit field or converts its Celsius twin, so the result
		// is always in Fahrenheit; the chain moves on through windChill, dewPoint and then
		// highTempF while the value is -1000. The local variable reuses the field's name, so
		// this.heatIndexC is needed to reach the field.
		Integer heatIndexC = heatIndexF != -1000 ? heatIndexF : toFahrenheit(this.heatIndexC);
		if (heatIndexC == -1000 || heatIndexC == highTempF) {
			heatIndexC = windChillF != -1000 ? windChillF : toFahrenheit(windChillC);
		}
		if (heatIndexC == -1000 || heatIndexC == highTempF) {
			heatIndexC = dewPointF != -1000 ? dewPointF : toFahrenheit(dewPointC);
		}
		if (heatIndexC == -1000) {
			heatIndexC = highTempF;
		}
		return heatIndexC;
	}

	final public String getSeaSurfaceTempText() {
		// null when there is neither an ice flag nor a water temperature; otherwise the
		// station-qualified water text with a dash and the SST label appended.
		String alertDetailsSST = getAlertDetails(true);
		if (alertDetailsSST == null) {
			return null;
		}

		return alertDetailsSST + "-" + MapWidgetSettings.resources.getString(com.Galrarel.Map.R.string.id_SST);
	}

	public final String getFullDateLine() {
		String result = "";
		// The relative-day label, when present, leads the line followed by a comma.
		String s = getRelativeDayText();
		if (s.length() > 0) {
			result += s;
			result += ", ";
		}
		Date date = isForecast || isCurrent ? onDeviceClock(new Date((isCurrent ? getModel().getNow() : observationDate).getTime() + getModel().getLocalOffset() * 60000L)) : getDate(); // an hour, or now, on the place's clock
		// Only the current item shows the clock time, formatted by the app ahead of the weekday
		// and long date.
		if (isCurrent) {
			result += getModel().app.formatTime(date);
			result += ", ";
		}
		result += CityWeatherForecast.formatWeekdayName(date);
		result += ", ";
		result += dataModel.formatLongDate(date);
		return result;
	}

	// to detect if wind speed is High
	final public boolean isStrongWind() {
		// Compares the raw stored speed against the same 49 that ends the Strong breeze band in
		// getWindBeaufortText; the -1000 unknown gives false.
		if (windSpeed > 49) {
			return true;
		}
		return false;
	}

	public final int getKpIcon() {
		// Groups kp values 0–2, 3–4, 5–6, 7 and 8–9 onto five icons; -1 and anything above 9 show
		// the not-available icon.
		switch (kpIndex) {
			case 5:
			case 6:
				return com.Galrarel.Map.R.drawable.compas12;
			case 7:
				return com.Galrarel.Map.R.drawable.compas13;
			case 8:
			case 9:
				return com.Galrarel.Map.R.drawable.compas14;
			case 3:
			case 4:
				return com.Galrarel.Map.R.drawable.compas11;
			case 0:
			case 1:
			case 2:
				return com.Galrarel.Map.R.drawable.compas10;
			default:
				return com.Galrarel.Map.R.drawable.classic_na_64_1;
		}

	}

	public final int getWindIcon() {
		int iDir = windDegrees;
		// The WindRotate option, off by default, turns valid directions by half a turn before the
		// sector tests; out-of-range values are left alone so the next check still catches them.
		if (dataModel != null && dataModel.app != null && dataModel.app.options.getBoolean("WindRotate", false)
				&& iDir >= 0 && iDir <= 360) {
			// rotate the direction by half a turn
			if (iDir + 180 > 360) {
				// Example: 200 → 20 and 90 → 270; exactly 180 becomes 360, which lands in the
				// first sector together with values above 338.
				iDir = iDir - 180;
			} else {
				iDir = iDir + 180;
			}
		}
		// A direction outside 0–360 or a speed under 1, including the -1000 unknowns, gets the _z_
		// icon; the sector bounds below match those in getArrowResource.
		if (iDir < 0 || iDir > 360 || windSpeed < 1) {
			return com.Galrarel.Map.R.drawable.wdicon_z_2x;
		}
		if (iDir > 338 || iDir < 22) {
			return com.Galrarel.Map.R.drawable.wdicon_n_2x;
		}
		if (iDir < 67) {
			return com.Galrarel.Map.R.drawable.wdicon_ne_2x;
		}

		if (iDir < 112) {
			return com.Galrarel.Map.R.drawable.wdicon_e_2x;
		}
		if (iDir < 157) {
			return com.Galrarel.Map.R.drawable.wdicon_se_2x;
		}
		if (iDir < 202) {
			return com.Galrarel.Map.R.drawable.wdicon_s_2x;
		}
		if (iDir < 247) {
			return com.Galrarel.Map.R.drawable.wdicon_sw_2x;
		}
		if (iDir < 292) {
			return com.Galrarel.Map.R.drawable.wdicon_w_2x;
		}

		return com.Galrarel.Map.R.drawable.wdicon_nw_2x;
	}

	final public boolean hasKpIndex() {
		return kpIndex >= 0;
	}

	final public boolean isGeomagneticHigh() {
		return kpIndex >= 8;
	}

	final public String getGeomagneticText() {
		int id;
		// Kp 5 to 9 map to the G1 to G5 strings in order, e.g. 7 → G3; every other value,
		// including -1, reads the G0 string.
		switch (kpIndex) {
			case 5:
				id = com.Galrarel.Map.R.string.id_geomagneticG1;
				break;
			case 6:
				id = com.Galrarel.Map.R.string.id_geomagneticG2;
				break;
			case 7:
				id = com.Galrarel.Map.R.string.id_geomagneticG3;
				break;
			case 8:
				id = com.Galrarel.Map.R.string.id_geomagneticG4;
				break;
			case 9:
				id = com.Galrarel.Map.R.string.id_geomagneticG5;
				break;
			default:
				id = com.Galrarel.Map.R.string.id_geomagneticG0;
				break;
		}
		return MapWidgetSettings.resources.getString(id);
	}

	final public String getWindBeaufortText() {
		// The negative test returns empty text for the -1000 unknown, so the following `<= 0` only
		// catches exactly 0. The bands compare the raw stored speed, not the converted display
		// speed; e.g. 30 falls in the `<= 38` band.
		if (windSpeed < 0) {
			return "";
		}
		if (windSpeed <= 0) {
			return MapWidgetSettings.resources.getString(com.Galrarel.Map.R.string.id_wind_Calm);
		}
		if (windSpeed <= 5) {
			return MapWidgetSettings.resources.getString(com.Galrarel.Map.R.string.id_wind_Light_air);
		}
		if (windSpeed <= 11) {
			return MapWidgetSettings.resources.getString(com.Galrarel.Map.R.string.id_wind_Light_breeze);
		}
		if (windSpeed <= 19) {
			return MapWidgetSettings.resources.getString(com.Galrarel.Map.R.string.id_wind_Gentle_breeze);
		}
		if (windSpeed <= 28) {
			return MapWidgetSettings.resources.getString(com.Galrarel.Map.R.string.id_wind_Moderate_breeze);
		}
		if (windSpeed <= 38) {
			return MapWidgetSettings.resources.getString(com.Galrarel.Map.R.string.id_wind_Fresh_breeze);
		}
		if (windSpeed <= 49) {
			return MapWidgetSettings.resources.getString(com.Galrarel.Map.R.string.id_wind_Strong_breeze);
		}
		if (windSpeed <= 61) {
			return MapWidgetSettings.resources.getString(com.Galrarel.Map.R.string.id_wind_Moderate_gale);
		}
		if (windSpeed <= 74) {
			return MapWidgetSettings.resources.getString(com.Galrarel.Map.R.string.id_wind_Gale);
		}
		if (windSpeed <= 88) {
			return MapWidgetSettings.resources.getString(com.Galrarel.Map.R.string.id_wind_Strong_gale);
		}
		if (windSpeed <= 102) {
			return MapWidgetSettings.resources.getString(com.Galrarel.Map.R.string.id_wind_Storm);
		}
		if (windSpeed <= 117) {
			return MapWidgetSettings.resources.getString(com.Galrarel.Map.R.string.id_wind_Violent_storm);
		}
		return MapWidgetSettings.resources.getString(com.Galrarel.Map.R.string.id_wind_Hurricane_Force);
	}

	final public String getTimeText() {
		Date date = isForecast ? onDeviceClock(new Date(observationDate.getTime() + getModel().getLocalOffset() * 60000L)) : observationDate; // an hour (an instant) on the place's clock
		// In 12-hour mode an hourly item shows only the hour and marker through Android's
		// DateFormat pattern "haa", e.g. "3PM"; every other case uses the app's time format.
		if (isForecast) {
			if (!getModel().app.is24Hour()) {
				return DateFormat.format("haa", date).toString();
			}
		}
		return getModel().app.formatTime(date);
	}

	final public String getWindSummary() {
		// Joins the speed/description text and the Beaufort label with a comma only when both are
		// non-empty; an empty wind text also drops the label.
		String sw = getWindText();
		String swb = getWindBeaufortText();
		if (sw.length() > 0 && swb.length() > 0) {
			return sw + "," + swb;
		}
		return sw;
	}

	final public Integer getHumidity() {
		return humidity;
	}

	final public Integer getWindSpeedRounded() {
		// Adding 0.5 before the int cast rounds a positive converted speed to the nearest whole
		// unit, e.g. 12.6 → 13.
		return (int) (getModel().app.convertWindSpeed(windSpeed) + 0.5F);
	}

	public final String getWindSpeed() {
		Integer x = getWindSpeedRounded();
		// A negative rounded speed gives empty text; otherwise the number and the app's speed unit
		// name, separated by a space.
		return x >= 0 ? x.toString() + " " + MapWidgetSettings.getSpeedUnitName(getModel().app.windSpeedUnit) : "";
	}

	public final String getWindText() {
		String s1 = "";
		Integer x = getWindSpeedRounded();
		if (x >= 0) {
			s1 = x.toString() + " " + MapWidgetSettings.getSpeedUnitName(getModel().app.windSpeedUnit);
		}

		String s2 = windDescription;
		// The localized description is computed once and cached in windDescription.
		if (s2 == null) {
			// The code "CAL" is rewritten in the field itself to "CALM" before the lookup, so
			// later readers of windCode see the longer code.
			if (windCode.compareTo("CAL") == 0) {
				windCode = "CALM";
			}
			s2 = getModel().app.getLocalizedText(windCode);
			windDescription = s2;
		}

		String result = s1;
		// A comma joins the two parts only when both exist, e.g. "12 <unit>,<description>"; either
		// part alone is returned without one.
		if (s2.length() > 0 && s1.length() > 0) {
			result += ",";
		}
		result += s2;
		return result;
	}

	final public String getHumidityText() {
		// -1000 gives empty text; known values get a percent sign, e.g. 65 → "65%".
		if (getHumidity() == -1000) {
			return "";
		}
		return Integer.toString(getHumidity()) + "%";
	}

	final public boolean isWeekend() {
		Date d = getDate();
		// The calendar reads the value from getDate in the device's default zone.
		Calendar calendar = new GregorianCalendar();
		calendar.setTimeInMillis(d.getTime());
		int d2 = calendar.get(Calendar.DAY_OF_WEEK);
		if (d2 == Calendar.SATURDAY || d2 == Calendar.SUNDAY) {
			return true;
		}
		return false;
	}

	final public String getLocationName() {
		// Only a non-current item with an empty note borrows the current hour's name; the current
		// item returns its own note even when empty.
		if (note.length() == 0 && !isCurrent) {
			WeatherDay curdf = dataModel.currentHour;
			if (curdf != null && curdf.isCurrent) {
				return curdf.getLocationName();
			}
		}

		return note;
	}

	final public String getTimeZoneText() {
		// lastStatTime is inherited; 0 means no data time and yields empty text.
		long time = lastStatTime;
		long gmt;
		if (time == 0L) {
			gmt = 0L;
		} else {
			MapWidgetSettings app = getModel().app;
			// The app's GMT minutes error is added only while the GMTMinutesErrorEnabled1 option,
			// on by default, is set, and the device zone's offset at that moment is added too.
			// Example: an error of 2 min and an offset of one hour give time + 120000 + 3600000
			// ms.
			long error = !app.options.getBoolean("GMTMinutesErrorEnabled1", true) ? 0 : app.getGmtMinutesError();
			TimeZone timeZone = TimeZone.getDefault();
			gmt = error * 60000L + (timeZone != null ? timeZone.getOffset(time) : 0L) + time;
		}
		if (gmt == 0) {
			return "";
		}

		return CityWeatherForecast.formatDataAge(gmt, getModel().app);
	}

	public final void setAlertPrimary(String aAlertPrimary) {
		alertPrimary = aAlertPrimary;

	}

	public final String getMonthName() {
		Date date = getDate();
		if (date == null) {
			return "";
		}
		// "MMMM" gives the full month name in the device's default locale; no date gives empty
		// text.
		return new SimpleDateFormat("MMMM").format(date);
	}

	public final void setAlertSecondary(String aAlertSecondary) {
		alertSecondary = aAlertSecondary;
	}

	public final String getDateFormatted() {
		Date date = getDate();
		MapWidgetSettings app = getModel().app;
		if (date == null) {
			return "";
		}
		// The mode flags and language index 6 select their own patterns; otherwise isDayFirst
		// picks the order, e.g. day-first "d.M" gives "7.3" for day 7 of month 3.
		if (MapWidgetSettings.isModeFour()) {
			return new SimpleDateFormat("M\uc6d4 d\uc77c").format(date);
		}
		if (MapWidgetSettings.getLanguageIndex() == 6) {
			return new SimpleDateFormat(app.isDayFirst() ? "d M\u6708" : "M\u6708 d").format(date);
		}
		if (MapWidgetSettings.isModeFive()) {
			return new SimpleDateFormat("M\u6708d\u65e5").format(date);
		}
		if (MapWidgetSettings.isModeThree()) {
			return new SimpleDateFormat(app.isDayFirst() ? "d.M" : "M.d").format(date);
		}
		return new SimpleDateFormat(app.isDayFirst() ? "d.M" : "M.d").format(date);
	}

	public final void setSummaryText(String summaryText) {
		// Compares references, so only passing the same String object returns early; any other
		// value, even equal text, clears summaryCache before being stored.
		if (this.summaryText == summaryText) {
			return;
		}
		summaryCache = null;

		this.summaryText = summaryText;
	}

	public final Integer getMoonAge() {
		// Current and hourly items take the moon age from the model's day-0 item. They keep their
		// own value when that item is missing or is itself current or hourly, which also ends the
		// recursion.
		if (isCurrent || isForecast) {
			WeatherDay cfCurrent = dataModel.findForecastByDay(0);
			if (cfCurrent == null || cfCurrent.isCurrent || cfCurrent.isForecast) {
				return moonAgeDays;
			}
			return cfCurrent.getMoonAge();
		}

		return moonAgeDays;
	}

	public final void setCurrentTempC(Integer temp) {
		this.currentTempC = temp;
	}

	public final String getMoonAgeText() {
		Integer a = getMoonAge();
		// Negative ages, including -1000, give empty text.
		if (a < 0) {
			return "";
		}

		return a.toString();
	}

	public final void setHeatIndex(Integer temp) {
		this.heatIndexC = temp;
	}

	public final String getMoonPhaseName() {
		// Phases 0 to 7 select the eight named phase strings; any other value, including -1000,
		// gives empty text.
		switch (getMoonPhase()) {
			case 0:
				return MapWidgetSettings.resources.getString(com.Galrarel.Map.R.string.id_New_0_104_0);
			case 1:
				return MapWidgetSettings.resources.getString(com.Galrarel.Map.R.string.id_Waxing_Crescent_0_104_0);
			case 2:
				return MapWidgetSettings.resources.getString(com.Galrarel.Map.R.string.id_First_Quarter_0_104_0);
			case 3:
				return MapWidgetSettings.resources.getString(com.Galrarel.Map.R.string.id_Waxing_Gibbous_0_104_0);
			case 4:
				return MapWidgetSettings.resources.getString(com.Galrarel.Map.R.string.id_Full_0_104_0);
			case 5:
				return MapWidgetSettings.resources.getString(com.Galrarel.Map.R.string.id_Waning_Gibbous_0_104_0);
			case 6:
				return MapWidgetSettings.resources.getString(com.Galrarel.Map.R.string.id_Last_Quarter_0_104_0);
			case 7:
				return MapWidgetSettings.resources.getString(com.Galrarel.Map.R.string.id_Waning_Crescent_0_104_0);
		}
		return "";
	}

	public final void setWindGust(Integer speed) {
		windGust = speed;
	}

	public final Integer getMoonPhase() {
		if (isCurrent || isForecast) {
			WeatherDay cfCurrent = dataModel.findForecastByDay(0);
			if (cfCurrent == null || cfCurrent.isCurrent || cfCurrent.isForecast) {
				return moonPhase;
			}

			return cfCurrent.getMoonPhase();
		}
		return moonPhase;
	}

	public final void setIconCodeNight(String n) {
		iconCodeNight = n;
	}

	final public boolean isCurrentDay() {
		return isCurrent;
	}

	public final void setSunPosition(Integer position) {
		sunPosition = position;
	}

	public final CityWeatherForecast getModel() {
		return dataModel;
	}

	public final void setNote(String note) {
		this.note = note;
	}

	public final Integer getPrecipChance() {
		// The current item takes the chance from the current day's forecast unless that item is
		// itself current.
		if (isCurrent) {
			WeatherDay cfCurrent = dataModel.findCurrentDayForecast();
			if (cfCurrent != null && !cfCurrent.isCurrent) {
				return cfCurrent.getPrecipChance();
			}
		}
		// Integer division rounds down to a multiple of 5: 47 → 45. The -1000 unknown survives
		// unchanged because -1000 / 5 * 5 is -1000.
		return (precipChance / 5) * 5;
	}

	public final void setMoonAgeDays(Integer age) {
		moonAgeDays = age;
	}

	public final String getPrecipText() {
		Integer p = getPrecipChance();
		// Negative chances give empty text; otherwise e.g. 45 → "45%".
		if (p < 0) {
			return "";
		}

		return p.toString() + "%";
	}

	public final void setMoonPhase(Integer phase) {
		moonPhase = phase;
	}

	/**
	 * For the current item the Fahrenheit flag chooses the day lookup (findCurrentDayForecast or
	 * findForecastByDay(0)); the value returned, from that day or from this item, is precipAmount.
	 */
	public final float getTempLow(boolean isFahrenheit) {
		if (isCurrent) {
			WeatherDay cfCurrentDay;
			if (isFahrenheit) {
				cfCurrentDay = dataModel.findCurrentDayForecast();
			} else {
				cfCurrentDay = dataModel.findForecastByDay(0);
			}

			if (cfCurrentDay == null || cfCurrentDay.isCurrent) {
				return precipAmount;
			}
			return cfCurrentDay.getTempLow(isFahrenheit);

		} 
		return precipAmount;
	}

	public final void setMoonrise(Date c) {
		moonrise = c;
	}

	/**
	 * Same lookup choice as getTempLow; the value returned is highTempRaw.
	 */
	public final float getTempHigh(boolean isFahrenheit) {

		if (isCurrent) {
			WeatherDay cfCurrentDay;
			if (isFahrenheit) {
				cfCurrentDay = dataModel.findCurrentDayForecast();
			} else {
				cfCurrentDay = dataModel.findForecastByDay(0);
			}

			if (cfCurrentDay == null || cfCurrentDay.isCurrent) {
				return highTempRaw;
			}
			return cfCurrentDay.getTempHigh(isFahrenheit);

		} 
		return highTempRaw;
	}

	public final void setMoonset(Date c) {
		moonset = c;
	}

	public final String getTempsText(boolean Imperial) {
		// The high text wins; the low text is used only when the high one is empty.
		String temps = getHighText(Imperial);
		if (temps.length() == 0) {
			temps = getLowText(Imperial);
		}

		String result = getPrecipText();
		// The second part is attached only after a non-empty precipitation chance, e.g. "40%" and
		// "2.5 <unit>" give "40%,2.5 <unit>"; with no chance the result is empty even when the
		// other part exists.
		if (result.length() > 0 && temps.length() > 0) {
			return result + "," + temps;
		}
		return result;
	}

	public final void setPrefix(String p) {
		prefix = p;
	}

	public final String getHighText(boolean Imperial) {
		// Appends the unit name from MapWidgetSettings.getPrecipUnitName after the formatted
		// number; empty number text gives empty text.
		String temps = formatTemp(getTempHigh(Imperial));
		if (temps.length() <= 0) {
			return "";
		}
		return temps + " " + MapWidgetSettings.getPrecipUnitName();
	}

	public final void setSuffix(String s) {
		suffix = s;
	}

	public final String getLowText(boolean Imperial) {

		String temps = formatTemp(getTempLow(Imperial));
		if (temps.length() <= 0) {
			return "";
		}

		return temps + " " + MapWidgetSettings.getPrecipUnitName();
	}

	public final void setSunrise(Date d) {
		sunrise = d;
	}

	/**
	 * Formats an amount for the current precipitation unit index: 0 keeps the value with one
	 * truncated decimal, 1 divides by 25.4 and shows two zero-padded decimals, and any other index
	 * gives empty text. Negative input returns empty text at once. Examples: index 0 with 2.57 →
	 * 25 → "2.5"; index 1 with 12.7 → 0.5 → 50 → "0.50".
	 */
	public final String formatTemp(float temp) {
		if (temp < 0) {
			return "";
		}

		if (temp < -100) {
			temp = -1000;
		} else {
			int unit = MapWidgetSettings.getPrecipUnitIndex();
			if (unit != 0) {
				if (unit == 1) {
					temp = temp / 25.4f;
				} else {
					temp = -1000;
				}
			}
		}
		if (temp == -1000) {
			return "";
		}
		if (MapWidgetSettings.getPrecipUnitIndex() == 0) {
			int it = (int) (temp * 10);
			return Integer.toString(it / 10) + "." + Integer.toString(it % 10);
		}
		int it = (int) (temp * 100);
		String s = Integer.toString(it % 100);
		// Pads a single-digit hundredths part, so 25.4 at index 1 prints as "1.00" rather than
		// "1.0".
		if (s.length() < 2) {
			s = "0" + s;
		}
		return Integer.toString(it / 100) + "." + s;

	}

	public final void setSunset(Date d) {
		sunset = d;
	}

	public final String getWeatherText() {
		// Day items show the current hour's condition text when such an hour exists.
		if (!isCurrent && !isForecast) {
			WeatherDay cfCurrentHour = getModel().currentHour;
			if (cfCurrentHour != null && cfCurrentHour.isCurrent) {
				return cfCurrentHour.getWeatherText();
			}
		}
		MapWidgetSettings app = getModel().app;
		// The code comes from nightIconCode when the app's isDebug flag is set and from
		// dayIconCode otherwise.
		return getConditionText(app.isDebug ? nightIconCode : dayIconCode);
	}


	public final void setHighTempC(Integer temp) {
		highTempC = temp;
		// The Fahrenheit field is filled only while it is still unknown, so a value already set
		// from the source wins. Example: setHighTempC(20) with highTempF at -1000 stores 68.
		if (highTempC > -900 && highTempF < -900) {
			highTempF = toFahrenheit(highTempC);
		}
	}

	public final int adjustIconCode(int aCode) {
		// Only the current item and items that getDayOffset dates today are adjusted; every other
		// item returns the code unchanged.
		if (isCurrent || getDayOffset() == 0) {
			int code = aCode;

			// codes outside the icon table fall back to the current day's icon
			if (code < 0 || code >= 48 || code == 44) {
				// When the current day cannot be found the original code is kept.
				WeatherDay day = dataModel.findCurrentDayForecast();
				if (day != null) {
					code = day.iconCode;
				}
			}
			Date sunr = getSunrise();
			Date suns = getSunset();
			// The place's now is the model's now shifted by the local offset in minutes, so its
			// minute of day can be compared with the stored sun readings.
			Date dnow = new Date(dataModel.getNow().getTime() + dataModel.getLocalOffset() * 60000L);

			if (sunr != null && suns != null) { // the place's clock: its sun times are on its day's date read in UTC
				// Minutes since midnight for each time, e.g. sunrise 06:30 → 390, sunset 19:45 →
				// 1185, now 21:00 → 1260.
				int sunri = (int) (sunr.getTime() / 60000L % 1440);
				int sunse = (int) (suns.getTime() / 60000L % 1440);

				int nnow = (int) (dnow.getTime() / 60000L % 1440);
				if (sunri < sunse) { // sunrise before sunset
					if (isCurrentDay()) {
						// At or before sunrise and at or after sunset the current item switches to
						// the normalized night code and rewrites sun words in its texts; in the
						// example 1260 ≥ 1185 takes this branch.
						if (nnow <= sunri || nnow >= sunse) {
							int nightCode = MapWidgetSettings.normalizeIconCode(code);
							replaceSunWithClear();
							return nightCode;
						}
						// During daylight the current item maps codes 31 and 33 to 32.
						if (code == 31 || code == 33) {
							return 32;
						}
					} else if (nnow > sunse) {
						int nightCode = MapWidgetSettings.normalizeIconCode(code);
						replaceSunWithClear();
						return nightCode;
					}
				} else if (isCurrentDay()) { // sunset before sunrise
					// With sunset before sunrise in minutes, night is the span strictly between
					// them, e.g. sunset 60 and sunrise 300 make minute 120 night.
					if (nnow > sunse && nnow < sunri) {
						int nightCode = MapWidgetSettings.normalizeIconCode(code);
						replaceSunWithClear();
						return nightCode;
					}
					if (code == 31 || code == 33) {
						return 32;
					}
				}
			}
			return code;
		}

		return aCode;
	}

	public final String getNightWeatherText() {
		// Non-current items show the current hour's night text when available; getDayWeatherText
		// mirrors this for the day code.
		if (!isCurrent) {
			WeatherDay cfCurrentHour = dataModel.currentHour;
			if (cfCurrentHour != null && cfCurrentHour.isCurrent) {
				return cfCurrentHour.getNightWeatherText();
			}
		}
		return getConditionText(nightIconCode);
	}

	public final void setHighTempF(Integer temp) {
		highTempF = temp;
		// Mirror of setHighTempC: the Celsius field is filled from the Fahrenheit one only while
		// it is unknown, e.g. 212 → 100.
		if (highTempF > -900 && highTempC < -900) {
			highTempC = toCelsius(highTempF);
		}
	}

	public final void replaceSunWithClear() {
		// "sunny" and "Sunny" are replaced before "sun" and "Sun", so "Mostly Sunny" becomes
		// "Mostly clear" rather than "Mostly clearny"; the localized description is then rebuilt
		// from the edited text. A second run changes nothing, since "clear" contains no "sun".
		if (description.contains("sun") || description.contains("Sun")) {
			description = description.replace("sunny", "clear");
			description = description.replace("Sunny", "clear");
			description = description.replace("sun", "clear");
			description = description.replace("Sun", "clear");
			localizedDescription = getModel().app.getLocalizedText(description);
		}
		if (alertPrimary.contains("sun") || alertPrimary.contains("Sun")) {
			alertPrimary = alertPrimary.replace("sunny", "clear");
			alertPrimary = alertPrimary.replace("Sunny", "clear");
			alertPrimary = alertPrimary.replace("sun", "clear");
			alertPrimary = alertPrimary.replace("Sun", "clear");
		}

		if (alertSecondary.contains("sun") || alertSecondary.contains("Sun")) {
			alertSecondary = alertSecondary.replace("sunny", "clear");
			alertSecondary = alertSecondary.replace("Sunny", "clear");
			alertSecondary = alertSecondary.replace("sun", "clear");
			alertSecondary = alertSecondary.replace("Sun", "clear");
		}

		if (alertRaw.contains("sun") || alertRaw.contains("Sun")) {
			alertRaw = alertRaw.replace("sunny", "clear");
			alertRaw = alertRaw.replace("Sunny", "clear");
			alertRaw = alertRaw.replace("sun", "clear");
			alertRaw = alertRaw.replace("Sun", "clear");
		}

		// Clearing the cache and calling getAlertLocalized rebuilds the localized alert from the
		// edited alertRaw and description.
		alertLocalized = null;
		getAlertLocalized();
	}

	public final String getDayWeatherText() {
		if (!isCurrent) {
			WeatherDay cfCurrentHour = dataModel.currentHour;
			if (cfCurrentHour != null && cfCurrentHour.isCurrent) {
				return cfCurrentHour.getDayWeatherText();
			}
		}
		return getConditionText(dayIconCode);
	}

	public final void setLowTempC(Integer temp) {
		// Same fill-only-when-unknown rule as setHighTempC, applied to the low.
		lowTempC = temp;
		if (lowTempC > -900 && lowTempF < -900) {
			lowTempF = toFahrenheit(lowTempC);
		}
	}

	public final void setLowTempF(Integer temp) {
		// Same rule as setHighTempF, applied to the low.
		lowTempF = temp;
		if (lowTempF > -900 && lowTempC < -900) {
			lowTempC = toCelsius(lowTempF);
		}
	}

	/**
	 * Draws this item's weather icon into bounds using the scratch rect t, which it overwrites,
	 * and optionally an alert badge into alertRect. The isCurrent parameter hides the field of the
	 * same name inside this method and selects the night code set.
	 */
	public final void drawIcon(Canvas canvas, Paint paint, Rect bounds, boolean showAlertLevel,
						 IconDrawer iconDrawer, Rect t, Rect alertRect, int iconType, boolean isCurrent) {
		t.set(bounds);
		// A box more than twice as wide as high is narrowed to a centred width of twice the
		// height, e.g. 0,0,300,100 → 50,0,250,100.
		if (t.width() > t.height() * 2) {
			t.set((t.left + t.right) / 2 - t.height(), t.top, (t.left + t.right) / 2
					+ t.height(), t.bottom);
		}
		int type = iconType;
		// Anything over 240 px wide uses the large icon type whatever was requested.
		if (t.width() > 240) {
			type = 2; // Large
		}
		paint.setColor(-1);
		int w = t.width();
		int h = t.height();
		int l = t.left;
		int tt = t.top;
		int r = t.right;
		int b = t.bottom;

		// The four-character code is read three times: period 0 for the base icon and periods 1
		// and 2 for overlays. A -1 from any of them, or zeros from all three, falls back to the
		// single numeric code in the else branch.
		int iconSun = getIconForPeriod(type, w, h, 0, isCurrent);
		int iconSnow = getIconForPeriod(type, w, h, 1, isCurrent);
		int iconRain = getIconForPeriod(type, w, h, 2, isCurrent);
		if (iconSun != -1 && iconSnow != -1 && iconRain != -1
				&& (iconSun != 0 || iconSnow != 0 || iconRain != 0)) {
			if (iconSun != 0) {
				// the base icon shrinks to the top left when an overlay is drawn over it
				boolean hasOverlay = iconSnow != 0 || iconRain != 0;
				// Example: a small 90x90 box with an overlay shrinks the base to 0,0,60,60 and
				// later moves the overlay to 30,30,90,90, so the two overlap in the middle third.
				if (hasOverlay && type == 1) { // SMALL
					t.bottom -= h / 3;
					t.right -= w / 3;
				} else if (hasOverlay && type == 0) { // TINY
					t.bottom -= h / 4;
					t.right -= w / 4;
				} else if (hasOverlay && type == 2 && w < 120) { // Large
					t.bottom -= h / 4;
					t.right -= w / 4;
				}
				if (!drawMoonPhase(type, iconSun, canvas, paint, t, iconDrawer)) {
					iconDrawer.drawIcon(MapWidgetSettings.resources, iconSun, canvas, t, paint);
				}
			}
			// When both overlays are present only the period-1 icon is drawn, placed the same way
			// as a lone overlay.
			if (iconSnow != 0 && iconRain != 0) {
				// Each overlay starts from the saved full box, not from the shrunk base rectangle.
				t.set(l, tt, r, b);
				if (iconSun != 0) {
					if (type == 2) { // Large
						if (t.width() > 120) {
							t.top = t.top + h / 4;
							t.left = t.left + w / 4;
						}
					} else if (type == 1) {// SMALL
						t.top = t.top + h / 3;
						t.left = t.left + w / 3;

					} else if (type == 0) {// TINY
						t.top = t.top + h / 4;
						t.left = t.left + w / 4;
					}
				}
				iconDrawer.drawIcon(MapWidgetSettings.resources, iconSnow, canvas, t, paint);
			} else if (iconSnow != 0) {
				t.set(l, tt, r, b);
				if (iconSun != 0) {
					if (type == 2) { // Large
						if (t.width() > 120) {
							t.top = t.top + h / 4;
							t.left = t.left + w / 4;
						}
					} else if (type == 1) {// SMALL
						t.top = t.top + h / 3;
						t.left = t.left + w / 3;

					} else if (type == 0) {// TINY
						t.top = t.top + h / 4;
						t.left = t.left + w / 4;
					}
				}
				iconDrawer.drawIcon(MapWidgetSettings.resources, iconSnow, canvas, t, paint);
			} else if (iconRain != 0) {
				t.set(l, tt, r, b);
				if (iconSun != 0) {
					if (type == 2) { // Large
						if (t.width() > 120) {
							t.top = t.top + h / 4;
							t.left = t.left + w / 4;
						}
					} else if (type == 1) {// SMALL
						t.top = t.top + h / 3;
						t.left = t.left + w / 3;

					} else if (type == 0) {// TINY
						t.top = t.top + h / 4;
						t.left = t.left + w / 4;
					}
				}
				iconDrawer.drawIcon(MapWidgetSettings.resources, iconRain, canvas, t, paint);
			}
		} else {
			t.set(l, tt, r, b);
			int moonPhase = -1;
			// Only small icons under 240 px on both sides pass a moon phase to the icon lookup; -1
			// means none.
			if (type == 1 && w < 240 && h < 240) {
				moonPhase = getMoonPhase();
			}
			int id;
			// The current item uses nightIconCode as is; others go through adjustIconCode, which
			// may also rewrite sun words in the texts.
			if (isCurrent) {
				id = MapWidgetSettings.getWeatherIcon(type, nightIconCode, w, moonPhase, false);
			} else {
				id = MapWidgetSettings.getWeatherIcon(type, adjustIconCode(iconCode), w, moonPhase,
						useTodayFallback);
			}

			// drawMoonPhase draws and returns true only for the moon drawable; any other id is
			// drawn directly.
			if (!drawMoonPhase(type, id, canvas, paint, t, iconDrawer)) {
				iconDrawer.drawIcon(MapWidgetSettings.resources, id, canvas, t, paint);

			}
		}

		if (showAlertLevel && getModel().app.isAlertEnabled() && getAlertCount() > 0) {
			if (alertRect != null) {
				// The badge is 30 dp square at the bottom right, 10 dp above the bottom edge.
				// Example with 10 dp = 20 px and a 200x200 box at the origin: 140,120 to 200,180.
				int d10 = getModel().app.dpToPx(10);
				alertRect.left = r - d10 * 3;
				alertRect.top = b - d10 * 4;
				alertRect.right = r;
				alertRect.bottom = b - d10;
				// A badge taking more than half the box in either direction is replaced by the
				// box's bottom-right quadrant.
				if (alertRect.height() > h / 2 || alertRect.width() > w / 2) {
					alertRect.left = (l + r) / 2;
					alertRect.top = (tt + b) / 2;
					alertRect.right = r;
					alertRect.bottom = b;

				}
				// When every alert is highlighted the badge uses another tint and the alert50
				// drawable; otherwise the -1 paint colour and the classic alert icon.
				if (allAlertsOk()) {
					paint.setColor(1619034240);
				} else {
					paint.setColor(-1);
				}

				iconDrawer.drawIcon(MapWidgetSettings.resources, allAlertsOk()? com.Galrarel.Map.R.drawable.alert50: com.Galrarel.Map.R.drawable.classic_alerticon_64_1,
						canvas, alertRect, paint);
				paint.setColor(-1);
				// Leaves alertRect grown by 30 dp on every side for the caller; in the example it
				// becomes 80,60 to 260,240.
				alertRect.left = alertRect.left - d10 * 3;
				alertRect.top = alertRect.top - d10 * 3;
				alertRect.bottom = alertRect.bottom + d10 * 3;
				alertRect.right = alertRect.right + d10 * 3;
			}
		}
	}

	public final String getPrefixedText() {
		// Joins prefix and a non-empty suffix with a space; an empty suffix returns the prefix
		// alone.
		String res = prefix;
		if (suffix.length() > 0) {
			res += " " + suffix;
		}
		return res;
	}

	public final boolean showAlertDialog(int aIndex, Context context) {
		try {
			// The context must be an Activity; any failure, including the cast, is logged, shown
			// as a toast, and returns false.
			Activity a = (Activity)context;
			// Both dialogs are removed first so the one shown next is created afresh rather than
			// reused.
			a.removeDialog(17);
			a.removeDialog(18);
			AlertItem p1 = getAlertByIndex(0);
			// With no alert for this item nothing is shown and false is returned.
			if (p1 == null) {
				return false;
			}
			AlertItem p2 = getAlertByIndex(1);
			MapWidgetSettings app = getModel().app;
			// The dialog state is handed over through static fields set before showDialog; when
			// app.getCity(aIndex) returns null this item's own model is used.
			AlertDialogState.forecastData = this;
			AlertDialogState.defaultIndex = aIndex;
			CityWeatherForecast day = app.getCity(aIndex);
			if (day == null) {
				day = dataModel;
			}
			AlertDialogState.currentSite = day;

			AlertDetailsDialog.alertIndex = 0;
			AlertDetailsDialog.defaultAlert = null;
			// One alert opens dialog 17; two or more open dialog 18.
			if (p2 == null) {
				a.removeDialog(17);
				a.showDialog(17);
			} else {
				a.removeDialog(18);
				a.showDialog(18);
			}

		} catch (Exception ex) {
			Logger3.error("GalrarelWeatherDay showAlert", ex);
			Toast.makeText(context, ex.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	public final void drawMoonIcon(int aSize, Canvas canvas, Paint paint, Rect r, IconDrawer iconDrawer) {
		// Size 1 draws a ready-made phase icon chosen from the moon phase and width; other sizes
		// draw the moon with its computed shadow.
		if (aSize == 1) {
			int ww = r.width();
			r.height();
			iconDrawer.drawIcon(MapWidgetSettings.resources, MapWidgetSettings.getIconId(getMoonPhase(), aSize, ww), canvas, r,
					paint);
		} else {
			drawMoonPhase(aSize, com.Galrarel.Map.R.drawable.moon, canvas, paint, r, iconDrawer);
		}
	}

	final public int getDayLengthMinutes() {
		// Current and hourly items use the day-0 item when it is a plain day.
		if (isCurrent || isForecast) {
			WeatherDay d = dataModel.findForecastByDay(0);
			if (d != null && !d.isCurrent && !d.isForecast) {
				return d.getDayLengthMinutes();
			}
		}

		if (sunset != null && sunrise != null) {
			// Hours and minutes come from the deprecated Date accessors in the device's zone. A
			// sunset earlier in the day than sunrise is moved to the next day: sunrise 22:00
			// (1320) and sunset 02:00 (120) give 1560 - 1320 = 240 minutes; 06:30 to 19:45 gives
			// 795.
			int sunsetMinutes = sunset.getHours() * 60 + sunset.getMinutes();
			int sunriseMinutes = sunrise.getHours() * 60 + sunrise.getMinutes();
			if (sunsetMinutes < sunriseMinutes) {
				sunsetMinutes += 60 * 24;
			}
			if (sunsetMinutes >= sunriseMinutes) {
				return sunsetMinutes - sunriseMinutes;
			}
		}
		return 0;
	}

	/**
	 * Draws the moon picture centred in canvasRect and shades its unlit part from the moon age and
	 * phase. Returns false only when aId is not the moon drawable, telling the caller to draw that
	 * icon itself; every other path returns true. canvasRect is left changed.
	 */
	public final boolean drawMoonPhase(int aSize, int aId, Canvas canvas, Paint paint, Rect canvasRect,
			IconDrawer iconDrawer) {
		if (!(aId == com.Galrarel.Map.R.drawable.moon)) {
			return false;
		}

		int ww = canvasRect.width();
		int hh = canvasRect.height();
		int l = canvasRect.left;
		int t = canvasRect.top;
		int r = canvasRect.right;
		int b = canvasRect.bottom;

		// keep the 320x240 aspect of the moon images
		int minscale = 240;
		// Fits a 320:240 box into the rect, e.g. 200x200 → 200x150 because 200 * 320 exceeds 200 *
		// 240.
		if (hh * 320 > ww * minscale) {
			hh = (ww * minscale) / 320;
		} else {
			ww = (hh * 320) / minscale;
		}

		int moonWidth;
		int moonHeight;
		if (aSize != 2 && ww < 240) {
			// enlarge small moons by a third
			moonWidth = ww + ww / 3;
			// The height takes the fitted width, so in the example the moon becomes 266x200 before
			// centring.
			moonHeight = ww;
		} else {
			moonWidth = ww;
			moonHeight = hh;
		}

		canvasRect.set((l + r) / 2 - moonWidth / 2, (t + b) / 2 - moonHeight / 2, (l + r) / 2 + moonWidth / 2,
				(t + b) / 2 + moonHeight / 2);
		int id = 0;
		// Moons up to 150 px use the 50 px bitmaps (the 2x one above 50 px); wider ones use the
		// moon drawable itself, so 266 picks the latter.
		if (moonWidth <= 150) {
			if (moonWidth > 50) {
				id = com.Galrarel.Map.R.drawable.real_moon50x2x;
			} else {
				id = com.Galrarel.Map.R.drawable.real_moon50;
			}
		} else {
			id = com.Galrarel.Map.R.drawable.moon;
		}

		iconDrawer.drawIcon(MapWidgetSettings.resources, id, canvas, canvasRect, paint);

		l = canvasRect.left;
		t = canvasRect.top;
		r = canvasRect.right;
		b = canvasRect.bottom;
		int age1 = getMoonAge();
		int phase1 = getMoonPhase();
		// Shading needs an age from 0 to 39; otherwise only the moon picture is drawn.
		if ((age1 >= 0) && (age1 < 40) && moonWidth > 0 && moonHeight > 0) {
			int length = 30;
			// Scales a 30-day age onto 28 steps and clamps it to 1–28, e.g. 15 → 14 and 0 → 1.
			age1 = (age1 * 28) / length;
			if (age1 > 28) {
				age1 = 28;
			}
			if (age1 < 1) {
				age1 = 1;
			}
			int dayIndex;
			// The phase bounds the step: phases 0, 2, 4 and 6 pin it to 1, 8, 15 and 22, and the
			// other phases keep the scaled age within 2–7, 9–14, 16–21 or 23–28. Example: phase 3
			// with step 16 becomes 14.
			if (phase1 == 0) {
				dayIndex = 1;
			} else if (phase1 == 1 && age1 < 2) {
				dayIndex = 2;
			} else if (phase1 == 1 && age1 > 7) {
				dayIndex = 7;
			} else if (phase1 == 2) {
				dayIndex = 8;
			} else if (phase1 == 3 && age1 < 9) {
				dayIndex = 9;
			} else if (phase1 == 3 && age1 > 14) {
				dayIndex = 14;
			} else if (phase1 == 4) {
				dayIndex = 15;
			} else if (phase1 == 5 && age1 < 16) {
				dayIndex = 16;
			} else if (phase1 == 5 && age1 > 21) {
				dayIndex = 21;
			} else if (phase1 == 6) {
				dayIndex = 22;
			} else if (phase1 == 7 && age1 < 23) {
				dayIndex = 23;
			} else if (phase1 == 7) {
				if (age1 > 28) {
					dayIndex = 28;
				} else {
					dayIndex = age1;
				}
			} else {
				dayIndex = age1;
			}

			Bitmap bf;
			// The shadow bitmap matches the moon size: 320x240 above 150 px, 100x75 otherwise.
			if (moonWidth > 150) {
				id = com.Galrarel.Map.R.drawable.moon_no;
			} else {
				id = com.Galrarel.Map.R.drawable.moon_no_100_75;
			}

			bf = iconDrawer.getBitmap(MapWidgetSettings.resources, id);
			if (bf != null) {
				paint.setColor(-1342177280);
				paint.setFilterBitmap(true);
				int w = bf.getWidth();
				// When the bitmap reports a side under 10 px its nominal size is used instead,
				// which also makes getSourceRect return the shared rects.
				if (w < 10) {
					if (moonWidth > 150) {
						w = 320;
					} else {
						w = 100;
					}
				}
				int h = bf.getHeight();
				if (h < 10) {
					if (moonWidth > 150) {
						h = 240;
					} else {
						h = 75;
					}
				}

				// Step 1 shades the whole moon; step 15 matches none of the branches below and
				// stays unshaded.
				if (dayIndex == 1) {
					canvas.drawBitmap(bf, null, canvasRect, paint);
				} else if (dayIndex >= 22) { // shade the right half, then part of the left
					canvasRect.left = (l + r) / 2;
					canvasRect.top = t;
					canvasRect.right = r;
					canvasRect.bottom = b;
					canvas.drawBitmap(bf, getSourceRect(w / 2, w, h), canvasRect, paint);

					if (dayIndex > 22) {
						// The extra left strip grows by a seventh of the half-width per step, e.g.
						// step 25 on a 266 px moon: 3 * 266 / 2 / 7 = 57 px.
						canvasRect.left = (l + r) / 2 - (dayIndex - 22) * moonWidth / 2 / 7;
						canvasRect.top = t;
						canvasRect.right = (l + r) / 2;
						canvasRect.bottom = b;
						canvas.drawBitmap(bf, getSourceRect(0, w / 2, h), canvasRect, paint);
					}
				} else if (dayIndex <= 8) { // shade the left half, then part of the right
					canvasRect.left = l;
					canvasRect.top = t;
					canvasRect.right = (r + l) / 2;
					canvasRect.bottom = b;
					canvas.drawBitmap(bf, getSourceRect(0, w / 2, h), canvasRect, paint);
					if (dayIndex < 8) {
						canvasRect.left = (r + l) / 2;
						canvasRect.top = t;
						// Mirrors the waning case, the right strip shrinking as the step
						// approaches 8, e.g. step 5 on a 266 px moon gives 57 px.
						canvasRect.right = (r + l) / 2 + (8 - dayIndex) * moonWidth / 2 / 7;
						canvasRect.bottom = b;
						canvas.drawBitmap(bf, getSourceRect(w / 2, w, h), canvasRect, paint);
					}
				} else {
					// Steps 9 to 14 and 16 to 21 use prepared overlay drawables in the size
					// matching the moon.
					if (dayIndex == 9) {
						if (moonWidth > 150) {
							iconDrawer.drawIcon(MapWidgetSettings.resources, com.Galrarel.Map.R.drawable.moon_9_day, canvas,
									canvasRect, paint);
						} else {
							iconDrawer.drawIcon(MapWidgetSettings.resources, com.Galrarel.Map.R.drawable.moon_9_day_100_75,
									canvas, canvasRect, paint);
						}
					} else if (dayIndex == 10) {
						if (moonWidth > 150) {
							iconDrawer.drawIcon(MapWidgetSettings.resources, com.Galrarel.Map.R.drawable.moon_10_day, canvas,
									canvasRect, paint);
						} else {
							iconDrawer.drawIcon(MapWidgetSettings.resources, com.Galrarel.Map.R.drawable.moon_10_day_100_75,
									canvas, canvasRect, paint);
						}
					} else if (dayIndex == 11) {
						if (moonWidth > 150) {
							iconDrawer.drawIcon(MapWidgetSettings.resources, com.Galrarel.Map.R.drawable.moon_11_day, canvas,
									canvasRect, paint);
						} else {
							iconDrawer.drawIcon(MapWidgetSettings.resources, com.Galrarel.Map.R.drawable.moon_11_day_100_75,
									canvas, canvasRect, paint);
						}
					} else if (dayIndex == 12) {
						if (moonWidth > 150) {
							iconDrawer.drawIcon(MapWidgetSettings.resources, com.Galrarel.Map.R.drawable.moon_12_day, canvas,
									canvasRect, paint);
						} else {
							iconDrawer.drawIcon(MapWidgetSettings.resources, com.Galrarel.Map.R.drawable.moon_12_day_100_75,
									canvas, canvasRect, paint);
						}
					} else if (dayIndex == 13) {
						if (moonWidth > 150) {
							iconDrawer.drawIcon(MapWidgetSettings.resources, com.Galrarel.Map.R.drawable.moon_13_day, canvas,
									canvasRect, paint);
						} else {
							iconDrawer.drawIcon(MapWidgetSettings.resources, com.Galrarel.Map.R.drawable.moon_13_day_100_75,
									canvas, canvasRect, paint);
						}
					} else if (dayIndex == 14) {
						if (moonWidth > 150) {
							iconDrawer.drawIcon(MapWidgetSettings.resources, com.Galrarel.Map.R.drawable.moon_14_day, canvas,
									canvasRect, paint);
						} else {
							iconDrawer.drawIcon(MapWidgetSettings.resources, com.Galrarel.Map.R.drawable.moon_14_day_100_75,
									canvas, canvasRect, paint);
						}
					} else if (dayIndex == 16) {
						if (moonWidth > 150) {
							iconDrawer.drawIcon(MapWidgetSettings.resources, com.Galrarel.Map.R.drawable.moon_16_day, canvas,
									canvasRect, paint);
						} else {
							iconDrawer.drawIcon(MapWidgetSettings.resources, com.Galrarel.Map.R.drawable.moon_16_day_100_75,
									canvas, canvasRect, paint);
						}
					} else if (dayIndex == 17) {
						if (moonWidth > 150) {
							iconDrawer.drawIcon(MapWidgetSettings.resources, com.Galrarel.Map.R.drawable.moon_17_day, canvas,
									canvasRect, paint);
						} else {
							iconDrawer.drawIcon(MapWidgetSettings.resources, com.Galrarel.Map.R.drawable.moon_17_day_100_75,
									canvas, canvasRect, paint);
						}
					} else if (dayIndex == 18) {
						if (moonWidth > 150) {
							iconDrawer.drawIcon(MapWidgetSettings.resources, com.Galrarel.Map.R.drawable.moon_18_day, canvas,
									canvasRect, paint);
						} else {
							iconDrawer.drawIcon(MapWidgetSettings.resources, com.Galrarel.Map.R.drawable.moon_18_day_100_75,
									canvas, canvasRect, paint);
						}
					} else if (dayIndex == 19) {
						if (moonWidth > 150) {
							iconDrawer.drawIcon(MapWidgetSettings.resources, com.Galrarel.Map.R.drawable.moon_19_day, canvas,
									canvasRect, paint);
						} else {
							iconDrawer.drawIcon(MapWidgetSettings.resources, com.Galrarel.Map.R.drawable.moon_19_day_100_75,
									canvas, canvasRect, paint);
						}
					} else if (dayIndex == 20) {
						if (moonWidth > 150) {
							iconDrawer.drawIcon(MapWidgetSettings.resources, com.Galrarel.Map.R.drawable.moon_20_day, canvas,
									canvasRect, paint);
						} else {
							iconDrawer.drawIcon(MapWidgetSettings.resources, com.Galrarel.Map.R.drawable.moon_20_day_100_75,
									canvas, canvasRect, paint);
						}
					} else if (dayIndex == 21) {
						if (moonWidth > 150) {
							iconDrawer.drawIcon(MapWidgetSettings.resources, com.Galrarel.Map.R.drawable.moon_21_day, canvas,
									canvasRect, paint);
						} else {
							iconDrawer.drawIcon(MapWidgetSettings.resources, com.Galrarel.Map.R.drawable.moon_21_day_100_75,
									canvas, canvasRect, paint);
						}
					}
				}
				// Resets the paint colour that the shading changed.
				paint.setColor(-1);
				return true;
			}
		}

		return true;
	}

	public final String getDayLengthText() {
		// Non-positive lengths show as zero, and hours and minutes are padded to two digits, e.g.
		// 795 → "13:15", 0 → "00:00".
		int dayOfLength = getDayLengthMinutes();
		if (dayOfLength <= 0) {
			dayOfLength = 0;
		}

		int h = dayOfLength / 60;
		int m = dayOfLength % 60;
		return (h > 9 ? "" : "0") + Integer.toString(h) + ":" + (m > 9 ? "" : "0")
				+ Integer.toString(m);
	}

	/**
	 * Draws a vertical bar whose height is getTempLow relative to a full-scale cap, over a
	 * gradient background, and returns the rect height; it returns 0 without drawing when the
	 * value is negative or the rect is too small.
	 */
	public final int drawTempBar(Canvas canvas, Rect rect, boolean Fahrenheit) {
		float f = getTempLow(Fahrenheit);
		if (f < 0 || (rect.width() <= 1 || rect.height() <= 0)) {
			return 0;
		}

		Paint p = new Paint();
		p.setColor(0xFF808080);
		p.setStyle(Paint.Style.FILL_AND_STROKE);
		p.setShader(new LinearGradient(rect.left, rect.bottom, rect.right, rect.bottom, backgroundColors,
				null,
				Shader.TileMode.CLAMP));
		canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom, p);
		p.setColor(0xFF808080);
		p.setShader(null);

		// The current item uses the Fahrenheit flag to choose the small scale; other items use it
		// when hourly.
		boolean smallScale = isCurrent ? Fahrenheit : isForecast;
		if (f > (smallScale ? MAX_TEMP_ALLOWED_MIN : MAX_TEMP_ALLOWED)) {
			f = (smallScale ? MAX_TEMP_ALLOWED_MIN : MAX_TEMP_ALLOWED);
		}
		// Example: a 100 px rect with value 10 and cap 40 fills 25 px from the bottom; 5 with cap
		// 3 is clamped to 3 and fills all 100 px. Bars of 1 px or less are skipped.
		f = (rect.height() * f) / (smallScale ? MAX_TEMP_ALLOWED_MIN : MAX_TEMP_ALLOWED);
		if (f > 1) {
			p.setShader(new LinearGradient(rect.left, rect.bottom, rect.right, rect.bottom,
					barColors,
					null,
					Shader.TileMode.CLAMP));
			canvas.drawRect(rect.left, rect.bottom - f, rect.right, rect.bottom, p);
			p.setShader(null);
		}
		return rect.height();
	}

	public final Date getSunrise() {
		// Same day-0 borrowing as getMoonAge.
		if (isCurrent || isForecast) {
			WeatherDay cfCurrent = dataModel.findForecastByDay(0);
			if (cfCurrent == null || cfCurrent.isCurrent || cfCurrent.isForecast) {
				return sunrise;
			}

			return cfCurrent.getSunrise();
		}
		return sunrise;
	}

	public final String getSunriseText() {
		// The stored sun time is a place reading in UTC; onDeviceClock shifts it so the app's
		// formatter shows that wall-clock time.
		return getModel().app.formatTime(onDeviceClock(getSunrise()));
	}

	public final AlertItem getAlertByIndex(int aIndex) {
		// A day at an exact UTC midnight is shifted back by the place's offset to the instant of
		// its local midnight, e.g. an offset of +120 min moves 00:00 UTC to 22:00 UTC of the day
		// before. Other items use getDate.
		Date d = !isCurrent && !isForecast && observationDate != null && observationDate.getTime() % 86400000L == 0
				? new Date(observationDate.getTime() - getModel().getLocalOffset() * 60000L) : getDate(); // a day from the place's midnight
		// Window length in hours passed to findAlertAt: 24 for a day, 4 for the current item, 1
		// for an hourly item.
		long hh = 24L;
		if (isCurrent) {
			hh = 4L;
		} else if (isForecast) {
			hh = 1L;
		}
		return dataModel.findAlertAt(aIndex, d, hh);
	}

	public final Date getSunset() {
		if (isCurrent || isForecast) {
			WeatherDay cfCurrent = dataModel.findForecastByDay(0);
			if (cfCurrent == null || cfCurrent.isCurrent || cfCurrent.isForecast) {
				return sunset;
			}

			return cfCurrent.getSunset();
		}
		return sunset;
	}

	final public String getSunsetText() {
		return getModel().app.formatTime(onDeviceClock(getSunset()));
	}

	public final int getAlertCount() {
		// A change in the model-wide alertsVersion drops both alert caches of this item before
		// they are read.
		if (cacheVersion != CityWeatherForecast.alertsVersion) {
			forecastSummaryCache = null;
			alertCount = -1;

			cacheVersion = CityWeatherForecast.alertsVersion;
		}
		if (alertCount >= 0) {
			return alertCount;
		}

		alertCount = 0;
		// Counts alerts from index 0 up to the first missing one, at most 10.
		for (int i = 0; i < 10; i++) {
			AlertItem p1 = getAlertByIndex(i);
			if (p1 == null) {
				break;
			}
			alertCount++;
		}
		return alertCount;
	}

	public final boolean allAlertsOk() {
		if (cacheVersion != CityWeatherForecast.alertsVersion) {
			forecastSummaryCache = null;
			alertCount = -1;

			cacheVersion = CityWeatherForecast.alertsVersion;
		}

		// True when there are no alerts, or when every alert found among the first 10 indices is
		// highlighted; gaps between them are skipped.
		if (getAlertCount() > 0) {
			for (int i = 0; i < 10; i++) {
				AlertItem p1 = getAlertByIndex(i);
				if (p1 != null && !p1.highlighted) {
					return false;
				}
			}

		}

		return true;

	}

	/**
	 * Builds a comma-separated line from parts chosen by the flags: temperatures, description,
	 * chance and amount, and a date or data age.
	 */
	final public String buildDescription(boolean aIcon3,
										 boolean isCurrentM, boolean aDescription, boolean aTemp, boolean aDate, boolean Fahrenheit) {
		String s;
		if (aIcon3) {
			// Day items, or any item when isCurrentM is set, show the low/high range; current and
			// hourly items otherwise show one display temperature with a degree sign.
			if (!isCurrent && !isForecast || isCurrentM) {
				s = getTempRangeText();
			} else {
				s = formatDegrees(getTempDisplay());
			}
		} else {
			s = "";
			// Without aIcon3 only isCurrentM adds the current temperature with the app's unit.
			if (isCurrentM) {
				Integer x = getTempCurrent();
				if (x != -1000) {
					s = x.toString() + getModel().app.getTemperatureUnit();
				}
			}
		}
		if (aDescription && aTemp) {
			if (s.length() > 0) {
				s += ",";
			}
			String s1 = getDescription();
			String s2 = getTempsText(Fahrenheit);
			// With both flags the temperature text is attached only when the description is
			// non-empty.
			if (s1.length() > 0 && s2.length() > 0) {
				s += s1 + "," + s2;
			} else {
				s += s1;
			}
		} else if (aDescription) {
			if (s.length() > 0) {
				s += ",";
			}
			s += getDescription();
		} else if (aTemp) {
			if (s.length() > 0) {
				s += ",";
			}
			s += getTempsText(Fahrenheit);
		}

		if (aDate) {
			String result = s.length() > 0 ? s + "," : s;
			String s2;
			// Day items show the short date and the relative day, or the weekday when that is
			// empty; current and hourly items show the age of the model's data instead.
			if (!isForecast && !isCurrent) {
				String day = getRelativeDayText();
				if (day.length() <= 0) {
					day = CityWeatherForecast.formatWeekdayName(getDate());
				}
				s2 = dataModel.formatShortDate(getDate()) + ", " + day;
			} else {
				s2 = dataModel.describeAge(dataModel.lastStatTime);
			}
			return result + s2;
		}

		return s;
	}

	/**
	 * Returns the distinct alert titles joined by commas in the order first seen, cached until
	 * alertsVersion changes. Example: titles A, B, A → "A,B".
	 */
	public final String getForecastSummary() {
		if (cacheVersion != CityWeatherForecast.alertsVersion) {
			forecastSummaryCache = null;
			alertCount = -1;

			cacheVersion = CityWeatherForecast.alertsVersion;
		}
		if (forecastSummaryCache != null) {
			return forecastSummaryCache;
		}

		// Setting the cache to "" before the loop means a result with no alerts is cached as well.
		forecastSummaryCache = "";
		ArrayList<String> names = new ArrayList<String>();
		for (int i = 0; i < 10; i++) {
			AlertItem p1 = getAlertByIndex(i);
			if (p1 == null) {
				break;
			}
			String name = p1.getTitleText(getModel().app);
			boolean found = false;
			// The linear search keeps only the first occurrence of each title.
			for (int k = names.size() - 1; k >= 0; k--) {
				if (names.get(k).compareTo(name) == 0) {
					found = true;
					break;
				}
			}
			if (!found) {
				names.add(p1.getTitleText(getModel().app));
			}
		}

		for (int i = 0; i < names.size(); i++) {
			if (i != 0) {
				forecastSummaryCache = forecastSummaryCache + ",";
			}
			forecastSummaryCache = forecastSummaryCache + names.get(i);
		}
		return forecastSummaryCache;
	}

	public final Integer getTempHighDisplay() {
		// Same unit preference as getTempF, applied to the day's high.
		return getModel().app.fahrenheit && highTempF != -1000 ? highTempF : getModel().app.fahrenheit ? toFahrenheit(highTempC)
				: highTempC;
	}

	// Picks the base (period 0) or overlay (periods 1 and 2) icon from a four-character condition code
	public final int getIconForPeriod(int type, int w, int h, int period, boolean isCurrent) {
		// The method's isCurrent parameter picks the night code and hides the field of the same
		// name.
		String s = isCurrent ? iconCodeNight : iconCodeDay;
		// Characters are read by position: c0 must be 'd' or 'n' for the base icon, and c1 to c3
		// choose overlays. Wrong length, a period outside 0–2 or an unexpected character gives -1;
		// a valid code with nothing for the period gives 0. Example "d210": period 0 gives the
		// icon for adjustIconCode(32), period 1 the icon for 56, and period 2 gives 0.
		if (s.length() == 4 && period <= 2 && period >= 0) {
			char c0 = s.charAt(0);
			char c1 = s.charAt(1);
			char c2 = s.charAt(2);
			char c3 = s.charAt(3);
			int moonPhase = -1;
			// As in drawIcon, a moon phase is passed only for small icons under 240 px.
			if (type == 1 && w < 240 && h < 240) {
				moonPhase = getMoonPhase();
			}
			if (period == 0) {
				// c1 of '6' overrides the day/night choice, and c1 of '4' leaves the base empty.
				if (c1 == '6') {
					return MapWidgetSettings.getWeatherIcon(type, 20, w, moonPhase, !isCurrent && useTodayFallback);
				}
				if (c0 == 'd') {
					if (c1 != '4') {
						return MapWidgetSettings.getWeatherIcon(type, !isCurrent ? adjustIconCode(32) : 31, w,
								moonPhase, true);
					}
				} else {
					if (c0 != 'n') {
						return -1;
					}
					if (c1 != '4') {
						return MapWidgetSettings.getWeatherIcon(type, !isCurrent ? adjustIconCode(31) : 31, w,
								moonPhase, false);
					}
				}
			} else if (c1 != '0') {
				// c2 of '0' gives icon 29 unless c1 holds the value this period skips ('2' for
				// period 1, '1' for period 2).
				if (c2 == '0') {
					if (period == 1 && c1 != '2' || period == 2 && c1 != '1') {
						return MapWidgetSettings.getWeatherIcon(type, 29, w, moonPhase, !isCurrent);
					}
				} else if (c1 == '4' || period == 1 && c2 != '2' || period == 2 && c2 != '1') {
					if (c3 == '0') {
						if (c2 == '1') {
							return MapWidgetSettings.getWeatherIcon(type, 56, w, moonPhase, !isCurrent);
						}
						if (c2 == '2') {
							return MapWidgetSettings.getWeatherIcon(type, 12, w, moonPhase, !isCurrent);
						}
						if (c2 == '3') {
							return MapWidgetSettings.getWeatherIcon(type, 57, w, moonPhase, !isCurrent);
						}
						if (c2 == '4') {
							return MapWidgetSettings.getWeatherIcon(type, 4, w, moonPhase, !isCurrent);
						}
					} else {
						if (c3 == '1') {
							return MapWidgetSettings.getWeatherIcon(type, 7, w, moonPhase, !isCurrent);
						}
						if (c3 != '2') {
							return -1;
						}
						if (c2 == '1') {
							return MapWidgetSettings.getWeatherIcon(type, 58, w, moonPhase, !isCurrent);
						}
						if (c2 == '2') {
							return MapWidgetSettings.getWeatherIcon(type, 16, w, moonPhase, !isCurrent);
						}
						if (c2 == '3') {
							return MapWidgetSettings.getWeatherIcon(type, 59, w, moonPhase, !isCurrent);
						}
						if (c2 == '4') {
							return MapWidgetSettings.getWeatherIcon(type, 16, w, moonPhase, !isCurrent);
						}
					}
				}
			}
			return 0;
		}
		return -1;
	}

	public final String getTempRangeText() {
		String s2 = "";
		Integer s = -1000;
		// Current and hourly items show the high with the current value in parentheses when it
		// differs, e.g. "25°(27°)".
		if (isCurrent || isForecast) {
			s = getTempHighDisplay();
			if (s == -1000) {
				return "";
			}

			Integer cur = getTempCurrent();
			if (cur == s) {
				cur = -1000;
			}

			if (cur != -1000) {
				return s.toString() + "\u00B0(" + cur.toString() + "\u00B0)";
			}
			return s.toString() + "\u00B0";
		}
		s2 = "";
		Integer low = getTempLowDisplay();
		Integer high = getTempHighDisplay();

		if (low == high) {
			low = -1000;
		}
		// An unknown high shows the low on its own.
		if (high == -1000) {
			high = low;
			low = -1000;
		}

		if (high != -1000 && low != -1000) {
			// With TempLowBeforeHi (default true) the smaller value comes first, otherwise the
			// larger: 12 and 20 give "12/20°" or "20/12°".
			boolean t = getModel().app.options.getBoolean("TempLowBeforeHi", true);
			if (t) {
				if (high < low) {
					s2 = high.toString() + "/" + low.toString();
				} else {
					s2 = low.toString() + "/" + high.toString();
				}
			} else {
				if (high > low) {
					s2 = high.toString() + "/" + low.toString();
				} else {
					s2 = low.toString() + "/" + high.toString();
				}
			}

		} else if (high != -1000) {
			s2 = high.toString();
		}

		if (s2.length() > 0) {
			s2 = s2 + "\u00B0";
		}
		return s2;
	}


	public final Date getObservationDate() {
		// A missing date is set to now and kept, so later calls and getDate see that same moment.
		if (observationDate == null) {
			observationDate = new Date();
		}
		return observationDate;
	}

	public final Integer getTempLowDisplay() {
		return getModel().app.fahrenheit && lowTempF != -1000 ? lowTempF : getModel().app.fahrenheit ? toFahrenheit(lowTempC)
				: lowTempC;
	}

	public final Date getDate() {
		// The current item always reports the model's now.
		if (isCurrent) {
			return getModel().getNow();
		}
		// an hour is an instant; a day at a UTC midnight is the place's date as the parser stores it, shown on the device's clock
		return !isForecast && observationDate != null && observationDate.getTime() % 86400000L == 0 ? onDeviceClock(observationDate) : observationDate;
	}

	// a place's date or sun time, read in UTC as the parser stores it, at the same wall-clock time on the device's clock (the formatters' zone),
	// by the device's offset at that moment (not at the UTC moment of that reading, an offset earlier or later on a daylight-saving change day)
	public static Date onDeviceClock(Date date) {
		// Subtracts the device offset so the device's formatters show the stored UTC reading. The
		// inner getOffset at the raw value gives a first guess and the outer one reads the offset
		// at the guessed instant. Example: a reading of 00:00 UTC on a device at +2 h becomes
		// 22:00 UTC the previous day, shown as 00:00.
		return date == null ? null : new Date(date.getTime() - TimeZone.getDefault().getOffset(date.getTime() - TimeZone.getDefault().getOffset(date.getTime())));
	}

	final public Integer getTempDisplay() {
		// The high when known, otherwise the low.
		Integer t = getTempHighDisplay();
		if (t != -1000) {
			return t;
		}

		return getTempLowDisplay();
	}

	public final int getDayOffset() {
		if (calendar == null) {
			calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC")); // the days are the place's dates read in UTC
		}
		GregorianCalendar cal = calendar;
		// Both sides are read in the UTC calendar: the observation as stored and now shifted by
		// the place's offset.
		cal.setTimeInMillis(observationDate.getTime());
		int y = cal.get(Calendar.DAY_OF_YEAR);
		int yc = cal.get(Calendar.YEAR);

		cal.setTimeInMillis(dataModel.getNow().getTime() + dataModel.getLocalOffset() * 60000L); // the place's date
		int yy = cal.get(Calendar.DAY_OF_YEAR);
		int yyc = cal.get(Calendar.YEAR);

		// The same year gives the day-of-year difference; an observation in the next year adds the
		// length of the current year, e.g. day 1 against day 365 of a non-leap year → 1 + 365 -
		// 365 = 1. Any other year gap, including the previous year, gives -2.
		if (yc == yyc) {
			return y - yy;
		}
		if (yc == (yyc + 1)) {
			if (cal.isLeapYear(yyc)) {
				y = y + 366;
			} else {
				y = y + 365;
			}
			return y - yy;
		}
		return -2; // long time ago
	}

	public final String formatTempWithUnit(Integer t) {
		// -1000 gives empty text, otherwise the value followed by the app's temperature unit.
		if (t == -1000) {
			return "";
		}
		return t.toString() + getModel().app.getTemperatureUnit();
	}

	public final String getDayOfMonthText() {
		// The mode flags pick patterns with their own day suffix; the default shows only the day
		// number.
		if (MapWidgetSettings.isModeFour()) {
			return new SimpleDateFormat("d\uC77C").format(getDate());
		}

		if (MapWidgetSettings.isModeFive()) {
			return new SimpleDateFormat("d\u65E5").format(getDate());
		}

		return new SimpleDateFormat("d").format(getDate());
	}

	public final String getRelativeDayText() {
		// Hourly items show their time and the current item the "now" string; day items get a
		// label only for offsets 0, 1 and -1 and an empty string otherwise, which callers such as
		// buildDescription replace with the weekday.
		if (isForecast) {
			return getTimeText();
		}

		if (isCurrent) {
			return MapWidgetSettings.resources.getString(com.Galrarel.Map.R.string.id_Now_0_0_104);
		}

		int i = getDayOffset();
		if (i == 0) {
			return MapWidgetSettings.resources.getString(com.Galrarel.Map.R.string.id_Today_0_0_163);
		}
		if (i == 1) {
			return MapWidgetSettings.resources.getString(com.Galrarel.Map.R.string.id_Tomorrow_0_0_197);
		}
		if (i == -1) {
			return MapWidgetSettings.resources.getString(com.Galrarel.Map.R.string.id_Yesterday_0_0_376);
		}

		return "";
	}

	public final String getWeekdayName() {
		// "E" gives the abbreviated weekday in the default locale.
		return new SimpleDateFormat("E").format(getDate());
	}

	public final int getUvColor() {
		// Groups the UV index into 0–2, 3–5 and 6–8; anything else, including 9 and above and the
		// negative unknown, takes the default colour.
		switch (getUvIndexValue()) {
			case 3:
			case 4:
			case 5:
				return -6697984;
			case 6:
			case 7:
			case 8:
				return -17613;
			case 0:
			case 1:
			case 2:
				return -13388315;

			default:
				return -48060;
		}
	}

	public final String getDescription() {
		// Localized once and cached; a later change to description shows only after
		// localizedDescription is rebuilt, as replaceSunWithClear does.
		if (localizedDescription != null) {
			return localizedDescription;
		}
		localizedDescription = getModel().app.getLocalizedText(description);
		return localizedDescription;
	}

	public final Integer getUvIndexValue() {
		// Only the current item with a negative (unknown) index borrows the current day's value.
		if (uvIndex < 0 && isCurrent) {
			WeatherDay cfCurrentDay = dataModel.findCurrentDayForecast();
			if (cfCurrentDay == null || cfCurrentDay.isCurrent) {
				return uvIndex;
			}
			return cfCurrentDay.getUvIndexValue();
		}
		return uvIndex;
	}

	final public String getDisplayText() {
		String r = "";
		// In mode one the first non-empty of the alert text (only while forecasts are enabled),
		// the localized alert and the description is returned.
		if (MapWidgetSettings.isModeOne()) {
			if (getModel().app.isForecastEnabled()) {
				r = getAlertText();
			}

			if (r.length() <= 0) {
				r = getAlertLocalized();
			}

			if (r.length() <= 0) {
				r = getDescription();
			}

			return r;
		}
		String alert = "";
		if (getModel().app.isForecastEnabled()) {
			alert = getAlertText();
			if (alert.length() <= 0) {
				alert = getAlertLocalized();
			}
		}

		r = "";
		// Otherwise the description comes first with the alert in parentheses unless the two match
		// ignoring case, e.g. "Rain" and "Flood Watch" give "Rain (Flood Watch)".
		if (alert.length() > 0) {
			if (getDescription().compareToIgnoreCase(alert) != 0) {
				r = getDescription() + " (" + alert + ")";
			} else {
				r = alert;
			}
		} else {
			r = getDescription();
		}

		return r;

	}

	public final String getUvIndexText() {
		// Unlike getUvIndexValue, the current item borrows the day's text whatever its own index
		// is.
		if (isCurrent) {
			WeatherDay cfCurrentDay = dataModel.findCurrentDayForecast();
			if (cfCurrentDay != null && !cfCurrentDay.isCurrent) {
				return cfCurrentDay.getUvIndexText();
			}
		}
		if (uvIndex == -1000) {
			return "";
		}
		return uvIndex.toString();
	}

	public final int getWaterTempSource() {
		if (!isCurrent && (isForecast || (useTodayFallback && getDayOffset() == 0))) {
			WeatherDay cfCurrentHour = dataModel.currentHour;
			if (cfCurrentHour != null && cfCurrentHour.isCurrent) {
				return cfCurrentHour.getWaterTempSource();
			}
		}
		return waterTempSource;
	}

	final public String getAlertText() {
		// Celsius mode prefers alertSecondary whenever it is non-empty.
		if (!getModel().app.fahrenheit && alertSecondary.length() > 0) {
			return alertSecondary;
		}
		return alertPrimary;
	}

	final public String getAlertLocalized() {
		if (alertLocalized != null) {
			return alertLocalized;
		}

		String res = getModel().app.getLocalizedText(alertRaw);

		// Outside mode one, when localizing alertRaw returns text equal to it, the localized
		// description is used instead, provided there is a description.
		if (!MapWidgetSettings.isModeOne() && res.compareTo(alertRaw) == 0 && description.length() > 0) {
			res = getModel().app.getLocalizedText(description);
		}

		alertLocalized = res;
		return alertLocalized;
	}

	final public String getAlertDetails(boolean withStation) {
		// Non-current items without hasLocalAlerts, hourly or allowed by useTodayFallback, take
		// the details from the current hour when it is marked current.
		if (!isCurrent && !hasLocalAlerts
				&& (isForecast || useTodayFallback)) {
			WeatherDay cfCurrentHour = dataModel.currentHour;
			if (cfCurrentHour != null && cfCurrentHour.isCurrent) {
				return cfCurrentHour.getAlertDetails(withStation);
			}
		}

		String waterTempText = null;
		Integer waterTemp = getModel().app.fahrenheit ? waterTempF : waterTempC;
		// An ice code of 1 shows the ice string instead of any water temperature; with neither,
		// the result is null.
		if (iceCode == 1) {
			waterTempText = MapWidgetSettings.resources.getString(com.Galrarel.Map.R.string.id_AlertItem_Ice);
		} else if (waterTemp != -1000) {
			waterTempText =  getModel().app.formatTemperature(waterTemp);
		}

		// Source 2 adds the station in parentheses when withStation is set and both texts are
		// non-empty: text T and station S give "T,(S)".
		if (waterTempSource == 2) {
			if (waterTempStation != null && waterTempText != null
					&& withStation && waterTempStation.length() > 0 && waterTempText.length() > 0) {
				return waterTempText + ",(" + waterTempStation + ")";
			}
		}

		return waterTempText;
	}

}
