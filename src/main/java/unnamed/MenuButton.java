/*
 * Menu button of a forecast layout, identified by a drawable id and an item type, with an optional
 * parent button. Every kind check recurses to the root button, so a whole submenu shares its
 * root's kind. draw paints the background, an optional highlight gradient and an icon chosen from
 * the current weather state. isVisibleIn decides whether the button applies to a given view,
 * reference button or forecast view type. The layout constructors build through init, while the
 * two-int constructor fills the object fields with SparseArrays and sets no owner or text.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.SparseArray;

import com.Galrarel.Map.AirQualityView;
import com.Galrarel.Map.GalrarelView;
import com.Galrarel.Map.GalrarelWeather10DayView;
import com.Galrarel.Map.GalrarelWeatherArchive365View;
import com.Galrarel.Map.GalrarelWeatherCurrentConditionsView;
import com.Galrarel.Map.ForecastView;
import com.Galrarel.Map.R;

import java.util.ArrayList;

public final class MenuButton {
    /**
     * Drawable id that drives most kind checks, for example ic_menu_tide marks the tide button.
     */
    public int iconId;
    /**
     * Compared to mode settings in isVisibleIn; the value 10 marks the ten-day forecast button.
     */
    public int itemType;
    public final Object region;
    /**
     * Parent button or null; a non-null parent makes this a sub-item and prefixes its text.
     */
    public Object parent;
    /**
     * Holds the settings given to init; it is cast back for icon set, current city and mode
     * lookups.
     */
    public Object weather;
    public Object owner;
    public Cloneable cache;
    /**
     * Reused on every draw to receive the inset icon area.
     */
    public final Object bounds;
    public Object text;

    public MenuButton(ForecastLayout forecastLayout, int iconId, int itemType, MapWidgetSettings mapWidgetSettings, int textId) {
        this.owner = forecastLayout;
        this.iconId = 0;
        this.itemType = 0;
        this.region = new Rect(0, 0, 0, 0);
        this.parent = null;
        this.cache = null;
        this.bounds = new Rect();
        this.weather = null;
        this.text = "";
        init(iconId, itemType, mapWidgetSettings, textId, null);
    }

    /**
     * Draws nothing unless the canvas, paint and view are all non-null. Icon choices run in
     * sequence, and a later step overrides an earlier one: ten-day provider, tide, air quality,
     * alerts, then day counts for root buttons.
     */
    public void draw(Canvas canvas, Paint paint, int left, int top, int right, int bottom, int insetX, int insetY, boolean highlight, boolean fillBackground, int centerX, GalrarelView galrarelView, boolean selected, CityWeatherForecast cityWeatherForecast) {
        int provider;
        ForecastLayout forecastLayout = (ForecastLayout) this.owner;
        if (canvas != null && galrarelView != null && paint != null) {
            if (fillBackground) {
                paint.setColor(forecastLayout.textColor);
                canvas.drawRect(left + 1, top + 1, right - 1, bottom - 1, paint);
            }
            // The colour depends on selection, and the highlight branch below replaces it while
            // the gradient is drawn.
            paint.setColor(selected ? -1593835521 : -2130706433);
            if (highlight) {
                int gradientBottom = top + insetY;
                int halfWidth = (right - left) / 2;
                // While the layout is touched, the gradient is centred on centerX with the
                // button's width; a button from 100 to 200 with centerX 300 gives 250 to 350.
                int gradientLeft = forecastLayout.isTouching ? centerX - halfWidth : left;
                int gradientRight = forecastLayout.isTouching ? centerX + halfWidth : right;
                LinearGradient linearGradient = new LinearGradient(gradientLeft, top, gradientRight, top, GalrarelView.gradientColors, null, Shader.TileMode.CLAMP);
                paint.setColor(selected ? -1 : -2130706433);
                paint.setShader(linearGradient);
                canvas.drawRect(gradientLeft, top, gradientRight, gradientBottom, paint);
                // Clears the shader so later drawing with this shared Paint is not tinted.
                paint.setShader(null);
                paint.setColor(selected ? -1 : -1593835521);
            }
            Object obj = this.bounds;
            Rect rect = (Rect) obj;
            // The icon area is the button rect shrunk by insetX on the left and right and by
            // insetY on the top and bottom.
            rect.left = left + insetX;
            rect.right = right - insetX;
            rect.top = top + insetY;
            rect.bottom = bottom - insetY;
            int icon = this.iconId;
            if (isTenDayForecast()) {
                int[] iconIds = MapWidgetSettings.ICON_IDS_DEFAULT;
                ForecastView forecastView = forecastLayout.view;
                // Without forecast data, or when the data holds Integer.MIN_VALUE, the settings'
                // icon set is used. The values 1 and 2 pick their own icons, and any other value,
                // including MIN_VALUE, gives ic_menu_wsiicon.
                if (forecastView == null || forecastView.forecastData == null) {
                    MapWidgetSettings mapWidgetSettings = (MapWidgetSettings) this.weather;
                    if (mapWidgetSettings != null) {
                        provider = mapWidgetSettings.temperatureUnitIndex;
                    } else {
                        provider = Integer.MIN_VALUE;
                    }
                } else {
                    CityWeatherForecast cityWeatherForecast2 = forecastView.forecastData;
                    provider = cityWeatherForecast2.providerId;
                    if (provider == Integer.MIN_VALUE) {
                        MapWidgetSettings mapWidgetSettings2 = cityWeatherForecast2.app;
                        if (mapWidgetSettings2 != null) {
                            provider = mapWidgetSettings2.temperatureUnitIndex;
                        } else {
                            provider = Integer.MIN_VALUE;
                        }
                    }
                }
                if (provider != 1) {
                    if (provider != 2) {
                        icon = R.drawable.ic_menu_wsiicon;
                    } else {
                        icon = R.drawable.ic_menu_noaaicon;
                    }
                } else {
                    icon = R.drawable.ic_menu_yricon;
                }
            }
            if (isTide()) {
                // The tide icon uses its "no" variant when the city is missing or its tide table
                // holds no items.
                if (cityWeatherForecast != null && ((ArrayList) cityWeatherForecast.getTideEvents().items).size() > 0) {
                    icon = R.drawable.ic_menu_tide;
                } else {
                    icon = R.drawable.ic_menu_tide_no;
                }
            }
            if (isAirQuality()) {
                if (cityWeatherForecast != null) {
                    AirQualityData airQualityList = cityWeatherForecast.forecastPeriods;
                    if (airQualityList != null && ((ArrayList) airQualityList.items).size() > 0) {
                        icon = R.drawable.ic_menu_air_quality;
                    } else {
                        icon = R.drawable.ic_menu_air_quality_no;
                    }
                } else {
                    icon = R.drawable.ic_menu_air_quality_no;
                }
            }
            // an unread alert keeps the highlighted alert icon
            alerts:
            {
                // Applies only to the info button when the current city has an alert at index 0;
                // filtered alerts are built first if absent. Without any unhighlighted alert, the
                // icon falls back to alert50.
                if (this.iconId == R.drawable.ic_menu_info_details) {
                    CityWeatherForecast currentCity = ((MapWidgetSettings) this.weather).getCurrentCity();
                    if (currentCity != null && currentCity.findAlertAt(0, null, 0L) != null) {
                        if (currentCity.alertsFiltered == null) {
                            currentCity.refreshAlerts();
                        }
                        ArrayList arrayList = currentCity.alertsFiltered;
                        if (arrayList != null && arrayList.size() > 0) {
                            for (int index = 0; index < arrayList.size(); index++) {
                                AlertItem alert = (AlertItem) arrayList.get(index);
                                if (alert != null && !alert.highlighted) {
                                    icon = R.drawable.classic_alerticon_64_1;
                                    break alerts;
                                }
                            }
                        }
                        icon = R.drawable.alert50;
                    }
                }
            }
            if (this.iconId == R.drawable.radar48) {
                MapWidgetSettings mapWidgetSettings4 = galrarelView.settings;
                mapWidgetSettings4.getClass();
            }
            // Only root buttons swap in count icons. Ten-day buttons take ic_menu_5 or ic_menu_tan
            // for 5 or 10 days. 24-hour buttons with hour type 1 take 6, 12, 24 or 48. Other
            // values keep the earlier icon.
            if (!hasParent()) {
                if (isTan()) {
                    int dayItemValue = ((MapWidgetSettings) this.weather).getDayNumber(0);
                    if (dayItemValue == 5) {
                        icon = R.drawable.ic_menu_5;
                    } else if (dayItemValue == 10) {
                        icon = R.drawable.ic_menu_tan;
                    }
                } else if (is24Hour() && ((MapWidgetSettings) this.weather).getHour24Type() == 1) {
                    int hDayNumber = ((MapWidgetSettings) this.weather).getHDayNumber(0);
                    if (hDayNumber == 6) {
                        icon = R.drawable.ic_menu_6;
                    } else if (hDayNumber == 12) {
                        icon = R.drawable.ic_menu_12;
                    } else if (hDayNumber == 24) {
                        icon = R.drawable.ic_menu_24;
                    } else if (hDayNumber == 48) {
                        icon = R.drawable.ic_menu_48;
                    }
                }
            }
            IconDrawer iconDrawer = galrarelView.iconDrawer;
            MapWidgetSettings mapWidgetSettings5 = galrarelView.settings;
            mapWidgetSettings5.getClass();
            iconDrawer.drawIcon(MapWidgetSettings.resources, icon, canvas, (Rect) obj, paint);
        }
    }

    /**
     * For the spricon_2x button, the dew point label replaces the text when the current city's
     * preferred provider is 0; otherwise the text from init is returned.
     */
    public String getText() {
        CityWeatherForecast currentCity;
        int i = this.iconId;
        Object obj = this.weather;
        if (i == R.drawable.spricon_2x && (currentCity = ((MapWidgetSettings) obj).getCurrentCity()) != null && currentCity.getPreferredProvider() == 0) {
            MapWidgetSettings mapWidgetSettings = (MapWidgetSettings) obj;
            if (mapWidgetSettings != null) {
                return MapWidgetSettings.resources.getString(R.string.id_DewP);
            }
        }
        return (String) this.text;
    }

    /**
     * The settings must be non-null, because getClass() throws first. A child's text joins the
     * parent's getText() and its own, so "Forecast" and "Hourly" give "Forecast: Hourly".
     */
    public void init(int iconId, int itemType, MapWidgetSettings mapWidgetSettings, int textId, MenuButton menuButton) {
        this.iconId = iconId;
        this.itemType = itemType;
        this.weather = mapWidgetSettings;
        mapWidgetSettings.getClass();
        this.text = MapWidgetSettings.resources.getString(textId);
        if (menuButton != null) {
            this.text = menuButton.getText() + ": " + ((String) this.text);
        }
        this.parent = menuButton;
    }

    /**
     * Each kind check delegates to the parent until it reaches the root, and only the root's icon
     * id decides.
     */
    public boolean isAirQuality() {
        MenuButton menuButton = (MenuButton) this.parent;
        if (menuButton != null) {
            return menuButton.isAirQuality();
        }
        return this.iconId == R.drawable.ic_menu_air_quality;
    }

    public boolean is24Hour() {
        MenuButton menuButton = (MenuButton) this.parent;
        if (menuButton != null) {
            return menuButton.is24Hour();
        }
        return this.iconId == R.drawable.ic_menu_24;
    }

    public boolean is365() {
        MenuButton menuButton = (MenuButton) this.parent;
        if (menuButton != null) {
            return menuButton.is365();
        }
        return this.iconId == R.drawable.ic_menu_365;
    }

    public boolean isMyPlaces() {
        MenuButton menuButton = (MenuButton) this.parent;
        if (menuButton != null) {
            return menuButton.isMyPlaces();
        }
        return this.iconId == R.drawable.ic_menu_myplaces;
    }

    public boolean isTan() {
        MenuButton menuButton = (MenuButton) this.parent;
        if (menuButton != null) {
            return menuButton.isTan();
        }
        return this.iconId == R.drawable.ic_menu_tan;
    }

    /**
     * The only kind keyed on itemType (10) rather than on the drawable id.
     */
    public boolean isTenDayForecast() {
        MenuButton menuButton = (MenuButton) this.parent;
        if (menuButton != null) {
            return menuButton.isTenDayForecast();
        }
        if (this.itemType == 10) {
            return true;
        }
        return false;
    }

    public boolean isTide() {
        MenuButton menuButton = (MenuButton) this.parent;
        if (menuButton != null) {
            return menuButton.isTide();
        }
        return this.iconId == R.drawable.ic_menu_tide;
    }

    public boolean hasParent() {
        if (((MenuButton) this.parent) != null) {
            return true;
        }
        return false;
    }

    /**
     * Matches on icon id and item type only; text, parent and owner are ignored.
     */
    public boolean isSameItem(MenuButton menuButton) {
        return menuButton != null && this.iconId == menuButton.iconId && this.itemType == menuButton.itemType;
    }

    /**
     * True for the tan, 24-hour and my-places kinds, including their children.
     */
    public boolean isSpecial() {
        if (!isTan() && !is24Hour() && !isMyPlaces()) {
            return false;
        }
        return true;
    }

    public boolean isVisibleIn(GalrarelView galrarelView, MenuButton menuButton, ForecastView forecastView) {
        if (hasParent()) {
            // Between two sub-items, visibility requires an identical icon and type.
            if (menuButton != null && menuButton.hasParent()) {
                return isSameItem(menuButton);
            }
            if (isMyPlaces()) {
                galrarelView.getClass();
                // A my-places child shows on the current conditions view only when its itemType
                // equals the current conditions mode, so mode 2 shows the child with itemType 2.
                if (galrarelView instanceof GalrarelWeatherCurrentConditionsView && ((MapWidgetSettings) this.weather).getCurrentConditionsMode() == this.itemType) {
                    return true;
                }
            }
            if (is365()) {
                galrarelView.getClass();
                if (galrarelView instanceof GalrarelWeatherArchive365View) {
                    return true;
                }
            }
            if (isTide()) {
                galrarelView.getClass();
            }
            if (isAirQuality()) {
                galrarelView.getClass();
                if (galrarelView instanceof AirQualityView) {
                    return true;
                }
            }
            if (isTan()) {
                galrarelView.getClass();
                // A tan child shows on the ten-day view only when its itemType equals the ten-day
                // mode.
                if (galrarelView instanceof GalrarelWeather10DayView && ((MapWidgetSettings) this.weather).getTenDayMode() == this.itemType) {
                    return true;
                }
            }
            if (is24Hour()) {
                galrarelView.getClass();
            }
            if (is24Hour()) {
                galrarelView.getClass();
                return false;
            }
            return false;
        }
        // A root given a reference button is visible only if the two match.
        if (menuButton != null) {
            return isSameItem(menuButton);
        }
        // Without a forecast view, root buttons match on the view class alone.
        if (forecastView == null) {
            if (isMyPlaces()) {
                galrarelView.getClass();
                if (galrarelView instanceof GalrarelWeatherCurrentConditionsView) {
                    return true;
                }
            }
            if (isTan()) {
                galrarelView.getClass();
                if (galrarelView instanceof GalrarelWeather10DayView) {
                    return true;
                }
            }
            if (is24Hour()) {
                galrarelView.getClass();
            }
            return false;
        }
        // The view type picks the button: 0 for my places, 2 for tan, 1 for 24-hour, 5 for air
        // quality and 3 for the 365 view. Tide shows whenever the forecast view is in buoy mode.
        MapWidgetSettings mapWidgetSettings = forecastView.settings;
        if (isMyPlaces() && mapWidgetSettings.getForecastViewType() == 0) {
            return true;
        }
        if (isTan() && mapWidgetSettings.getForecastViewType() == 2) {
            return true;
        }
        if ((!is24Hour() || mapWidgetSettings.getForecastViewType() != 1) && (!isTide() || !forecastView.isBuoyMode())) {
            if (isAirQuality() && mapWidgetSettings.getForecastViewType() == 5) {
                return true;
            }
            if (is365()) {
                return mapWidgetSettings.getForecastViewType() == 3;
            }
            return false;
        }
        return true;
    }

    /**
     * Leaves owner and text null and does not call init, so only the two int fields are set from
     * the arguments.
     */
    public MenuButton(int iconId, int itemType) {
        this.iconId = iconId;
        this.itemType = itemType;
        this.region = new SparseArray<>();
        this.parent = new SparseArray<>();
        this.cache = new SparseArray<>();
        this.bounds = new SparseArray<>();
        this.weather = new SparseArray<>();
    }

    /**
     * Same as the layout constructor, except that it passes a parent and so creates a sub-item.
     */
    public MenuButton(ForecastLayout forecastLayout, int iconId, int itemType, MapWidgetSettings mapWidgetSettings, int textId, MenuButton menuButton) {
        this.owner = forecastLayout;
        this.iconId = 0;
        this.itemType = 0;
        this.region = new Rect(0, 0, 0, 0);
        this.parent = null;
        this.cache = null;
        this.bounds = new Rect();
        this.weather = null;
        this.text = "";
        init(iconId, itemType, mapWidgetSettings, textId, menuButton);
    }
}
