package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.Galrarel.Map.R;

/**
 * A single day event: high or low tide, sun or moon rise/set, the current moment or a date marker.
 */
public final class DayEvent implements Comparable
{
  /** High tide. */
  public static final int HIGH_TIDE = 1;
  /** Low tide. */
  public static final int LOW_TIDE = 2;
  /** Sun rise. */
  public static final int SUN_RISE = 3;
  /** Sun set. */
  public static final int SUN_SET = 4;
  /** Moon rise. */
  public static final int MOON_RISE = 5;
  /** Moon set. */
  public static final int MOON_SET = 6;
  /** Current moment, shown without an arrow. */
  public static final int NOW = 7;
  /** Current moment, shown with a rising arrow. */
  public static final int NOW_RISING = 8;
  /** Current moment, shown with a falling arrow. */
  public static final int NOW_FALLING = 9;
  /** Date marker event. */
  public static final int DATE_MARKER = 10;

  /** Time of the event. */
  public TideDate time;

  /** Value at the event; Integer.MIN_VALUE or Integer.MAX_VALUE means none. */
  public int value;

  /** Type of event (HIGH_TIDE, LOW_TIDE, SUN_RISE, NOW, etc.). */
  public int type;

  /** Station whose time zone is used for display; may be null. */
  public TideStation station;

  /** Cached time with offset applied. */
  public TideDate cachedTime;

  /** Cached offset used to build cachedTime. */
  public int cachedOffset;

  /** Whether this event is currently selected/highlighted. */
  public boolean selected;

  public long cachedKey;

  /** Constructor. */
  public DayEvent(int type, TideDate time, int value, TideStation station)
  {
    this.time = time;
    this.value = value;
    this.type = type;
    this.station = station;
    this.cachedTime = null;
    this.cachedOffset = 0;
    this.selected = false;
    this.cachedKey = 0;
  }

  /** Copy constructor. */
  public DayEvent(DayEvent src)
  {
    this.value = Integer.MIN_VALUE;
    this.type = -1;
    this.cachedOffset = 0;
    this.selected = false;
    this.cachedKey = 0;
    copyFrom(src);
  }

  /** Copies data from the source event. */
  public final void copyFrom(DayEvent src)
  {
    if (src == null)
      return;
    this.time = src.time;
    this.cachedTime = src.cachedTime;
    this.value = src.value;
    this.type = src.type;
    this.station = src.station;
    this.cachedOffset = src.cachedOffset;
    this.selected = src.selected;
    this.cachedKey = src.cachedKey;
  }

  /**
   * Returns the day label with relative date info (Today, Tomorrow, Yesterday).
   */
  public final String getDayLabel(Context context)
  {
    TideDate timeForContext = getTimeForContext(context);
    String dayStr = (timeForContext == null) ? null : LocaleUtils.getDateText(timeForContext);
    if (!TextUtils.isEmpty(dayStr) && (timeForContext != null) && (station != null))
    {
      TimeConstants timeZone = this.station.getTimeZone(context);
      TideDate dateFields = TideDate.now(timeZone);
      TideDate currentDate = new TideDate(dateFields.getYear(), dateFields.getMonth(), dateFields.getDay(), timeZone);

      if (TideDate.isSameDate(timeForContext, currentDate))
        return StringUtils.newBuilder(dayStr, ", ").append(context.getString(R.string.Today)).toString();
      TideDate nextDay = timeForContext.plusDays(1);
      if (TideDate.isSameDate(nextDay, currentDate))
        return StringUtils.newBuilder(dayStr, ", ").append(context.getString(R.string.Yesterday)).toString();
      TideDate prevDay = timeForContext.plusDays(-1);
      if (TideDate.isSameDate(prevDay, currentDate))
        return StringUtils.newBuilder(dayStr, ", ").append(context.getString(R.string.Tomorrow)).toString();
    }
    return dayStr;
  }

  /**
   * Returns the full text representation: "EventName: time arrow value".
   * When includeSpaces is true, adds tab separations and the unit.
   */
  public final String getFullText(Context context, boolean includeSpaces)
  {
    String changeText = getArrow(-1, context, includeSpaces);
    String nameText = getEventName(context.getResources());
    String timeText = getTimeText(context);
    if (TextUtils.isEmpty(changeText) || TextUtils.isEmpty(nameText) || TextUtils.isEmpty(timeText))
      return null;

    StringBuilder sb = StringUtils.newBuilder(nameText, ": ");
    if (includeSpaces)
      sb.append('\t');
    sb.append(timeText).append(" ");
    if (includeSpaces)
      sb.append('\t');
    sb.append(changeText);

    if (includeSpaces && !TextUtils.isEmpty(changeText) && ((this.type == HIGH_TIDE) || (this.type == LOW_TIDE) ||
        (this.type == NOW_RISING) || (this.type == NOW_FALLING) || (this.type == NOW)))
    {
      sb.append(" ");
      int unitIndex = PreferencesStorage.getInstance(context).getTideUnit(context);
      sb.append((unitIndex >= 0) && (unitIndex < 4) ? context.getString(PreferencesStorage.distanceUnitResIds[unitIndex]) : "?");
    }

    return sb.toString();
  }

  /** Compares events by their times and types. */
  public final int compareTo(Object obj)
  {
    DayEvent other = (DayEvent) obj;
    if ((other == null) || ((other.time == null) && (this.time == null)))
      return 0;
    if (other.time == null)
      return 1;
    if (this.time == null)
      return -1;
    if (this.time.isBefore(other.time) || (!this.time.isAfter(other.time) && (this.type < other.type)))
      return -1;
    return 1;
  }

  /** Returns the event name from resources. */
  public final String getEventName(Resources resources)
  {
    if (resources == null)
      return "??";
    if (this.type == DATE_MARKER)
      return resources.getString(R.string.Date);
    if (this.type == SUN_RISE)
      return resources.getString(R.string.Sunrise_0_0_352);
    if (this.type == SUN_SET)
      return resources.getString(R.string.Sunset_0_0_353);
    if (this.type == MOON_RISE)
      return resources.getString(R.string.Moonrise_0_0_416);
    if (this.type == MOON_SET)
      return resources.getString(R.string.Moonset_0_0_417);
    if (this.type == HIGH_TIDE)
      return resources.getString(R.string.HighTide);
    if (this.type == LOW_TIDE)
      return resources.getString(R.string.LowTide);
    if ((this.type == NOW_FALLING) || (this.type == NOW) || (this.type == NOW_RISING) || (this.type == -1))
      return resources.getString(R.string.now);
    return "?";
  }

  /** Returns a drawable resource id for the event icon (sun/moon), or 0. */
  public final int getIconRes()
  {
    if ((this.type == SUN_RISE) || (this.type == SUN_SET))
      return R.drawable.core_sun;
    if ((this.type == MOON_RISE) || (this.type == MOON_SET))
      return R.drawable.core_moon;
    return 0;
  }

  /** Returns a key encoding the event time and type. */
  public final long getKey()
  {
    if (this.cachedKey == 0)
    {
      long timeVal = (this.time != null) ? this.time.millis : 0;
      this.cachedKey = (timeVal >>> 4 << 4) | (this.type & 0xF);
    }
    return this.cachedKey;
  }

  /** Returns the arrow symbol and optional value for this event. */
  public final String getArrow(int valueIndex, Context context, boolean includeValue)
  {
    if (this.type == SUN_RISE)
      return "\u2191\u263C";
    if (this.type == SUN_SET)
      return "\u2193\u263C";
    if (this.type == MOON_RISE)
      return "\u2191\u263D";
    if (this.type == MOON_SET)
      return "\u2193\u263D";

    String arrow = "";
    if ((this.type == DATE_MARKER) || (this.type == NOW) || (this.type == -1))
      arrow = "";
    else if ((this.type == NOW_RISING) || (this.type == HIGH_TIDE))
      arrow = includeValue ? "\u2191 " : "\u2191";
    else if ((this.type == NOW_FALLING) || (this.type == LOW_TIDE))
      arrow = includeValue ? "\u2193 " : "\u2193";
    else
      arrow = "?";

    String valueStr = getValueText(valueIndex, context);
    if (!TextUtils.isEmpty(valueStr))
      return MathUtils.concat(arrow, valueStr);
    return arrow;
  }

  /** Formats the value for display. */
  public final String getValueText(int valueIndex, Context context)
  {
    if ((this.type == SUN_RISE) || (this.type == SUN_SET) || (this.type == MOON_RISE) || (this.type == MOON_SET) ||
        (this.type == DATE_MARKER) || (this.value == Integer.MIN_VALUE) || (this.value == Integer.MAX_VALUE))
      return null;
    return LocaleUtils.getValueText(this.value, context, valueIndex);
  }

  /** Returns the event time shifted by the given offset in minutes; the shifted time is cached. */
  public final TideDate getTimeWithOffset(int offsetMinutes)
  {
    if ((offsetMinutes != 0) && (this.time != null))
    {
      if ((this.cachedTime == null) || (this.cachedOffset != offsetMinutes))
      {
        this.cachedOffset = offsetMinutes;
        TimeConstants offsetTz = TimeConstants.forOffsetMillis(offsetMinutes * 60000);
        this.cachedTime = this.time.withZone(offsetTz);
      }
      return this.cachedTime;
    }
    return this.time;
  }

  /** Returns the time with the station timezone offset for the given context. */
  public final TideDate getTimeForContext(Context context)
  {
    int offset = (this.station == null) ? 0 : this.station.getTimeZoneOffset(PreferencesStorage.getInstance(context).getTimeZone());
    return getTimeWithOffset(offset);
  }

  /** Formats the event time as a string. */
  public final String getTimeText(Context context)
  {
    String result = "";
    TideDate eventTime = getTimeForContext(context);
    if (eventTime == null)
      return result;

    int formatType = PreferencesStorage.getInstance(context).getTimeUnitFormat();
    if ((formatType == 3) || (formatType == 4))
    {
      if (PreferencesStorage.getInstance(context).uses24HourFormat(context))
        result = eventTime.format(LocaleUtils.TIME_24H_SHORT);
      else
        result = eventTime.format(LocaleUtils.TIME_12H_SHORT).toLowerCase();
    }
    else
    {
      if (PreferencesStorage.getInstance(context).uses24HourFormat(context))
        result = eventTime.format(LocaleUtils.TIME_24H);
      else
        result = eventTime.format(LocaleUtils.TIME_12H);
    }
    return result;
  }

  /** Returns true if the given time falls in the same minute as this event's time. */
  public final boolean isSameDay(TideDate otherDate)
  {
    if ((otherDate == null) && (this.time != null))
      return false;
    if ((otherDate != null) && (this.time == null))
      return false;
    if ((otherDate == null) && (this.time == null))
      return true;
    return (otherDate.millis / 60000L) == (this.time.millis / 60000L);
  }

  /** Returns a string representation for debugging. */
  public final String toString()
  {
    TideDate eventTime = getTimeWithOffset(0);
    String timeStr = (eventTime == null) ? "?" : eventTime.format(LocaleUtils.SHORT_FORMAT);
    return getArrow(this.type, null, false) + " " + timeStr + " " +
        getTimeText(null) + " type=" + this.type + " mSelected=" + this.selected;
  }
}
