/*
 * Adds a corner to a path: an arc of radius scaleX times scaleY sweeping 90 degrees from 180, then
 * a line to (radius, 0), since sin 90° is 1 and sin 0° is 0.
 */
package unnamed;

public final class ArcShape extends CornerShape {

    public final void buildCornerPath(PathMeasurePool pathMeasurePool, float scaleX, float scaleY) {
        float radius = scaleX * scaleY;
        pathMeasurePool.addArc(0.0F, radius, 180.0F, 90.0F);
        double sinX = Math.sin(Math.toRadians(90.0));
        double distance = radius;
        float x2 = (float) (sinX * distance);
        float y2 = (float) (Math.sin(Math.toRadians(0.0)) * distance);
        pathMeasurePool.lineTo(x2, y2);
    }
}
