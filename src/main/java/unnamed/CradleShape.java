/*
 * Draws a flat edge with a rounded cradle cutout into a PathBuilder. moveTo either draws one
 * straight line to length, or runs a line to the cutout start, adds a corner fillet arc, then one
 * central arc or two half arcs joined by a line, a mirrored fillet and a final line to length.
 * interpolation scales the corner size, the gap and the vertical offset, and the public fields are
 * read fresh on every call.
 */
package unnamed;

public final class CradleShape extends EdgeTreatment implements Cloneable {
    public float cradleRadius;
    public float cradleVerticalOffset;
    public float cutoutWidth;
    public float gapWidth;
    public float horizontalOffset;
    public float cornerRadius;

    @Override // unnamed.EdgeTreatment
    public final void moveTo(float length, float center, float interpolation, PathBuilder path) {
        if (this.cutoutWidth == 0.0f) {
            path.lineTo(length, 0.0f);
            return;
        }
        // cutoutRadius is cradleRadius plus half of cutoutWidth, so cradleRadius 10 and
        // cutoutWidth 8 give 14.
        float cutoutRadius = ((this.cradleRadius * 2.0f) + this.cutoutWidth) / 2.0f;
        float cornerSize = this.cornerRadius * interpolation;
        float middle = center + this.horizontalOffset;
        float verticalOffset = MathUtils.interpolate(1.0f, interpolation, cutoutRadius, this.cradleVerticalOffset * interpolation);
        // An offset at least as large as the radius leaves no cutout above the edge, so the edge
        // stays straight.
        if (verticalOffset / cutoutRadius >= 1.0f) {
            path.lineTo(length, 0.0f);
            return;
        }
        float gap = this.gapWidth * interpolation;
        // The split shape is used only when gapWidth is not -1 and twice gapWidth differs from
        // cutoutWidth by 0.1 or more; it also drops the vertical offset and widens arcAngle by
        // 1.75 degrees.
        boolean simpleCutout = this.gapWidth == -1.0f || Math.abs((this.gapWidth * 2.0f) - this.cutoutWidth) < 0.1f;
        float angleAdjustment = simpleCutout ? 0.0f : 1.75f;
        if (!simpleCutout) {
            verticalOffset = 0.0f;
        }
        float offsetWithCorner = verticalOffset + cornerSize;
        float radiusWithCorner = cutoutRadius + cornerSize;
        // degrees is the angle whose tangent is the half chord over the offset: radiusWithCorner
        // 17 and offsetWithCorner 8 give a half chord of sqrt(289 - 64) = 15, about 61.9 degrees
        // and an arcAngle of about 28.1.
        float degrees = (float) Math.toDegrees(Math.atan(((float) Math.sqrt((radiusWithCorner * radiusWithCorner) - (offsetWithCorner * offsetWithCorner))) / offsetWithCorner));
        float arcAngle = (90.0f - degrees) + angleAdjustment;
        // With that half chord of 15, the cutout spans middle - 15 to middle + 15.
        float cutoutStart = middle - (((float) Math.sqrt((radiusWithCorner * radiusWithCorner) - (offsetWithCorner * offsetWithCorner))) / 1.0f);
        float cutoutEnd = middle + (((float) Math.sqrt((radiusWithCorner * radiusWithCorner) - (offsetWithCorner * offsetWithCorner))) / 1.0f);
        path.lineTo(cutoutStart, 0.0f);
        float cornerDiameter = cornerSize * 2.0f;
        path.addArc(cutoutStart - cornerSize, 0.0f, cutoutStart + cornerSize, cornerDiameter, 270.0f, degrees);
        if (simpleCutout) {
            path.addArc(middle - cutoutRadius, -cutoutRadius - verticalOffset, middle + cutoutRadius, cutoutRadius - verticalOffset, 180.0f - arcAngle, (2.0f * arcAngle) - 180.0f);
        } else {
            float doubleGap = gap * 2;
            // Each half arc sweeps half of the simple arc's sweep, and the lineTo between them
            // joins the left arc to the right one.
            path.addArc(middle - cutoutRadius, -(this.cradleRadius + gap), this.cradleRadius + doubleGap + (middle - cutoutRadius), this.cradleRadius + gap, 180.0f - arcAngle, ((2.0f * arcAngle) - 180.0f) / 2.0f);
            path.lineTo((cutoutRadius + middle) - ((this.cradleRadius / 2.0f) + gap), this.cradleRadius + gap);
            path.addArc((middle + cutoutRadius) - (doubleGap + this.cradleRadius), -(gap + this.cradleRadius), cutoutRadius + middle, this.cradleRadius + gap, 90.0f, (-90.0f) + arcAngle);
        }
        path.addArc(cutoutEnd - cornerSize, 0.0f, cutoutEnd + cornerSize, cornerDiameter, 270.0f - degrees, degrees);
        path.lineTo(length, 0.0f);
    }

    /**
     * A negative value is reported through Assertions.failWithMessage; if that call returns, the
     * return leaves the field unchanged.
     */
    public final void setCradleVerticalOffset(float f) {
        if (f < 0.0f) {
            Assertions.failWithMessage("cradleVerticalOffset must be positive.");
            return;
        }
        this.cradleVerticalOffset = f;
    }

    public CradleShape(int i) {
        super(i);
    }
}
