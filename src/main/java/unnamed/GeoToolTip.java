package unnamed;

import android.text.TextUtils;

// One line of the map's tooltip: what it is about (tag), its text and the text last shown.
public final class GeoToolTip {
    public boolean visible = false;
    public Object tag = null;
    public String text = null;
    public String shownText = null;

    // sets the line; it shows when it has both a subject and a text
    public final boolean update(Object tag, String text) {
        this.tag = tag;
        this.text = text;
        this.visible = tag != null && !TextUtils.isEmpty(text);
        return visible;
    }
}
