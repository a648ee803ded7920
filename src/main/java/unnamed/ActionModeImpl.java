/*
 * Runs a contextual action mode whose title, subtitle and custom view all live on an
 * ActionBarContextView. Menu work goes to the Timer2 callback: invalidate and menu-mode changes
 * ask it to prepare the menu, item clicks go to its wrapped ModeCallback, and finish tells it the
 * mode is destroyed. The finished flag makes sure that destroy notice is sent at most once.
 */
package unnamed;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ActionModeImpl extends ActionModeBase implements MenuCallback {
    public Context context;
    public ActionBarContextView actionBarView;
    public Timer2 callback;
    public WeakReference customViewRef;
    public boolean finished;
    public MenuModel menuBuilder;

    @Override
    public final void finish() {
        // Calling finish again does nothing, so the callback's onDestroyActionMode runs at most
        // once per instance.
        if (this.finished) {
            return;
        }
        this.finished = true;
        this.callback.onDestroyActionMode(this);
    }

    @Override
    public final View getCustomView() {
        // The custom view is held only weakly, so this returns null if no view was set or if the
        // view has since been collected.
        Reference reference = this.customViewRef;
        if (reference != null) {
            return (View) reference.get();
        }
        return null;
    }

    @Override
    public final MenuModel getMenu() {
        return this.menuBuilder;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // Each call builds a new inflater from the bar view's context, not from the context field.
        return new ModeMenuInflater(this.actionBarView.getContext());
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.actionBarView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.actionBarView.getTitle();
    }

    @Override
    public final void invalidate() {
        // Re-runs the callback's prepare step on the same menu instance so it can update item
        // state in place.
        this.callback.onPrepareActionMode(this, this.menuBuilder);
    }

    @Override
    public final boolean isTitleOptional() {
        return this.actionBarView.mTitleOptional;
    }

    @Override
    public final void setCustomView(View view) {
        this.actionBarView.setCustomView(view);
        // Clearing the view with null also drops the weak reference, so getCustomView then returns
        // null.
        this.customViewRef = view != null ? new WeakReference(view) : null;
    }

    @Override
    public final void setSubtitle(int resId) {
        // Resource ids are resolved through the context field and then go through the CharSequence
        // overload.
        setSubtitle(this.context.getString(resId));
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        this.actionBarView.setSubtitle(charSequence);
    }

    @Override
    public final void setTitle(int resId) {
        setTitle(this.context.getString(resId));
    }

    @Override
    public final void onMenuModeChange(MenuModel menu) {
        // The menu is prepared again before the overflow is shown, so the overflow lists the
        // updated items; with no presenter on the bar, only the prepare step happens.
        invalidate();
        OverflowMenuPresenter presenter = this.actionBarView.mActionMenuPresenter;
        if (presenter != null) {
            presenter.showOverflowMenu();
        }
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        this.actionBarView.setTitle(charSequence);
    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        // Item clicks go to the wrapped callback, which must be a ModeCallback or the cast throws
        // ClassCastException.
        return ((ModeCallback) this.callback.wrappedCallback).onActionItemClicked(this, menuItem);
    }

    @Override
    public final void setTitleOptionalHint(boolean optional) {
        // The hint is stored in the inherited field as well as on the view, but isTitleOptional
        // reads the view's flag.
        this.titleOptionalHint = optional;
        this.actionBarView.setTitleOptional(optional);
    }
}
