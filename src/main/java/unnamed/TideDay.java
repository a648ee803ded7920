package unnamed;

import java.util.ArrayList;

// One tdd block of the tide reply: heights from begin, one a minute (as TideGraphView draws them)
public final class TideDay {
    public TideStation station;
    public TideDate begin;
    public TideDate end;
    public int valueSize;
    public int step = 1;
    public int minValue = Integer.MAX_VALUE;
    public int maxValue = Integer.MIN_VALUE;
    public ArrayList values;

    public final void setValues(ArrayList list) {
        values = list;
        end = null;
        if (list == null) return;
        for (Object v : list) {
            int value = (Integer) v;
            if (value < minValue) minValue = value;
            if (value > maxValue) maxValue = value;
        }
    }

    public final int getCount() {
        return values == null ? 0 : values.size();
    }

    public final TideDate getDateAt(int index) {
        return begin == null ? null : begin.plusMinutes(index * step);
    }

    // index of the last value at or before the date; -1 outside the day
    public final int indexOf(TideDate date) {
        if (begin == null || date == null || date.isBefore(begin)) return -1;
        long index = (date.millis - begin.millis) / (step * 60000L);
        return index < getCount() ? (int) index : -1;
    }

    // the height at the date, rising (8) or falling (9)
    public final DayEvent getItemForDate(TideDate date, TideStation station) {
        int index = indexOf(date);
        if (index < 0 || index + 1 >= getCount()) return null;
        int v1 = (Integer) values.get(index);
        int v2 = (Integer) values.get(index + 1);
        long start = getDateAt(index).millis;
        int value = Math.round(v1 + (v2 - v1) * (date.millis - start) / (step * 60000f));
        int next = index + 1; // rising or falling: the next height that differs (heights in whole units repeat near a turn)
        while (next + 1 < getCount() && (Integer) values.get(next) == v1) next++;
        return new DayEvent((Integer) values.get(next) >= v1 ? 8 : 9, date, value, station);
    }

    // the times between minDate and maxDate when the height passes value
    public final void collectItemsForValue(TideDate minDate, TideDate maxDate, int value, TideItemMap items, TideStation station) {
        for (int i = 0; i + 1 < getCount(); i++) {
            int v1 = (Integer) values.get(i);
            int v2 = (Integer) values.get(i + 1);
            if (v1 == v2 || (v1 < value) == (v2 < value)) continue;
            TideDate date = getDateAt(i).plusMinutes(Math.round(step * (value - v1) / (float) (v2 - v1)));
            if ((minDate == null || !date.isBefore(minDate)) && (maxDate == null || !date.isAfter(maxDate)))
                items.add(new DayEvent(v2 > v1 ? 8 : 9, date, value, station));
        }
    }
}
