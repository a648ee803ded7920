/*
 * Per-locale table of date names used to print and parse dates. The constructor reads
 * DateFormatSymbols and reindexes weekdays and months to start at 1. It then builds
 * case-insensitive maps from each name, and from plain digits, back to its number, and records the
 * longest name in several groups. getInstance caches one instance per locale, so all callers share
 * the same tables.
 */
package unnamed;

import java.text.DateFormatSymbols;
import java.util.Locale;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public final class LocalizedDateSymbols {
    /**
     * Keyed by the resolved locale; a null locale is stored under Locale.getDefault().
     */
    public static final ConcurrentHashMap<Locale, LocalizedDateSymbols> instanceCache = new ConcurrentHashMap<>();
    public final String[] amPmStrings;
    public final String[] eras;
    public final TreeMap<String, Integer> eraParseMap;
    public final String[] monthNames;
    public final TreeMap<String, Integer> monthParseMap;
    public final int maxEraLength;
    public final int maxWeekdayLength;
    public final int maxMonthLength;
    public final int maxAmPmLength;
    public final String[] shortMonthNames;
    public final String[] shortWeekdayNames;
    public final String[] weekdayNames;
    public final TreeMap<String, Integer> weekdayParseMap;

    public LocalizedDateSymbols(Locale locale) {
        DateFormatSymbols symbols = DateSymbolsCompat.getSymbols(locale);
        this.eras = symbols.getEras();
        String[] weekdays = symbols.getWeekdays();
        String[] strArr = new String[8];
        for (int i = 1; i < 8; ++i) {
            // Calendar numbers Sunday as 1, so this shifts to a Monday-first order: i=1 reads
            // index 2 (Monday) and i=7 wraps to index 1 (Sunday). Slot 0 stays null.
            strArr[i] = weekdays[i < 7 ? 1 + i : 1];
        }
        this.weekdayNames = strArr;
        String[] shortWeekdays = symbols.getShortWeekdays();
        String[] strArr2 = new String[8];
        for (int i = 1; i < 8; ++i) {
            strArr2[i] = shortWeekdays[i < 7 ? 1 + i : 1];
        }
        this.shortWeekdayNames = strArr2;
        String[] months = symbols.getMonths();
        String[] strArr3 = new String[13];
        for (int i = 1; i < 13; ++i) {
            // Months move from 0-based to 1-based, so January lands in slot 1. Only twelve entries
            // are copied, and slot 0 stays null.
            strArr3[i] = months[i - 1];
        }
        this.monthNames = strArr3;
        String[] shortMonths = symbols.getShortMonths();
        String[] strArr4 = new String[13];
        for (int i = 1; i < 13; ++i) {
            strArr4[i] = shortMonths[i - 1];
        }
        this.shortMonthNames = strArr4;
        this.amPmStrings = symbols.getAmPmStrings();
        // Boxed values 0 to 12, shared so every map entry for a given number reuses the same
        // Integer.
        Integer[] indexes = new Integer[13];
        for (int i = 0; i < 13; ++i) {
            indexes[i] = i;
        }
        this.eraParseMap = new TreeMap<String, Integer>(String.CASE_INSENSITIVE_ORDER);
        LocalizedDateSymbols.fillParseMap(this.eraParseMap, this.eras, indexes);
        // For English, BCE and CE are also accepted as the first and second era.
        if ("en".equals(locale.getLanguage())) {
            this.eraParseMap.put("BCE", indexes[0]);
            this.eraParseMap.put("CE", indexes[1]);
        }
        this.weekdayParseMap = new TreeMap<String, Integer>(String.CASE_INSENSITIVE_ORDER);
        LocalizedDateSymbols.fillParseMap(this.weekdayParseMap, this.weekdayNames, indexes);
        // Short names go in after full names, so where a short name equals a full name, the short
        // name's number is the one kept. Digits 1 to 7 then map to themselves.
        LocalizedDateSymbols.fillParseMap(this.weekdayParseMap, this.shortWeekdayNames, indexes);
        for (int i = 1; i <= 7; ++i) {
            this.weekdayParseMap.put(Integer.toString(i).intern(), indexes[i]);
        }
        this.monthParseMap = new TreeMap<String, Integer>(String.CASE_INSENSITIVE_ORDER);
        LocalizedDateSymbols.fillParseMap(this.monthParseMap, this.monthNames, indexes);
        LocalizedDateSymbols.fillParseMap(this.monthParseMap, this.shortMonthNames, indexes);
        for (int i = 1; i <= 12; ++i) {
            this.monthParseMap.put(Integer.toString(i).intern(), indexes[i]);
        }
        this.maxEraLength = LocalizedDateSymbols.maxLength(this.eras);
        this.maxWeekdayLength = LocalizedDateSymbols.maxLength(this.weekdayNames);
        LocalizedDateSymbols.maxLength(this.shortWeekdayNames);
        this.maxMonthLength = LocalizedDateSymbols.maxLength(this.monthNames);
        LocalizedDateSymbols.maxLength(this.shortMonthNames);
        this.maxAmPmLength = LocalizedDateSymbols.maxLength(this.amPmStrings);
    }

    /**
     * Walks from the last index down, so when the same name appears twice the lowest index is the
     * one kept. Null names are skipped.
     */
    public static void fillParseMap(TreeMap<String, Integer> parseMap, String[] displayNames, Integer[] values) {
        int i = displayNames.length;
        while (--i >= 0) {
            String key = displayNames[i];
            if (key != null) {
                parseMap.put(key, values[i]);
            }
        }
    }

    public static LocalizedDateSymbols getInstance(Locale locale) {
        LocalizedDateSymbols instance;
        Locale keyLocale = locale == null ? Locale.getDefault() : locale;
        // Two threads may both build an instance. putIfAbsent keeps the first one stored and the
        // other caller returns it, so each locale ends up with one shared instance.
        if ((instance = instanceCache.get(keyLocale)) == null) {
            instance = new LocalizedDateSymbols(keyLocale);
            LocalizedDateSymbols oldInstance = instanceCache.putIfAbsent(keyLocale, instance);
            if (oldInstance != null) {
                return oldInstance;
            }
        }
        return instance;
    }

    /**
     * Returns the length of the longest non-null name, or 0 for an empty or all-null array.
     */
    public static int maxLength(String[] displayNames) {
        int i = displayNames.length;
        int maxLength = 0;
        while (--i >= 0) {
            String name = displayNames[i];
            if (name != null) {
                if (name.length() > maxLength) {
                    maxLength = name.length();
                }
            }
        }
        return maxLength;
    }
}
