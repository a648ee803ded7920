/*
 * Keeps a calendar picker's month title in step with a horizontally scrolling month list. On each
 * scroll it takes the visible item at the leading edge and treats its adapter position as a month
 * offset from the first month of the bounds. It stores that month as the picker's current month,
 * shows a localized month-and-year label, and passes the month distance to the picker's navigation
 * update.
 */
package unnamed;

import android.icu.text.DateFormat;
import android.icu.text.DisplayContext;
import android.icu.util.TimeZone;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

public final class MonthScrollListener extends ScrollListenerBase {

    public final CalendarPicker picker;
    public final com.google.android.material.datepicker.c calendarConstraints;

    public MonthScrollListener(CalendarPicker picker, com.google.android.material.datepicker.c calendarConstraints) {
        this.picker = picker;
        this.calendarConstraints = calendarConstraints;
    }

    @Override
    public final void onScrolled(RecyclerView view, int dx, int dy) {
        CalendarBounds validator = this.calendarConstraints.k;
        CalendarPicker dateSelector = this.picker;
        RecyclerView recyclerView = dateSelector.recyclerView;

        int position;
        // Scrolling back (dx below 0) uses the first visible item and any other dx uses the last,
        // so a dx of 0 also takes the last; the layout manager must be a LinearLayoutManager or
        // the cast fails.
        if (dx < 0) {
            position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        } else {
            position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        }

        Calendar calendar = CalendarUtils.copy(validator.start.firstDay);
        // Field 2 is Calendar.MONTH, so a first month of January plus position 3 gives April.
        calendar.add(2, position);
        CalendarMonth month = dateSelector.currentMonth = new CalendarMonth(calendar);
        TextView monthLabel = dateSelector.monthLabel;
        Calendar monthStart = CalendarUtils.copy(validator.start.firstDay);
        monthStart.add(2, position);
        // Field 5 is DAY_OF_MONTH, so the label is built from the first day of the month.
        monthStart.set(5, 1);
        Calendar monthCopy = CalendarUtils.copy(monthStart);
        monthCopy.get(2);
        monthCopy.get(1);
        monthCopy.getMaximum(7);
        monthCopy.getActualMaximum(5);
        monthCopy.getTimeInMillis();
        long timeInMillis = monthCopy.getTimeInMillis();
        Locale locale = Locale.getDefault();
        AtomicReference timeSource = CalendarUtils.timeSource;
        // month and year title, formatted in UTC
        DateFormat format = DateFormat.getInstanceForSkeleton("yMMMM", locale);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setContext(DisplayContext.CAPITALIZATION_FOR_STANDALONE);
        monthLabel.setText(format.format(new Date(timeInMillis)));
        // The picker receives the number of months between the first bounded month and the month
        // now shown.
        dateSelector.updateNavigation(validator.start.monthsUntil(month));
    }
}
