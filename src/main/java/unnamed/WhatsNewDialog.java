/*
 * Decides whether to show a what's-new dialog, then fills its text and wires its buttons. create
 * compares the stored LastVersion preference with the current version name, falls back to a
 * LaterTime postponement written by the Later button, and records the current version once it
 * decides to show. setupViews builds the content text and sets click listeners that dismiss the
 * dialog and pass control to AppContext.instance for the remove-ads, review and report flows.
 * refreshBilling decides which of the remove-ads and review buttons is visible.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.Galrarel.Map.MapApplication;
import com.Galrarel.Map.R;

public class WhatsNewDialog extends BaseDialog {
    /**
     * Static, so it is shared by every instance and lasts as long as the process; after the first
     * create attempt, only a forced call can show the dialog again.
     */
    public static boolean mCreated = false;

    public WhatsNewDialog() {
        super(R.layout.bsv_dialog_what_news);
        layoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @NonNull
    @Override
    public final String getLogTag() {
        return Logger4.getTag(this, "BsvDialogWhatNews");
    }

    public WhatsNewDialog(@LayoutRes int resId) {
        super(resId);
    }

    // Shows the dialog after a version change, or again once the postponed time has passed.
    @Nullable
    public static WhatsNewDialog create(HostActivity activity, boolean force) {
        if (activity == null) {
            Logger4.log("BsvDialogWhatNews", "create wrong params");
            return null;
        }

        String last = "", current = "";
        boolean show = false;
        try {
            // Checked before anything else, so a second unforced create returns null even if the
            // version has changed.
            if (mCreated && !force) {
                Logger4.log("BsvDialogWhatNews", "create false" + " " + " mCreated=" + mCreated);
                return null;
            }

            // Set before the preference reads, so an attempt that later declines or fails still
            // counts as the one allowed attempt.
            mCreated = true;

            last = PreferencesStorage.getInstance(activity).getString("LastVersion", null);
            current = AppInfo.getVersionName(activity);

            // No stored version means a first run, so the dialog shows. Otherwise only the first
            // four characters are compared: "1.2.3" and "1.2.7" share "1.2." and do not show,
            // while "1.2.3" and "1.3.0" differ and do. If either string is four characters or
            // shorter, show stays false.
            show = TextUtils.isEmpty(last);
            if (!TextUtils.isEmpty(last) && !TextUtils.isEmpty(current) && last.length() > 4 && current.length() > 4) {
                show = last.substring(0, 4).compareTo(current.substring(0, 4)) != 0;
            }

            // Reached when there is no version change and no force; a purchased user gets nothing,
            // and anyone else depends on the postponement below.
            if (!show && !force) {
                if (activity.isPurchased() && !force) {
                    Logger4.log("BsvDialogWhatNews", "create false: already purchased");
                    return null;
                }
                final long date = PreferencesStorage.getInstance(activity).getLong("LaterTime", 0);
                final long after = System.currentTimeMillis() - date;
                // LaterTime is an absolute time in the future set by the Later button, so after is
                // negative until it passes. Example: Later pressed at T with the default day
                // stores T + 86,400,000; at T + 1 hour after is -82,800,000 and nothing shows;
                // past that point the dialog opens. A stored 0 means no postponement is pending.
                if (date == 0 || after <= 0) {
                    Logger4.log("BsvDialogWhatNews", "create false" +
                            " " + " Last=" + (last == null ? "null" : last) +
                            " Current=" + (current == null ? "null" : current) +
                            " delayToLater =" + (date == 0 ? 0 : (-after)));
                    return null;
                }
                Logger4.log("BsvDialogWhatNews", "create true. Later time is ready." +
                        " " + " Last=" + (last == null ? "null" : last) +
                        " Current=" + (current == null ? "null" : current) +
                        " delayAfterLater =" + after);
            }

            // Clears the postponement whenever the dialog is about to show, so one Later press
            // produces at most one delayed reopening.
            PreferencesStorage.getInstance(activity).putLong("LaterTime", 0);

            Logger4.log("BsvDialogWhatNews", "create OK" +
                    " " + " Last=" + (last == null ? "null" : last) +
                    " Current=" + (current == null ? "null" : current) +
                    " always=" + force);
            // Storing the current version makes the next launch of the same version compare equal
            // and skip the dialog.
            PreferencesStorage.getInstance(activity).putString("LastVersion", current);
            final WhatsNewDialog dialog = new WhatsNewDialog(R.layout.bsv_dialog_what_news);
            dialog.layoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.layoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            // The tag matches the one used in the log calls and passed to the billing, review and
            // report requests.
            dialog.show(activity.getSupportFragmentManager(), "BsvDialogWhatNews");
            return dialog;
        } catch (Throwable e) {
            // Any failure, including one from the preference or fragment calls, is logged and the
            // method returns null.
            Logger4.logError(activity, "BsvDialogWhatNews", "create", e);
        }
        return null;
    }

    @Override
    public final void setupViews() {
        super.setupViews();

        try {
            // Occurrences of "99" in the WhatNews string are replaced with the running version
            // name.
            setTextIfPresent(R.id.WhatNews, getString(R.string.WhatNews).replace("99", AppInfo.getVersionName(getContext())));
            @NonNull String  edgeToEdgeSupport = ((MapApplication) AppContext.instance).getString(R.string.core_edge_to_edge_support);
            // A non-empty edge-to-edge note gets the checkmark prefix if it lacks one and ends
            // with a newline, so it sits as its own line above the fixed-bug line.
            if (!TextUtils.isEmpty(edgeToEdgeSupport)) {
                if (!edgeToEdgeSupport.startsWith("✓   "))
                    edgeToEdgeSupport = "✓   " + edgeToEdgeSupport;
                edgeToEdgeSupport += "\n";
            }
            final String whatsnew = edgeToEdgeSupport + "✓   " + getString(R.string.WhatNewsErrorFixed) + ". ";
            setTextIfPresent(R.id.WhatNewsContent, whatsnew + "\n\n" + getString(R.string.SupportUS) + ". ");
            findView(R.id.Later).setOnClickListener(view -> {
                // Stores now plus the BsvLaterInsterval preference, which defaults to 24 * 60 * 60
                // * 1000 = 86,400,000 ms (one day); create reads it back as LaterTime.
                PreferencesStorage.getInstance(null).putLong("LaterTime", System.currentTimeMillis() + PreferencesStorage.getInstance(null).getLong("BsvLaterInsterval", 1L * 24L * 60L * 60L * 1000L));
                dismiss();
            });
            findView(R.id.removeAdsButton).setOnClickListener(view -> {
                dismiss();
                if (AppContext.instance != null) {
                    if (AppContext.instance != null)
                        Tracker2.onEvent(AppContext.instance.tracker, AppContext.instance.getCategory(), "whatsNew_remAd");
                    AppContext.instance.requestRemoveAds((AppCompatActivity) getActivity(), "BsvDialogWhatNews");
                }
            });

            // On TV the initial focus goes to whichever of the two buttons refreshBilling leaves
            // visible.
            if (!isAdsAvailable() && PreferencesStorage.getInstance(null).isTvEnabled())
                findView(R.id.removeAdsButton).requestFocus();
            else if (PreferencesStorage.getInstance(null).isTvEnabled())
                findView(R.id.SendReview).requestFocus();

            findView(R.id.SendReview).setOnClickListener(view -> {
                dismiss();
                if (AppContext.instance != null) {
                    if (AppContext.instance != null)
                        Tracker2.onEvent(AppContext.instance.tracker, AppContext.instance.getCategory(), "whatsNew_review");
                    AppContext.instance.requestReview((AppCompatActivity) getActivity(), getContext(), "BsvDialogWhatNews");
                }
            });
            findView(R.id.sendReport).setOnClickListener(view -> {
                dismiss();
                AppContext app = AppContext.instance;
                if (app != null) {
                    if (app != null)
                        Tracker2.onEvent(app.tracker, "WhatsNew", "sendReport");
                    // Unlike the other two buttons, this event is logged under the fixed
                    // "WhatsNew" category instead of AppContext's category.
                    AppContext.instance.sendReport((AppCompatActivity) getActivity(), "WhatsNew");
                }
            });


        } catch (Throwable e) {
            Logger4.logError(getContext(), "BsvDialogWhatNews", "onCreateDialog", e);
        }
    }

    @Override
    public final void refreshBilling() {
        super.refreshBilling();
        // The two settings are complementary: when isAdsAvailable() is true only the review button
        // shows, and otherwise only the remove-ads button.
        setVisibilityById(R.id.removeAdsButton, isAdsAvailable() ? View.GONE : View.VISIBLE);
        setVisibilityById(R.id.SendReview, !isAdsAvailable() ? View.GONE : View.VISIBLE);
    }
}
