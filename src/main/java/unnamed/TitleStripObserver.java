/*
 * Keeps a PagerTitleStrip in step with its ViewPager. As a pager listener and adapter data
 * observer, it forwards adapter swaps, data changes, scrolls and selections to the strip. It also
 * keeps the last scroll state, so a selection that happens during a drag or settle does not
 * refresh the text.
 */
package unnamed;

import android.database.DataSetObserver;

import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

public final class TitleStripObserver extends DataSetObserver
        implements OnPageChangeListener, OnAdapterChangeListener {
    public int scrollState;
    public final PagerTitleStrip titleStrip;

    public TitleStripObserver(PagerTitleStrip strip) {
        titleStrip = strip;
    }

    @Override
    public final void onAdapterChanged(ViewPager pager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
        titleStrip.updateAdapter(oldAdapter, newAdapter);
    }

    @Override
    public final void onChanged() {
        PagerTitleStrip strip = titleStrip;
        strip.updateText(strip.mPager.getCurrentItem(), strip.mPager.getAdapter());
        // A negative last offset is clamped to 0 before the strip is repositioned. Full refreshes
        // pass true, while the scroll path passes false.
        strip.c((strip.mLastKnownPositionOffset >= 0.0F ? strip.mLastKnownPositionOffset : 0.0F), strip.mPager.getCurrentItem(), true);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    @Override
    public final void onPageScrolled(int posititon, float positionOffset, int positionOffsetPixels) {
        // Past the halfway point the next page counts as current, so position 2 at offset 0.7 is
        // reported as 3.
        if (positionOffset > 0.5F) {
            posititon++;
        }
        PagerTitleStrip strip = titleStrip;
        strip.c(positionOffset, posititon, false);
    }

    @Override
    public final void onPageSelected(int position) {
        // The strip refreshes only when the pager is idle (0); during a scroll, onPageScrolled
        // keeps it updated instead.
        if (scrollState == 0) {
            PagerTitleStrip strip = titleStrip;
            strip.updateText(strip.mPager.getCurrentItem(), strip.mPager.getAdapter());
            strip.c((strip.mLastKnownPositionOffset >= 0.0F ? strip.mLastKnownPositionOffset : 0.0F), strip.mPager.getCurrentItem(), true);
        }
    }
}
