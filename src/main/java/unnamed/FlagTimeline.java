/*
 * Timeline wrapper that returns the wrapped timeline's periods and windows unchanged, except that
 * every period is flagged as a placeholder and every window as dynamic.
 */
package unnamed;

public final class FlagTimeline extends ForwardingTimeline {
    @Override
    public final TimelinePeriod getPeriod(int index, TimelinePeriod period, boolean flag) {
        super.getPeriod(index, period, flag);
        period.isPlaceholder = true;
        return period;
    }

    @Override
    public final TimelineWindow getWindow(int index, TimelineWindow window, long offset) {
        super.getWindow(index, window, offset);
        window.isDynamic = true;
        return window;
    }

    public FlagTimeline(Timeline timeline) {
        super(timeline);
    }
}
