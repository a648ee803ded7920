/*
 * Navigation-bar item that supplies rail-specific layout and margin resources and can raise its
 * measured height.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.material.navigation.NavigationBarItemView;

public final class RailNavigationItemView extends NavigationBarItemView {

    public RailNavigationItemView(Context context) {
        super(context);
    }

    @Override
    public final int getItemLayoutResId() {
        return com.Galrarel.Map.R.layout.mtrl_navigation_rail_item;
    }

    @Override
    public final int getItemDefaultMarginResId() {
        return com.Galrarel.Map.R.dimen.mtrl_navigation_rail_icon_margin;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Mode 0 is MeasureSpec.UNSPECIFIED, and in that mode the spec's size acts as a minimum
        // height. For example, a measured height of 56 with size 72 gives 72, while 90 stays 90.
        if (View.MeasureSpec.getMode(heightMeasureSpec) == 0) {
            int newHeightSpec = View.MeasureSpec.getSize(heightMeasureSpec);
            int resolvedHeight = Math.max(getMeasuredHeight(), newHeightSpec);
            setMeasuredDimension(getMeasuredWidthAndState(), resolvedHeight);
        }
    }
}
