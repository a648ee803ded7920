/*
 * Defines an abstract base for RelativeLayout widgets that inflate a subclass-chosen layout into
 * themselves and store a widget id. Each constructor calls initView, which asks the subclass for a
 * layout resource through getLayoutId.
 */
package com.galrarel.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.Logger4;

public abstract class BsvWidgetRelativeBase extends RelativeLayout {
    public View view;
    public int layoutResId = 0;

    public BsvWidgetRelativeBase(Context context) {
        super(context);
        initView(context);
    }

    public BsvWidgetRelativeBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BsvWidgetRelativeBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * getLayoutId runs during the superclass constructor, before any subclass field initialisers,
     * so it must not depend on subclass instance fields.
     */
    public final void initView(Context context) {
        layoutResId = getLayoutId();
        LayoutInflater inflater = (layoutResId != 0) ? LayoutInflater.from(context) : null;
        // A layout id of 0 inflates nothing and leaves view null; otherwise the layout is attached
        // to this view and inflate returns this same view.
        view = (inflater != null) ? inflater.inflate(layoutResId, this) : null;
    }

    public abstract int getLayoutId();

    public String getBsvTag() {
        return Logger4.tag(this, "BsvWidgetRelativeBase");
    }

    /**
     * This initialiser runs before the constructor body, so it does not undo anything initView
     * sets; the id is only stored and returned.
     */
    public int widgetId = 0;

    public int getWidgetID() {
        return widgetId;
    }

    public void setWidgetID(int widgetId) {
        this.widgetId = widgetId;
    }

}
