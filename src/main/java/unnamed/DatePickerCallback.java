/*
 * Turns a date picked in a date picker into a day index on the weather archive view and passes it
 * to the view's drawer. Any exception is logged instead of thrown, so selectedIndex may already be
 * updated when a later step fails.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.Galrarel.Map.GalrarelView;
import com.Galrarel.Map.GalrarelWeatherArchive365View;

import java.util.GregorianCalendar;

public final class DatePickerCallback implements DatePickerDialog.OnDateSetListener {
    public final GalrarelWeatherArchive365View archiveView;

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        GalrarelWeatherArchive365View galrarelWeatherArchive365View = this.archiveView;
        try {
            GregorianCalendar gregorianCalendar = new GregorianCalendar(year, month, day);
            // The index is the day of the year minus one, so January 1 is 0; GregorianCalendar
            // takes the picker's zero-based month unchanged.
            galrarelWeatherArchive365View.selectedIndex = gregorianCalendar.get(6) - 1;
            // Days are indexed on a leap-year calendar, so February 29 is skipped in common years
            if (!gregorianCalendar.isLeapYear(year) && galrarelWeatherArchive365View.selectedIndex >= 59) {
                // Example: March 1 of a common year is day 60, index 59, bumped to 60, the same
                // index March 1 has in a leap year.
                galrarelWeatherArchive365View.selectedIndex++;
            }
            int[] gradientColors = GalrarelView.gradientColors;
            galrarelWeatherArchive365View.archiveDrawer.setSelectedDay(galrarelWeatherArchive365View.selectedIndex);
        } catch (Throwable th) {
            Logger4.logException("WeatherArchive365 DatePickerDialog onDateSet", th);
        }
    }

    public DatePickerCallback(GalrarelWeatherArchive365View galrarelWeatherArchive365View) {
        this.archiveView = galrarelWeatherArchive365View;
    }
}
