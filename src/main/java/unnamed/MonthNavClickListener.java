/*
 * Handles clicks on the date picker's month arrows. With direction 0 it moves to the month before
 * the last visible list item; with any other direction it moves to the month after the first
 * visible one. Each list position is a month offset from the calendar built from picker.k.b.b. The
 * resulting CalendarMonth is handed to the controller.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Calendar;

public final class MonthNavClickListener implements View.OnClickListener {
    public final int direction;
    public final CalendarController controller;
    public final com.google.android.material.datepicker.c picker;

    public MonthNavClickListener(CalendarController calendarController, com.google.android.material.datepicker.c picker, int i) {
        this.direction = i;
        this.controller = calendarController;
        this.picker = picker;
    }

    public final void onClick(View view) {
        int i = this.direction;
        com.google.android.material.datepicker.c picker = this.picker;
        CalendarController calendarController = this.controller;
        switch (i) {
            case 0:
                // The cast requires the controller's RecyclerView to use a LinearLayoutManager,
                // otherwise it throws ClassCastException. Example: last visible position 4 gives
                // an offset of 3.
                int findLastVisibleItemPosition = ((LinearLayoutManager) calendarController.recyclerView.getLayoutManager()).findLastVisibleItemPosition() - 1;
                Calendar calendar = CalendarUtils.toCalendar(picker.k.b.b);
                // Field 2 is Calendar.MONTH, so the start month is moved forward by the offset,
                // with the year rolling over as needed.
                calendar.add(2, findLastVisibleItemPosition);
                calendarController.setCurrentMonth(new CalendarMonth(calendar));
                return;
            default:
                // Example: first visible position 4 gives offset 5, five months after the start
                // calendar.
                int findFirstVisibleItemPosition = ((LinearLayoutManager) calendarController.recyclerView.getLayoutManager()).findFirstVisibleItemPosition() + 1;
                Calendar nextCalendar = CalendarUtils.toCalendar(picker.k.b.b);
                nextCalendar.add(2, findFirstVisibleItemPosition);
                calendarController.setCurrentMonth(new CalendarMonth(nextCalendar));
                return;
        }
    }
}
