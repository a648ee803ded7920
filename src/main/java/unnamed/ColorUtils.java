package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;

// Colour helpers.
public final class ColorUtils {
    private ColorUtils() {
    }

    public static ColorStateList colorStateList(int color) {
        return ColorStateList.valueOf(color);
    }

    // a filled triangle in the colour; the path is reused when given
    public static Path drawTriangle(float x1, float y1, float x2, float y2, float x3, float y3, Canvas canvas, Paint paint, Path path, int color) {
        Path p = path != null ? path : new Path();
        p.reset();
        p.moveTo(x1, y1);
        p.lineTo(x2, y2);
        p.lineTo(x3, y3);
        p.close();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(p, paint);
        return p;
    }

    // the tide station search: stations served for the typed name (all when empty), the ones picked before when nothing is typed;
    // a pick goes to the screen that opened it (WidgetActionHandler)
    public static void openSearch(HostActivity activity) {
        BsvSearchDialog.createAndShow("TideStations", "", new StationManager(), StationManager.getInstance(activity), new WidgetActionHandler(5, activity), activity);
    }

    public static boolean isNightMode(Context context) {
        Context c = AppContext.get(context);
        return (c != null) && (c.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static int withAlpha(int color, int alpha) {
        return (color & 0xffffff) | (alpha << 24);
    }

    // the numbers of a coordinate list, split at commas and white space
    public static ArrayList<Float> parseFloatList(String s) {
        ArrayList<Float> list = new ArrayList<>();
        for (String part : s.trim().split("[,\\s]+"))
            if (part.length() > 0)
                list.add(Float.parseFloat(part));
        return list;
    }
}
