/*
 * Adds helpers to RecyclerView that work when its layout manager is a LinearLayoutManager and that
 * wrap a BsvRecentList in a BsvItemHolder adapter. Every helper catches and logs its own errors,
 * so callers get NO_POSITION or null instead of an exception.
 */
package com.galrarel.core;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Set;

import unnamed.BsvItemHolder;
import unnamed.BsvOnClickListener;
import unnamed.BsvRecentList;
import unnamed.Logger4;

public class BsvRecyclerView extends RecyclerView {
    public BsvRecyclerView(Context context) {
        super(context);
    }

    public BsvRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BsvRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns NO_POSITION when no layout manager is set, when it is not linear, or when an error
     * occurs.
     */
    public int getFirstVisiblePosition() {
        try {
            LinearLayoutManager llm = getLinearLayoutManager();
            if (llm == null) return RecyclerView.NO_POSITION;
            return llm.findFirstVisibleItemPosition();
        } catch (Throwable e) {
            Logger4.error(getBsvTag(),"getFirstVisiblePosition", e);
            return RecyclerView.NO_POSITION;
        }
    }

    public String getBsvTag() {
        return Logger4.tag(this,"BsvRecyclerView");
    }

    public LinearLayoutManager getLinearLayoutManager() {
        try {
            RecyclerView.LayoutManager lm = getLayoutManager();
            // GridLayoutManager is a subclass of LinearLayoutManager, so grids also pass this
            // check.
            if ((lm == null) || !(lm instanceof LinearLayoutManager))
                return null;
            return (LinearLayoutManager) lm;
        } catch (Throwable e) {
            Logger4.error(getBsvTag(),"getLinearLayoutManager", e);
        }
        return null;
    }

    /**
     * Builds a fresh adapter on each call and then installs it through the two-argument overload.
     */
    public void setBsvAdapterList(Context context, BsvRecentList list, BsvOnClickListener listener, int headerType) {
        try {
            BsvItemHolder ap = new BsvItemHolder();
            ap.list = list;
            ap.listener = listener;
            // A headerType of 0 leaves the adapter's own default header type in place.
            if (headerType != 0) {
                ap.headerType = headerType;
            }
            // Notifying before setAdapter is harmless, because the RecyclerView binds the new
            // adapter's data when it is attached.
            ap.notifyDataSetChanged();
            setBsvAdapterList(context, ap);
        } catch (Throwable e) {
            Logger4.error(getBsvTag(),"setBsvAdapterList", e);
        }
    }

    public void setHeaderItemTypes(Set<Integer> types) {
    }


    public void setBsvAdapterList(Context context, BsvItemHolder ap) {
        try {
            setAdapter(ap);
        } catch (Throwable e) {
            Logger4.error(getBsvTag(),"setBsvAdapterList", e);
        }
    }

}
