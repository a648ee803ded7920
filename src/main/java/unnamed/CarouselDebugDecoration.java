/*
 * Draws debug lines over a carousel RecyclerView after its items are drawn, one per keyline. Each
 * line crosses the layout at the keyline's location, and its colour comes from the keyline's type.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Galrarel.Map.R;
import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselDebugDecoration extends CarouselItemDecoration {

    public final Paint keylinePaint;
    /**
     * Starts as an empty unmodifiable list, so nothing is drawn until a caller assigns a new list;
     * the public field is replaced rather than mutated.
     */
    public List<Keyline> keylines;

    public CarouselDebugDecoration() {
        keylinePaint = new Paint();
        keylines = Collections.unmodifiableList(new ArrayList<>());

        keylinePaint.setStrokeWidth(5f);
        keylinePaint.setColor(Color.MAGENTA);
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerState state) {
        super.onDrawOver(canvas, parent, state);
        // The width is read from the dimension resource on every draw and overrides the 5f stroke
        // set in the constructor.
        float w = parent.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width);
        Paint p = keylinePaint;
        p.setStrokeWidth(w);
        for (Keyline keyline : keylines) {
            p.setColor(ColorHelper.interpolate(keyline.type, Color.MAGENTA, Color.BLUE));
            // A horizontal carousel gets a vertical line at x = location, otherwise a horizontal
            // line at y = location. The cast throws if the parent uses any other layout manager.
            if (((CarouselLayoutManager) parent.getLayoutManager()).isHorizontal()) {
                canvas.drawLine(
                        keyline.location,
                        ((CarouselLayoutManager) parent.getLayoutManager()).l.l(),
                        keyline.location,
                        ((CarouselLayoutManager) parent.getLayoutManager()).l.g(),
                        p);
            } else {
                canvas.drawLine(
                        ((CarouselLayoutManager) parent.getLayoutManager()).l.h(),
                        keyline.location,
                        ((CarouselLayoutManager) parent.getLayoutManager()).l.j(),
                        keyline.location,
                        p);
            }
        }
    }
}
