/*
 * Passes a pager's new adapter, together with the populating flag, to the TabLayout, but only when
 * that pager is the one the TabLayout currently tracks.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutAdapterListener implements PagerAdapterChangeListener {

    public boolean populating;
    public final TabLayout tabLayout;

    public TabLayoutAdapterListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onAdapterChanged(ViewPager pager, PagerAdapterBase oldAdapter, PagerAdapterBase newAdapter) {
        TabLayout tabLayout = this.tabLayout;

        // Reference check: changes coming from any other ViewPager are ignored.
        if (tabLayout.viewPager == pager) {
            tabLayout.setPagerAdapter(newAdapter, this.populating);
        }
    }
}
