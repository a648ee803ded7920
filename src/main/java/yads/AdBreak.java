/*
 * Immutable record of one ad break, bundling its placement, ads, tracking events, title, timing,
 * config and a numeric index. All values are fixed at construction, and the index alone labels the
 * break in text form.
 */
package yads;

import java.util.ArrayList;
import java.util.List;
import unnamed.TextUtil;

public final class AdBreak {
    public final List ads;
    public final AdConfig config;
    public final long index;
    public final Placement placement;
    public final List trackingEvents;
    public final String title;
    public final Timing timing;

    /**
     * The lists are assigned by reference, so later changes made through the caller's lists show
     * up here.
     */
    public AdBreak(Placement placement, ArrayList ads, ArrayList trackingEvents, String title, Timing timing, AdConfig config, long index) {
        this.placement = placement;
        this.ads = ads;
        this.trackingEvents = trackingEvents;
        this.title = title;
        this.timing = timing;
        this.config = config;
        this.index = index;
    }

    public final Timing getTiming() {
        return this.timing;
    }

    public final Placement getPlacement() {
        return this.placement;
    }

    @Override
    public final String toString() {
        // The label is built only from the index and a fixed prefix.
        return TextUtil.concat(this.index, "ad_break_#");
    }
}
