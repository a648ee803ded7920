/*
 * Copies the touch position, progress and swipe edge out of a platform back event into immutable
 * fields, reading each one through a shared reader instance, and renders them as a
 * BackEventCompat-labelled string for logging.
 */
package unnamed;

import android.window.BackEvent;

public final class BackEventData {
    public final float touchX;
    public final float touchY, progress;
    public final int swipeEdge;
    public BackEventData(BackEvent event) {
        BackEventReader reader = BackEventReader.INSTANCE;
        float x = reader.touchX(event);
        float y = reader.touchY(event);
        float progressValue = reader.progress(event);
        int edge = reader.swipeEdge(event);
        this.touchX = x;
        this.touchY = y;
        this.progress = progressValue;
        this.swipeEdge = edge;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("BackEventCompat{touchX=");
        builder.append(this.touchX);
        builder.append(", touchY=");
        builder.append(this.touchY);
        builder.append(", progress=");
        builder.append(this.progress);
        builder.append(", swipeEdge=");
        // A helper appends the swipe edge and the closing brace, and its result is returned as the
        // text.
        return CommonHelpers.appendIntAndChar(builder, this.swipeEdge, '}');
    }
}
