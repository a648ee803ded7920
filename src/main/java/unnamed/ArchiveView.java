/*
 * Keeps the data for a multi-year daily weather archive chart and draws it. Each day's high, low
 * and water temperature, precipitation amount and chance, and a condition code sit in DailyValues
 * series at a global index, where every archive year owns 366 slots laid out on the leap-year
 * calendar. refresh either shares another instance's series through copyFrom or writes forecast
 * days into its own series, then works out the temperature range that valueToY maps onto pixels.
 * The draw methods read layout fields such as leftX, rightX, topY, bottomY and rowHeight, which
 * must be set before they run, and they record button, marker and legend rectangles. onTouch later
 * hit-tests those rectangles, so a touch only means something after a draw. The chart shows either
 * a whole year, averaged over dayStep days, or a 31-day window that starts at archiveOffset.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.Galrarel.Map.GalrarelView;
import com.Galrarel.Map.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;

public final class ArchiveView {

    /**
     * Source of colors, flags and per-widget preferences, taken from the forecast in the
     * constructor. Most draw methods and refresh return early while it is null, but the color
     * helpers such as getTempColor and getGraphColor call it without a check.
     */
    public MapWidgetSettings settings = null;
    public CityWeatherForecast weatherData = null;

    /**
     * A slot from 0 to 365 in the 366-day layout, or -1 for none. getSelectedDay uses it only for
     * widget 0 and otherwise falls back to todayIndex.
     */
    public int selectedDay = -1;   // Выбранный день
    /**
     * Computed by refresh in the 366-slot layout. In a non-leap year every day after 28 February
     * moves up by one, so 1 March is slot 60 in every year.
     */
    public int todayIndex = -1;    // индекс текущей даты в году
    /**
     * Filled on first use by drawMonthAxis. Because the array is static, a label stored once is
     * reused by every instance.
     */
    public static final String[] monthLabels = { null, null, null, null, null, null, null, null, null, null, null, null }; // Названия месяцев
    /**
     * How many days are averaged into one point in the whole-year view. refresh sets it from the
     * settings, or to 1 in archive mode, and passes it to calculateMedium and getAverage.
     */
    public int dayStep = 7;
    /**
     * February has 29 days so that the lengths add up to 366 and match the slot layout. Month
     * navigation in onTouch and the window placement in setSelectedDay both walk this table.
     */
    public static final int[] daysInMonth = { 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

    /**
     * Raw data range in Fahrenheit found by refresh before the range is widened; -1000 until then.
     * drawAxes puts its end ticks at these values.
     */
    public int minValue = -1000;
    public int maxValue = -1000;

    /**
     * Height of the value axis in Fahrenheit degrees and the divisor in valueToY. The refresh path
     * that has a parent makes it at least 100; it is 0 before that.
     */
    public int valueRange = 0;

    /**
     * Every text measurement and aligned text draw in this class goes through this helper.
     */
    public final RadarBitmapTree textDrawer = new RadarBitmapTree(3, false);

    /**
     * Used as the gap above the bottom edge in valueToY and also as the pixel height of a full
     * precipitation bar. drawPrecipBars draws nothing when it is zero or less.
     */
    public int barPadding = 10;

    public int textColor = -1;
    public int textSize = 12;
    public int smallTextSize = 12;

    public int dayTextSize = 12;   // Размер текста в блоке описания

    /**
     * Base unit of vertical layout. Button height, legend rows, label spacing and the padding of
     * touch zones are all derived from it.
     */
    public int rowHeight = 20;

    /**
     * Spacing unit of the month axis; the axis height and the label rows are multiples of it.
     */
    public int rowGap = 20;
    /**
     * Pixel width given to one day's point. dayToX adds half of it so that a point sits in the
     * middle of its column, and the touch mapping in onTouch removes that half again.
     */
    public float lineWidth = 1.0F;
    public int lineSpacing = 7;   // дополнительное расстояние между текстом блоков в pixels
    public int tickLength = 4;   //  длина маленькой черточки на оси

    public int zeroLineWidth = 1;   // ширина линии нулевой температуры

    public String unitLabel = null;
    public String noDataText = null;
    /**
     * Text drawn beside the zero-degree line by drawAxes.
     */
    public String zeroLabel = null;
    /**
     * drawAxes ends its value labels at leftX - tickLength and starts them at leftX - labelPadding
     * * 2 - 10 - tickLength.
     */
    public int labelPadding = 0;
    /**
     * Last value of weatherData.getTodayName() seen by refresh. The quick path of refresh only
     * skips work while this is non-empty and unchanged.
     */
    public String titleText = null;

    /**
     * WeatherDay objects keyed by global day slot, filled by setDayData and by getDay. After
     * copyFrom, two instances share one map.
     */
    public HashMap<Integer, WeatherDay> dayCache = new HashMap<>();

    /**
     * Selects per-widget settings. Any value other than 0 turns off the remembered selected day,
     * the navigation buttons and the year bar.
     */
    public int widgetId = 0;
    /**
     * refresh compares this stamp with the one on the instance it is given; when the stamps, the
     * day, the step and the title all match, it returns at once.
     */
    public long lastRefreshTime = 0L;

    /**
     * Span of the archive. createYears makes one ArchiveYear for each calendar year from the year
     * of startDate to the year of endDate.
     */
    public Date startDate = null;
    public Date endDate = null;

    public boolean archiveMode = false;      // "истина" - показываются 31 день вместо года
    /**
     * setSelectedDay sets it to a month start or to a mid-month slot no greater than 335. It is -1
     * before the first placement and 0 in the whole-year view.
     */
    public int archiveOffset = -1;    // смещение в днях от 01.01.

    /**
     * Static, so one instance can make every instance drop its cached legend height. Only
     * drawLegend for widget 0 uses the flag and clears it.
     */
    public static boolean needsReset = false;

    public boolean prevDayPressed = false;      // Была нажата кнопка <<
    public boolean prevMonthPressed = false;    // Была нажата кнопка <<<
    public boolean datePressed = false;         // Была нажата кнопка Date
    public boolean nextDayPressed = false;      // Была нажата кнопка >>
    public boolean nextMonthPressed = false;    // Была нажата кнопка >>>

    /**
     * drawButtons lays out these rectangles and sets them to zero when the button bar is hidden.
     * onTouch tests them with isTouchInRow, which also accepts one row height above and below.
     */
    public final RectF prevDayButton = new RectF();     // Область нажатия для кнопки <<
    public final RectF prevMonthButton = new RectF();   // Область нажатия для кнопки <<<
    public final RectF dateButton = new RectF();       // Область нажатия для кнопки Date
    public final RectF todayButton = new RectF(); // Область кнопки "Today"
    public final RectF nextDayButton = new RectF();  // Область нажатия для кнопки >>
    public final RectF nextMonthButton = new RectF(); // Область нажатия для кнопки >>>

    public final Rect settingsButton = new Rect();   // Область кнопки settings

    /**
     * Path returned by ColorUtils.drawTriangle and passed back into the next call, so that every
     * triangle drawing can reuse one object.
     */
    public Path cachedPath = null;

    public final Rect touchArea = new Rect(0, 0, 0, 0);

    public final Rect tempRect = new Rect();
    public final Rect tempRect2 = new Rect();
    public final Rect tempRect3 = new Rect();

    /**
     * Scratch rectangles and drawer for the weather icons in drawYearLegend, recreated there if
     * they are null. iconDrawer also draws the settings glyph in drawButtons.
     */
    public Rect iconRect = new Rect();
    public Rect iconRect2 = new Rect();
    public Rect iconRect3 = new Rect();
    public RectF iconBounds = new RectF();
    public IconDrawer iconDrawer;

    /**
     * Receives the result of the date picker; showDatePicker shows nothing while it is null.
     */
    public DatePickerCallback dateSetListener = null;

    public boolean hideLegend = false;   // если "истина", линия под легендой не рисуется

    /**
     * When true, selections are drawn: pressed buttons get a stronger alpha, and while a year is
     * active the curves, bars and lines draw only that year.
     */
    public boolean selectionMode = false;

    /**
     * Turns hit-testing of the legend columns on or off in findYearAt.
     */
    public boolean yearTouchEnabled = true;
    public boolean drawBottomLine = true;     // Если "истина", внизу рисуется горизонтальная линия
    public boolean drawYearBar = false;       // Если "истина", рисуется панель кнопок для выбора года
    public int yearHeaderOffset = 0;

    public int highlightedDay = -1;
    /**
     * Half the size of the touch squares around the extreme markers; a marker is also drawn with
     * this radius while it is selected.
     */
    public int circleRadius = 0;

    public final Rect yearBarRect = new Rect();  // Прямоугольник для панели кнопок с годами
    /**
     * Consecutive calendar years from oldest to newest, as built by createYears. Item i owns the
     * slots i*366 to i*366+365, and the last item, the newest year, uses its own color settings.
     */
    public ArchiveYear[] years = null;     // Погодные данные за разные года

    /**
     * Set by a tap on a legend column or on an extreme marker; getActiveDay returns it before
     * selectedYearIndex.
     */
    public int selectedIndex = -1;   // Номер выбранного года, -1 = выбранных нет

    public boolean todayPressed = false;     // Была нажата кнопка Today
    public boolean maxSelected = false;     // Была нажата кнопка для максимальной температуры
    public boolean minSelected = false;     // Была нажата кнопка для минимальной температуры
    /**
     * Set by a tap on nextDayArea; drawLegend then draws that area as a pressed arrow.
     */
    public boolean nextDaySelected = false;

    /**
     * Set by a tap on prevMonthArea, which steps back one day; drawLegend then draws that area as
     * a pressed arrow.
     */
    public boolean prevMonthAreaPressed = false;
    /**
     * Set by a tap on the date row of the legend, which also opens the date picker.
     */
    public boolean legendPressed = false;

    /**
     * Index of the year last touched in the year bar, or -1.
     */
    public int selectedYearIndex = -1;

    /**
     * The largest legend height since the last resetLegendState. drawLegend never returns less
     * than this, so the legend keeps its height while its content shrinks.
     */
    public int legendMaxHeight = 0;
    /**
     * The rowHeight seen by the last drawLegend; if it changes, the cached legend height is reset.
     */
    public int legendWidthCache = 0;
    /**
     * The legend width seen by the last drawLegend, compared in the same way.
     */
    public int legendFlag = 0;

    public int bottomY = 0;  // y-координата нижней границы графика
    /**
     * Extra space taken off the plot height in valueToY.
     */
    public int legendPaddingY = 0;
    public int leftX = 0;   // x-координата левой границы графика

    public int rightX = 0;
    public int topY = 0;    // y-координата верхней границы графика

    /**
     * First legend column, which holds the row titles; drawLegend sets it.
     */
    public final Rect legendRect = new Rect();

    /**
     * Bottom of the value axis in Fahrenheit. refresh sets it to the smallest valid minimum and
     * lowers it when the range is widened; it stays -1000 until then.
     */
    public int minTempY = -1000;
    /**
     * Top of the value axis in Fahrenheit, set by refresh in the same way from the largest valid
     * maximum.
     */
    public int maxTempY = -1000;

    public final Rect maxTempArea = new Rect(0, 0, 0, 0);  // Область отметки максимальной температуры

    public final Rect minTempArea = new Rect(0, 0, 0, 0);  // Область отметки минимальной температуры

    /**
     * drawTempCurves stores here the day slot of the lowest yearly minimum; maxTempYear holds that
     * year's index. A tap on minTempArea selects them.
     */
    public int maxTempIndex = -1;
    /**
     * drawTempCurves stores here the day slot of the highest yearly maximum; minTempYear holds
     * that year's index. A tap on maxTempArea selects them.
     */
    public int minTempIndex = -1;
    public int maxTempYear = -1;
    public int minTempYear = -1;
    /**
     * Holds a temperature: the lowest yearly minimum among the years drawn by drawTempCurves, or
     * Integer.MAX_VALUE when there is none.
     */
    public int minYTempPx = 150;
    /**
     * Holds the highest yearly maximum among the years drawn by drawTempCurves, or
     * Integer.MIN_VALUE when there is none.
     */
    public int minTempLimit = -100;
    /**
     * Set while drawTempCurves walks its values, so drawAxes labels them only when it runs after
     * that method; otherwise drawAxes falls back to minValue and maxValue.
     */
    public int minTempValue = Integer.MAX_VALUE; // Минимальная температура из значений на графике
    public int maxTempValue = Integer.MIN_VALUE; // Максимальная

    /**
     * The constructor numbers match the tableNumber accepted by loadValues: 0 high, 1 low, 2
     * condition code, 3 precipitation amount in tenths, 4 chance, 5 water temperature. All six
     * series are indexed by the global day slot.
     */
    public DailyValues waterTemps = new DailyValues(5);
    public DailyValues highTemps = new DailyValues(0);
    public DailyValues lowTemps = new DailyValues(1);
    public DailyValues dayCodes = new DailyValues(2);
    public DailyValues precipAmounts = new DailyValues(3);
    public DailyValues precipChances = new DailyValues(4);

    /**
     * Number of years shown, recomputed by updateVisibleIndices; getYearAlpha spreads the alpha
     * over this count.
     */
    public int yearCount = 0;

    /**
     * Touch areas in the legend's title column, laid out by drawLegend. The date row opens the
     * picker, the left half below it steps back one day and the right half steps forward one day.
     */
    public final Rect prevDayArea = new Rect(0, 0, 0, 0);
    public final Rect prevMonthArea = new Rect(0, 0, 0, 0);
    public final Rect nextDayArea = new Rect(0, 0, 0, 0);

    // layout of the 365-day view, worked out by GalrarelWeatherArchive365View on each draw
    public boolean landscape = false;
    public boolean showChart = true;
    public boolean showTable = true;
    public int charHeight = 0;
    public int dayOfWeekCharHeight = 0;
    public int edgeMargin = 0;
    public int minCellSize = 0;
    public int monthLabelsHeight = 0;
    public int axisLabelWidth = 0;
    public String minTemperatureLabel = "";
    public String maxTemperatureLabel = "";
    public final Rect lastRect = new Rect();
    public final Rect tableTouchRect = new Rect();
    public final Rect tableHeaderRect = new Rect();
    public final Rect tableValueRect = new Rect();
    public final RectF averageRect = new RectF();
    public final RectF precipitationRect = new RectF();
    public final RectF highLineRect = new RectF();
    public final RectF lowLineRect = new RectF();
    public final RectF selectionRect = new RectF();
    public final RectF markerRect = new RectF();

    /**
     * Shares the forecast's settings and sets the refresh stamp to the current time, so a new
     * instance does not match a parent on the quick path of refresh.
     */
    public ArchiveView(CityWeatherForecast f) {
        weatherData = f;
        if (weatherData != null) settings = weatherData.app;

        lastRefreshTime = System.currentTimeMillis();
    }

    /**
     * Widens the hit zone by one row height above and below the row. Example: a row from y 100 to
     * 140 accepts y from 60 to 180 while x stays within left and right.
     */
    public static boolean isTouchInRow(RectF row, int x, int y) {
        int h = (int) row.height();
        return ((x >= row.left) && (x <= row.right))
                && ((y >= (row.top - h)) && (y <= (row.bottom + h)));
    }

    /**
     * Markers for missing data, such as -1000 and Integer.MIN_VALUE, fall outside the open range
     * from -500 to 500 and count as invalid.
     */
    public static boolean isValidTemp(int t) {
        return (t > -500) && (t < 500);
    }

    /**
     * The newest year (the last index) reads a different color setting than the older years. The
     * result then gets the alpha from getYearAlpha, so older visible years draw fainter.
     */
    public final int getTempColor(int y) {
        int n;
        if ((years != null) && (y >= 0) && (y == (years.length - 1)))
            n = 21;
        else
            n = 40;

        int r = settings.getColorForSetting(n, widgetId);
        r = MapWidgetSettings.withAlpha(r, getYearAlpha(y));
        return r;
    }

    /**
     * Only widget 0 keeps a user-selected day; other widgets, and widget 0 with nothing selected,
     * get todayIndex.
     */
    public final int getSelectedDay() {
        if ((selectedDay >= 0) && (widgetId == 0)) return selectedDay;
            else return todayIndex;
    }

    /**
     * Same choice of color setting per year as getTempColor, but with the bar color ids, and the
     * same alpha from getYearAlpha.
     */
    public final int getBarColor(int k) {
        int n;
        if ((years != null) && (k >= 0) && (k == (years.length - 1)))
            n = 19;
        else
            n = 39;

        int r = settings.getColorForSetting(n, widgetId);
        r = MapWidgetSettings.withAlpha(r, getYearAlpha(k));
        return r;
    }

    /**
     * Returns null for a null array or an index outside it, so callers can loop without their own
     * bounds check.
     */
    public final ArchiveYear getYearAt(int index) {
        if (years == null || index < 0 || index >= years.length) return null;
        return years[index];
    }

    /**
     * Spreads alpha over the visible years by visibleIndex: (b + 1) * 128 / yearCount + 72,
     * clamped to 38..200. Example: with 4 visible years, index 0 gives 104 and index 3 gives 200,
     * so later visible years draw stronger. With one year or none, or when the year is hidden, the
     * result is 200.
     */
    public final int getYearAlpha(int year) {
        if (yearCount <= 1) return 200;

        int alpha = 200;

        if (year >= 0) {
            int b = -1;
            if ((years != null) && (year < years.length)) b = years[year].visibleIndex;

            if ((b >= 0) && (b < yearCount) && (yearCount > 1)) {
                alpha = (b + 1) * 128 / yearCount + 72;
                if (alpha > 200) alpha = 200;
                if (alpha < 38) alpha = 38;
            }
        }

        return alpha;
    }

    /**
     * In selection mode the active year is drawn at alpha 200; any other year is drawn with the
     * bar color at its getYearAlpha value.
     */
    public final int getDayColor(int k) {
        int color;
        if (selectionMode && (getActiveDay() == k)) {
            color = getBarColor(k);
            color = MapWidgetSettings.withAlpha(color, (getActiveDay() == k) ? 200 : 80);
        }
        else {
            color = getBarColor(k);
            color = MapWidgetSettings.withAlpha(color, getYearAlpha(k));
        }
        return color;
    }

    /**
     * Drops the current years so that createYears rebuilds them from the new dates; the enabled
     * flags are read again from the settings.
     */
    public final void setDateRange(Date date1, Date date2) {
        startDate = date1;
        endDate = date2;
        years = null;
        createYears(null);
    }

    /**
     * Maps tableNumber 0..5 to one of the series, makes sure the years exist, and lets the series
     * load its rows for the years in the archive span. Returns false for an unknown table, a
     * failed load or any exception.
     */
    public final boolean loadValues(int tableNumber, String tableName, Date rangeStart, Date rangeEnd, int count) {
        try {
            DailyValues values;
            switch (tableNumber) {
                case 0: values = highTemps; break;
                case 1: values = lowTemps; break;
                case 2: values = dayCodes; break;
                case 3: values = precipAmounts; break;
                case 4: values = precipChances; break;
                case 5: values = waterTemps; break;
                default: values = null; break;
            }

            if (values == null) {
                String message = "WeatherArchive365 load error. valueType=" + tableNumber;
                int logLevel = Logger3.level;
                Logger4.log(message, true);
                return false;
            }

            ArchiveYear[] yearsArray = createYears(null);

            return values.loadFromDb(tableName, startDate, endDate, rangeStart, rangeEnd, count, yearsArray);
        }
        catch (Throwable ex) {
            Logger3.error("WeatherArchive.load valueType=" + tableNumber + " count=" + count, ex);
            return false;
        }
    }

    /**
     * Opens the picker on the selected day of the year returned by ArchiveYear.findCurrent. When
     * no such day is found, it falls back to the time from createCalendar. Nothing is shown
     * without an activity or a listener, and errors are only logged.
     */
    public final void showDatePicker(int theme) {
        try {
            GalrarelActivity activity = GalrarelActivity.getStaticThis();
            Calendar calendar = createCalendar();
            ArchiveYear year = ArchiveYear.findCurrent(years);
            Date date = null;
            WeatherDay day;
            if (year == null) {
                day = null;
            } else {
                int yearNumber = year.year;
                day = getDay(getSelectedDay(), yearNumber);
            }
            if (day != null) {
                date = day.getObservationDate();
            }
            if (date != null) {
                calendar.setTime(date);
            }
            if (activity != null && dateSetListener != null) {
                new DatePickerDialog(activity, theme, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        } catch (Throwable ex) {
            Logger3.error("WeatherArchive365 DatePickerDialog onDateSet", ex);
        }
    }

    /**
     * In archive mode setSelectedDay normalizes the day and moves the window along. Otherwise the
     * day wraps once by 366: selected day 2 shifted by -7 gives -5 and then 361.
     */
    public final void shiftDay(int count) {
        if (archiveMode) {
            int day = getSelectedDay() + count;
            setSelectedDay(day);
        }
        else {
            int day = getSelectedDay() + count;
            selectedDay = day;
            if (day >= 366) {
                selectedDay = day - 366;
            } else if (day < 0) {
                selectedDay = day + 366;
            }
        }
        int[] viewState = GalrarelView.gradientColors;
    }

    /**
     * Tests targets in a fixed order: legend columns, the year bar, the navigation buttons, the
     * settings button, the extreme markers, the legend areas, and finally the plot. The first hit
     * wins, so a target that overlaps a later one shadows it. Returns true when the touch was
     * used.
     */
    public final boolean onTouch(int x, int y, int event) {   // Обработка нажатий на графики
        // On release, the pressed highlights are cleared first; the tests below still run for the
        // same point.
        if (event == MotionEvent.ACTION_UP) clearPressedState();

        // A legend column hit selects its year for any event, not only a press.
        int yearIndex = findYearAt(x, y, true);
        if (yearIndex >= 0) {
            clearPressedState();
            resetLegendState();
            selectedIndex = yearIndex;
            return true;
        }

        // Buttons act only on ACTION_DOWN, so moving the finger does not repeat a step.
        boolean clicked = (event == MotionEvent.ACTION_DOWN);
        int activeIndex = findYearAt(x, y, false);
        // A year bar hit marks that year for any event, but its enabled flag is toggled only on a
        // press.
        if (activeIndex >= 0) {  // Включение или выключение отображения года
            clearPressedState();
            selectedYearIndex = activeIndex;
            resetLegendState();

            if (years != null && clicked && years.length > activeIndex) {
                // Distance from the newest year: 0 for the newest and 1 for the year before it.
                // The same number keys the stored enable flag in createYears.
                int isPlusYear = years.length - activeIndex - 1;
                // Toggling any year older than the two newest needs isAdsAllowed to return true;
                // otherwise the purchase dialog is offered and nothing changes.
                if ((isPlusYear > 1) && !PreferencesStorage.getInstance(null).isAdsAllowed()) {
                    AppContext.instance.getBilling(null).showPurchaseDialogIfNeeded(GalrarelActivity.getStaticThisOrMap(), true);
                    int[] viewState = GalrarelView.gradientColors;
                    return true;
                }
                years[activeIndex].enabled = !years[activeIndex].enabled;

                // хотя бы один год должен остаться включенным
                boolean allOff = true;
                for (int i = 0; allOff && i < years.length; i++) {
                    if (years[i].enabled) allOff = false;
                }
                if (allOff) years[activeIndex].enabled = true;

                int isOn = (years[activeIndex].enabled) ? 1 : 0;
                GalrarelActivity activity = MapWidgetSettings.getActiveContext();
                // Saves the flag under the year's distance from the newest, the key createYears
                // reads, so the choice survives a rebuild of the array.
                settings.setKeyedInt("Archive365YearEnable", isOn, widgetId, isPlusYear, activity);
                updateVisibleIndices();
            }
            int[] viewState = GalrarelView.gradientColors;
            return true;
        }

        if (clicked) touchArea.contains(x, y);

        final float fX = x;
        final float fY = y;
        // setSelectedDay stores today's slot and, in archive mode, moves the window to contain it.
        if (todayButton.contains(fX, fY) && clicked) {
            clearPressedState();
            resetLegendState();
            selectedDay = -1;
            todayPressed = true;
            setSelectedDay(todayIndex);
            return true;
        } else if (isTouchInRow(prevDayButton, x, y) && clicked) {
            clearPressedState();
            prevDayPressed = true;
            shiftDay(-1);
            return true;
        } else if (isTouchInRow(prevMonthButton, x, y) && clicked) {
            clearPressedState();
            prevMonthPressed = true;
            // Finds the month of the selected slot by summing daysInMonth, then steps back by the
            // length of the previous month, wrapping January to December's 31. Example: slot 45
            // (15 February) is in month 1, January has 31 days, and the result is slot 14.
            int day = getSelectedDay();
            int sum = 0;
            int monthIdx = 0;
            for (int i = 0; i < 12; i++) {
                sum += daysInMonth[i];
                if (day < sum) { monthIdx = i; break; }
            }
            int daysToSubtract = 28;
            if (monthIdx >= 0 && monthIdx < 12) {
                int prevMonth = monthIdx - 1;
                if (prevMonth < 0) prevMonth = 11;
                daysToSubtract = daysInMonth[prevMonth];
            }
            shiftDay(-daysToSubtract);
            return true;
        } else if (isTouchInRow(dateButton, x, y) && clicked) {
            clearPressedState();
            resetLegendState();
            datePressed = true;
            showDatePicker(event);
            return true;
        } else if (isTouchInRow(nextDayButton, x, y) && clicked) {
            clearPressedState();
            nextDayPressed = true;
            shiftDay(1);
            return true;
        } else if (isTouchInRow(nextMonthButton, x, y) && clicked) {
            clearPressedState();
            nextMonthPressed = true;
            // Steps forward by the length of the month that contains the selected slot. Example:
            // slot 45 is in February, which has 29 days, so the result is slot 74 (16 March).
            int day = getSelectedDay();
            int sum = 0;
            int monthIdx = 0;
            for (int i = 0; i < 12; i++) {
                sum += daysInMonth[i];
                if (day < sum) { monthIdx = i; break; }
            }

            int daysToAdd = 28;
            if (monthIdx >= 0 && monthIdx < 12) daysToAdd = daysInMonth[monthIdx];

            shiftDay(daysToAdd);
            return true;
        }
        else {  // settings
            // The settings button uses the same widened vertical zone as isTouchInRow.
            int row = settingsButton.height();
            if ((x >= settingsButton.left) && (x <= settingsButton.right)
                    && (y >= (settingsButton.top - row)) && (y <= (settingsButton.bottom + row)) && clicked) {
                clearPressedState();
                GalrarelActivity act = GalrarelActivity.getStaticThisOrMap();
                act.showDialog(50);
                return true;
            }
        }

        // The hot marker, placed by drawTempCurves at the highest yearly maximum. Besides a fresh
        // press, it also accepts any event while it is already selected in selection mode. It
        // selects that day and that year.
        if ((maxTempArea.contains(x, y)) && (highTemps.maxDayIndex >= 0) && (clicked || (selectionMode && maxSelected))) {
            clearPressedState();
            maxSelected = true;
            selectedDay = minTempIndex;
            selectedIndex = minTempYear;
            return true;
        }
        else if ((minTempArea.contains(x, y)) && (lowTemps.minDayIndex >= 0) && (clicked || (selectionMode && minSelected))) {
            clearPressedState();
            minSelected = true;
            selectedDay = maxTempIndex;
            selectedIndex = maxTempYear;
            return true;
        }
        else if ((prevDayArea.contains(x, y)) && clicked) {
            clearPressedState();
            legendPressed = true;
            showDatePicker(event);
            return true;
        }
        else if ((prevMonthArea.contains(x, y)) && clicked) {
            clearPressedState();
            shiftDay(-1);
            prevMonthAreaPressed = true;
            return true;
        }
        else if ((nextDayArea.contains(x, y)) && clicked) {
            clearPressedState();
            shiftDay(1);
            nextDaySelected = true;
            return true;
        }
        else { // graphic
            // Inside the plot and below the button row, or anywhere when the buttons are zeroed, a
            // press or move picks the day under x; a release only clears the highlights.
            if (((x > leftX) && (x < rightX)) && (y > topY)) {
                if ((fY > (todayButton.bottom + rowHeight)) || (todayButton.bottom == 0.0F)) {

                    if (event != MotionEvent.ACTION_UP) {
                        if ((rightX - leftX) <= 0) {
                            selectedDay = getSelectedDay();
                        } else {
                            // Inverts dayToX with rounding. Example: leftX 100, rightX 466,
                            // lineWidth 1 and x 283.5 give dX 182.5, then 182.5 * 366 / 366 + 0.5,
                            // which truncates to 183. In archive mode archiveOffset is added to
                            // the result.
                            float dX = fX - lineWidth / 2.0F - leftX;
                            int days = getDaysInView();
                            int windowWidth = rightX - leftX;
                            int sel = (int) (dX * days / windowWidth + 0.5F) + (archiveMode ? archiveOffset : 0);

                            if (sel < 0) sel = 0;
                            // Only the year's bounds are enforced, not the end of the 31-day
                            // window.
                            if (sel >= 366) sel = 365;
                            selectedDay = sel;
                        }
                    }
                    clearPressedState();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Brings the view up to date and returns true on success, on the quick skip and on the path
     * without a parent. With a parent instance it shares the parent's series and years and then
     * works out the axis range and the averages. Without one it writes the forecast days into its
     * own series and stops early. It returns false when settings, data or validity checks fail, or
     * on any exception.
     */
    public final boolean refresh(ArchiveView cacheA365) {

        if ((settings == null) || (weatherData == null)) return false;
        try {
            int newDayStep;
            // Archive mode shows every day, so no averaging is done there.
            if (archiveMode) newDayStep = 1;
            else newDayStep = settings.getArchive365Step(widgetId);

            // Quick path: if today's slot, the step, the title and the parent's stamp are all
            // unchanged, nothing needs recomputing. Otherwise the stamp and the title are taken
            // over before the full refresh.
            if (cacheA365 != null) {
                // быстрое обновление, если день и данные не изменились
                if (!TextUtils.isEmpty(titleText) && highTemps.isValid()) {
                    String title = weatherData.getTodayName();
                    int todayIndex = createCalendar().get(Calendar.DAY_OF_YEAR) - 1;
                    if ((todayIndex == this.todayIndex) && (newDayStep == dayStep) && (titleText.compareTo(title) == 0) && (lastRefreshTime == cacheA365.lastRefreshTime))
                        return true;

                    lastRefreshTime = cacheA365.lastRefreshTime;
                    titleText = title;
                }
            }

            long startTime = System.currentTimeMillis();
            GregorianCalendar gc = createCalendar();
            int year = gc.get(Calendar.YEAR);
            int dayOfYear = gc.get(Calendar.DAY_OF_YEAR);
            boolean leapYear = gc.isLeapYear(year);
            // Puts today into the 366-slot layout: in a non-leap year 1 March is day 60, becomes
            // 61, and gives slot 60, the same slot as in a leap year.
            if ((!leapYear) && (dayOfYear > 59)) dayOfYear++;
            if (dayOfYear > 0) todayIndex = dayOfYear - 1; else todayIndex = 0;

            // The mode is read again on every refresh. If a window is already placed, the
            // remembered selection (widget 0 only) is kept; otherwise today is selected, which
            // also places the window.
            archiveMode = settings.is365DaysUsed(widgetId);
            if (!archiveMode) {
                archiveOffset = 0;
            } else {
                if (archiveOffset >= 0) {
                    if ((selectedDay >= 0) && (widgetId == 0)) setSelectedDay(selectedDay);
                        else setSelectedDay(todayIndex);
                } else setSelectedDay(todayIndex);
            }

            int dayStepOld = dayStep;

            if (cacheA365 != null) {
                // Shares the parent's series objects and copies its years; refresh fails if the
                // parent has no valid data.
                if (!copyFrom(cacheA365)) return false;
            } else { // refresh values
                // Without a parent the high series must already be valid. The forecast days are
                // written into it, then reset is called on the three temperature series and each
                // year's extremes are recomputed.
                if (!highTemps.isValid()) return false;

                ArchiveYear[] yearsItemsOld = createYears(null);

                int fromTenDay = countFrom10Day();
                highTemps.reset();
                lowTemps.reset();
                waterTemps.reset();
                ArchiveYear.updateExtremes(yearsItemsOld, highTemps, lowTemps);
                Logger3.debug(this, "WeatherArchive." + "refresh OK parent=null. duration=" + (System.currentTimeMillis() - startTime) + " From10Day=" + fromTenDay + " widget=" + widgetId + " for: " + weatherData.cityName);
            }

            dayStep = newDayStep;

            // The path without a parent stops here; the axis range and the averages below are only
            // computed when a parent is given.
            if (cacheA365 == null) {
                int logLevel = Logger3.level;
                Logger4.log("WeatherArchive." + "refresh OK short. parent is null", true);
                return true;
            }

            byte[] vals = precipAmounts.data;

            // Must run before the drawing, so that yearCount and the per-year alpha reflect the
            // current enabled flags.
            updateVisibleIndices();

            DailyValues highTemp = highTemps;
            DailyValues lowTemp = lowTemps;
            DailyValues waterTemp = waterTemps;

            // Takes the smallest minimum among the water, low and high series that isValidValue
            // accepts. If none is accepted, the high series' minimum remains.
            int tmpResult = waterTemp.minValue;

            if (lowTemp.isValidValue(tmpResult)) {
                if (lowTemp.isValidValue(lowTemp.minValue) && tmpResult >= lowTemp.minValue) {
                    tmpResult = lowTemp.minValue;
                }
            } else tmpResult = lowTemp.minValue;

            if (highTemp.isValidValue(tmpResult)) {
                if (highTemp.isValidValue(highTemp.minValue) && tmpResult >= highTemp.minValue) {
                    tmpResult = highTemp.minValue;
                }
            } else tmpResult = highTemp.minValue;

            minTempY = tmpResult;

            // The same selection for the top of the axis, taking the largest accepted maximum.
            tmpResult = waterTemp.maxValue;

            if (lowTemp.isValidValue(tmpResult)) {
                if (lowTemp.isValidValue(lowTemp.maxValue) && tmpResult <= lowTemp.maxValue) {
                    tmpResult = lowTemp.maxValue;
                }
            } else tmpResult = lowTemp.maxValue;

            if (highTemp.isValidValue(tmpResult)) {
                if (highTemp.isValidValue(highTemp.maxValue) && tmpResult <= highTemp.maxValue) {
                    tmpResult = highTemp.maxValue;
                }
            } else tmpResult = highTemp.maxValue;

            maxTempY = tmpResult;

            int newValueRange = maxTempY - minTempY;

            valueRange = newValueRange;

            minValue = minTempY;
            maxValue = maxTempY;

            if (newValueRange < 100) {    // Если диапазон графика меньше 100, расширяем его до 100
                // Example: data from 40 to 80 has the center 60, which gives an axis from 10 to
                // 110 and a valueRange of 100.
                tmpResult = (minTempY + maxTempY) / 2;
                minTempY = tmpResult - 50;
                maxTempY = tmpResult + 50;
                valueRange = maxTempY - minTempY;
            }

            long endTime = System.currentTimeMillis();

            // Recomputes the averages for the current step; the count of series that report true
            // is only written to the log.
            boolean highTempExists = highTemps.calculateMedium(dayStep);
            boolean lowTempExists = lowTemps.calculateMedium(dayStep);
            boolean waterTempExists = waterTemps.calculateMedium(dayStep);
            boolean precipAmountExists = precipAmounts.calculateMedium(dayStep);
            boolean precipChanceExists = precipChances.calculateMedium(dayStep);

            int result = MathUtils.sum(highTempExists ? 1 : 0, lowTempExists ? 1 : 0, waterTempExists ? 1 : 0, precipAmountExists ? 1 : 0, precipChanceExists ? 1 : 0);

            long endTime2 = System.currentTimeMillis();
            Logger3.debug(this, "WeatherArchive." + "refresh OK duration=" + (endTime2 - startTime) + " mediumDuration=" + (endTime2 - endTime) + " step=" + dayStep + " oldStep=" + dayStepOld + " mediumRefresh=" + result + " widget=" + widgetId + " for: " + weatherData.cityName);
            return true;
        }
        catch (Throwable ex) {
            Logger3.error("WeatherArchive." + "refresh OK", ex);
        }
        return false;
    }

    /**
     * Copies each forecast day into the series at its global slot. Returns the number of days
     * stored, -1 without forecast data, or -2 after an error.
     */
    public final int countFrom10Day() {
        if (weatherData == null) return -1;

        int countRefreshedDays = 0;
        try {
            for (int day = 0; day < weatherData.forecastDays.size(); day++) {
                WeatherDay w;
                if (day < weatherData.forecastDays.size()) w = (WeatherDay) weatherData.forecastDays.get(day);
                else w = null;
                if (w == null) continue;
                Date dd = w.getObservationDate();
                if (dd == null) continue;

                GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC")); // a place's day: midnight UTC of its date
                calendar.setTime(dd);
                int year = calendar.get(Calendar.YEAR);
                int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
                boolean leapYear = calendar.isLeapYear(year);

                // getDayIndex moves non-leap days from 28 February onward up by one slot. The
                // extra write below also fills the slot before 28 February's, so in a non-leap
                // year that day occupies both slot 58 and slot 59, and the slot of 29 February is
                // never empty.
                int newDayOfYear = getDayIndex(year, dayOfYear);
                if (setDayData(newDayOfYear, w)) countRefreshedDays++;

                if ((dayOfYear == 59) && (!leapYear)) {
                    if (newDayOfYear > 0) {
                        setDayData(newDayOfYear - 1, w);
                    }
                }
            }

        } catch (Throwable ex) {
            Logger3.errorFrom("refreshFrom10DayForecast", this, ex);
            return -2;
        }
        return countRefreshedDays;
    }

    public final void updateVisibleIndices() {
        int visibleCount = 0;
        if (years == null) return;
        for (int i = 0; i < years.length; i++) {
            if (isYearVisible(i)) {
                years[i].visibleIndex = visibleCount;
                visibleCount += 1;
            } else {
                years[i].visibleIndex = -1;
            }
        }
        yearCount = visibleCount;
    }

    public final void resetLegendState() {
        legendMaxHeight = 0;
        yearHeaderOffset = 0;
    }

    public final void clearPressedState() {
        selectedIndex = -1;
        selectedYearIndex = -1;
        todayPressed = false;
        maxSelected = false;
        minSelected = false;
        nextDaySelected = false;
        prevMonthAreaPressed = false;
        legendPressed = false;

        prevDayPressed = false;
        prevMonthPressed = false;
        datePressed = false;
        nextDayPressed = false;
        nextMonthPressed = false;
    }

    /**
     * Writes one day into every series at the given global slot and caches the day object. A
     * negative slot, including the Integer.MIN_VALUE that getDayIndex returns for a date outside
     * the archive, is rejected with false.
     */
    public final boolean setDayData(int dayOfYear, WeatherDay w) {

        if (dayOfYear < 0) return false;
        try {
            highTemps.set(w.highTempF, dayOfYear);
            lowTemps.set(w.lowTempF, dayOfYear);

            // -99 marks ice; getDay and drawTempLines recognize this value.
            waterTemps.set(w.getIceCode() == 1 ? -99 : w.getWaterTemp(true), dayOfYear);

            precipAmounts.set((int) (w.precipAmount * 10.0F), dayOfYear); // умножаем на 10, чтобы сохранить десятичный знак в int

            precipChances.set(w.getPrecipChance(), dayOfYear);

            // When the day has no rainfallMm, the digits after the first character of a
            // 4-character iconCodeDay are parsed and stored back on the day. If parsing fails or
            // the code has another length, -1000 is stored. getDay turns the stored number back
            // into a code, so "d123" is stored as 123 and rebuilt as "d123".
            int rainfallMm;
            if (w.rainfallMm < 0) {
                String iconCodeDay = w.iconCodeDay;
                rainfallMm = -1000;
                if (!TextUtils.isEmpty(iconCodeDay) && iconCodeDay.length() == 4) {
                    try {
                        w.rainfallMm = Integer.parseInt(iconCodeDay.substring(1));
                    } catch (Throwable ex) {
                        dayCodes.set(rainfallMm, dayOfYear);
                        dayCache.put(dayOfYear, w);
                        return true;
                    }
                    rainfallMm = w.rainfallMm;
                }
            } else {
                rainfallMm = w.rainfallMm;
            }
            dayCodes.set(rainfallMm, dayOfYear);
            dayCache.put(dayOfYear, w);

            return true;
        }
        catch (Throwable ex) {
            Logger3.errorFrom("setDay", this, ex);
            return false;
        }
    }

    public final void setSelectedDay(int boundedDay) { // day за пределами диапазона нормализуется до 0..365

        // Adds or subtracts 366 once, then clamps: 400 becomes 34, 800 becomes 434 and then 0, and
        // -400 becomes -34 and then 365.
        if (boundedDay >= 366) {
            boundedDay = boundedDay - 366;
        } else if (boundedDay < 0) {
            boundedDay = boundedDay + 366;
        }
        if (boundedDay >= 366) {
            boundedDay = 0;
        } else if (boundedDay < 0) {
            boundedDay = 365;
        }
        selectedDay = boundedDay;

        // In archive mode the 31-day window only moves when the new day falls outside it.
        if (archiveMode) {
            // текущее окно в 31 день остается, пока день в него попадает
            if (archiveOffset >= 0 && archiveOffset <= 335 && archiveOffset <= boundedDay) {
                if ((archiveOffset + 31) > boundedDay) return;
            }

            int newOffset = 0;
            int monthEnd = 0;
            int monthStart = 0;
            int prevMidMonth = 0;

            // Finds the month that contains the day. Days 0..4 of a month start the window at the
            // middle of the previous month (0 in January), days after 23 start it at the middle of
            // the current month (except in December), and other days start it at the month's
            // beginning. Examples: slot 45 (15 February) gives 31, slot 58 (28 February) gives 45,
            // and slot 61 (2 March) gives 45 as well.
            for (int i = 0; i < 12; i++) {
                monthEnd += daysInMonth[i];
                if (boundedDay < monthEnd) {
                    int dayInMonth = boundedDay - monthStart;
                    if (dayInMonth < 5) newOffset = prevMidMonth;
                    else if (dayInMonth > 23 && i < 11) newOffset = monthStart + 14;
                    else newOffset = monthStart;
                    break;
                }
                prevMidMonth = monthStart + 14;
                monthStart = monthEnd;
            }

            archiveOffset = newOffset;
        } else {
            archiveOffset = 0;
        }
    }

    /**
     * Maps a slot to the middle of its pixel column: width * day / days + leftX + lineWidth / 2.
     * Example: leftX 100, rightX 466, slot 183 in the whole-year view gives 283.5. In archive mode
     * the offset is subtracted first, and a negative result is clamped to 0.
     */
    public final float dayToX(float day) {
        float x = day - (archiveMode ? archiveOffset : 0);
        if (x < 0.0F) x = 0.0F;
        float bounded = x >= 366.0F ? 365.0F : x;
        float offsetX = lineWidth / 2.0F;
        return (rightX - leftX) * bounded / getDaysInView() + (offsetX + leftX);
    }

    /**
     * Linear map from Fahrenheit to pixels, with minTempY at bottomY - barPadding - rowHeight / 2.
     * Example: bottomY 500, topY 100, barPadding 10, rowHeight 20, legendPaddingY 0, minTempY 10,
     * valueRange 100 and a value of 60 give 480 - 50 * 390 / 100 = 285. valueRange must be
     * non-zero.
     */
    public final int valueToY(int value) {
        int pad = barPadding;
        return (bottomY - pad - rowHeight / 2) - (value - minTempY) * (bottomY - topY - legendPaddingY - pad) / valueRange;
    }

    /**
     * Series values are Fahrenheit, so they are converted only when the display unit is Celsius.
     */
    public final int toDisplayTemp(int t) {
        if (settings.fahrenheit) return t;

        return WeatherDay.toCelsius(t);
    }

    /**
     * The series and the day cache are shared as references, not copied, so later writes through
     * either instance are seen by both. Returns false without a parent, forecast, parent data or
     * parent settings.
     */
    public final boolean copyFrom(ArchiveView parent) {

        if ((parent == null) || (weatherData == null) || (!parent.highTemps.isValid()))
            return false;
        if (parent.settings == null) return false;

        startDate = parent.startDate;
        endDate = parent.endDate;

        highTemps = parent.highTemps;
        lowTemps = parent.lowTemps;
        dayCodes = parent.dayCodes;
        precipAmounts = parent.precipAmounts;
        precipChances = parent.precipChances;
        waterTemps = parent.waterTemps;

        dayCache = parent.dayCache;

        // Copies the parent's year layout and extremes while keeping this instance's enabled
        // flags.
        createYears(parent.years);

        return true;
    }

    /**
     * With a null argument it returns the existing years, or builds one item per calendar year
     * from startDate and endDate, each 366 slots after the one before. With a parent array it
     * copies the parent's layout and extremes into its own items. Returns null when the dates are
     * missing or a year is before 1900.
     */
    public final ArchiveYear[] createYears(ArchiveYear[] yearsItemsOld) {
        if ((years != null) && (yearsItemsOld == null)) return years;
        if ((startDate == null) || (endDate == null)) {
            Logger3.warn("createWeatherArchive365Items !isValid");
            return null;
        }

        if (yearsItemsOld == null) {
            GregorianCalendar gc = new GregorianCalendar();
            gc.setTime(startDate);
            int yearMin = gc.get(Calendar.YEAR);

            gc.setTime(endDate);
            int yearMax = gc.get(Calendar.YEAR);

            int yearsAll = yearMax - yearMin + 1;
            // Rejects a span that is reversed, or any year before 1900.
            if ((yearsAll < 1) || (yearMax < 1900) || (yearMin < 1900)) {
                Logger3.warn("createWeatherArchive365Items mYearsAll=" + yearsAll);
                return null;
            }

            ArchiveYear[] yearsItemsTemp = years;
            // An existing array of the right length is reused, so the items keep their enabled
            // flags; a different length makes a fresh array.
            if (years != null) {
                if (years.length != yearsAll) {
                    String message = StringUtils.concatIntAndString(yearsAll, "WeatherArchive365.createWeatherArchive365Items reset WeatherArchive365Year. YearsAll=");
                    int logLevel = Logger3.level;
                    Logger4.log(message, true);
                    yearsItemsTemp = null;
                }
            }
            if (yearsItemsTemp == null)
                yearsItemsTemp = new ArchiveYear[yearsAll];

            int logLevel = Logger3.level;
            Logger4.log("WeatherArchive365.createWeatherArchive365Items create WeatherArchive365Year", true);

            int days = 0;
            for (int i = 0; i < yearsItemsTemp.length; i++) {
                gc.set(yearMin, Calendar.MARCH, 2);
                ArchiveYear yearItem = yearsItemsTemp[i];
                if (yearItem == null) {
                    yearItem = new ArchiveYear();
                    int n = yearsItemsTemp.length - i - 1;
                    // New items read their flag by distance from the newest year. By default only
                    // the two newest years (distance 0 and 1) are enabled.
                    yearItem.enabled = settings.getFormattedInt(widgetId, n, (n > 1) ? 0 : 1, "Archive365YearEnable") != 0;
                }
                int year = yearMin + i;
                yearItem.year = year;
                yearItem.dayOffset = days;
                yearItem.leapYear = gc.isLeapYear(year);
                yearsItemsTemp[i] = yearItem;
                days = days + 366;
            }
            years = yearsItemsTemp;

            return years;
        } else {
            if (yearsItemsOld.length == 0) return years;

            ArchiveYear[] yearsItemsResult = years;

            // Rebuilds when the parent's length differs or the settings flag
            // "Archive365YearChanged" is set; the flag is cleared so the rebuild happens once.
            if ((years != null) && ((years.length != yearsItemsOld.length) || (settings.isFlagSet("Archive365YearChanged", widgetId, false)))) {
                String message = "WeatherArchive365.createWeatherArchive365Items reset WeatherArchive365Year. length=" + yearsItemsOld.length;
                int logLevel = Logger3.level;
                Logger4.log(message, true);
                GalrarelActivity activity = MapWidgetSettings.getActiveContext();
                settings.setPrefixedBoolean(widgetId, activity, "Archive365YearChanged", false);
                yearsItemsResult = null;
            }

            if (yearsItemsResult == null) {
                yearsItemsResult = new ArchiveYear[yearsItemsOld.length];
                int logLevel = Logger3.level;
                Logger4.log("WeatherArchive365.createWeatherArchive365Items create WeatherArchive365Year from parent", true);
            }

            // Layout fields and extremes come from the parent; the enabled flag stays as read from
            // this widget's settings.
            for (int i = 0; i < yearsItemsOld.length; i++) {
                ArchiveYear yearItemResult = yearsItemsResult[i];
                if (yearItemResult == null) {
                    yearItemResult = new ArchiveYear();
                    int n = yearsItemsResult.length - i - 1;
                    yearItemResult.enabled = settings.getFormattedInt(widgetId, n, (n > 1) ? 0 : 1, "Archive365YearEnable") != 0;
                    yearsItemsResult[i] = yearItemResult;
                }
                ArchiveYear yearItemOld = yearsItemsOld[i];
                if (yearItemOld != null) {
                    yearItemResult.year = yearItemOld.year;
                    yearItemResult.dayOffset = yearItemOld.dayOffset;
                    yearItemResult.leapYear = yearItemOld.leapYear;

                    yearItemResult.minTemp = yearItemOld.minTemp;
                    yearItemResult.maxTemp = yearItemOld.maxTemp;
                    yearItemResult.minTempDay = yearItemOld.minTempDay;
                    yearItemResult.maxTempDay = yearItemOld.maxTempDay;
                }
            }
            years = yearsItemsResult;
        }
        return years;
    }

    /**
     * Draws the value axis with an arrow, end ticks, labels for the lowest and highest drawn
     * values, the unit, a dashed zero line, the time axis, and evenly spaced intermediate labels
     * that keep clear of each other and of the zero line.
     */
    public final void drawAxes(Canvas canvas, Paint paint, Rect r) {    // Рисуем оси координат
        if ((canvas == null) || (paint == null) || (r == null)) return;
        if ((settings == null) || (weatherData == null)) return;

        paint.setColor(textColor);
        paint.setTextSize(textSize);
        canvas.drawLine(leftX, bottomY, leftX, topY, paint);

        canvas.drawLine(leftX - tickLength, topY, leftX, topY - tickLength, paint);
        canvas.drawLine(leftX + tickLength, topY, leftX, topY - tickLength, paint);

        // End ticks at the raw data range, before widening.
        int minY = valueToY(minValue);
        int maxY = valueToY(maxValue);
        int gridColor = MapWidgetSettings.withAlpha(textColor, 70);

        canvas.drawLine(leftX - tickLength, minY, leftX, minY, paint);

        canvas.drawLine(leftX - tickLength, maxY, leftX, maxY, paint);

        // Labels use the extremes found by drawTempCurves when they are valid, and fall back to
        // the raw range otherwise.
        int min = isValidTemp(minTempValue) ? minTempValue : minValue;
        int max = isValidTemp(maxTempValue) ? maxTempValue : maxValue;

        int minY2 = valueToY(min);
        int maxY2 = valueToY(max);

        if (isValidTemp(min)) {
            String s = MapWidgetSettings.formatTemperature(toDisplayTemp(min));
            paint.setColor(getGraphColor(min, true));
            textDrawer.drawTextWithBounds(canvas, paint, s, leftX - labelPadding * 2 - 10 - tickLength, leftX - tickLength, minY2, 0.5F, Paint.Align.RIGHT);

            paint.setColor(gridColor);
            canvas.drawLine(leftX, minY2, rightX, minY2, paint);
        }

        // The top label is drawn only when it sits at least one row above the bottom label.
        if ((minY2 - rowHeight > maxY2) && isValidTemp(max)) {
            String s = MapWidgetSettings.formatTemperature(toDisplayTemp(max));
            paint.setColor(getGraphColor(max, true));
            textDrawer.drawTextWithBounds(canvas, paint, s, leftX - labelPadding * 2 - 10 - tickLength, leftX - tickLength, maxY2, 0.5F, Paint.Align.RIGHT);

            paint.setColor(gridColor);
            canvas.drawLine(leftX, maxY2, rightX, maxY2, paint);
        }
        // The unit label at the top is drawn only when one and a half rows fit between it and the
        // bottom label.
        if ((minY2 - rowHeight - rowHeight / 2) > topY) {
            paint.setColor(textColor);
            String sUnit = settings.getTemperatureUnit();
            textDrawer.drawTextWithBounds(canvas, paint, sUnit, leftX - labelPadding * 2 - 10 - tickLength, leftX - tickLength, topY, 1.0F, Paint.Align.RIGHT);
        }

        // Series are in Fahrenheit, so 0 °C is converted before mapping.
        int zeroY = valueToY(WeatherDay.toFahrenheit(0.0F));

        // The zero label is drawn only when it is a full row away from both end labels.
        if ((zeroY <= (minY2 - rowHeight)) && (zeroY >= (maxY2 + rowHeight))) {
            paint.setColor(getGraphColor(0, false));
            textDrawer.drawTextWithBounds(canvas, paint, zeroLabel, leftX - labelPadding * 2 - 10 - tickLength, leftX - tickLength, zeroY, 0.5F, Paint.Align.RIGHT);
        }

        // The dashed zero line is drawn only within the raw data range.
        if (zeroY <= minY && zeroY >= maxY && zeroLineWidth > 0) {
            canvas.drawLine(leftX - tickLength, zeroY, leftX, zeroY, paint);
            paint.setPathEffect(settings.getDashPathEffect());
            paint.setStrokeWidth(zeroLineWidth);
            canvas.drawLine(leftX, zeroY, rightX, zeroY, paint);
            paint.setStrokeWidth(0.0F);
            paint.setPathEffect(null);
        }

        // ось X
        canvas.drawLine(leftX, bottomY, rightX, bottomY, paint);
        canvas.drawLine(rightX - tickLength, bottomY - tickLength, rightX, bottomY, paint);
        canvas.drawLine(rightX - tickLength, tickLength + bottomY, rightX, bottomY, paint);

        int totY = minY2 - maxY2; // pixels
        int totTemp = toDisplayTemp(max) - toDisplayTemp(min);

        // One label needs 1.25 rows. Example: rowHeight 20 gives 25 px, 250 px of axis gives 10
        // labels, and a span of 37 degrees gives a step of ceil(3.7) = 4, which rounds up to 5.
        int tH = rowHeight / 4 + rowHeight;
        if ((totY > 2) && (tH > 2) && (totTemp > 1)) {
            int tickCount = totY / tH;
            if (tickCount > 1) {
                // Steps are rounded up to 1, 5, 10 or 20 display degrees.
                int step = (totTemp + tickCount - 1) / tickCount;
                if (step <= 1) step = 1;
                else if (step <= 5) step = 5;
                else if (step <= 10) step = 10;
                else step = 20;

                // Starts at the largest multiple of the step below the top value, for example 25
                // when the top is 30, and walks down while above the bottom value.
                int start = (toDisplayTemp(max) - 1) / step * step;
                int stop = toDisplayTemp(min);
                boolean isFahrenheit = settings.fahrenheit;
                int lastY = maxY2;

                for (int i = start; i > stop; i -= step) {
                    // Labels are in display units and are converted back to Fahrenheit for the
                    // pixel position.
                    int yPos = valueToY(settings.fahrenheit ? i : WeatherDay.toFahrenheit(i).intValue());

                    if ((yPos - lastY) >= tH) { // метка ниже предыдущей
                        int fromZero = yPos - zeroY;
                        if ((fromZero >= tH) || (fromZero <= -tH)) { // метка не пересекается с нулем
                            // Stops when the next label would crowd the bottom label.
                            if ((minY2 - yPos) < tH) break;

                            String sDisp = MapWidgetSettings.formatTemperature(i);
                            paint.setColor(getGraphColor(i, isFahrenheit));
                            lastY = yPos;
                            textDrawer.drawTextWithBounds(canvas, paint, sDisp, leftX - labelPadding * 2 - 10 - tickLength, leftX - tickLength, yPos, 0.5F, Paint.Align.RIGHT);

                            paint.setColor(textColor);
                            canvas.drawLine(leftX - tickLength, lastY, leftX, lastY, paint);

                            paint.setColor(gridColor);
                            canvas.drawLine(leftX, lastY, rightX, lastY, paint);
                        }
                    }
                }

                paint.setColor(textColor);
            }
        }
    }

    /**
     * Writes the long date of the selected day across the top of r and returns the height used,
     * 1.5 rows, or 0 when there is no such day or date text.
     */
    public final int drawHeader(Canvas canvas, Paint paint, Rect r) {

        ArchiveYear y = ArchiveYear.findCurrent(years);
        WeatherDay wd = (y == null) ? null : getDay(getSelectedDay(), y.year);

        String text = (wd != null) ? wd.dataModel.formatLongDate(wd.getDate()) : null;
        if (TextUtils.isEmpty(text)) return 0;

        paint.setColor(textColor);
        paint.setTextSize(textSize);
        drawCenteredText(text, canvas, paint, r.left, r.right, r.top, true);
        int offset = rowHeight / 2 + rowHeight;
        return offset;
    }

    /**
     * Draws a vertical line at the selected day down to bottomY. When year is 0 and a marker is
     * selected, a Max or Min bubble from drawTodayLabel sits on top, and the line starts below it.
     */
    public final void drawCursor(Canvas canvas, Paint paint, Rect r, int year) {   // Рисуем курсор
        if ((canvas == null) || (paint == null) || (r == null)) return;
        if ((settings == null) || (weatherData == null)) return;

        int day = getSelectedDay();
        if (day < 0) return;

        paint.setColor(textColor);
        paint.setTextSize(textSize);
        float x = dayToX(day);

        paint.setStrokeWidth(0.0F);

        int pad = rowHeight;
        int xStart = topY + pad + pad;
        if ((year == 0) && selectionMode && maxSelected) {
            xStart = drawTodayLabel(canvas, paint, x, MapWidgetSettings.resources.getString(R.string.id_TempMax));
        } else if ((year == 0) && selectionMode && minSelected) {
            xStart = drawTodayLabel(canvas, paint, x, MapWidgetSettings.resources.getString(R.string.id_TempMin));
        }
        float strokeWidth = !(lineWidth > 1.0F) ? 0.0F : lineWidth;
        paint.setStrokeWidth(strokeWidth);

        // The line is faint (80) normally, and stronger (160) in selection mode while neither
        // today nor a year is selected.
        int alpha = (!selectionMode || todayPressed || selectedIndex >= 0) ? 80 : 160;
        paint.setColor(MapWidgetSettings.withAlpha(textColor, alpha));
        canvas.drawLine(x, xStart, x, bottomY, paint);

        paint.setColor(textColor);
        paint.setStrokeWidth(0.0F);
    }

    /**
     * Fills one legend column for the year yYear at index yIndex, row by row. Rows must be added
     * in the same order as the titles in drawLegend so that they line up. Stores the column's
     * rectangle on the matching ArchiveYear for later hit tests, and returns the height used, or 0
     * on error.
     */
    public final int drawYearLegend(Canvas canvas, Paint paint, Rect rect, int widget, int yIndex, int yYear) {
        if (canvas == null || paint == null || rect == null) return 0;
        if (settings == null || weatherData == null) return 0;

        try {
            // In selection mode the columns of years that are not active are half transparent.
            int alpha = (selectionMode && getActiveDay() >= 0 && yIndex != getActiveDay()) ? 128 : 255; // Полупрозрачность

            int color = MapWidgetSettings.withAlpha(getBarColor(yIndex), alpha);
            paint.setColor(color);
            paint.setTextSize(dayTextSize);

            int top = rect.top;

            String yearText = String.valueOf(yYear);
            String yearWithLabel;
            if (!MapWidgetSettings.isModeTwo()) yearWithLabel = yearText + " " + MapWidgetSettings.resources.getString(R.string.id_year);
            else yearWithLabel = yearText;

            // Uses the year with its localized word when that fits, then the bare year, and as a
            // last step its last two digits, so 2023 becomes 23.
            int w = textDrawer.measureTextWidth(paint, yearWithLabel);
            if (w >= rect.width()) w = textDrawer.measureTextWidth(paint, yearText);
            else yearText = yearWithLabel;

            String yearLegend = (w >= rect.width() && yearText.length() == 4) ? yearText.substring(2) : yearText;

            int yCenter = top + rowHeight / 2;
            // The first value row starts half a row plus lineSpacing below the year label.
            int y = yCenter + drawCenteredText(yearLegend, canvas, paint, rect.left, rect.right, yCenter, false) + (rowHeight / 2 + lineSpacing);

            WeatherDay day = getDay(getSelectedDay(), yYear);

            paint.setTextSize(textSize);

            alpha = Color.alpha(color);

            int iTempMax = day == null ? Integer.MIN_VALUE : day.getTempHighDisplay();
            if (settings.isTemperatureColored(widgetId)) {
                paint.setColor(MapWidgetSettings.withAlpha(getGraphColor(iTempMax, settings.fahrenheit), alpha));
            }

            String tempMax = (day == null) ? "-" : day.formatTempWithUnit(iTempMax);
            // Values that do not fit lose up to two trailing characters, keeping at least one.
            if ((textDrawer.measureTextWidth(paint, tempMax) >= rect.width()) && (tempMax.length() > 2)) {
                tempMax = tempMax.substring(0, tempMax.length() - 1);
            }
            if ((textDrawer.measureTextWidth(paint, tempMax) >= rect.width()) && (tempMax.length() > 1)) {
                tempMax = tempMax.substring(0, tempMax.length() - 1);
            }

            y += drawCenteredText(tempMax, canvas, paint, rect.left, rect.right, y, false);

            int iTempMin = (day != null) ? day.getTempLowDisplay().intValue() : Integer.MIN_VALUE;
            if (settings.isTemperatureColored(widgetId)) {
                paint.setColor(MapWidgetSettings.withAlpha(getGraphColor(iTempMin, settings.fahrenheit), alpha));
            }

            String tempMin = (day == null) ? "-" : day.formatTempWithUnit(iTempMin);
            if ((textDrawer.measureTextWidth(paint, tempMin) >= rect.width()) && (tempMin.length() > 2)) {
                tempMin = tempMin.substring(0, tempMin.length() - 1);
            }
            if ((textDrawer.measureTextWidth(paint, tempMin) >= rect.width()) && (tempMin.length() > 1)) {
                tempMin = tempMin.substring(0, tempMin.length() - 1);
            }

            y += drawCenteredText(tempMin, canvas, paint, rect.left, rect.right, y, false);

            // The water row appears only when the water series has data and the "WaterTemp" flag
            // is on, matching drawTempLines and the title column.
            if (waterTemps != null && waterTemps.isValid() && settings.isFlagSet("WaterTemp", widget, true)) {

                int colorTemp = getTempColor(yIndex);
                if (selectionMode && (getActiveDay() >= 0)) {
                    colorTemp = MapWidgetSettings.withAlpha(colorTemp, yIndex == getActiveDay() ? 255 : 80);
                } else {
                    // Outside selection mode the water text keeps at least alpha 200, so it stays
                    // readable for faint older years.
                    colorTemp = MapWidgetSettings.withAlpha(colorTemp, yIndex == getActiveDay() ? 255 : Math.max(200, getYearAlpha(yIndex)));
                }
                paint.setColor(colorTemp);

                String value = (day == null) ? "-" : day.getAlertDetails(false);
                if ((textDrawer.measureTextWidth(paint, value) >= rect.width()) && (value.length() > 2)) {
                    value = value.substring(0, value.length() - 1);
                }
                if ((textDrawer.measureTextWidth(paint, value) >= rect.width()) && (value.length() > 1)) {
                    value = value.substring(0, value.length() - 1);
                }

                y += drawCenteredText(value, canvas, paint, rect.left, rect.right, y, true);
            }

            paint.setColor(color);

            if (settings.isFlagSet("Archive365PrecipitationProbability", widget, false)) {
                y += drawCenteredText(day == null ? "-" : day.getPrecipText(), canvas, paint, rect.left, rect.right, y, true);
            }

            if ((precipAmounts != null) && settings.isFlagSet("Archive365PrecipitationAmount", widget, false)) {
                String s = "-";
                if (day != null) {
                    String amount = day.getPrecipitationText(false);
                    // When there is no precipitation text, the snow text is shown instead.
                    s = amount.length() == 0 ? day.getSnowText(false) : amount;
                }
                y += drawCenteredText(s, canvas, paint, rect.left, rect.right, y, true);
            }

            if (settings.isFlagSet("Archive365Icon", widget, true) && day != null) {
                if (iconRect == null) iconRect = new Rect();
                if (iconRect2 == null) iconRect2 = new Rect();
                if (iconRect3 == null) iconRect3 = new Rect();
                if (iconDrawer == null) iconDrawer = new IconDrawer();
                if (iconBounds == null) iconBounds = new RectF();
                // The icon and the temperature bar are square, as wide as the column but no larger
                // than three rows.
                int size = rect.width();
                size = size > rowHeight * 3 ? rowHeight * 3 : size; // icon size

                int center = rect.left + rect.right;
                iconRect.set(center / 2 - size / 2, y, center / 2 + (size + 1) / 2, y + size);
                if ((day.iconCode >= 0) || (!TextUtils.isEmpty(day.iconCodeDay))) {
                    day.drawIcon(canvas, paint, iconRect, false, iconDrawer, iconRect2, iconRect3, settings.temperatureUnitIndex, false);
                }
                y = size + rowHeight / 2 + y;
            }

            if (settings.isFlagSet("PrecipBar", widget, true) && day != null) {
                int size = rect.width();
                size = size > rowHeight * 3 ? rowHeight * 3 : size;

                int center = rect.left + rect.right;
                iconRect.set(center / 2 - size / 2, y, center / 2 + (size + 1) / 2, y + size);
                day.drawTempBar(canvas, iconRect, false);
                y += size + rowHeight / 2;
            }

            paint.setColor(color);

            paint.setTextSize(textSize);

            if (settings.isFlagSet("Archive365Text", widget, false) && day != null) {
                String s = day.getDescription();
                if (s != null && s.length() == 0) s = null;
                if (s == null) s = day.getAlertLocalized();
                if ((s != null) && (s.length() > 0)) {
                    int h = rowHeight;
                    y += textDrawer.drawAlignedTextMultiLine(canvas, paint, s, rect.left + h / 3, rect.right - h / 3, y, 0.0F, Paint.Align.CENTER, 0, h + (h + 5) / 6, true, h * 6, false);
                }
            }

            // Finds the ArchiveYear by year number and stores the column rectangle on it for touch
            // tests.
            ArchiveYear year1 = null;
            if ((years != null) && (yYear >= 1900)) {
                for (int i = 0; i < years.length; i++) {
                    if (years[i].year == yYear) {
                        year1 = years[i];
                        break;
                    }
                }
            }
            if (year1 != null) year1.legendRect.set(rect.left, rect.top, rect.right, y);
            paint.setColor(textColor);
            return y - rect.top;
        }
        catch (Throwable ex) {
            Logger3.error("drawLegend", ex);
        }
        return 0;
    }

    /**
     * Draws the time axis under the plot and returns its height. With dontDraw it only measures.
     * In archive mode it shows 30 day ticks, the day numbers 1, 5, 10, 15, 20 and 25, and the
     * month names of the window. In the whole-year view it shows twelve month labels, laid flat
     * when they fit and slanted when they do not.
     */
    public final int drawMonthAxis(Canvas canvas, Paint paint, Rect r, boolean dontDraw) {
        if ((canvas == null) || (paint == null) || (r == null)) return 0;

        if ((settings == null) || (weatherData == null)) return 0;

        if (years == null) return 0;

        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(smallTextSize);

        int axisHeight = rowGap * 3;
        if (archiveMode) {
            // The axis height is 2 * rowGap + 4 * tickLength, and tickLength is first raised to at
            // least a quarter of rowGap.
            if (tickLength < rowGap / 4) tickLength = rowGap / 4;
            axisHeight = MathUtils.sum(rowGap + rowGap, tickLength, tickLength, tickLength, tickLength);
            if (dontDraw) { paint.setTextSize(textSize); return axisHeight; } // measuring only, as the year's axis

            int y = r.bottom - axisHeight;
            int yDay = y + tickLength + tickLength;
            int yMonth = tickLength + yDay + rowGap;

            // разделители дней
            for (int d = 1; d < 31; d++) {
                float xg = dayToX(archiveOffset + d) - lineWidth / 2.0F;
                canvas.drawLine(xg, y, xg, tickLength + y, paint);
            }

            int xMin = r.left;
            int xMax = r.right;

            int oneWidth = (xMax - xMin) / 12;

            Calendar cal = new GregorianCalendar();
            ArchiveYear y2 = ArchiveYear.findCurrent(years);
            String text = null;
            String text1 = null;
            String text2 = null;
            // The month name comes from the window's first day and its day 20; two different names
            // split the width in half.
            for (int m = 0; m < 31 && oneWidth > 0; m++) {
                int dayOfYear = archiveOffset + m;
                WeatherDay w = (y2 == null) ? null : getDay(dayOfYear, y2.year);
                if (w == null) continue;
                if (m == 0) {
                    text1 = w.getMonthName();
                } else if (m == 20) {
                    text2 = w.getMonthName();
                }
                // The day of month is cached on the WeatherDay and recomputed when it is missing
                // or the day is marked current.
                if ((w.dayCount < 1) || (w.isCurrent && (0L != System.currentTimeMillis() / 60000L))) {
                    cal.setTimeInMillis(w.getDate().getTime());
                    w.dayCount = cal.get(Calendar.DAY_OF_MONTH);
                    cal.get(Calendar.DAY_OF_YEAR);
                    cal.get(Calendar.YEAR);
                }
                int dayNum = w.dayCount;
                if ((dayNum == 1) || (dayNum == 5) || (dayNum == 10) || (dayNum == 15) || (dayNum == 20) || (dayNum == 25)) {
                    String s = String.valueOf(dayNum);
                    if (s != null) {
                        int x = (int) dayToX(dayOfYear);
                        int w1 = textDrawer.measureTextWidth(paint, s);
                        int right = x + oneWidth;

                        Paint.Align align = Paint.Align.CENTER;
                        // A number that would cross the right edge is drawn right-aligned at the
                        // edge.
                        if ((w1 / 2 + x) > r.right) {
                            align = Paint.Align.RIGHT;
                            right = r.right;
                        }

                        textDrawer.drawAlignedText(canvas, paint, s, x - oneWidth, right, yDay, 1.0F, align, rowGap);
                    }
                }
            }
            if (text1 != null) {
                if ((text2 == null) || (text1.compareTo(text2) != 0)) text = text2;

                if (text == null) {
                    textDrawer.drawAlignedText(canvas, paint, text1, xMin, xMax, yMonth, 1.0F, Paint.Align.CENTER, rowGap);
                } else {
                    long x = (xMin + xMax) / 2;
                    textDrawer.drawAlignedText(canvas, paint, text1, xMin, x, yMonth, 1.0F, Paint.Align.CENTER, rowGap);
                    textDrawer.drawAlignedText(canvas, paint, text, x, xMax, yMonth, 1.0F, Paint.Align.CENTER, rowGap);
                }
            }
        } else {

            int oneWidth = r.width() / 12;
            // With columns narrower than half a rowGap there is no room for any label, so nothing
            // is drawn and the height is 0.
            if (oneWidth < rowGap / 2) {
                paint.setTextSize(textSize);
                return 0;
            }

            int xHor = 0;
            for (int i = 0; i < 12; i++) {
                String text = monthLabels[i];
                if (text == null) {
                    // Only the month of this date is used to format the label.
                    Date d = new Date(2014, i, 1);

                    if (MapWidgetSettings.isModeFour()) {
                        text = new SimpleDateFormat("M월").format(d);
                    } else if (MapWidgetSettings.isModeFive()) {
                        text = new SimpleDateFormat("M月").format(d);
                    } else if (MapWidgetSettings.getLanguageIndex() == 6) {
                        text = new SimpleDateFormat("M月").format(d);
                    } else {
                        text = new SimpleDateFormat("MMM").format(d);
                    }
                    if (text == null) continue;
                    monthLabels[i] = text;
                }
                int textWidth = textDrawer.measureTextWidth(paint, text);
                if (xHor < textWidth) xHor = textWidth;
            }

            // Flat labels need the widest label to be narrower than one twelfth of the width.
            if (xHor < oneWidth) {  // подписи помещаются горизонтально
                axisHeight = rowGap + tickLength + tickLength;

                if (dontDraw) {
                    paint.setTextSize(textSize);
                    return axisHeight;
                }

                int y = r.bottom - axisHeight;
                for (int i = 0; i < 12; i++) {
                    // Grid lines at i * 366 / 12 with integer division: slots 0, 30, 61, 91 and so
                    // on.
                    float xGrid = dayToX(i * 366 / 12);

                    if (i != 0) {
                        canvas.drawLine(xGrid, y, xGrid, tickLength + y, paint);
                    }

                    String s = monthLabels[i];
                    if (s != null) {
                        textDrawer.drawAlignedText(canvas, paint, s, (int) xGrid, (int) (xGrid + oneWidth), tickLength + y, 1.0F, Paint.Align.CENTER, rowGap);
                    }
                }
            } else { // подписи рисуются наклонно

                // Slanted labels are shrunk to half size, and the axis to half height, when a
                // column is narrower than two rowGaps.
                if (oneWidth < rowGap * 2) {
                    paint.setTextSize(smallTextSize / 2);
                    axisHeight /= 2;
                }
                if (dontDraw) {
                    paint.setTextSize(textSize);
                    return axisHeight;
                }

                int y = r.bottom - axisHeight;
                for (int i = 0; i < 12; i++) {
                    float xGrid = dayToX(i * 366 / 12);
                    if (i != 0) {
                        canvas.drawLine(xGrid, y, xGrid, tickLength + y, paint);
                    }
                    if (monthLabels[i] != null) {
                        canvas.save();
                        float px = xGrid + axisHeight / 6;
                        canvas.rotate(33.0F, px, y);
                        canvas.drawText(monthLabels[i], px, axisHeight / 2 + y, paint);
                        canvas.restore();
                    }
                }
            }
        }

        paint.setTextSize(textSize);

        return axisHeight;
    }

    /**
     * Draws each shown year's precipitation as a filled profile rising from r.bottom, at most
     * barPadding pixels high. Each day's score comes from amount and chance and is capped at yMax.
     */
    public final void drawPrecipBars(Canvas canvas, Paint paint, Rect r) {

        if ((years == null) || (canvas == null) || (paint == null) || (r == null)) return;

        if ((settings == null) || (weatherData == null)) return;

        if (barPadding <= 0) return;

        paint.setColor(-1);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(settings.dpToPx(2));

        // Cap for a full-height bar; the whole-year view scales it by dayStep because averaged
        // values differ in size.
        int yMax;
        if (archiveMode) yMax = 13333;
        else if (dayStep >= 30) yMax = 2666;
        else if (dayStep >= 15) yMax = 4000;
        else if (dayStep >= 10) yMax = 5000;
        else if (dayStep >= 7) yMax = 8000;
        else if (dayStep >= 1) yMax = 10000;
        else yMax = 40000;

        int yBase = r.bottom;

        for (int j = 0; j < years.length; j++) {
            // In selection mode with an active year, only that year is drawn.
            if ((!selectionMode || (getActiveDay() == j || (getActiveDay() < 0)))) {
            } else continue;
            ArchiveYear y = years[j];
            if (!isYearVisible(j)) continue;

            paint.setColor(getYearColor(j));

            int days = getDaysInView();
            Path path = new Path();

            int colorId = 38;
            if (years != null && j >= 0 && j == years.length - 1) colorId = 18;
            int color;
            if (selectionMode && getActiveDay() == j) {
                color = MapWidgetSettings.withAlpha(MapWidgetSettings.withAlpha(settings.getColorForSetting(colorId, widgetId), getYearAlpha(j)), j == getActiveDay() ? 200 : 80);
            } else {
                color = MapWidgetSettings.withAlpha(MapWidgetSettings.withAlpha(settings.getColorForSetting(colorId, widgetId), getYearAlpha(j)), getYearAlpha(j));
            }
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(0.0F);

            float x1 = Float.NaN;
            float y1 = Float.NaN;
            for (int i = 0; i < days; i++) {
                int day = (archiveMode ? archiveOffset : 0) + i;
                int dayOfYear = y.dayOffset + day;
                int amount = archiveMode ? precipAmounts.get(dayOfYear) : precipAmounts.getAverage(dayOfYear, dayStep);
                int chance = archiveMode ? precipChances.get(dayOfYear) : precipChances.getAverage(dayOfYear, dayStep);
                // Score: chance times amount when both exist, amount times 50 or chance times 400
                // when only one exists, and nothing when neither does. The amount is stored in
                // tenths, so 2.5 mm is 25.
                int percent;
                if (amount < 0 && chance < 0) {
                    percent = Integer.MIN_VALUE;
                } else if (amount >= 0 && chance >= 0) {
                    percent = chance * amount;
                } else if (amount >= 0) {
                    percent = amount * 50;
                } else if (chance >= 0) {
                    percent = chance * 400;
                } else {
                    percent = -1;
                }
                if (percent >= 0) {
                    if (percent > yMax) percent = yMax;

                    x1 = dayToX(day);
                    // Example: amount 25 and chance 60 give 1500. With dayStep 7 the cap is 8000,
                    // and barPadding 10 gives a bar 1500 * 10 / 8000 = 1 pixel high.
                    int barTop = yBase - barPadding * percent / yMax;

                    if (Float.isNaN(y1)) { // the first day with a value
                        path.moveTo(x1 - lineWidth / 2.0F, yBase);
                        path.lineTo(x1 - lineWidth / 2.0F, barTop);
                    }

                    y1 = barTop;
                    // Days without a score are skipped, so the outline runs straight on to the
                    // next day that has one.
                    path.lineTo(x1, y1);
                }
            }
            // Closes the shape down to the baseline half a column right of the last valued day.
            if (!Float.isNaN(x1) && !Float.isNaN(y1)) {
                path.lineTo(lineWidth / 2.0F + x1, y1);
                path.lineTo(lineWidth / 2.0F + x1, yBase);
                path.close();
            }
            canvas.drawPath(path, paint);
        }

        paint.setStrokeWidth(0.0F);
        paint.setPathEffect(null);
    }

    /**
     * Draws each shown year's water temperature as a polyline. It is skipped entirely while the
     * "WaterTemp" flag for widget n is off.
     */
    public final void drawTempLines(Canvas canvas, Paint paint, Rect r, int n) {

        if ((years == null) || (canvas == null)
                || (paint == null) || (r == null)) return;

        if ((settings == null) || (weatherData == null)) return;

        if (!settings.isFlagSet("WaterTemp", n, true))
            return;

        paint.setColor(-1);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(settings.dpToPx(2));

        for (int j = 0; j < years.length; j++) {
            if ((!selectionMode || (getActiveDay() == j || (getActiveDay() < 0)))) {
            } else continue;
            ArchiveYear y = years[j];
            if (!isYearVisible(j)) continue;

            paint.setColor(getYearColor(j));

            int yearOffset = years[j].dayOffset;
            int days = getDaysInView();

            float yLast = -1000.0F;
            float xLast = -1000.0F;

            for (int i = 0; i < days; i++) {

                int day = (archiveMode ? archiveOffset : 0) + i;

                int dayOfYear = y.dayOffset + day;
                int t = archiveMode ? waterTemps.get(dayOfYear) : waterTemps.getAverage(dayOfYear, dayStep);
                if (!isValidTemp(t)) continue;

                // Ice (-99) is drawn at -1 °C converted to Fahrenheit.
                if (t == -99) t = WeatherDay.toFahrenheit(-1.0F);

                float x = dayToX(day);
                float y2 = valueToY(t);

                // When the window's first day has a value, the line starts half a column to its
                // left; the last day is pushed half a column to the right.
                if (i == 0) {
                    xLast = x - lineWidth / 2.0F;
                    yLast = y2;
                }
                if (i == (days - 1)) {
                    x += lineWidth / 2.0F;
                }

                // Until the first valid point sets the previous position, nothing is drawn; after
                // a gap the line joins straight to the next valid point.
                if (yLast != -1000.0F && xLast != -1000.0F)
                    canvas.drawLine(xLast, yLast, x, y2, paint);

                xLast = x;
                yLast = y2;
            }
        }

        paint.setStrokeWidth(0.0F);
        paint.setPathEffect(null);
    }

    /**
     * Draws s, or "-" when s is null or empty, centered between left and right, inset by a quarter
     * row when moveRight is true. Returns the row advance rowHeight + rowHeight / 3, which is 26
     * for a rowHeight of 20.
     */
    public final int drawCenteredText(String s, Canvas canvas, Paint paint, int left, int right, int y, boolean moveRight) {
        int rowHeight = this.rowHeight;
        int step = rowHeight / 3 + rowHeight;

        String s2 = s;

        if (s2 != null && s2.length() <= 0) s2 = null;
        if (s2 == null) s2 = "-";
        int add = 0;
        if (moveRight) add = rowHeight / 4;
        long l = left + add;
        long r = right - add;
        textDrawer.drawAlignedText(canvas, paint, s2, l, r, y, 1.0F, Paint.Align.CENTER, this.rowHeight);
        return step;
    }

    /**
     * Fills a band between daily highs and lows for each shown year. While walking, it records the
     * lowest yearly minimum and highest yearly maximum for the extreme markers, and the smallest
     * and largest drawn values for drawAxes. The markers are circles placed only when their day is
     * inside the current view.
     */
    public final void drawTempCurves(Canvas canvas, Paint paint, Rect r) {

        if ((years == null) || (canvas == null)
                || (paint == null) || (r == null)) return;

        if ((settings == null) || (weatherData == null)) return;

        maxTempArea.set(0, 0, 0, 0);
        minTempArea.set(0, 0, 0, 0);

        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        maxTempIndex = -1;
        minTempIndex = -1;

        maxTempYear = -1;
        minTempYear = -1;

        // Sentinels that fail isValidTemp, so nothing is marked and drawAxes falls back when no
        // year has data.
        minYTempPx = Integer.MAX_VALUE;
        minTempLimit = Integer.MIN_VALUE;
        minTempValue = Integer.MAX_VALUE;
        maxTempValue = Integer.MIN_VALUE;

        int days = getDaysInView();
        int offset = archiveMode ? archiveOffset : 0;
        int end = offset + days;

        for (int j = 0; j < years.length; j++) {
            if ((!selectionMode || (getActiveDay() == j || (getActiveDay() < 0)))) {
            } else continue;
            ArchiveYear y = years[j];
            if (!isYearVisible(j)) continue;

            paint.setStrokeWidth(2.0F);
            paint.setPathEffect(null);

            // The coldest yearly minimum across the shown years, with its day slot and year index.
            if (minYTempPx > y.minTemp && isValidTemp(y.minTemp)) {
                if (y.minTempDay >= 0) {
                    minYTempPx = y.minTemp;
                    maxTempIndex = y.minTempDay;
                    maxTempYear = j;
                }
            }
            // The hottest yearly maximum across the shown years, with its day slot and year index.
            if (minTempLimit < y.maxTemp && isValidTemp(y.maxTemp)) {
                if (y.maxTempDay >= 0) {
                    minTempLimit = y.maxTemp;
                    minTempIndex = y.maxTempDay;
                    minTempYear = j;
                }
            }

            paint.setColor(getDayColor(j));

            // контур: максимумы слева направо, затем минимумы справа налево
            Path path = new Path();
            float yLast = -1000.0F;
            float lastDay = -1.0F;

            // Pass 0 walks the highs forward and pass 1 walks the lows backward, so one path
            // outlines the band and is filled when drawn.
            for (int t = 0; t < 2; ++t) {
                boolean first = true;
                for (int i = 0; i < days; i++) {
                    int day = offset + i;
                    if (t == 1) day = end - i - 1;
                    int dayOfYear = y.dayOffset + day;

                    int value;
                    if (archiveMode) {
                        value = (t == 0 ? highTemps : lowTemps).get(dayOfYear);
                    } else if (t == 0) {
                        value = highTemps.getAverage(dayOfYear, dayStep);
                    } else {
                        value = lowTemps.getAverage(dayOfYear, dayStep);
                    }

                    // Days without a valid value are skipped, and the outline joins straight
                    // across the gap.
                    if (isValidTemp(value)) {
                        if (minTempValue > value) minTempValue = value;
                        if (maxTempValue < value) maxTempValue = value;

                        if (minTempLimit < y.maxTemp && isValidTemp(y.maxTemp)) {
                            if (y.maxTempDay >= 0) {
                                minTempLimit = y.maxTemp;
                                minTempIndex = y.maxTempDay;
                                minTempYear = j;
                            }
                        }

                        lastDay = day;
                        float x = dayToX(lastDay);
                        yLast = valueToY(value);

                        // The band starts half a column left of the first high and turns half a
                        // column right of the last one.
                        if (first && (t == 0)) {
                            path.moveTo(dayToX((lastDay < 0.0F) ? 0.0F : lastDay) - lineWidth / 2.0F, yLast);
                        } else if (t == 1 && first) {
                            path.lineTo(lineWidth / 2.0F + dayToX(lastDay), yLast);
                        }
                        path.lineTo(x, yLast);
                        first = false;
                    }
                }

                if (lastDay >= 0.0F && t == 0) {
                    path.lineTo(lineWidth / 2.0F + dayToX(lastDay), yLast);
                } else if (lastDay >= 0.0F && t == 1) {
                    path.lineTo(dayToX((lastDay < 0.0F) ? 0.0F : lastDay) - lineWidth / 2.0F, yLast);
                }
            }
            canvas.drawPath(path, paint);
        }
        paint.setStrokeWidth(0.0F);
        paint.setPathEffect(null);

        // отмечаем кружками самый холодный и самый теплый день
        paint.setColor(MapWidgetSettings.withAlpha(getDayColor(0), 255));

        // Reset to -1 so that no touch matches a marker that is not drawn.
        minTempArea.set(-1, -1, -1, -1);

        if (isValidTemp(minYTempPx)) {
            int dayIndex = maxTempIndex;
            // The marker is drawn only when its slot lies in the view: 0..365, or the 31-day
            // window.
            if (dayIndex >= offset && dayIndex < end) {
                float minX = dayToX(dayIndex);
                float minY = valueToY(minYTempPx);
                float minRadius = settings.dpToPx(2.0F);

                minTempArea.set((int) minX - circleRadius, (int) minY - circleRadius, (int) minX + circleRadius, (int) minY + circleRadius);

                // The marker is larger while it is selected; its touch square is always
                // circleRadius in size.
                canvas.drawCircle(minX, minY, (selectionMode && minSelected ? circleRadius : minRadius), paint);
            }
        }

        maxTempArea.set(-1, -1, -1, -1);

        if (isValidTemp(minTempLimit)) {
            int dayIndex = minTempIndex;
            if (dayIndex >= offset && dayIndex < end) {
                float maxX = dayToX(dayIndex);
                float maxY = valueToY(minTempLimit);
                float minRadius = settings.dpToPx(2.0F);

                maxTempArea.set((int) maxX - circleRadius, (int) maxY - circleRadius, (int) maxX + circleRadius, (int) maxY + circleRadius);

                canvas.drawCircle(maxX, maxY, (selectionMode && maxSelected ? circleRadius : minRadius), paint);
            }
        }
    }

    /**
     * Draws a dashed vertical line at today's slot. In archive mode it is drawn only when today
     * falls inside the window.
     */
    public final void drawTodayLine(Canvas canvas, Paint paint, Rect r, int numberA365) { // Линия, указывающая на сегодняшний день
        if (canvas == null || paint == null || r == null) return;
        if (settings == null || weatherData == null) return;
        if (todayIndex < 0) return;

        if (archiveMode) {
            if (todayIndex < archiveOffset) return;

            if (todayIndex >= (archiveOffset + 31)) return;
        }
        float x2 = dayToX(todayIndex);

        paint.setPathEffect(settings.getDashPathEffect());
        paint.setStrokeWidth(0.0F);
        paint.setColor(textColor);
        paint.setTextSize(textSize);

        if (numberA365 == 0) {
            // For view 0 with the button row laid out, a short dashed link joins the line to the
            // center of the Today button.
            if ((!selectionMode || (!maxSelected)) && (!selectionMode || (!minSelected)) && (settings.isFlagSet("Archive365Buttons", widgetId, true)) && (todayButton.height() > 0.0F)) {
                int hBottom = (int) (todayButton.bottom);
                canvas.drawLine(x2, rowHeight + hBottom, (todayButton.left + todayButton.right) / 2.0F, hBottom, paint);
            }
        }

        // The line starts below whichever is lower, the plot top or the button row.
        canvas.drawLine(x2, (int) (Math.max(topY, todayButton.bottom + rowHeight)), x2, bottomY, paint);

        paint.setPathEffect(null);
    }

    /**
     * Only widget 0 with the "Archive365Buttons" flag on, and no Max/Min bubble showing, gets the
     * navigation row centered on topY. The row is two rows tall, and that height is returned.
     * Otherwise the button rectangles are zeroed so that onTouch cannot hit them, and 0 is
     * returned.
     */
    public final int drawButtons(Canvas canvas, Paint paint) {

        if ((widgetId == 0) && ((!selectionMode || (!maxSelected)) && (!selectionMode || (!minSelected)) && (settings.isFlagSet("Archive365Buttons", 0, true)))) {

            int top = topY - rowHeight;
            int bottom = rowHeight + topY;

            // The width is split into 50 cells: each arrow or settings button takes 5, Today takes
            // 12, and every gap takes 1, using 49 cells. Example: a width of 500 makes each cell
            // 10 px and each small button 50 px.
            float cellWidth = (rightX - leftX) / 50.0F;
            float btnWidth = cellWidth * 5.0F;

            float btnRight = leftX + cellWidth;
            prevMonthButton.set(btnRight, top, btnRight + btnWidth, bottom);

            btnRight = prevMonthButton.right + cellWidth;
            prevDayButton.set(btnRight, top, btnRight + btnWidth, bottom);

            btnRight = prevDayButton.right + cellWidth;
            dateButton.set(btnRight, top, btnRight + btnWidth, bottom);

            btnRight = dateButton.right + cellWidth;
            todayButton.set(btnRight, top, 12.0F * cellWidth + btnRight, bottom);

            btnRight = todayButton.right + cellWidth;
            nextDayButton.set(btnRight, top, btnRight + btnWidth, bottom);

            btnRight = nextDayButton.right + cellWidth;
            nextMonthButton.set(btnRight, top, btnRight + btnWidth, bottom);

            btnRight = nextMonthButton.right + cellWidth;
            settingsButton.set((int) btnRight, top, (int) (btnRight + btnWidth), bottom);

            float half = btnWidth / 2.0F;
            // The month buttons draw two triangles each and the day buttons draw one; the pressed
            // state gives a stronger alpha in selection mode.
            drawButtonShape(prevMonthButton.left, topY, prevMonthButton.left + half, top, prevMonthButton.left + half, bottom, canvas, paint, prevMonthPressed);
            drawButtonShape(prevMonthButton.left + half, topY, prevMonthButton.left + btnWidth, top, prevMonthButton.left + btnWidth, bottom, canvas, paint, prevMonthPressed);
            drawButtonShape(prevDayButton.left, topY, prevDayButton.left + btnWidth, top, prevDayButton.left + btnWidth, bottom, canvas, paint, prevDayPressed);

            int alpha = selectionMode && datePressed ? 144 : 64;
            paint.setColor(MapWidgetSettings.withAlpha(textColor, alpha));
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawRoundRect(dateButton, dateButton.height() / 5.0F, dateButton.height() / 5.0F, paint);

            alpha = selectionMode && todayPressed ? 144 : 64;
            paint.setColor(MapWidgetSettings.withAlpha(textColor, alpha));
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawRoundRect(todayButton, todayButton.height() / 5.0F, todayButton.height() / 5.0F, paint);

            drawButtonShape(nextDayButton.right, topY, nextDayButton.right - btnWidth, top, nextDayButton.right - btnWidth, bottom, canvas, paint, nextDayPressed);
            drawButtonShape(nextMonthButton.right, topY, nextMonthButton.right - half, top, nextMonthButton.right - half, bottom, canvas, paint, nextMonthPressed);
            drawButtonShape(nextMonthButton.right - half, topY, nextMonthButton.right - btnWidth, top, nextMonthButton.right - btnWidth, bottom, canvas, paint, nextMonthPressed);

            paint.setColor(-1);

            if (iconDrawer == null) {
                iconDrawer = new IconDrawer();
            }
            iconDrawer.drawDrawable(MapWidgetSettings.resources, R.drawable.settings2x, canvas, this.settingsButton, paint);

            paint.setColor(textColor);

            String s = MapWidgetSettings.resources.getString(R.string.id_Today_0_0_163);
            textDrawer.drawAlignedText(canvas, paint, s, (int) todayButton.left, (int) todayButton.right, topY, 0.5F, Paint.Align.CENTER, rowHeight);

            return rowHeight * 2;
        }

        prevMonthButton.set(0.0F, 0.0F, 0.0F, 0.0F);
        prevDayButton.set(0.0F, 0.0F, 0.0F, 0.0F);
        dateButton.set(0.0F, 0.0F, 0.0F, 0.0F);
        todayButton.set(0.0F, 0.0F, 0.0F, 0.0F);
        nextDayButton.set(0.0F, 0.0F, 0.0F, 0.0F);
        nextMonthButton.set(0.0F, 0.0F, 0.0F, 0.0F);
        settingsButton.set(0, 0, 0, 0);
        return 0;
    }

    /**
     * Draws the Max/Min bubble near x2 and returns the y where the cursor line should start. The
     * bubble reuses todayButton's rectangle, so a tap on it is handled as the Today button in
     * onTouch. It is drawn only when the plot is taller than ten rows and the bubble fits in the
     * width; otherwise topY + rowHeight is returned.
     */
    public final int drawTodayLabel(Canvas canvas, Paint paint, float x2, String text) {
        int x0 = (int) x2;
        int w = textDrawer.measureTextWidth(paint, text);

        // The half-width is about five sixths of the text width, leaving padding around the text
        // inside the oval.
        int halfWidth = w / 3 + w / 2;
        int y0 = topY + rowHeight;

        if (bottomY - topY > rowHeight * 10) {
            if (halfWidth * 3 < (rightX - leftX) * 2) {
                // Keeps the bubble inside the plot by moving it away from the edges.
                if ((x0 - halfWidth) < leftX) x0 = leftX + halfWidth;
                else if ((x0 + halfWidth) > rightX) x0 = rightX - halfWidth;

                int alpha = selectionMode && todayPressed ? 144 : 64;
                paint.setColor(MapWidgetSettings.withAlpha(textColor, alpha));

                todayButton.set(x0 - halfWidth, y0 - rowHeight, halfWidth + x0, rowHeight + y0);
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                canvas.drawOval(todayButton, paint);

                int next = y0 + rowHeight;

                paint.setColor(textColor);
                textDrawer.drawAlignedText(canvas, paint, text, x0 - w, w + x0, y0, 0.5F, Paint.Align.CENTER, rowHeight);

                // линия от смещенной надписи к курсору
                boolean moved = (int) (x2 - (float) x0) != 0;
                if (moved) {
                    canvas.drawLine(x2, rowHeight * 2 + y0, x0, rowHeight + y0, paint);
                }
                if (moved) return rowHeight * 2 + y0;
                return next;
            }
        }

        return y0;
    }

    /**
     * The triangle is filled with the text color at alpha 144 when pressed in selection mode and
     * 64 otherwise.
     */
    public final void drawButtonShape(float p1x, float p1y, float p2x, float p2y, float p3x, float p3y,
                                 Canvas canvas, Paint paint, boolean isPressed) {
        Path path = cachedPath;
        int alpha = selectionMode && isPressed ? 144 : 64;
        cachedPath = ColorUtils.drawTriangle(p1x, p1y, p2x, p2y, p3x, p3y, canvas, paint, path, MapWidgetSettings.withAlpha(textColor, alpha));
    }

    /**
     * Draws one button per archive year in yearBarRect, starting half a row below y2, and returns
     * the height used, 3.5 rows. It draws nothing for widgets other than 0, when the flag is off,
     * for a very narrow rectangle, or for fewer than three years.
     */
    public final int drawYearBar(Canvas canvas, Paint paint, int y2) {

        if ((widgetId != 0) || (!drawYearBar)) return 0;

        Rect r = yearBarRect;

        if (r.width() <= 10) return 0;

        if (rowHeight <= 1) return 0;

        if ((years == null) || (years.length <= 2)) return 0;

        int top = rowHeight / 2 + y2;
        int bottom = rowHeight * 3 + top;

        int yText = (top + bottom) / 2;

        // The buttons share the width equally, with 2 px gaps.
        float buttonWidth = (r.width() - 2.0F) / years.length;
        float innerWidth = buttonWidth - 2.0F;

        paint.setColor(textColor);
        paint.setTextSize(textSize);

        for (int i = 0; i < years.length; i++) {
            RectF button = years[i].buttonRect;
            float x = i * buttonWidth + r.left + 2.0F;
            button.set(x, top, x + innerWidth, bottom);

            paint.setColor(textColor);
            // Alpha shows the state: 255 for the touched year in selection mode, 144 for enabled
            // years and 64 for disabled ones. Years that are not selected are dimmed further while
            // another year is selected.
            int alpha = selectionMode && (selectedYearIndex == i) ? 255 : (years[i].enabled ? 144 : 64);
            int color = MapWidgetSettings.withAlpha(textColor, alpha);
            int labelColor = textColor;
            if ((selectedIndex >= 0) && (i != selectedIndex) && (selectionMode)) {
                color = MapWidgetSettings.withAlpha(labelColor, 48);
                labelColor = MapWidgetSettings.withAlpha(textColor, 96);
            }
            button = years[i].buttonRect;
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawRoundRect(button, button.height() / 5.0F, button.height() / 5.0F, paint);

            paint.setColor(labelColor);
            String s = String.valueOf(years[i].year);
            if (textDrawer.measureTextWidth(paint, s) >= years[i].buttonRect.width()) { // Сокращаем подпись, если не помещается в кнопку
                // Example: 2021 is shown as 21.
                s = String.valueOf(years[i].year % 100);
                textDrawer.measureTextWidth(paint, s);
            }
            long left = (int) years[i].buttonRect.left;
            long right = (int) years[i].buttonRect.right;
            textDrawer.drawAlignedText(canvas, paint, s, left, right, yText, 0.5F, Paint.Align.CENTER, rowHeight);
            // After drawing, the touch rectangle is extended one row upward, so findYearAt accepts
            // taps slightly above the button.
            years[i].buttonRect.top -= (float) rowHeight;
        }

        return rowHeight / 2 + rowHeight * 3;
    }

    /**
     * Calendar in the default time zone, set to the forecast's current time, or to the device time
     * when there is no forecast.
     */
    public final GregorianCalendar createCalendar() {
        GregorianCalendar cal = new GregorianCalendar();
        Date dd = weatherData == null ? new Date() : weatherData.getNow();
        cal.setTime(dd);
        return cal;
    }

    /**
     * Colors a temperature by value when the widget uses colored temperatures; otherwise the text
     * color is used.
     */
    public final int getGraphColor(int temp, boolean forUk) {
        if (settings.isTemperatureColored(widgetId))
            return settings.getTempColor(temp, widgetId, forUk);
        else
            return textColor;
    }

    /**
     * Returns the WeatherDay for a 366-layout slot of a year, building it from the series when the
     * cache has no valid one. Slots below 0 or above 365 roll into the neighboring year. Returns
     * null when the year is not in the archive, the index is invalid, or an error occurs.
     */
    public final WeatherDay getDay(int dayOfYear, int year) {
        int yearByDay = year;
        if (dayOfYear < 0) {  // переход через 1 января
            yearByDay--;
            dayOfYear += 366;
        }
        if (dayOfYear >= 366) {     // переход через 31 декабря
            yearByDay++;
            dayOfYear -= 366;
        }
        ArchiveYear y2 = null;
        if (years != null && years.length != 0) {
            for (int i = 0; i < years.length; i++) {
                if (years[i].year == yearByDay) {
                    y2 = years[i];
                    break;
                }
            }
        }

        if (y2 != null) {
            // Converts the slot back to a 1-based day of that year. In a non-leap year slots 58
            // and 59 both give day 59 (28 February), and slot 60 gives day 60 (1 March).
            int dayInYear = dayOfYear;
            if (!y2.leapYear && dayInYear >= 59) dayInYear -= 1;

            int day = dayInYear + 1;

            try {
                int dayIndex = getDayIndex(yearByDay, day);

                // Only years from 1000 to 2100 are accepted.
                if ((dayIndex >= 0) && (yearByDay >= 1000) && (yearByDay <= 2100) && (day >= 1) && (day <= 366)) {
                    WeatherDay w = dayCache.get(dayIndex);
                    boolean exist = isValidTemp(w == null ? Integer.MIN_VALUE : w.highTempF.intValue());

                    // A cached day without a valid high is filled again from the series; a missing
                    // one is created with its date taken from the calendar.
                    if (!exist) {
                        if (w == null) {
                            Calendar c = new GregorianCalendar(yearByDay, Calendar.FEBRUARY, 1);
                            c.set(Calendar.DAY_OF_YEAR, day);
                            Date dd = c.getTime();
                            if (dd == null) return null;
                            w = new WeatherDay(weatherData);
                            w.observationDate = dd;
                            w.isForecast = false;
                            w.isCurrent = false;
                            w.useTodayFallback = true;
                            w.hasLocalAlerts = true;
                        }

                        // The remaining fields are only set when the high temperature is valid.
                        int high = highTemps.get(dayIndex);
                        if (isValidTemp(high)) {
                            w.setHighTempF(high);
                            w.setLowTempF(lowTemps.get(dayIndex));

                            int water = waterTemps.get(dayIndex);
                            if (isValidTemp(water)) {
                                if (water == -99) {
                                    w.waterTempC = 0;
                                    w.waterTempF = WeatherDay.toFahrenheit(0.0F);
                                    w.iceCode = 1;
                                } else {
                                    w.waterTempC = WeatherDay.toCelsius(water);
                                    w.waterTempF = water;
                                    w.iceCode = 0;
                                }
                            }

                            // The stored condition code is zero-padded to three digits after "d",
                            // so 7 becomes "d007". The switch below maps the code to an icon
                            // number, and any code it does not list gets 48.
                            int k = dayCodes.get(dayIndex);
                            if (k >= 0) {
                                String iconNameDef = "";
                                if (k >= 0) {
                                    String str = Integer.toString(k);
                                    int lenDayIcon = 0;
                                    if (str != null) lenDayIcon = str.length();

                                    if (lenDayIcon == 1) iconNameDef = MathUtils.concat("d00", str);
                                    else if (lenDayIcon == 2) iconNameDef = MathUtils.concat("d0", str);
                                    else if (lenDayIcon == 3) iconNameDef = MathUtils.concat("d", str);
                                }
                                w.iconCodeDay = iconNameDef;

                                String alert = WeatherDay.getConditionText(k);
                                if (w.alertRaw != alert) {
                                    w.alertLocalized = null;
                                    w.alertRaw = alert;
                                }

                                int iconCode = 28;
                                switch (k) {
                                    case 0:
                                        iconCode = 32;
                                        break;
                                    case 8:
                                    case 210:
                                    case 220:
                                    case 310:
                                    case 320:
                                    case 410:
                                    case 420:
                                    case 430:
                                        iconCode = 18;
                                        break;
                                    case 100:
                                    case 200:
                                    case 300:
                                        break;
                                    case 211:
                                    case 221:
                                    case 311:
                                    case 321:
                                    case 411:
                                    case 421:
                                    case 431:
                                        iconCode = 7;
                                        break;
                                    case 212:
                                    case 222:
                                    case 312:
                                    case 322:
                                    case 412:
                                    case 422:
                                    case 432:
                                        iconCode = 43;
                                        break;
                                    case 240:
                                    case 340:
                                    case 440:
                                        iconCode = 17;
                                        break;
                                    case 400:
                                        iconCode = 29;
                                        break;
                                    case 500:
                                        iconCode = 21;
                                        break;
                                    case 600:
                                        iconCode = 20;
                                        break;
                                    default:
                                        iconCode = 48;
                                        break;
                                }

                                w.iconCode = iconCode;
                            }

                            int l = precipAmounts.get(dayIndex);
                            // Amounts were stored in tenths, so 25 becomes 2.5. A known amount
                            // sets the chance to 100, which a stored chance then replaces.
                            float amount = (l < 0) ? l : (l / 10.0F);  // при сохранении умножили на 10

                            if (amount >= 0.0F) {
                                w.precipAmount = amount;
                                w.precipChance = 100;
                            }
                            else {
                                weatherData.notifyNoPrecipitation();
                            }

                            int chance = precipChances.get(dayIndex);
                            if (chance >= 0) {
                                w.precipChance = chance;
                            }
                        }

                        // The day is cached even when no values were found, so the next lookup
                        // returns it directly.
                        dayCache.put(dayIndex, w);
                    }

                    return w;
                }
            } catch (Throwable ex) {
                Logger3.errorFrom(MathUtils.labelPair(yearByDay, day, "getDayOfYear year=", " dayOfYear="), this, ex);
                return null;
            }
        }
        return null;
    }

    /**
     * Global slot = the year's dayOffset + the day moved into the leap layout - 1. Example: with
     * years starting in 2020, year 2022 has offset 732, and non-leap day 100 becomes 101, giving
     * slot 832. This assumes consecutive years starting at years[0]. Returns Integer.MIN_VALUE
     * when the day or the year is out of range.
     */
    public final int getDayIndex(int y, int day) {        // Общий индекс дня во всех годах

        if ((years == null) || (y < 1900) || (day < 1) || (day > 366)) return Integer.MIN_VALUE;

        if (years.length < 0) return Integer.MIN_VALUE;

        int index = y - years[0].year;
        if (index < 0) return Integer.MIN_VALUE;
        if (index >= years.length) return Integer.MIN_VALUE;

        ArchiveYear year = years[index];
        if (year == null) return Integer.MIN_VALUE;

        int dayOfYearInYear = day;
        if (!year.leapYear) {
            if (day >= 59) dayOfYearInYear += 1;
        }

        return year.dayOffset + dayOfYearInYear - 1;
    }

    /**
     * Number of slots across the plot: the 31-day window or the whole 366-slot year.
     */
    public final int getDaysInView() {
        if (archiveMode) return 31;
        return 366;
    }

    /**
     * Returns a year index, not a day: the legend selection first, then the year bar selection, or
     * -1 when neither is set.
     */
    public final int getActiveDay() {
        if (selectedIndex >= 0) return selectedIndex;
        return selectedYearIndex;
    }

    /**
     * A year is shown when it is enabled, or in selection mode when it is the selected or touched
     * year.
     */
    public final boolean isYearVisible(int year) {
        if (year < 0 || years == null || year >= years.length) return false;
        ArchiveYear item = years[year];
        if (item == null) return false;
        return item.enabled || (selectionMode && (year == selectedIndex || year == selectedYearIndex));
    }

    /**
     * Returns the index of the year hit at (x, y), or -1. With useLegendRect it tests the legend
     * columns of shown years when yearTouchEnabled is true; otherwise it tests the year bar
     * buttons when the bar is drawn.
     */
    public final int findYearAt(int x, int y, boolean useLegendRect) {
        if (years == null) return -1;

        if (useLegendRect && !yearTouchEnabled) return -1;
        if (!useLegendRect && !drawYearBar) return -1;

        for (int i = 0; i < years.length; i++) {
            if (useLegendRect && !isYearVisible(i)) continue;
            boolean hit = useLegendRect ? years[i].legendRect.contains(x, y) : years[i].buttonRect.contains(x, y);
            if (hit) return i;
        }
        return -1;
    }

    /**
     * Water line color: the active year in selection mode gets alpha 200, and other years get
     * their getYearAlpha value.
     */
    public final int getYearColor(int year) {
        if (selectionMode && getActiveDay() == year) {
            int base = getTempColor(year);
            int alpha = (year == getActiveDay()) ? 200 : 80;
            return MapWidgetSettings.withAlpha(base, alpha);
        }
        int base = getTempColor(year);
        return MapWidgetSettings.withAlpha(base, getYearAlpha(year));
    }

    /**
     * Draws the legend: a date header, a title column, and one column per shown year from
     * drawYearLegend, plus the touch areas and separator lines. Returns the legend height, which
     * only grows until resetLegendState. Example: a width of 600 with three shown years gives 150
     * px columns.
     */
    public final int drawLegend(Canvas canvas, Paint paint, Rect rect, int widget) {

        if (canvas == null || paint == null || rect == null) return 0;

        if (settings == null || weatherData == null || years == null) return 0;

        int visibleCount = 0;
        for (int i = 0; i < years.length; i++) {
            if (isYearVisible(i)) visibleCount += 1;
        }
        if (visibleCount <= 0) return 0;

        int maxLen = rect.width() / (visibleCount + 1);
        if (maxLen <= 1) return 0;

        // The cached height is dropped when the width or rowHeight changes, and on every call for
        // widgets other than 0.
        if ((legendFlag != rect.width()) || (legendWidthCache != rowHeight) || (widget != 0)) resetLegendState();
        if ((needsReset) && (widget == 0)) {
            resetLegendState();
            needsReset = false;
        }

        legendFlag = rect.width();
        legendWidthCache = rowHeight;

        // уменьшаем шрифт, пока год и температура не помещаются в колонку
        for (int s = dayTextSize; s >= 4; s--) {
            dayTextSize = s;
            paint.setTextSize(s);
            int yearWidth = textDrawer.measureTextWidth(paint, "9999");
            int tempWidth = textDrawer.measureTextWidth(paint, "99.99");
            if ((yearWidth < maxLen) && (tempWidth < maxLen)) {
                break;
            }
        }

        int headerHeight = drawHeader(canvas, paint, rect);

        legendRect.set(rect.left, rect.top + headerHeight, rect.left + maxLen, rect.bottom);

        int legendHeight = 0;

        try {
            ArchiveYear y = ArchiveYear.findCurrent(years);
            if (y == null) y = getYearAt(0);
            if (y != null) {
                WeatherDay w = getDay(getSelectedDay(), y.year);
                if (w != null) {
                    String text = w.dataModel.formatLongDate(w.getDate());

                    paint.setColor(textColor);
                    paint.setTextSize(dayTextSize);
                    int top = legendRect.top;
                    int textWidth = textDrawer.measureTextWidth(paint, text);
                    // The date falls back from long to short to the plain formatted form until it
                    // fits.
                    if (textWidth > legendRect.width()) {
                        text = w.dataModel.formatShortDate(w.getDate());
                        textWidth = textDrawer.measureTextWidth(paint, text);
                    }
                    if (textWidth > legendRect.width()) {
                        text = w.getDateFormatted();
                        textWidth = textDrawer.measureTextWidth(paint, text);
                    }
                    if ((textWidth > legendRect.width()) && (textSize < dayTextSize)) {
                        paint.setTextSize(textSize);
                    }

                    int yText = top + rowHeight / 2;

                    int yDay = drawCenteredText(text, canvas, paint, legendRect.left, legendRect.right, yText, true) + yText;
                    yDay = lineSpacing + rowHeight / 2 + yDay;

                    prevDayArea.set(legendRect.left, legendRect.top, legendRect.right, yDay);

                    if (textSize < dayTextSize) {
                        paint.setTextSize(textSize);
                    }

                    // Row titles, in the same order and with the same flags as the values in
                    // drawYearLegend.
                    int baseY = yDay + drawCenteredText(MapWidgetSettings.resources.getString(R.string.id_Day_0_0_198), canvas, paint, legendRect.left, legendRect.right, yDay, true);
                    baseY += drawCenteredText(MapWidgetSettings.resources.getString(R.string.id_Night_0_0_151), canvas, paint, legendRect.left, legendRect.right, baseY, true);
                    if ((waterTemps != null && waterTemps.isValid()) && (settings.isFlagSet("WaterTemp", widget, true)))
                        baseY += drawCenteredText(MapWidgetSettings.resources.getString(R.string.id_SSTShort), canvas, paint, legendRect.left, legendRect.right, baseY, true);
                    if (settings.isFlagSet("Archive365PrecipitationProbability", widget, false))
                        baseY += drawCenteredText(MapWidgetSettings.resources.getString(R.string.id_Chance_precipitation_0_0_319), canvas, paint, legendRect.left, legendRect.right, baseY, true);
                    if ((precipAmounts != null) && (settings.isFlagSet("Archive365PrecipitationAmount", widget, false)))
                        baseY += drawCenteredText(MapWidgetSettings.resources.getString(R.string.id_PrecipitationAmount), canvas, paint, legendRect.left, legendRect.right, baseY, true);

                    if (settings.isFlagSet("Archive365Icon", widget, true)) {
                        int size = legendRect.width();
                        size = size > rowHeight * 3 ? rowHeight * 3 : size; // icon size
                        int h = size + rowHeight / 2;
                        drawCenteredText(MapWidgetSettings.resources.getString(R.string.id_Sky), canvas, paint, legendRect.left, legendRect.right, baseY + h / 2 - rowHeight / 2, true);
                        baseY += h;
                    }

                    if (settings.isFlagSet("PrecipBar", widget, true)) {
                        int size = legendRect.width();
                        size = size > rowHeight * 3 ? rowHeight * 3 : size;
                        int h = size + rowHeight / 2;
                        drawCenteredText(MapWidgetSettings.resources.getString(R.string.id_precipitation), canvas, paint, legendRect.left, legendRect.right, baseY + h / 2 - rowHeight / 2, true);
                        baseY += h;
                    }

                    if (settings.isFlagSet("Archive365Text", widget, false))
                        baseY += drawCenteredText(MapWidgetSettings.resources.getString(R.string.id_description), canvas, paint, legendRect.left, legendRect.right, baseY, true);

                    paint.setTextSize(textSize);

                    int legendButtonStartX = legendRect.left;
                    // The two halves under the date row step the day back or forward in onTouch.
                    prevMonthArea.set(legendButtonStartX, yDay, legendRect.width() / 2 + legendButtonStartX, baseY);
                    nextDayArea.set(legendRect.left + legendRect.width() / 2, yDay, legendRect.right, baseY);

                    legendHeight = baseY - legendRect.top;
                }
            }
        }
        catch (Throwable ex) {
            Logger3.error("drawLegendCommon", ex);
            legendHeight = 0;
        }

        int column = 0;
        for (int i = 0; i < years.length; i++) {
            ArchiveYear y = getYearAt(i);

            if (y == null || !isYearVisible(i)) continue;

            Rect rect2 = y.legendRect;
            if (rect2 == null) continue;

            int left = column * maxLen + (rect.left + maxLen);
            rect2.set(left, rect.top + headerHeight, left + maxLen, rect.bottom);

            int height = drawYearLegend(canvas, paint, y.legendRect, widget, i, y.year);
            if (height > legendHeight) legendHeight = height;
            column++;
        }

        // Half a row of bottom margin is added.
        int desiredHeight = rowHeight / 2 + headerHeight + legendHeight;
        settings.getArchive365Step(widget);

        int legendMaxHeightLocal = legendMaxHeight;
        if (desiredHeight >= legendMaxHeightLocal) { // высота легенды только растет
            legendMaxHeight = desiredHeight;
            legendMaxHeightLocal = desiredHeight;
        }

        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setStrokeWidth(0.0F);

        int yLegend = rect.top + legendMaxHeightLocal;

        // вертикальные линии между колонками годов
        for (int j = 0; j < years.length; j++) {
            ArchiveYear y = getYearAt(j);

            if (!isYearVisible(j)) continue;

            Rect yearRect = y.legendRect;
            yearRect.bottom = yLegend;
            float fx = yearRect.left;
            canvas.drawLine(fx, rect.top + headerHeight, fx, yLegend, paint);
        }

        // The date row ends two rows below the header. The touch areas are fixed here: the date
        // area from rect.top down to this line, and the halves from this line down to the legend's
        // bottom.
        int yUnderLegend = rowHeight * 2 + rect.top + headerHeight;
        canvas.drawLine(rect.left + 1, yUnderLegend, rect.right - 1, yUnderLegend, paint);

        prevMonthArea.bottom = yLegend;
        nextDayArea.bottom = yLegend;
        prevDayArea.bottom = yUnderLegend;
        nextDayArea.top = yUnderLegend;
        prevMonthArea.top = yUnderLegend;
        prevDayArea.top = rect.top;

        // In selection mode the pressed legend area is shown: a gray box over the date row, or a
        // triangle pointing into the pressed half.
        if (selectionMode) {
            paint.setColor(0x80808080);

            if (legendPressed) canvas.drawRect(prevDayArea, paint);
            else if (prevMonthAreaPressed) {
                float x1 = prevMonthArea.left;
                float y1 = (prevMonthArea.top + prevMonthArea.bottom) / 2;
                float x2 = prevMonthArea.right;
                drawButtonShape(x1, y1, x2, prevMonthArea.top, x2, prevMonthArea.bottom, canvas, paint, prevMonthAreaPressed);
            } else if (nextDaySelected) {
                float x1 = nextDayArea.right;
                float y1 = (nextDayArea.top + nextDayArea.bottom) / 2;
                float x2 = nextDayArea.left;
                drawButtonShape(x1, y1, x2, nextDayArea.top, x2, nextDayArea.bottom, canvas, paint, nextDaySelected);
            }

            paint.setColor(textColor);
        }

        if (!hideLegend && drawBottomLine) {
            canvas.drawLine(rect.left + 1, yLegend, rect.right - 1, yLegend, paint);   // Линия под панелью с легендой
        }

        touchArea.set(0, 0, 0, 0);

        return legendMaxHeightLocal;
    }

}
