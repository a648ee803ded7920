/*
 * Turns a SAX stream of alert XML into AlertItem objects. startElement opens a new alert on each
 * alert or alertTrack element, appends it to alertList and makes it currentAlert. Later elements
 * fill that current alert, so child elements only take effect after their alert has started.
 * endElement copies the text gathered in the inherited text buffer into the current alert's
 * fields, turns polygon coordinate lists into point lists with bounding boxes and levels, and
 * resolves the type code. The level attribute of a poli start tag is held in currentLevel until
 * the matching end tag uses it.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AlertsXmlHandler extends BaseXmlHandler {
    /**
     * Set by the first alert or alerts element and never cleared here, so hasData stays true
     * afterwards even if no alert is added.
     */
    public boolean inAlertsBlock;
    public AlertItem currentAlert;
    public ArrayList alertList;
    /**
     * Level from the most recent poli start tag; reset to 0 for each new alert element.
     */
    public int currentLevel;
    /**
     * Taken from the updated attribute of the alerts element.
     */
    public long updatedTime;

    public AlertsXmlHandler(MapWidgetSettings settings) {
        super(settings);
    }

    @Override
    public final boolean hasData() {
        // Reports data as soon as an alerts block has begun, even before any alert item is added.
        return this.inAlertsBlock || (this.alertList != null && this.alertList.size() > 0);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (localName.compareTo("alert") == 0) {
            AlertItem alert = new AlertItem(this.settings);
            this.currentAlert = alert;
            alertList.add(alert);
            // A new alert starts at level 0 until a poli tag supplies its own level.
            this.currentLevel = 0;
            this.inAlertsBlock = true;
        } else if (localName.compareTo("alerts") == 0) {
            this.inAlertsBlock = true;
            if (attributes != null) {
                this.updatedTime = parseTime(attributes.getValue("updated"));
            }
        } else if (localName.compareTo("poli") == 0) {
            this.currentLevel = parseInt(-1, attributes.getValue("level"));
        } else if (localName.compareTo("rect") == 0) {
            // The -999 passed as the second argument lies below every accepted bound, so a side
            // that comes back as -999 makes the check below reject the rect.
            float left = parseFloat(attributes.getValue("l"), -999.0f);
            float top = parseFloat(attributes.getValue("t"), -999.0f);
            float right = parseFloat(attributes.getValue("r"), -999.0f);
            float bottom = parseFloat(attributes.getValue("b"), -999.0f);
            // Accepts only a box whose left lies west of right and whose top lies north of bottom.
            // For example, l=10, r=20, t=50, b=40 passes while t=40, b=50 is dropped. The box is
            // stored only while an alert is open.
            if (left > -360.0f && right > -360.0f && top > -90.0f && bottom > -90.0f && left < right && top > bottom) {
                AlertItem alert = this.currentAlert;
                if (alert != null) {
                    alert.boundsF = new RectF(left, top, right, bottom);
                }
            }
        } else if (localName.compareTo("alertTrack") == 0) {
            // A track opens its own alert and marks it selected. Unlike alert, it leaves
            // currentLevel and inAlertsBlock untouched.
            AlertItem alert = new AlertItem(this.settings);
            this.currentAlert = alert;
            alert.selected = true;
            alertList.add(alert);
        } else if (localName.compareTo("pt") == 0) {
            if (this.currentAlert != null) {
                float lon = parseFloat(attributes.getValue("lon"), -1000.0f);
                float lat = parseFloat(attributes.getValue("lat"), -1000.0f);
                // Points with lon or lat at or below -360 are skipped, which includes the -1000
                // passed alongside them.
                if (lon > -360.0f && lat > -360.0f) {
                    AlertItem alert = this.currentAlert;
                    String label = attributes.getValue("tcdvlLbl");
                    Date time = BaseXmlHandler.parseDate(attributes.getValue("t"), true);
                    Notes point = new Notes();
                    // Both arrays start as three -1 slots, filled below from the wrad0..2 and
                    // wspd0..2 attribute pairs.
                    int[] radii = {-1, -1, -1};
                    point.windRadii = radii;
                    int[] speeds = {-1, -1, -1};
                    point.windSpeeds = speeds;
                    point.windSpeed = -1;
                    point.windGust = -1;
                    point.current = -1;
                    point.screenX = 0;
                    point.screenY = 0;
                    point.screenRadius = 0;
                    point.category = -1;
                    point.time = time;
                    point.label = label;
                    point.latitude = lat;
                    point.longitude = lon;
                    point.flags = 0;
                    point.alert = alert;
                    point.current = parseInt(-1, attributes.getValue("current"));
                    int radius0 = parseInt(-1, attributes.getValue("wrad0"));
                    int speed0 = parseInt(-1, attributes.getValue("wspd0"));
                    if (0 < radii.length) {
                        radii[0] = radius0;
                        speeds[0] = speed0;
                    }
                    int radius1 = parseInt(-1, attributes.getValue("wrad1"));
                    int speed1 = parseInt(-1, attributes.getValue("wspd1"));
                    if (1 < radii.length) {
                        radii[1] = radius1;
                        speeds[1] = speed1;
                    }
                    int radius2 = parseInt(-1, attributes.getValue("wrad2"));
                    int speed2 = parseInt(-1, attributes.getValue("wspd2"));
                    if (2 < radii.length) {
                        radii[2] = radius2;
                        speeds[2] = speed2;
                    }
                    point.windSpeed = parseInt(-1, attributes.getValue("ws"));
                    point.windGust = parseInt(-1, attributes.getValue("wg"));
                    AlertItem trackAlert = this.currentAlert;
                    // The point list is created on the first point and then reused, so points
                    // build up in document order on the open alert.
                    ArrayList extras = trackAlert.extraItems;
                    if (extras == null) {
                        extras = new ArrayList();
                    }
                    extras.add(point);
                    trackAlert.extraItems = extras;
                }
            }
        } else if (localName.compareTo("alerts") == 0 && attributes != null) {
            this.updatedTime = parseTime(attributes.getValue("updated"));
        }
        // The base handler runs after the element has been handled here.
        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public final void endElement(String uri, String localName, String qName) throws SAXException {
        // Text the base handler collected for the element now closing.
        StringBuilder sb = this.text;
        if (this.currentAlert != null && localName.compareTo("type") == 0) {
            this.currentAlert.name = sb.toString();
        } else if (this.currentAlert != null && localName.compareTo("desc") == 0) {
            this.currentAlert.description = sb.toString();
        } else if (this.currentAlert != null && localName.compareTo("src") == 0) {
            this.currentAlert.label = sb.toString();
        } else if (this.currentAlert != null && localName.compareTo("LinkURL") == 0) {
            this.currentAlert.linkUrl = sb.toString();
        } else if (this.currentAlert != null && localName.compareTo("LinkName") == 0) {
            this.currentAlert.linkName = sb.toString();
        } else if (this.currentAlert != null && qName.compareTo("beg") == 0) {
            this.currentAlert.startDate = BaseXmlHandler.parseDate(sb.toString(), false);
        } else if (this.currentAlert != null && qName.compareTo("end") == 0) {
            this.currentAlert.endDate = BaseXmlHandler.parseDate(sb.toString(), false);
        } else if (this.currentAlert != null && qName.compareTo("poli") == 0) {
            AlertItem alert = this.currentAlert;
            String polygon = sb.toString();
            int level = this.currentLevel;
            ArrayList levels = alert.overlays;
            // An empty polygon string adds nothing. A list of odd length or with fewer than two
            // numbers is also ignored, and any exception during parsing is logged rather than
            // thrown.
            if (polygon.length() > 0) {
                try {
                    ArrayList points = ColorUtils.parseFloatList(polygon);
                    if (points != null) {
                        int size = points.size();
                        if (size % 2 != 1 && size >= 2) {
                            // points hold latitude/longitude pairs; grow the bounds over all of them
                            RectF rectF = new RectF(((Float) points.get(1)).floatValue(), ((Float) points.get(0)).floatValue(), ((Float) points.get(1)).floatValue(), ((Float) points.get(0)).floatValue());
                            for (int index = 2; index < size - 1; index += 2) {
                                float lat = ((Float) points.get(index)).floatValue();
                                float lon = ((Float) points.get(index + 1)).floatValue();
                                rectF.left = (rectF.left < lon ? rectF.left : lon) - 0.0f;
                                rectF.right = (rectF.right > lon ? rectF.right : lon) + 0.0f;
                                rectF.top = (rectF.top > lat ? rectF.top : lat) + 0.0f;
                                rectF.bottom = (rectF.bottom < lat ? rectF.bottom : lat) - 0.0f;
                            }
                            // The point list, the box, an empty hit rect and the level are
                            // appended together, so the four lists stay aligned by index for each
                            // polygon.
                            alert.items.add(points);
                            alert.tracks.add(rectF);
                            alert.hitRects.add(new Rect(0, 0, 0, 0));
                            // With no usable level (a poli tag whose level parsed to -1), GDACS
                            // alerts, matched ignoring case, number their polygons 0, 1, 2 in
                            // order by taking the current list size. Other sources use 0.
                            if (level < 0) {
                                String source = alert.label;
                                if ((source == null || source.length() <= 0 || alert.label.compareToIgnoreCase("GDACS") != 0) ? false : true) {
                                    level = levels.size();
                                } else {
                                    level = 0;
                                }
                            }
                            levels.add(Integer.valueOf(level));
                        }
                    }
                } catch (Throwable e) {
                    Logger3.logException("setPoligonString", e);
                }
            }
        } else if (this.currentAlert != null && qName.compareTo("hours") == 0) {
            AlertItem alert = this.currentAlert;
            parseInt(0, sb.toString());
            alert.getClass();
        } else if (this.currentAlert != null && qName.compareTo("ID") == 0) {
            AlertItem alert = this.currentAlert;
            int id = parseInt(0, sb.toString());
            MapWidgetSettings formatter = alert.formatter;
            // ID replaces typeCode only when AlertKind.bindContext rejects the current typeCode,
            // so an accepted earlier code is kept.
            if (!AlertKind.bindContext(alert.typeCode, formatter)) {
                alert.typeCode = id;
            }
        } else if (this.currentAlert != null && qName.compareTo("ID1") == 0) {
            AlertItem alert = this.currentAlert;
            int id = parseInt(0, sb.toString());
            // ID1 takes the new id when bindContext accepts it. Otherwise it overwrites only a
            // typeCode that bindContext also rejects.
            if (!AlertKind.bindContext(id, alert.formatter)) {
                MapWidgetSettings formatter = alert.formatter;
                if (!AlertKind.bindContext(alert.typeCode, formatter)) {
                    alert.typeCode = id;
                }
            } else {
                alert.typeCode = id;
            }
        } else if (this.currentAlert != null && qName.compareTo("ID2") == 0) {
            AlertItem alert = this.currentAlert;
            int id = parseInt(0, sb.toString());
            // ID2 follows the same rule as ID1.
            if (!AlertKind.bindContext(id, alert.formatter)) {
                MapWidgetSettings formatter = alert.formatter;
                if (!AlertKind.bindContext(alert.typeCode, formatter)) {
                    alert.typeCode = id;
                }
            } else {
                alert.typeCode = id;
            }
        } else if (this.currentAlert != null && qName.compareTo("alarmid") == 0) {
            AlertItem alert = this.currentAlert;
            sb.toString();
            alert.getClass();
        }
        // The base handler is called last, after the collected text has been used here.
        super.endElement(uri, localName, qName);
    }
}
