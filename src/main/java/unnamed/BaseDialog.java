/*
 * Base dialog fragment that inflates a layout chosen by id, wires common controls, and runs a
 * repeating timer while the dialog is visible. onCreateView builds rootView through
 * createRootView, then calls setupViews and refreshBilling, so those hooks can rely on rootView
 * being set. onCreateDialog and onStart start refreshTimer at refreshIntervalMs with
 * refreshListener; onStop and onDismiss stop it, and dialogHidden follows the same transitions.
 * Touched views are highlighted through setClickedView, and refreshBilling clears a highlight
 * older than 500 ms. The find-and-set helpers look views up in rootView first, then in the dialog,
 * and skip ids of 0 or views that are absent.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.Galrarel.Map.MapApplication;
import com.Galrarel.Map.R;

public class BaseDialog extends DialogFragment {
    /**
     * Shared by every instance; setTransparentBackground installs it as the dialog window
     * background.
     */
    public static final ColorDrawable transparentDrawable = new ColorDrawable(Color.TRANSPARENT);
    public int layoutId = 0;
    public final int refreshIntervalMs = 500;
    /**
     * True until onCreateDialog or onStart runs, and set back to true by onStop and onDismiss.
     */
    public boolean dialogHidden = true;
    public View rootView;
    public int layoutWidth = 0;
    public int layoutHeight = 0;
    public final TimerHelper refreshTimer = new TimerHelper();
    /**
     * Time in ms when the current highlight was set, or 0 when no view is highlighted; kept in
     * step with clickedView.
     */
    public long clickTime = 0;
    public View clickedView;
    /**
     * Static, so it holds the layout id last passed to the int constructor of any BaseDialog
     * subclass; the no-arg constructor reads it.
     */
    public static int savedLayoutId = 0;

    /**
     * ACTION_DOWN highlights the touched view and ACTION_UP removes the highlight; other actions
     * leave it, and a later refreshBilling call clears one older than 500 ms. A null view or event
     * is ignored.
     */
    public static void handleTouch(BaseDialog dialog, View v, MotionEvent event) {
        if ((v == null) || (event == null)) return;
        try {
            if (event.getAction() == event.ACTION_DOWN) {
                dialog.setClickedView(v);
            } else if (event.getAction() == event.ACTION_UP) {
                dialog.setClickedView(null);
            }
        } catch (Throwable ex) {
            Logger4.error(dialog.getLogTag(), "onTouch", ex);
        }

    }

    public final TimerListener2 refreshListener = new BsvItemCallback(this, 2);

    public final View.OnTouchListener touchListener = new TouchListener(this, 2);

    /**
     * The framework recreates fragments through the no-arg constructor, so the layout comes from
     * savedLayoutId, which a different subclass constructed in between will have changed.
     */
    public BaseDialog() {
        layoutId = savedLayoutId;
    }

    /**
     * Records the id both on the instance and in the static savedLayoutId for later no-arg
     * construction.
     */
    public BaseDialog(int layoutId) {
        Logger4.log(getLogTag(), "BsvDialogFragment");
        this.layoutId = layoutId;
        savedLayoutId = layoutId;
    }

    @NonNull
    @Override
    public final Context getContext() {
        // Every caller of getContext, including isAdsAvailable, gets the context wrapped by
        // AppContext.wrapContext.
        return AppContext.wrapContext(super.getContext());
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        Logger4.log(getLogTag(), "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = null;
        try {
            Logger4.log(getLogTag(), "onCreateDialog");
            dialogHidden = false;
            dialog = super.onCreateDialog(savedInstanceState);
            dialog.show();
            refreshTimer.startForView(rootView, refreshIntervalMs, refreshListener);
        } catch (Throwable ex) {
            // Errors are reported with the host activity rather than thrown.
            Logger4.reportError(getActivity(), getLogTag(), "onCreateDialog", ex);
        }
        return dialog;
    }

    @Override
    public final @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null rootView means inflation failed; setupViews and refreshBilling are then skipped
        // and null is returned.
        rootView = createRootView(inflater, container, savedInstanceState);
        if (rootView != null) {
            setupViews();
            refreshBilling();
        } else
            Logger4.error(getLogTag(), "onCreateView createRootView is null", null);
        return rootView;
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        refreshTimer.stop();
        dialogHidden = true;
        Logger4.log(getLogTag(), "onDismiss");
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // The window size is forced only when both dimensions are nonzero, e.g. 800 by 600;
            // with either left at 0 the dialog keeps its default size.
            if ((layoutWidth!=0) && (layoutHeight!=0))
                getDialog().getWindow().setLayout(layoutWidth, layoutHeight);
            dialogHidden = false;
            refreshTimer.startForView(rootView, refreshIntervalMs, refreshListener);
            Logger4.log(getLogTag(),  "onStart");
        } catch (Throwable ex) {
            Logger4.reportError(getActivity(), getLogTag(), "onStart", ex);
        }
    }

    @Override
    public void onStop() {
        Logger4.log(getLogTag(), "onStop");
        // The timer stops before super.onStop, mirroring onStart, which starts it after
        // super.onStart.
        dialogHidden = true;
        refreshTimer.stop();
        super.onStop();
    }

    @Nullable
    public View createRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        try {
            // A layoutId of 0 falls back to the view DialogFragment provides itself; inflation
            // errors are logged and give null.
            if (layoutId == 0) {
                return super.onCreateView(inflater, container, savedInstanceState);
            }
            return inflater.inflate(layoutId, container, false);
        }catch ( Throwable ex)
        {
            Logger4.error(getLogTag(), "createRootView" , ex);
        }
        return null;
    }

    @Nullable
    public final View findView(@IdRes int id) {
        // rootView wins when set; the dialog's own view tree is searched only while rootView is
        // null.
        if (rootView != null)
            return rootView.findViewById(id);
        final Dialog dialog = getDialog();
        if (dialog == null)
            return null;
        return dialog.findViewById(id);
    }

    @Nullable
    public final HostActivity getBsvActivity() {
        try {
            final FragmentActivity activity = getActivity();
            if (activity == null) return null;
            if (activity instanceof HostActivity)
                return (HostActivity) activity;
        } catch (Throwable ex)
        {
            Logger4.error(getLogTag(), "getBsvActivity" , ex);
        }
        return null;
    }

    @NonNull
    public String getLogTag() {
        return Logger4.getTag(this, "BsvDialogFragment");
    }

    public final boolean isAdsAvailable() {
        return PreferencesStorage.getInstance(getContext()).isPurchasedWith(true, true, true);
    }

    public final boolean isPurchased() {
        HostActivity activity = getBsvActivity();
        // Without a HostActivity host the dialog reports not purchased.
        if (activity == null) return false;
        return activity.isPurchasedBlock();
    }

    /**
     * Overrides that skip super lose the close click handler, the hidden progress bar and the
     * close button's touch highlight.
     */
    public void setupViews() {
        Logger4.log(getLogTag(), "onCreate");
        if (findView(R.id.close)!=null)
            findView(R.id.close).setOnClickListener(new ClickHandler(this, 5));

        setVisibilityById(R.id.progressBar, android.view.View.INVISIBLE);

        setTouchListenerById(R.id.close);
    }

    public void refreshBilling() {
        try {
            // Expires a touch highlight: with clickTime 10000 and now 10600, 600 > 500, so the
            // view is cleared.
            if ((clickTime != 0) && (clickedView != null))
                if (System.currentTimeMillis() - clickTime > 500)
                    setClickedView(null);
            final Activity activity = getActivity();
            Application application = (activity == null) ? null : activity.getApplication();
            // Billing is refreshed only when the application is an AppContext, the activity is a
            // HostActivity and that activity reports isBilling; the application is then cast to
            // MapApplication, and any exception is logged, not thrown.
            if ((application != null) && (application instanceof AppContext) && (activity instanceof HostActivity)) {
                AppContext c = (AppContext) application;
                if (((HostActivity) activity).isBilling())
                    ((MapApplication) c).getBilling(null).refresh(((HostActivity) activity));
            }
        } catch (Throwable ex) {
            Logger4.error(getLogTag(), "refresh", ex);
        }
    }

    public final void setClickedView( View  clickedView)
    {
        try {
            // The previous highlight is removed first by setting its background to null, which
            // drops whatever background that view had before.
            if (this.clickedView != null) {
                this.clickedView.setBackground(null);
                this.clickedView = null;
                this.clickTime = 0;
            }
            // Passing null only clears; a non-null view gets the gray rounded background and a
            // fresh timestamp.
            if (clickedView == null) return;
            this.clickTime = System.currentTimeMillis();
            this.clickedView = clickedView;
            clickedView.setBackgroundResource(R.drawable.core_rounded_bk_gray);
        } catch (Throwable ex)
        {
            Logger4.error(getLogTag(), "setClicked", ex);
        }
    }

    public final void setViewAlpha(final @IdRes int viewId, final float alpha) {
        if (viewId != 0) {
            final View v = findView(viewId);
            if (v != null)
                v.setAlpha(alpha);
        }
    }

    public final void requestFieldFocus(final @IdRes int viewId, final boolean openKeyboard) {
        final View v = findView(viewId);
        if (v == null) return;
        try {
            // The soft keyboard is forced visible only if focus was actually taken and
            // openKeyboard is true.
            if (v.requestFocus()) {
                if (openKeyboard)
                    getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        } catch (Throwable t) {
            Logger4.error(getLogTag(), "setFocus", t);
        }
    }

    public final void tintImageById(int imageViewId, int color, boolean checkEnable) {
        HostActivity.setImageTint(findView(imageViewId), color, checkEnable);
    }

    public final void setTouchListenerById(int id) {
        final View v = findView(id);
        if (v == null) return;
        v.setOnTouchListener(touchListener);
    }

    /**
     * Returns true only when the view is a TextView and text is non-empty; empty or null text, or
     * a non-TextView, hides the view with GONE. Id 0 or a missing view returns false with no
     * change.
     */
    public final boolean setTextOrHide(@IdRes int textViewId, String text) {
        if (textViewId != 0) {
            final View tv = findView(textViewId);
            if (tv != null) {
                if ((tv instanceof TextView) && (!TextUtils.isEmpty(text))) {
                    ((TextView) tv).setText(text);
                    tv.setVisibility(android.view.View.VISIBLE);
                    return true;
                } else
                    tv.setVisibility(android.view.View.GONE);
            }
        }
        return false;
    }

    public final void setTransparentBackground() {
        try {
            getDialog().getWindow().setBackgroundDrawable(transparentDrawable);
        } catch (Throwable ex) {
            Logger4.error(getLogTag(), "setTransparent", ex);
        }
    }

    public final void setVisibilityById(final @IdRes int id, int visibility) {
        if (id == 0) return;
        final View v = findView(id);
        if (v == null) return;
        if (v.getVisibility() == visibility) return;
        v.setVisibility(visibility);
    }

    public final void setVisibleById(final @IdRes int id, final boolean visible) {
        // false maps to GONE, not INVISIBLE, so the view stops taking layout space.
        setVisibilityById(id, (visible) ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    public final void setTextIfPresent(@IdRes int textViewId, String text) {
        if (textViewId != 0) {
            final View tv = findView(textViewId);
            if ((tv != null) && (tv instanceof TextView)) {
                // Null text is shown as an empty string, clearing the view rather than hiding it.
                if (text == null) text = "";
                ((TextView) tv). setText(text);
            }
        }
    }
}
