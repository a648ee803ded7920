/*
 * Draws a bevelled push button with a text label and runs one of several list or dialog actions
 * when the finger is lifted. onMeasure sizes it from the given width, or a sixth of the screen
 * width, and makes it 50 density-scaled pixels high. pressTime is set on touch down and cleared on
 * touch up, and it drives the pressed look in onDraw. The action code picks the work: 1 and 3
 * reopen activity dialogs, 4 and 5 move the current city up or down, and 2 asks for confirmation
 * before deleting the current city.
 */
package com.Galrarel.Map;

import android.app.AlertDialog;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import unnamed.GalrarelActivity;
import unnamed.ButtonCallback;
import unnamed.CityWeatherForecast;
import unnamed.DialogClickListener;
import unnamed.Logger3;
import unnamed.MapWidgetSettings;
import unnamed.RadarBitmapTree;

public class ButtonView extends View {


    /**
     * When null, screen width and density fall back to 480 px and 1.
     */
    public final MapWidgetSettings appState;
    public final int action;
    public final String label;
    public int width;
    /**
     * Time of the last touch down in ms; 0 when not pressed.
     */
    public long pressTime = 0;

    /**
     * Shared by every button for drawing labels.
     */
    public static final RadarBitmapTree textDrawer = new RadarBitmapTree(3, false);

    private int getBestWidth()
    {
        // E.g. a screen 1080 px wide gives 180.
        return (int)(getPhoneWidth() / 6);
    }

    private float getDensity() {

        if (appState != null)
            return appState.getPhoneDensity();
        return 1;
    }

    private int getBestHeight()
    {
        // E.g. density 2.75 gives 137 px.
        return (int) (50 * getDensity());
    }

    public ButtonView(GalrarelActivity context, MapWidgetSettings appState, int action, String label, int id, int width) {
        super(context);

        this.appState = appState;
        this.action = action;
        this.label = label;
        this.width = width;

        setId(id);
    }

    public int getWidth1() {
		return width;
	}

	public void setWidth1(int width) {
		this.width = width;
	}

	private int getPhoneWidth() {
    	if (appState != null)
    		return getResources().getDisplayMetrics().widthPixels;
    	
    	return 480;
    }

    public boolean getRefreshSize() {
        return false;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {

        // A width of 0 means automatic; the computed value is stored, so later measures keep it.
        if (width == 0)
            width = getBestWidth();

        setMeasuredDimension(width, getBestHeight());
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        try {
            // Only the size of the view's rect is used; drawing happens in local coordinates.
            RectF rect = new RectF(getLeft(), getTop(), getRight(), getBottom());
            RectF innerRect = new RectF(0, 0, rect.width(), rect.height());
            int height = (int) rect.height();

            Paint pnt = new Paint();

            // Shown as pressed for at most 2000 ms after touch down, and not at all once pressTime
            // is cleared.
            boolean selected = pressTime != 0 && (pressTime + 2000) > System.currentTimeMillis();
            
            pnt.setStyle(Paint.Style.FILL);
            // Pressed: transparent fill (0) with white text; idle: grey fill with black text.
            pnt.setColor(selected ? 0 : 0xFFB0B0B0);
            canvas.drawRect(innerRect, pnt);

            // Bevel with white top and left edges and black right and bottom edges.
            pnt.setStrokeWidth(2);
            pnt.setColor(0xFFFFFFFF);
            canvas.drawLine(0, 0, innerRect.width() - 1, 0, pnt);
            pnt.setColor(0xFF000000);
            canvas.drawLine(innerRect.width() - 1, 0, innerRect.width() - 1, innerRect.height() - 1, pnt);
            pnt.setColor(0xFF000000);
            canvas.drawLine(0, innerRect.height() - 1, innerRect.width() - 1, innerRect.height() - 1, pnt);
            pnt.setColor(0xFFFFFFFF);
            canvas.drawLine(0, 0, 0, innerRect.height() - 1, pnt);

            pnt.setColor(selected ? 0xFFFFFFFF : 0xFF000000);
            // Label text is twice the clock text size.
            pnt.setTextSize(appState.getClockSize(true) * 2);
            textDrawer.drawTextWithBounds(canvas, pnt, label, 0, (int) innerRect.width(), height / 2 , 0.5F, Paint.Align.CENTER);
        }
        catch (Throwable ex)
        {
            Logger3.d("ListCityView on draw ", ex);
        }

    	
    }

	@Override
    public final boolean onTouchEvent(MotionEvent ev){
        try {
            // Returning true on down makes the view receive the matching up event, where the
            // action runs; all other events go to View.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                pressTime = System.currentTimeMillis();
                invalidate();
                return true;
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                pressTime = 0;
                invalidate();
            } else
                return super.onTouchEvent(ev);

            if (action == 1) {
                if (GalrarelActivity.getStaticThis() != null) {
                    // Removing the dialog before showing it makes the activity rebuild it instead
                    // of reusing the cached one.
                    GalrarelActivity.getStaticThis().removeDialog(30);
                    GalrarelActivity.getStaticThis().showDialog(30);
                }
                return true;
            }

            switch (action) {
                case 5: {
                    // The current index is set to the position that moveItemDown returns, so the
                    // selection follows the moved city.
                    appState.setCurrentCityIndex(appState.moveItemDown(appState.getCurrentCityIndex(), GalrarelActivity.getStaticThis()));
                }
                break;

                case 4: {
                    appState.setCurrentCityIndex(appState.moveItemUp(appState.getCurrentCityIndex(), GalrarelActivity.getStaticThis()));
                }
                break;

                case 3: {
                    if (GalrarelActivity.getStaticThis() != null) {
                        GalrarelActivity.getStaticThis().removeDialog(15);
                        GalrarelActivity.getStaticThis().showDialog(15);
                    }
                }
                break;

                case 2: {
                    CityWeatherForecast c = appState.getCurrentCity();
                    if (c != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(GalrarelActivity.getStaticThis());
                        // %s in the confirmation text becomes the city name; OK hands this view
                        // and code 5 to DialogClickListener.
                        String smsg = MapWidgetSettings.resources.getString(R.string.id_Are_you_sure_want_to_delete__s__0_0_205).replace("%s", c.cityName);
                        builder.setMessage(smsg)
                                .setPositiveButton(MapWidgetSettings.resources.getString(R.string.id_OK_1_0_106), new DialogClickListener(this, 5))
                                .setNegativeButton(MapWidgetSettings.resources.getString(R.string.id_Cancel_1_0_108), new ButtonCallback(0));
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                }
                break;
            }


        } catch (Throwable ex) {
            Logger3.d("ListCityView onTouchEvent ", ex);
            // On error the event is logged and handed back to View.
            return super.onTouchEvent(ev);
        }
        return true;
    }
}
