// Stand-in for Material NavigationView (not served here): a scrolling list of the header layout and the menu's items; j.c is the list, as the app calls it.
package com.google.android.material.navigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

public class NavigationView extends FrameLayout {
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    /** The menu presenter; c is the list whose first child is the header. */
    public static final class Presenter {
        public final LinearLayout c;

        Presenter(LinearLayout list) {
            c = list;
        }
    }

    public final Presenter j;
    private final Menu menu;
    private OnNavigationItemSelectedListener listener;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int menuRes = 0;
        int headerRes = 0;
        // Only the menu and headerLayout attributes are read; others, such as itemTextColor, are
        // ignored, unlike Material.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i)))
                menuRes = attrs.getAttributeResourceValue(i, 0);
            else if ("headerLayout".equals(attrs.getAttributeName(i)))
                headerRes = attrs.getAttributeResourceValue(i, 0);
        }
        setBackgroundColor(Color.WHITE);
        ScrollView scroll = new ScrollView(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        j = new Presenter(list);
        if (headerRes != 0)
            LayoutInflater.from(context).inflate(headerRes, list, true);
        PopupMenu popup = new PopupMenu(context, this);
        menu = popup.getMenu();
        if (menuRes != 0)
            popup.getMenuInflater().inflate(menuRes, menu);
        // Rows are built once here, so items later added to or changed through getMenu() never
        // appear, unlike Material, where the list follows the menu.
        addItems(menu);
    }

    private void addItems(Menu items) {
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = items.getItem(i);
            if (!item.isVisible())
                continue;
            TextView row = new TextView(getContext());
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
            row.setPadding(pad, pad * 3 / 4, pad, pad * 3 / 4);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setText(item.getTitle());
            row.setTextColor(Color.BLACK);
            row.setCompoundDrawablePadding(pad);
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setTag(item);
            if (item.hasSubMenu()) {
                row.setTextColor(Color.GRAY);
                j.c.addView(row);
                addItems(item.getSubMenu());
                continue;
            }
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_activated}, new ColorDrawable(0x1f000000));
            row.setBackground(background);
            row.setEnabled(item.isEnabled());
            row.setOnClickListener(v -> {
                if (listener != null && listener.onNavigationItemSelected(item) && item.isCheckable())
                    setCheckedItem(item.getItemId());
            });
            j.c.addView(row);
        }
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCheckedItem(int id) {
        MenuItem checked = menu.findItem(id);
        if (checked != null)
            checked.setChecked(true);
        for (int i = 0; i < j.c.getChildCount(); i++) {
            View row = j.c.getChildAt(i);
            if (row.getTag() instanceof MenuItem)
                row.setActivated(((MenuItem) row.getTag()).getItemId() == id);
        }
    }
}
