package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;

import java.util.Calendar;
import java.util.GregorianCalendar;

// One year of the 365-day archive: where its days start in the daily tables and its extremes.
public final class ArchiveYear {
    public int year = 0;
    public boolean leapYear = false;
    public int dayOffset = 0;          // index of its January 1 in the daily tables (366 slots a year)
    public boolean enabled = true;
    public int visibleIndex = -1;
    public final RectF buttonRect = new RectF();
    public final Rect legendRect = new Rect();
    public int minTemp = -1000;
    public int maxTemp = -1000;
    public int minTempDay = -1;
    public int maxTempDay = -1;

    // the year of today, the latest one when today is past the archive
    public static ArchiveYear findCurrent(ArchiveYear[] years) {
        if (years == null || years.length == 0) {
            return null;
        }
        int thisYear = new GregorianCalendar().get(Calendar.YEAR);
        for (ArchiveYear year : years) {
            if (year != null && year.year == thisYear) {
                return year;
            }
        }
        return years[years.length - 1];
    }

    public static void updateExtremes(ArchiveYear[] years, DailyValues highs, DailyValues lows) {
        if (years == null) {
            return;
        }
        for (ArchiveYear year : years) {
            if (year == null) {
                continue;
            }
            year.maxTemp = -1000;
            year.minTemp = -1000;
            for (int day = 0; day < 366; day++) {
                int high = highs.get(year.dayOffset + day);
                if (high > -500 && high < 500 && (year.maxTemp == -1000 || high > year.maxTemp)) {
                    year.maxTemp = high;
                    year.maxTempDay = day;
                }
                int low = lows.get(year.dayOffset + day);
                if (low > -500 && low < 500 && (year.minTemp == -1000 || low < year.minTemp)) {
                    year.minTemp = low;
                    year.minTempDay = day;
                }
            }
        }
    }
}
