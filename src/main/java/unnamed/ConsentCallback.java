package unnamed;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

// AdMob consent and reward outcomes. Modes: 0 and 1 the consent request at start failed or succeeded,
// 2 and 3 the same before the privacy options form, 4 a reward earned, 5 and 6 the consent information update
// succeeded or failed (they complete the ResultTask).
public final class ConsentCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener, OnUserEarnedRewardListener {
    public final AdManager owner;
    public final HostActivity activity;
    public final zzj consentInfo;
    public final ResultTask task;
    public final int mode;

    public ConsentCallback(AdManager owner, HostActivity activity, int mode) {
        this.owner = owner;
        this.activity = activity;
        this.consentInfo = null;
        this.task = null;
        this.mode = mode;
    }

    public ConsentCallback(AdManager owner, zzj consentInfo, ResultTask task, int mode) {
        this.owner = owner;
        this.activity = null;
        this.consentInfo = consentInfo;
        this.task = task;
        this.mode = mode;
    }

    public void onSuccess(Object result) {
        owner.logConsentState((mode == 1) ? "getConsentInformation OK" : "showPrivacyOptionsForm consent OK", (zzj) result);
        if (mode == 1)
            owner.initializeMobileAdsSdk(activity, "getConsentInformation");
        else
            owner.showPrivacyForm(activity, "runPrivacySetting");
    }

    public void onFailure(Exception e) {
        owner.logBanner(((mode == 0) ? "getConsentInformation failed " : "showPrivacyOptionsForm failed ") + e.getMessage(), false);
        if (mode == 0)
            owner.initializeMobileAdsSdk(activity, "getConsentInformation failed");
    }

    @Override
    public void onUserEarnedReward(Object rewardItem) {
        owner.logRewarded("onUserEarnedReward " + rewardItem, true);
        new WidgetActionHandler(3, activity).onRewardGranted("rewarded", String.valueOf(rewardItem), true);
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        owner.logBanner("getConsentInformation requestConsentInfoUpdate OK. will loadAndShowConsentFormIfRequired", true);
        // The consent info goes into the static field before the task is checked, so the field is
        // set even when the task was already completed.
        AdManager.consentInformation = consentInfo;
        synchronized (task.lock) {
            if (task.completed) {
                return;
            }
            task.completed = true;
            task.result = consentInfo;
            if (task.successListener != null) {
                Logger4.log(task.describeTask(), "setResult execute " + Logger4.truncate(15000, consentInfo.toString()));
                ResultTask.mainExecutor.execute(new NotifyRunnable(task, 2));
            } else {
                Logger4.log(task.describeTask(), "setResult not execute " + Logger4.truncate(15000, consentInfo.toString()));
            }
        }
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        task.setException("requestConsentInfoUpdate failed. code=" + error.getErrorCode() + " error=" + Logger4.truncate(15000, error.getMessage()));
    }
}
