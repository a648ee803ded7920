/*
 * Lays out, paints and hit-tests a bottom bar of menu buttons for a forecast view, plus a vertical
 * list of sub buttons that can open above one anchor button. buildItems creates the button arrays
 * on its first call, and on every call it picks activeItems from the menu state; draw,
 * measureBarHeight and findItemAt each call it first. draw writes each button's bounds and
 * barHeight, so findItemAt and measureBarHeight work from the geometry of the latest draw.
 * onItemClicked and clearSelection change the shared touch state (pressedItem, expandedItems,
 * anchorItem, isTouching, dismissTime), and the next draw reads it. After a click, draw keeps the
 * bar in its tapped look for three seconds, then resets that state.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import com.Galrarel.Map.GalrarelView;
import com.Galrarel.Map.GalrarelWeather10DayView;
import com.Galrarel.Map.GalrarelWeatherCurrentConditionsView;
import com.Galrarel.Map.GalrarelWeatherGraphView;
import com.Galrarel.Map.ForecastView;
import com.Galrarel.Map.R;

public final class ForecastLayout
{
    /**
     * Static, so toggling it in onItemClicked affects every ForecastLayout. For menu states 3, 6,
     * 9 and 12 it decides whether the whole bar is shown or only the menu button is placed.
     */
    public static boolean expanded = true;
    /**
     * The button last long-pressed. findItemAt uses its bounds to open its sub list when a forced
     * touch lands just above it, and draw clears it once the tap window ends.
     */
    public MenuButton anchorItem = null;
    public CityWeatherForecast state = null;
    /**
     * Overwritten by buildItems and measureBarHeight from the view, or with 13 when there is no
     * view, so this initial 6 only lasts until the first of those calls.
     */
    public int menuState = 6;
    /**
     * Set by buildItems from settings.isLargeScreen(); onItemClicked uses it to let top-level
     * special buttons toggle their sub list on a second long tap.
     */
    public boolean tabletMode = false;
    /**
     * The last active button that draw judged selected during a real paint; onItemClicked compares
     * the pressed button against it on a second long tap.
     */
    public MenuButton focusedItem = null;
    public int shadowColor = 0x80808080;
    public int backgroundColor = Color.BLACK;
    public int textColor = 0xFF404040;
    /**
     * Time in milliseconds of the last click, or 0. While nonzero and under 3000 ms old, draw
     * treats a tap as live; after that draw resets it to 0 and drops the touch state.
     */
    public long dismissTime = 0;
    public final Paint paint = new Paint();
    /**
     * Sub-button arrays: buildItems hands them to the parent buttons' cache, and one of them
     * becomes expandedItems when a list is opened.
     */
    public MenuButton[] hourGraphItems = null;
    public MenuButton[] hourlyDetailItems = null;
    public MenuButton[] dayViewItems = null;
    public MenuButton[] currentViewItems = null;
    public MenuButton[] moreInfoItems = null;
    /**
     * Candidate rows for the bar; buildItems copies one of these references into activeItems each
     * time it runs.
     */
    public MenuButton[] mainItemsAlt = null;
    public MenuButton[] mainItems = null;
    public MenuButton[] topLevelItems = null;
    /**
     * The row that draw lays out and findItemAt scans first; it is null until buildItems has run
     * once, which is why every public entry point calls buildItems first.
     */
    public MenuButton[] activeItems = null;
    public MenuButton[] extendedItems = null;
    public MenuButton[] cancelItems = null;
    public MenuButton menuButton = null;
    public MenuButton hourButton = null;
    public MenuButton dayButton = null;
    public MenuButton currentButton = null;
    public MenuButton moreButton = null;
    /**
     * The sub list currently open above the anchor, always taken from some button's cache, or null
     * when no list is open.
     */
    public MenuButton[] expandedItems = null;
    public MapWidgetSettings settings = null;
    public final Rect bounds = new Rect(0, 0, 0, 0);
    /**
     * -1 means no layout has been computed yet, which makes measureBarHeight run a measuring draw.
     */
    public int barHeight = -1;
    public MenuButton pressedItem = null;
    /**
     * Last touch position passed to findItemAt; draw forwards touchX to each button's draw.
     */
    public int touchX = 0;
    public int touchY = 0;
    /**
     * True only while the latest click was a long press and its tap window is still open; draw
     * forces it to false once dismissTime is 0.
     */
    public boolean isTouching = false;
    /**
     * When null, buildItems and measureBarHeight use menu state 13, which shows the extendedItems
     * row.
     */
    public ForecastView view = null;

    /**
     * Only settings is taken here; the buttons are created lazily by the first buildItems call.
     */
    public ForecastLayout(MapWidgetSettings settings)
    {
        this.settings = settings;
    }

    /**
     * Returns the height the bar reserves at the bottom of rect. States that only overlay the bar,
     * or that are collapsed, report 0. Otherwise it reuses barHeight from the last draw, so after
     * a size change the value follows the new rect only once draw has run with it.
     */
    public final int measureBarHeight(Rect rect)
    {
        if (view != null)
        {
            // The state is read here as well, because the zero-height test below runs before
            // buildItems would refresh it.
            menuState = view.getMenuState();
        }
        else if (settings != null)
        {
            menuState = 13;
        }
        // Since && binds tighter than ||, the !expanded test applies only to the paired groups:
        // states 0, 2, 4, 7 and 10 always return 0, while 3, 6, 9 and 12 return 0 only when
        // collapsed.
        if (menuState == 2 || (menuState == 3 || menuState == 6) && !expanded || menuState == 0 || menuState == 4
                || (menuState == 9 || menuState == 12) && !expanded || menuState == 7 || menuState == 10)
        {
            return 0;
        }
        buildItems();
        if (barHeight == -1)
        {
            // A null canvas and null view make draw compute only the button bounds and barHeight;
            // state is passed back so the stored forecast stays unchanged.
            draw(null, rect, null, state);
        }
        return barHeight;
    }

    /**
     * Returns the button whose bounds contain (x, y), or null. The first match wins, in this
     * order: the active row and open sub list (or only the menu button when collapsed and not
     * forced), then the menu button, then, for a forced touch, the area above the anchor. Menu
     * state 2 returns null without recording the touch.
     */
    public final MenuButton findItemAt(int x, int y, boolean forced, boolean frombigtap)
    {
        buildItems();
        
        if (menuState != 2)
        {
            // The position is stored even when nothing is hit, so the next draw uses the latest
            // touch.
            touchX = x;
            touchY = y;
            // Collapsed, non-forced touches can hit only the menu button; a forced touch skips
            // this and tests the full row even while collapsed.
            if ((menuState == 3 || menuState == 6 || menuState == 9 || menuState == 12) && !expanded && !forced)
            {
                if (((Rect)menuButton.bounds).contains(x, y))
                {
                    return menuButton;
                }
            }
            else
            {
                for (MenuButton button : activeItems)
                {
                    if (((Rect)button.bounds).contains(x, y))
                    {
                        return button;
                    }
                }
                // The sub list is tested after the active row; its bounds were set by draw one row
                // height wider on each side than the drawn cells.
                if (expandedItems != null)
                {
                    for (MenuButton button : expandedItems)
                    {
                        if (((Rect)button.bounds).contains(x, y))
                        {
                            return button;
                        }
                    }
                }
            }
            // Expanded collapsible states test the menu button last, above the bar, after the row
            // and sub list have had their chance.
            if ((menuState == 3 || menuState == 6 || menuState == 9 || menuState == 12) && expanded && !forced)
            {
                if (((Rect)menuButton.bounds).contains(x, y))
                {
                    return menuButton;
                }
            }
            // a touch just above the anchor item opens its sub items
            if (anchorItem != null && expandedItems == null && forced && !frombigtap && anchorItem.isSpecial()
                    && (MenuButton[]) anchorItem.cache != null)
            {
                Rect anchorBounds = (Rect) anchorItem.bounds;
                // Accepts touches up to two anchor heights above the anchor top and one anchor
                // width beyond each side. Example: anchor left 100, right 150, top 400, height 40
                // accepts touchY in (320, 400] and touchX in (50, 200).
                if (anchorBounds.top >= touchY && anchorBounds.top - anchorBounds.height() * 2 < touchY
                        && anchorBounds.left - anchorBounds.width() < touchX
                        && anchorBounds.width() + anchorBounds.right > touchX)
                {
                    // Opening the list here also returns its first entry, so the caller receives a
                    // sub button instead of null.
                    expandedItems = (MenuButton[]) anchorItem.cache;
                    if (expandedItems != null)
                    {
                        return expandedItems[0];
                    }
                }
            }
        }
        return null;
    }

    /**
     * Clears the pressed, expanded and anchor state and ends the tap window. isTouching is left as
     * is, but the next draw sets it to false because dismissTime is now 0.
     */
    public final void clearSelection()
    {
        dismissTime = 0L;
        if (pressedItem != null)
        {
            pressedItem = null;
        }
        expandedItems = null;
        anchorItem = null;
    }

    /**
     * Sets every button's bounds and barHeight for rect and, when canvas and cityDraw are
     * non-null, paints the bar, the menu button, the open sub list and the pressed item's label.
     * With a null canvas it only computes geometry, which measureBarHeight relies on. The given
     * city is stored into state before anything else.
     */
    public final void draw(Canvas canvas, Rect rect, GalrarelView cityDraw, CityWeatherForecast city)
    {
        state = city;
        buildItems();
        // State 2 returns here, so bounds and barHeight keep their values from the previous
        // layout.
        if (menuState == 2)
        {
            return;
        }
        if (dismissTime != 0L)
        {
            long millis = System.currentTimeMillis();
            // The tap window lasts 3000 ms: a click at time t still counts at t + 3000 and is
            // cleared by a draw at t + 3001.
            if (dismissTime + 3000L < millis)
            {
                dismissTime = 0L;
            }
        }
        boolean hasTap = true;
        // After these two tests hasTap equals dismissTime != 0, because a zero dismissTime forces
        // isTouching to false first.
        if (dismissTime == 0L)
        {
            isTouching = false;
        }
        if (!isTouching && dismissTime == 0L)
        {
            hasTap = false;
        }
        // Once the window has expired, the pressed, expanded and anchor state is dropped so the
        // bar returns to its idle look.
        if (!hasTap)
        {
            if (expandedItems != null)
            {
                expandedItems = null;
            }
            if (pressedItem != null)
            {
                pressedItem = null;
            }
            anchorItem = null;
        }
        shadowColor = settings.getColorForSetting(3, 0);
        // Keeps the RGB of color setting 3 but forces alpha to 128; textColor then copies this
        // half-transparent color.
        shadowColor = Color.argb(128, Color.red(shadowColor), Color.green(shadowColor), Color.blue(shadowColor));
        backgroundColor = settings.getColorForSetting(14, 0);
        textColor = shadowColor;
        bounds.set(rect);
        int itemsNumberInHeight = 1;
        // Two rows are used when a single row would give each button less than 50 px, for example
        // 11 buttons across 480 px gives 43 px. activeItems is non-empty after buildItems, so the
        // division is defined.
        if (rect.width() / activeItems.length < 50)
        {
            itemsNumberInHeight = 2;
        }
        // Two rows are only allowed in states 0, 1, 3, 7 and 8; every other state uses one row.
        if (menuState != 3 && menuState != 0 && menuState != 1 && menuState != 7 && menuState != 8)
        {
            itemsNumberInHeight = 1;
        }
        // Ceiling division gives the column count, for example 11 buttons in 2 rows gives (11 + 1)
        // / 2 = 6 columns.
        int itemsNumberInWidth = (activeItems.length + itemsNumberInHeight - 1) / itemsNumberInHeight;
        int itemWidth = rect.width() / itemsNumberInWidth;
        // The width cap only shapes the height below: height is width / 1.3 and at least 10, for
        // example a capped width of 65 gives 50.
        int maxDimension = settings.dpToPx(50);
        if (itemWidth > maxDimension)
        {
            itemWidth = maxDimension;
        }
        int itemHeight = (int)(itemWidth / 1.3);
        if (itemHeight < 10)
        {
            itemHeight = 10;
        }
        // States 7 to 12 double the row height before the cap below is applied.
        boolean largeItems = (menuState == 7 || menuState == 8 || menuState == 9 || menuState == 10 || menuState == 11 || menuState == 12);
        if (largeItems)
        {
            itemHeight *= 2;
        }
        // The cap of a tenth of rect height comes last, so it can bring the height under the 10 px
        // minimum, for example rect height 80 gives rows of 8.
        if (itemHeight > rect.height() / 10)
        {
            itemHeight = rect.height() / 10;
        }
        // Width is recomputed without the dpToPx cap, so the buttons always span the full width of
        // rect while only their height was capped.
        itemWidth = rect.width() / itemsNumberInWidth;
        int totalHeight = itemsNumberInHeight * itemHeight;
        
        this.barHeight = totalHeight;
        Rect bar = new Rect(rect);
        // Starts as the top of the bar; the pressed item's label is drawn above this line, and it
        // moves up when a sub list is open.
        int textBottom = rect.bottom - totalHeight;
        bar.top = textBottom;
        
        // State 2 has already returned. States 1, 5, 8, 11, 13 and 14 always show the bar, 0, 4, 7
        // and 10 only while a tap is live, and 3, 6, 9 and 12 only when expanded.
        boolean showBar = menuState == 13 || menuState == 14
        		|| (menuState == 0 || menuState == 4) && hasTap
        		|| menuState == 1 || menuState == 5
        		|| (menuState == 3 || menuState == 6) && expanded
        		|| (menuState == 7 || menuState == 10) && hasTap
        		|| menuState == 8 || menuState == 11
        		|| (menuState == 9 || menuState == 12) && expanded;

        // A sixth of a cell, used as the icon inset and as the width of the shadow strips around
        // the bar and the sub list.
        int modx = itemWidth / 6;
        int mody = itemHeight / 6;
        
        if (showBar && canvas != null)
        {
                // While a long press is held in the tap-only states, the whole rect is dimmed with
                // the half-transparent shadow color before the bar is painted.
                if (isTouching && (menuState == 0 || menuState == 4 || menuState == 7 || menuState == 10))
                {
                        paint.setColor(shadowColor);
                        canvas.drawRect(rect, paint);
                }
                paint.setColor(backgroundColor);
                
                canvas.drawRect(bar, paint);
                
                // A gradient strip mody pixels high is drawn just above the bar top.
                if (hasTap)
                {
                        paint.setColor(Color.WHITE);
                        paint.setShader(new LinearGradient(
                                        bar.left,
                                        bar.top,
                                        bar.left,
                                        bar.top - mody, GalrarelView.barColors, null, Shader.TileMode.CLAMP));
                        canvas.drawRect(bar.left, bar.top - mody, bar.right, bar.top, paint);
                        paint.setShader(null);
                }
        }
        // In the two-row layout a horizontal separator is drawn one row height above the bottom,
        // between the rows.
        if (showBar && canvas != null && itemsNumberInHeight == 2)
        {
        	paint.setColor(hasTap ? Color.WHITE : 0x80FFFFFF);
            paint.setShader(new LinearGradient(
                            bar.left,
                            rect.bottom - itemHeight,
                            bar.right,
                            rect.bottom - itemHeight,
                            GalrarelView.gradientColors, null, Shader.TileMode.CLAMP));
            paint.setStrokeWidth(0.0f);
            canvas.drawLine(
            		bar.left,
            		bar.bottom - itemHeight,
            		bar.right,
            		bar.bottom - itemHeight, paint);
            
            paint.setShader(null);
        }
        // Collapsible states put the menu button in a cell at the right edge: just above the bar
        // when expanded, or at the bottom corner when collapsed. Its bounds are set even without a
        // canvas, so findItemAt can hit it after a measuring draw.
        if (menuState == 3 || menuState == 6 || menuState == 9 || menuState == 12)
        {
                if (expanded)
                {
                        bar.bottom = rect.bottom - totalHeight;
                }
                else
                {
                        bar.bottom = rect.bottom;
                }
                bar.top = bar.bottom - itemHeight;
                bar.left = bar.right - itemWidth;
                bar.right = bar.right;
                ((Rect) menuButton.bounds).set(bar);
                if (canvas != null && cityDraw != null)
                {
                        // The icon is inset by a sixth of the cell on each side.
                        bar.left += modx;
                        bar.right += -modx;
                        bar.top += mody;
                        bar.bottom += -mody;
                        if (hasTap)
                        {
                        	paint.setColor(Color.WHITE);
                        }
                        else
                        {
                        	paint.setColor(-2143272896);
                        }
                        cityDraw.iconDrawer.drawIcon(MapWidgetSettings.resources, menuButton.iconId, canvas, bar, paint);
                }
        }
        // Receives the active button that matches the pressed item, or the view shown when nothing
        // is pressed; the sub list is drawn above it.
        MenuButton newPressedItem = null;
        // The tap-only states run the layout even when the bar is hidden, so the buttons keep
        // current bounds for findItemAt.
        if (showBar || menuState == 0 || menuState == 4 || menuState == 7 || menuState == 10)
        {
            LinearGradient gradient = null;
            // focusedItem is cleared only on a real paint and then reassigned inside the loop
            // below.
            if (canvas != null && cityDraw != null && focusedItem != null)
            {
                focusedItem = null;
            }
            for (int recount = 0; recount < activeItems.length; recount++)
            {
                MenuButton button = activeItems[recount];
                // The column counts from the start of the array and the row counts from its end.
                // With 11 buttons in 6 columns, buttons 0 to 4 fill the upper row at columns 0 to
                // 4, button 5 lands at the bottom right, and buttons 6 to 10 fill columns 0 to 4
                // of the bottom row.
                int x = recount % itemsNumberInWidth;
                int y = (activeItems.length - recount - 1) / itemsNumberInWidth;
                int left = x * itemWidth;
                int right = (x + 1) * itemWidth;
                int top = rect.bottom - (y + 1) * itemHeight;
                int bottom = rect.bottom - y * itemHeight;
                ((Rect) button.bounds).set(left, top, right, bottom);
                if (canvas != null && cityDraw != null)
                {
                    boolean matchesView = false;
                    // When nothing is pressed, the button for the view being shown stands in as
                    // pressed: the isTan button for the 10-day view, or the isMyPlaces button for
                    // current conditions.
                    if (pressedItem == null)
                    {
                        if (button.isTan() && (cityDraw instanceof GalrarelWeather10DayView) ||
                        		button.isMyPlaces() && (cityDraw instanceof GalrarelWeatherCurrentConditionsView))
                        {
                            newPressedItem = button;
                            matchesView = true;
                        }
                        else
                        {
                            button.is24Hour();
                        }
                    }
                    if (!matchesView)
                    {
                        // Otherwise a button matches the pressed item itself, or the parent of a
                        // pressed sub button when icon and type agree, so the parent stays marked
                        // while one of its sub buttons is pressed.
                        if (button.isSameItem(pressedItem))
                        {
                            newPressedItem = button;
                        }
                        else if (pressedItem != null
                        		&& (MenuButton) pressedItem.parent != null
                        		&& ((MenuButton) pressedItem.parent).iconId == button.iconId
                        		&& ((MenuButton) pressedItem.parent).itemType == button.itemType)
                        {
                            newPressedItem = button;
                        }
                    }
                    // While a sub list is open, only the button with the extend icon can be drawn
                    // as selected.
                    boolean selected = button.isVisibleIn(cityDraw, pressedItem, view) && (expandedItems == null || button.iconId == R.drawable.ic_menu_extend);
                    if (selected)
                    {
                        focusedItem = button;
                    }
                    if (showBar)
                    {
                        // The pressed look is shown only during a long press, because isTouching
                        // is false after a short click.
                        boolean pressed = isTouching && button.isSameItem(pressedItem);
                        button.draw(canvas, paint, left, top, right, bottom, modx, mody, selected, pressed, touchX, cityDraw, hasTap, state);
                        
                        // Vertical separators are drawn at the left edge of every column except
                        // the first. The gradient is rebuilt at the start of each row because each
                        // row has its own top and bottom.
                        if (x == 0)
                        {
                            gradient = null;
                        }
                        else
                        {
                            paint.setColor(hasTap ? Color.WHITE : 0x80FFFFFF);
                            if (gradient == null)
                            {
                                gradient = new LinearGradient(left, top, left, bottom, GalrarelView.gradientColors, null, Shader.TileMode.CLAMP);
                            }
                            paint.setShader(gradient);
                            
                            paint.setStrokeWidth(0.0f);
                            int lineX = left;
                            canvas.drawLine(lineX, top, lineX, bottom, paint);
                            
                            paint.setShader(null);
                        }
                    }
                }
            }
        }
        // The sub list is drawn only above the active button matched as pressed. Without a canvas
        // or a match, textBottom drops to 0 so the label moves to the top.
        if (showBar && hasTap && expandedItems != null)
        {
            if (canvas != null && newPressedItem != null)
            {
                Rect anchorBounds = (Rect) newPressedItem.bounds;
                if (cityDraw != null)
                {
                    int rowHeight = anchorBounds.height();
                    int top = anchorBounds.top - rowHeight;
                    int bottom = anchorBounds.top;
                    // The list is a column of expandedItems.length cells of the anchor's height,
                    // stacked upward from the anchor top. Example: top 700 and height 40 with 8
                    // entries spans 380 to 700.
                    Rect subItems = new Rect(anchorBounds.left, bottom - expandedItems.length * rowHeight, anchorBounds.right, bottom);

                    paint.setColor(backgroundColor);
                    canvas.drawRect(subItems, paint);
                    if (hasTap)
                    {
                    	// Shadow strips mody wide run along the top and both sides, and half-size
                    	// squares fill the two upper corners.
                    	paint.setColor(Color.WHITE);
                    	// top
                    	paint.setShader(new LinearGradient(
                                subItems.left,
                                subItems.top,
                                subItems.left,
                                subItems.top - mody, GalrarelView.barColors, null, Shader.TileMode.CLAMP));
                        canvas.drawRect(subItems.left, subItems.top - mody, subItems.right, subItems.top, paint);
                        
                        // right
                        paint.setShader(new LinearGradient(
                                subItems.right,
                                subItems.top,
                                subItems.right + mody,
                                subItems.top, GalrarelView.barColors, null, Shader.TileMode.CLAMP));
                        canvas.drawRect(subItems.right, subItems.top, subItems.right + mody, subItems.bottom, paint);
                        
                        // top right
                        paint.setShader(new LinearGradient(
                        		subItems.right,
                        		subItems.top,
                        		subItems.right + (mody / 2),
                        		subItems.top - (mody / 2), GalrarelView.barColors, null, Shader.TileMode.CLAMP));
                        canvas.drawRect(subItems.right, subItems.top - (mody / 2), subItems.right + (mody / 2), subItems.top, paint);
                        
                        // left
                        paint.setShader(new LinearGradient(
                        		subItems.left,
                        		subItems.top,
                        		subItems.left - mody,
                        		subItems.top, GalrarelView.barColors, null, Shader.TileMode.CLAMP));
                        canvas.drawRect(subItems.left - mody, subItems.top, subItems.left, subItems.bottom, paint);
                        
                        //top left
                        paint.setShader(new LinearGradient(
                        		subItems.left,
                        		subItems.top,
                        		subItems.left - (mody / 2),
                        		subItems.top - (mody / 2), GalrarelView.barColors, null, Shader.TileMode.CLAMP));
                        canvas.drawRect(subItems.left - (mody / 2), subItems.top - (mody / 2), subItems.left, subItems.top, paint);
                        
                        paint.setShader(null);
                    }

                    LinearGradient lg = null;
                    // itemsNumberInWidth is reused as the loop index here; its column count is no
                    // longer needed after the row layout above.
                    for (itemsNumberInWidth = 0; itemsNumberInWidth < expandedItems.length; itemsNumberInWidth++)
                    {
                        MenuButton button = expandedItems[itemsNumberInWidth];
                        // The first sub button sits directly above the anchor and each next one a
                        // row higher. Hit bounds are one row height wider on each side than the
                        // drawn cell.
                        subItems.left = anchorBounds.left;
                        subItems.right = anchorBounds.right;
                        subItems.top = top;
                        subItems.bottom = top + rowHeight;
                        ((Rect) button.bounds).set(subItems.left - rowHeight, subItems.top, subItems.right + rowHeight, subItems.bottom);
                        // Separators go on the bottom edge of every cell but the first, that is,
                        // between cells. One gradient serves them all because every cell shares
                        // the same left and right.
                        if (itemsNumberInWidth != 0)
                        {
                            paint.setColor(hasTap ? Color.WHITE : 0x80FFFFFF);
                            if (lg == null)
                            {
                                lg = new LinearGradient(subItems.left, subItems.top, subItems.right, subItems.top, GalrarelView.gradientColors, null, Shader.TileMode.CLAMP);
                            }
                            paint.setShader(lg);

                            paint.setStrokeWidth(0.0f);
                            canvas.drawLine(
                            		subItems.left,
                            		subItems.bottom,
                            		subItems.right,
                            		subItems.bottom, paint);

                            paint.setShader(null);
                        }
                        boolean isSelected = button.isVisibleIn(cityDraw, pressedItem, view);
                        
                        button.draw(canvas, paint,
                        		subItems.left,
                        		subItems.top,
                        		subItems.right,
                        		subItems.bottom, modx, mody, isSelected,
                                isTouching && button.isSameItem(pressedItem),
                                touchX, cityDraw, hasTap, state);
                        top -= rowHeight;
                    }
                    // After the loop, top is one row above the last cell, so this is the top of
                    // the highest sub button and the label is placed above the list.
                    textBottom = top + rowHeight;
                }
                else
                {
                    textBottom = 0;
                }
            }
            else
            {
                textBottom = 0;
            }
        }
        if (showBar && hasTap && pressedItem != null)
        {
            if (canvas != null && cityDraw != null)
            {
                // itemWidth is reused to hold the label's text height; the label is centered
                // across rect at one and a half text heights above textBottom, for example 30 px
                // for a 20 px text.
                paint.setTextSize(settings.getClockSize(true));
                itemWidth = cityDraw.textRenderer.measureTextHeight(paint, (String) pressedItem.text);
                cityDraw.textRenderer.drawLabelWithBox(canvas, paint, pressedItem.getText(), rect.left, rect.right,
                		textBottom - itemWidth - itemWidth / 2,
                		GalrarelView.gradientColors[1],
                		backgroundColor,
                		Paint.Align.CENTER, false);
            }
        }
    }

    /**
     * The first call creates every button. hourButton, dayButton and currentButton are the same
     * objects in mainItems, mainItemsAlt and topLevelItems, so the cache set on them is seen from
     * every row. Each call then refreshes the hour sub list and menuState and picks activeItems.
     */
    public final void buildItems()
    {
        if (hourButton == null)
        {
            hourButton = new MenuButton(this, R.drawable.ic_menu_24, 1, settings, R.string.id_Hour_by_Hour_0_0_278);
            dayButton = new MenuButton(this, R.drawable.ic_menu_tan, 2, settings, R.string.id_Day_by_Day_0_105_280);
            currentButton = new MenuButton(this, R.drawable.ic_menu_myplaces, 3, settings, R.string.id_CurrentConditions);
            moreButton = new MenuButton(this, R.drawable.ic_menu_extend, 6, settings, R.string.id_More_info_0_105_32795);

            // Row for state 13. These buttons are separate instances from hourButton and the
            // others, so no cache is assigned to them here.
            extendedItems = new MenuButton[]
            {
                new MenuButton(this, R.drawable.ic_menu_24, 1, settings, R.string.id_Hour_by_Hour_0_0_278),
                new MenuButton(this, R.drawable.ic_menu_tan, 2, settings, R.string.id_Day_by_Day_0_105_280),
                new MenuButton(this, R.drawable.ic_menu_myplaces, 3, settings, R.string.id_CurrentConditions),
                new MenuButton(this, R.drawable.ic_menu_tide, 7, settings, R.string.id_TIDE),
                new MenuButton(this, R.drawable.ic_menu_air_quality, 9, settings, R.string.id_AirQuality),
                new MenuButton(this, R.drawable.ic_menu_365, 8, settings, R.string.id_graph_365),
                new MenuButton(this, R.drawable.ic_menu_wsiicon, 10, settings, R.string.id_Provider),
                new MenuButton(this, R.drawable.ic_menu_cancel, R.id.IDClose, settings, R.string.id_Cancel_1_0_108)
            };
            cancelItems = new MenuButton[] {
                new MenuButton(this, R.drawable.ic_menu_cancel, R.id.IDClose, settings, R.string.id_Cancel_1_0_108)};
            mainItems = new MenuButton[] {
                new MenuButton(this, R.drawable.ic_menu_refresh, R.id.UpdateNow, settings, R.string.id_Update_weather_now_0_368_368),
                hourButton,
                dayButton,
                currentButton,
                new MenuButton(this, R.drawable.ic_menu_mapmode, R.id.Map, settings, R.string.id_Map),
                new MenuButton(this, R.drawable.radar48, R.id.Radar, settings, R.string.id_Radar),
                new MenuButton(this, R.drawable.ic_menu_earth_quakes, R.id.EarthQuake, settings, R.string.id_EarthQuake),
                new MenuButton(this, R.drawable.ic_menu_share_holo_light, R.id.SendEmail, settings, R.string.id_sendEmail),
                new MenuButton(this, R.drawable.ic_menu_info_details, R.id.Alerts, settings, R.string.id_Alerts_0_105_32789),
                new MenuButton(this, R.drawable.ic_menu_compass, R.id.CitiesList, settings, R.string.id_List_of_cities_0_105_32786),
                new MenuButton(this, R.drawable.ic_menu_preferences, R.id.Options, settings, R.string.id_Options_0_105_32782)
            };
            mainItemsAlt = new MenuButton[] {
                new MenuButton(this, R.drawable.ic_menu_refresh, R.id.UpdateNow, settings, R.string.id_Update_weather_now_0_368_368),
                hourButton,
                dayButton,
                new MenuButton(this, R.drawable.ic_menu_mapmode, R.id.Map, settings, R.string.id_Map),
                new MenuButton(this, R.drawable.radar48, R.id.Radar, settings, R.string.id_Radar),
                new MenuButton(this, R.drawable.ic_menu_earth_quakes, R.id.EarthQuake, settings, R.string.id_EarthQuake),
                new MenuButton(this, R.drawable.ic_menu_share_holo_light, R.id.SendEmail, settings, R.string.id_sendEmail),
                new MenuButton(this, R.drawable.ic_menu_info_details, R.id.Alerts, settings, R.string.id_Alerts_0_105_32789),
                new MenuButton(this, R.drawable.ic_menu_compass, R.id.CitiesList, settings, R.string.id_List_of_cities_0_105_32786),
                new MenuButton(this, R.drawable.ic_menu_preferences, R.id.Options, settings, R.string.id_Options_0_105_32782)
            };
            // The last constructor argument links each sub button to its parent; onItemClicked
            // reads hasParent, parent and itemType to choose the action. The entries of type 10
            // are answered with AboutDialog.openUrl.
            hourlyDetailItems = new MenuButton[] {
                    new MenuButton(this, R.drawable.ticon_2x, 0, settings, R.string.id_Temperature_0_0_396, hourButton),
                    new MenuButton(this, R.drawable.symbols_umbrella_64_1, 1, settings, R.string.id_Chance_precipitation_0_0_319, hourButton),
                    new MenuButton(this, R.drawable.classic_uvalert_96_1, 2, settings, R.string.id_UV_0_0_236, hourButton),
                    new MenuButton(this, R.drawable.wicon, 3, settings, R.string.id_Wind_0_0_259, hourButton),
                    new MenuButton(this, R.drawable.compas10, 4, settings, R.string.id_geomagneticIndex, hourButton),
                    new MenuButton(this, R.drawable.feel_likes_2x, 5, settings, R.string.id_Feels_like_0_0_356, hourButton),
                    new MenuButton(this, R.drawable.hmicon_2x, 6, settings, R.string.id_Humidity_0_0_226, hourButton),
                    new MenuButton(this, R.drawable.spricon_2x, 7, settings, R.string.id_Pressure_0_0_397, hourButton),
                    new MenuButton(this, R.drawable.screen48, 9, settings, R.string.id_graph_48, hourButton),
                    new MenuButton(this, R.drawable.ic_menu_help, 10, settings, R.string.id_help, hourButton)
            };
            // Used when hour24 type is 1: types 6, 12, 24 and 48 are stored as the hour count,
            // types 0 to 2 as the mode, and type 8 switches hour24 type back to 0.
            hourGraphItems = new MenuButton[] {
                    new MenuButton(this, R.drawable.ic_menu_6, 6, settings, R.string.id_graph_6, hourButton),
                    new MenuButton(this, R.drawable.ic_menu_12, 12, settings, R.string.id_graph_12, hourButton),
                    new MenuButton(this, R.drawable.ic_menu_24, 24, settings, R.string.id_graph_24, hourButton),
                    new MenuButton(this, R.drawable.ic_menu_48, 48, settings, R.string.id_graph_48, hourButton),
                    new MenuButton(this, R.drawable.ic_menu_mixed, 2, settings, R.string.id_MixedView, hourButton),
                    new MenuButton(this, R.drawable.ic_menu_text, 1, settings, R.string.id_TextView, hourButton),
                    new MenuButton(this, R.drawable.ic_menu_icon, 0, settings, R.string.id_GraphView, hourButton),
                    new MenuButton(this, R.drawable.screen48, 8, settings, R.string.id_HourByHourWeatherClock, hourButton),
                    new MenuButton(this, R.drawable.ic_menu_help, 10, settings, R.string.id_help, hourButton)
            };
            // Types 50 and 100 become day counts 5 and 10 in onItemClicked through division by 10.
            dayViewItems = new MenuButton[] {
                    new MenuButton(this, R.drawable.ic_menu_mixed, 2, settings, R.string.id_MixedView, dayButton),
                    new MenuButton(this, R.drawable.ic_menu_text, 1, settings, R.string.id_TextView, dayButton),
                    new MenuButton(this, R.drawable.ic_menu_icon, 0, settings, R.string.id_GraphView, dayButton),
                    new MenuButton(this, R.drawable.ic_menu_5, 50, settings, R.string.id_graph_5, dayButton),
                    new MenuButton(this, R.drawable.ic_menu_tan, 100, settings, R.string.id_graph_10, dayButton),
                    new MenuButton(this, R.drawable.ic_menu_help, 10, settings, R.string.id_help, dayButton)
            };
            currentViewItems = new MenuButton[] {
                    new MenuButton(this, R.drawable.ic_menu_mixed, 0, settings, R.string.id_MixedView, currentButton),
                    new MenuButton(this, R.drawable.ic_menu_text, 1, settings, R.string.id_TextView, currentButton),
                    new MenuButton(this, R.drawable.ic_menu_icon, 2, settings, R.string.id_GraphView, currentButton),
                    new MenuButton(this, R.drawable.ic_menu_help, 10, settings, R.string.id_help, currentButton)
            };
            moreInfoItems = new MenuButton[] {
                    new MenuButton(this, R.drawable.ic_menu_compass, R.id.CitiesList, settings, R.string.id_List_of_cities_0_105_32786, moreButton),
                    new MenuButton(this, R.drawable.ic_menu_info_details, R.id.Alerts, settings, R.string.id_Alerts_0_105_32789, moreButton),
                    new MenuButton(this, R.drawable.ic_menu_mapmode, R.id.Map, settings, R.string.id_Map, moreButton),
                    new MenuButton(this, R.drawable.radar48, R.id.Radar, settings, R.string.id_Radar, moreButton),
                    new MenuButton(this, R.drawable.ic_menu_earth_quakes, R.id.EarthQuake, settings, R.string.id_EarthQuake, moreButton),
                    new MenuButton(this, R.drawable.ic_menu_share_holo_light, R.id.SendEmail, settings, R.string.id_sendEmail, moreButton),
                    new MenuButton(this, R.drawable.ic_menu_preferences, R.id.Options, settings, R.string.id_Options_0_105_32782, moreButton),
                    new MenuButton(this, R.drawable.ic_menu_help, 10, settings, R.string.id_help, moreButton)
            };
            topLevelItems = new MenuButton[] {
                new MenuButton(this, R.drawable.ic_menu_refresh, R.id.UpdateNow, settings, R.string.id_Update_weather_now_0_368_368),
                hourButton,
                dayButton,
                currentButton,
                moreButton
            };
            // Wiring the sub arrays into cache is what lets long presses and findItemAt open a
            // parent's list.
            hourButton.cache = hourlyDetailItems;
            dayButton.cache = dayViewItems;
            currentButton.cache = currentViewItems;
            moreButton.cache = moreInfoItems;
            // A provisional choice; the selection below replaces it on this and every later call.
            activeItems = settings.isLargeScreen() ? mainItemsAlt : mainItems;

            menuButton = new MenuButton(this, R.drawable.ic_menu_more, 5, settings, R.string.id_Menu_0_0_107);
        }
        // The hour button's list follows hour24 type on each call, so changing that setting swaps
        // the list at the next build.
        hourButton.cache = settings.getHour24Type() == 1 ? hourGraphItems : hourlyDetailItems;
        if (view != null)
        {
        	menuState = view.getMenuState();
        }
        else if (settings != null)
        {
        	menuState = 13;
        }
        // State 13 shows extendedItems and 14 only the cancel button. Otherwise a large screen
        // always uses mainItemsAlt, which has no current conditions button, and other screens use
        // topLevelItems in states 4, 5, 6, 10, 11 and 12 and mainItems in the rest.
        if (menuState == 13)
        {
        	activeItems = extendedItems;
        }
        else if (menuState == 14)
        {
        	activeItems = cancelItems;
        }
        else if (settings.isLargeScreen())
        {
            activeItems = mainItemsAlt;
            tabletMode = true;
        }
        else
        {
            tabletMode = false;
            if (menuState == 6 
        			|| menuState == 5
        			|| menuState == 4
        			|| menuState == 12
        			|| menuState == 11
        			|| menuState == 10)
            {
                activeItems = topLevelItems;
            }
            else
            {
                activeItems = mainItems;
            }
        }
    }

    /**
     * Returns false only for a null item, after clearing all touch state. The menu button toggles
     * expanded. Other buttons run their action on a short press, or on any press when special,
     * then update the pressed item and sub list and restart the tap window, returning true.
     */
    public final boolean onItemClicked(MenuButton item, GalrarelWeatherGraphView graphView, boolean longPress, boolean isSecondLongTap)
    {
        if (item == null)
        {
            if (pressedItem != null)
            {
                pressedItem = null;
            }
            expandedItems = null;
            isTouching = false;
            anchorItem = null;
            return false;
        }
        // The menu button toggles the static expanded flag, always vibrates, and starts a new tap
        // window with no pressed item or open list.
        if (item.iconId == R.drawable.ic_menu_more)
        {
            if (pressedItem != null)
            {
                pressedItem = null;
            }
            expandedItems = null;
            anchorItem = null;
            isTouching = longPress;
            dismissTime = System.currentTimeMillis();
            settings.vibrate();
            expanded = !expanded;
            return true;
        }
        boolean vibrate = false;
        // A long press on a button that is not special skips every action here and only changes
        // the pressed state and sub list below.
        if (!longPress || item.isSpecial())
        {
            if (item.iconId == R.drawable.ic_menu_extend)
            {
                vibrate = true;
            }
            else if (item.isTenDayForecast() && item.weather != null && view != null)
            {
                if (PreferencesStorage.getInstance(null).isPurchasedWith(true, true, true))
                {
                    CityWeatherForecast forecast = view.forecastData;
                    int provider;
                    if (forecast != null)
                    {
                        provider = forecast.weatherProvider;
                        // Integer.MIN_VALUE marks a forecast without its own provider, so the
                        // forecast's settings supply it.
                        if (provider == Integer.MIN_VALUE)
                        {
                            MapWidgetSettings forecastSettings = forecast.app;
                            if (forecastSettings != null)
                            {
                                provider = forecastSettings.getWeatherProvider();
                            }
                        }
                    }
                    else
                    {
                        // Without forecast data the provider comes from the item's settings, and
                        // the skip checks below do nothing because they require a forecast.
                        provider = ((MapWidgetSettings) item.weather).getWeatherProvider();
                    }
                    AppContext.getContext(null);
                    int nextProvider = ((MapWidgetSettings) item.weather).nextProviderIndex(provider);
                    // skip providers that have nothing for this forecast
                    if (forecast != null && (forecast.provider2Count == 0 && nextProvider == 2
                            || forecast.provider1Count == 0 && nextProvider == 1
                            || forecast.provider0Count == 0 && nextProvider == 0))
                    {
                        AppContext.getContext(null);
                        nextProvider = ((MapWidgetSettings) item.weather).nextProviderIndex(nextProvider);
                    }
                    if (forecast != null && (forecast.provider2Count == 0 && nextProvider == 2
                            || forecast.provider1Count == 0 && nextProvider == 1
                            || forecast.provider0Count == 0 && nextProvider == 0))
                    {
                        AppContext.getContext(null);
                        nextProvider = ((MapWidgetSettings) item.weather).nextProviderIndex(nextProvider);
                    }
                    MapWidgetSettings itemSettings = (MapWidgetSettings) item.weather;
                    itemSettings.setIntOption(AppContext.getContext(null), nextProvider, "WeatherProvider");
                    // The forecast is marked dirty and the view is flagged to reload, so the new
                    // provider takes effect on the next load.
                    itemSettings.dirtyForecast.dirty = true;
                    Logger4.log("from putWeatherProvider Menu");
                    view.forceReload = true;
                }
                else
                {
                    // Without the purchase a purchase dialog is shown instead, and the press still
                    // vibrates.
                    AppContext.instance.getBilling(null).showPurchaseDialogIfNeeded(GalrarelActivity.getStaticThisOrMap(), true);
                }
                vibrate = true;
            }
            else if (item.isTide() && view != null)
            {
                // Tide switches the view to type 4 unless it is in buoy mode; air quality and 365
                // switch to types 5 and 3. Each vibrates only when the type actually changes.
                if (!view.isBuoyMode())
                {
                	view.settings.setForecastViewType(4);
                    view.invalidate();
                    vibrate = true;
                }
            }
            else if (item.isAirQuality() && view != null)
            {
                if (view.settings.getForecastViewType() != 5)
                {
                	view.settings.setForecastViewType(5);
                    view.invalidate();
                    vibrate = true;
                }
            }
            else if (item.is365() && view != null)
            {
                if (view.settings.getForecastViewType() != 3)
                {
                	view.settings.setForecastViewType(3);
                    view.invalidate();
                    vibrate = true;
                }
            }
            else
            {
                // Set by the sub-button branches; its only use is the read at the end of this
                // block.
                boolean handled = false;
                if (item.isMyPlaces())
                {
                    if (view != null)
                    {
                        // With a view, the three main buttons just switch view types 0, 1 and 2;
                        // the sub-button branches below run only when view is null.
                        if (view.settings.getForecastViewType() != 0)
                        {
                        	view.settings.setForecastViewType(0);
                            view.invalidate();
                            vibrate = true;
                        }
                    }
                    else if (item.hasParent() && 10 == item.itemType)
                    {
                        if (!longPress)
                        {
                            AboutDialog.openUrl("https://weather-help.example/faq_map.aspx", true);
                            handled = true;
                        }
                    }
                    else if (item.hasParent() && ((MapWidgetSettings) item.weather).getCurrentConditionsMode() != item.itemType)
                    {
                        GalrarelActivity.getStaticThis();
                        ((MapWidgetSettings) item.weather).setCurrentConditionsMode(item.itemType);
                        handled = true;
                    }
                    else if (graphView instanceof GalrarelWeather10DayView)
                    {
                        handled = true;
                    }
                }
                else if (item.is24Hour())
                {
                    if (view != null)
                    {
                        if (view.settings.getForecastViewType() != 1)
                        {
                        	view.settings.setForecastViewType(1);
                            view.invalidate();
                            vibrate = true;
                        }
                    }
                    else if (item.hasParent() && 10 == item.itemType)
                    {
                        if (!longPress)
                        {
                            if (((MapWidgetSettings) item.weather).isLargeScreen())
                            {
                            	AboutDialog.openUrl("https://weather-help.example/faq_tablet.aspx", true);
                            }
                            else if (((MapWidgetSettings) item.weather).getHour24Type() == 1)
                            {
                            	AboutDialog.openUrl("https://weather-help.example/faq_24g.aspx", true);
                            }
                            else
                            {
                            	AboutDialog.openUrl("https://weather-help.example/faq_24.aspx", true);
                            }
                            handled = true;
                        }
                    }
                    else if (item.hasParent() && item.itemType == 8)
                    {
                        if (((MapWidgetSettings) item.weather).getHour24Type() == 1 && !longPress)
                        {
                            ((MapWidgetSettings) item.weather).setHour24Type(0, GalrarelActivity.getStaticThis());
                            handled = true;
                        }
                    }
                    else if (item.hasParent() && item.itemType == 9)
                    {
                        if (((MapWidgetSettings) item.weather).getHour24Type() == 0 && !longPress)
                        {
                            ((MapWidgetSettings) item.weather).setHour24Type(1, GalrarelActivity.getStaticThis());
                            handled = true;
                        }
                    }
                    else if (item.hasParent() && (item.itemType == 0 || item.itemType == 1 || item.itemType == 2) && ((MapWidgetSettings) item.weather).getHour24Type() == 1)
                    {
                        if (((MapWidgetSettings) item.weather).getHourByHourMode() != item.itemType)
                        {
                            GalrarelActivity.getStaticThis();
                            ((MapWidgetSettings) item.weather).setHhMode(item.itemType);
                            handled = true;
                        }
                    }
                    else if (item.hasParent() && ((MapWidgetSettings) item.weather).getHour24Type() == 1 && (item.itemType == 6 || item.itemType == 12 || item.itemType == 24 || item.itemType == 48))
                    {
                        if (((MapWidgetSettings) item.weather).getHDayNumber(0) != item.itemType)
                        {
                            MapWidgetSettings itemSettings = (MapWidgetSettings) item.weather;
                            PreferencesStorage options = itemSettings.options;
                            if (itemSettings.isLandscape())
                            {
                                options.putInt("HDayNumber_l", item.itemType);
                            }
                            else
                            {
                                options.putInt("HDayNumber_p", item.itemType);
                            }
                            handled = true;
                        }
                    }
                    else if (item.hasParent() && ((MapWidgetSettings) item.weather).getHour24Type() == 0)
                    {
                        if (((MapWidgetSettings) item.weather).connectionType != item.itemType)
                        {
                            ((MapWidgetSettings) item.weather).connectionType = item.itemType;
                            ((MapWidgetSettings) item.weather).saveOptions(null, true);
                            handled = true;
                        }
                    }
                    else if (graphView instanceof GalrarelWeather10DayView)
                    {
                        handled = true;
                    }
                }
                else if (item.isTan())
                {
                    if (view != null)
                    {
                        if (view.settings.getForecastViewType() != 2)
                        {
                        	view.settings.setForecastViewType(2);
                            view.invalidate();
                            vibrate = true;
                        }
                    }
                    else if (item.hasParent() && 10 == item.itemType)
                    {
                        if (!longPress)
                        {
                            if (((MapWidgetSettings) item.weather).isLargeScreen())
                            {
                            	AboutDialog.openUrl("https://weather-help.example/faq_tablet.aspx", true);
                            }
                            else
                            {
                            	AboutDialog.openUrl("https://weather-help.example/faq_10_day.aspx", true);
                            }
                            handled = true;
                        }
                    }
                    else if (item.hasParent())
                    {
                        // Day sub buttons with types 0 to 2 set the ten-day mode; 50 and 100 set
                        // the day count to 5 or 10 when it differs.
                        if (item.itemType != 0 && item.itemType != 1 && item.itemType != 2)
                        {
                            if (item.itemType == 50 || item.itemType == 100)
                            {
                                if (((MapWidgetSettings) item.weather).getDayNumber(0) != item.itemType / 10)
                                {
                                    ((MapWidgetSettings) item.weather).setDayNumber(item.itemType / 10, GalrarelActivity.getStaticThis());
                                    handled = true;
                                }
                            }
                        }
                        else if (((MapWidgetSettings) item.weather).getTenDayMode() != item.itemType)
                        {
                            GalrarelActivity.getStaticThis();
                            ((MapWidgetSettings) item.weather).setTenDayMode(item.itemType);
                            handled = true;
                        }
                    }
                }
                else if (!item.hasParent() || 10 != item.itemType)
                {
                    if (view != null)
                    {
                        if (item.iconId == R.drawable.ic_menu_cancel)
                        {
                            Activity a = GalrarelActivity.getStaticThis();
                            if (a != null)
                            {
                            	a.removeDialog(42);
                                view.dialog.dismiss(); // the forecast's own dialog (MapBaseActivity.showForecastDialog), not one of the activity's
                                vibrate = true;
                            }
                        }
                    }
                    else
                    {
                        handled = true;
                    }
                }
                else if (!longPress)
                {
                    AboutDialog.openUrl("https://weather-help.example/faq.aspx", true);
                    handled = true;
                }
                if (handled)
                {
                    // the value is read but not used
                    int counter = Logger3.level;
                }
            }
        }
        if (vibrate)
        {
            settings.vibrate();
        }
        // Every non-null click other than the menu button becomes the pressed item, whether short
        // or long.
        pressedItem = item;
        if (longPress)
        {
            // A second long tap toggles the item's list: it opens when a different list or none is
            // shown and closes when its own is shown. The extend button, and top-level special
            // buttons in tablet mode, always toggle; other top-level special buttons toggle only
            // when already focused.
            if (isSecondLongTap)
            {
                if (item.iconId == R.drawable.ic_menu_extend || (tabletMode && item.isSpecial() && !pressedItem.hasParent()))
                {
                    expandedItems = expandedItems != (MenuButton[]) pressedItem.cache ? (MenuButton[]) pressedItem.cache : null;
                }
                else if ((MenuButton) pressedItem.parent == null)
                {
                    if (pressedItem.isSpecial() && pressedItem.isSameItem(focusedItem))
                    {
                        expandedItems = expandedItems != (MenuButton[]) pressedItem.cache ? (MenuButton[]) pressedItem.cache : null;
                    }
                    else
                    {
                        expandedItems = null;
                    }
                }
            }
            else if ((MenuButton) item.parent == null && !item.isSameItem(anchorItem))
            {
                if (expandedItems != null && expandedItems == (MenuButton[]) pressedItem.cache)
                {
                    expandedItems = null;
                }
                else if (pressedItem.iconId == R.drawable.ic_menu_extend)
                {
                    expandedItems = (MenuButton[]) pressedItem.cache;
                }
                else if (expandedItems != null)
                {
                    expandedItems = (MenuButton[]) pressedItem.cache;
                }
                else
                {
                    expandedItems = null;
                }
            }
            // Recording the anchor lets a later forced touch just above it open its list through
            // findItemAt.
            anchorItem = pressedItem;
        }
        else if (expandedItems != null && (MenuButton) item.parent != null)
        {
            expandedItems = null;
        }
        // isTouching follows longPress, and the new dismissTime gives draw another three-second
        // tap window.
        isTouching = longPress;
        dismissTime = System.currentTimeMillis();
        return true;
    }
}
