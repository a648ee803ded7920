package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;

import java.util.ArrayList;

// The air-quality readings and forecasts of one place (the AQIs block of the weather XML).
public final class AirQualityData {
    public final ArrayList items;
    public final Rect headerRect = new Rect(0, 0, 0, 0);
    public String description = null;
    public String url = null;

    public AirQualityData(int capacity) {
        items = new ArrayList(capacity);
    }

    public final void setNote(String note) {
        description = note;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void add(TextLabel entry) {
        items.add(entry);
    }

    // a tap on the note opens its page; a tap on the summary row folds the list, on a reading shows its details
    public final void onTouchUp(int x, int y) {
        if (headerRect.contains(x, y)) {
            Activity activity = GalrarelActivity.getStaticThis();
            if (activity != null && url != null && url.length() > 0) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            TextLabel entry = (TextLabel) items.get(i);
            if (entry.bounds.contains(x, y)) {
                if (entry.isNoData()) {
                    entry.visible = !entry.visible;
                } else {
                    entry.selected = !entry.selected;
                }
                return;
            }
        }
    }
}
