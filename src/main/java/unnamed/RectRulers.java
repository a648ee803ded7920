/*
 * Describes a rectangle by four edge Density values, built in one of two kinds. Kind 0 merges an
 * array of RectRulers: each edge wraps a combiner over the same edge of every element, a
 * RulerMerger for start edges and a DrawFunction for end edges, with 0 for X and 1 for Y. Kind 1
 * holds only a text, and its edges wrap null. toString joins the array for kind 0 or wraps the
 * text in RectRulers(...) for kind 1.
 */
package unnamed;

import java.io.Serializable;

public final class RectRulers {

    public final int kind;
    public final Serializable source;

    public final Density startX;
    public final Density endX;
    public final Density startY;
    public final Density endY;

    /**
     * An empty array gives each edge a combiner over zero rulers; every element must already have
     * its edges built.
     */
    public RectRulers(RectRulers[] rects) {
        this.kind = 0;
        this.source = rects;
        RectRulers[] rectRulersArr = (RectRulers[]) this.source;
        Density[] lts = new Density[rectRulersArr.length];
        for (int i = 0; i < rectRulersArr.length; i++) {
            lts[i] = rectRulersArr[i].getStartX();
        }
        RulerMerger startMerger = new RulerMerger(lts, 0);
        // Start edges wrap their combiner with argument 1 and end edges with 0; the same pairing
        // is used for Y and in the text constructor.
        this.startX = new Density(startMerger, 1);
        RectRulers[] rectRulersArr2 = (RectRulers[]) this.source;
        Density[] lts2 = new Density[rectRulersArr2.length];
        for (int i2 = 0; i2 < rectRulersArr2.length; i2++) {
            lts2[i2] = rectRulersArr2[i2].getEndX();
        }
        DrawFunction drawFunction = new DrawFunction(lts2, 0);
        this.endX = new Density(drawFunction, 0);
        RectRulers[] rectRulersArr3 = (RectRulers[]) this.source;
        Density[] lts3 = new Density[rectRulersArr3.length];
        for (int i3 = 0; i3 < rectRulersArr3.length; i3++) {
            lts3[i3] = rectRulersArr3[i3].getStartY();
        }
        RulerMerger startMerger2 = new RulerMerger(lts3, 1);
        this.startY = new Density(startMerger2, 1);
        RectRulers[] rectRulersArr4 = (RectRulers[]) this.source;
        Density[] lts4 = new Density[rectRulersArr4.length];
        for (int i4 = 0; i4 < rectRulersArr4.length; i4++) {
            lts4[i4] = rectRulersArr4[i4].getEndY();
        }
        DrawFunction drawFunction2 = new DrawFunction(lts4, 1);
        this.endY = new Density(drawFunction2, 0);
    }

    public final Density getEndY() {
        // The switch has no cases, so each getter returns the stored field for both kinds.
        switch (this.kind) {
        }
        return this.endY;
    }

    public final Density getStartX() {
        switch (this.kind) {
        }
        return this.startX;
    }

    public final Density getStartY() {
        switch (this.kind) {
        }
        return this.startY;
    }

    public final Density getEndX() {
        switch (this.kind) {
        }
        return this.endX;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return Sets.joinToString((RectRulers[]) this.source, null, 57);
            default:
                return StringUtils.concat("RectRulers(", (String) this.source, ')');
        }
    }

    public RectRulers(String text) {
        this.kind = 1;
        this.source = text;
        // A named instance has no source rulers, so each edge wraps null with the same start and
        // end arguments as the merged form.
        this.startX = new Density(null, 1);
        this.endX = new Density(null, 0);
        this.startY = new Density(null, 1);
        this.endY = new Density(null, 0);
    }
}
