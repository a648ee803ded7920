/*
 * Forwards full-screen ad lifecycle callbacks to an AdManager, choosing for each event between
 * open-ad and rewarded-ad logging by the mode fixed at construction. Open-ad mode runs the base
 * callback first and then logs. Rewarded mode skips the base callback and works on the shared
 * static AdManager.rewardedAd, clearing it once the ad is dismissed or fails to show.
 */
package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenAdForwarder extends FullScreenContentCallback
{
   // 0 logs through logOpenAd, any other value through logRewarded
   public final int mode;
   public final AdManager owner;

   public FullScreenAdForwarder(AdManager owner, int type)
   {
      mode = type;
      this.owner = owner;
   }

   @Override
   public final void onAdClicked()
   {
      int currentMode = mode;
      BannerAd target = this.owner;
      switch (currentMode)
      {
         case 0:
            super.onAdClicked();
            target.logOpenAd("onAdClicked", true);
            break;
         default:
            // Rewarded messages carry a trailing space after the event name, unlike the open-ad
            // ones.
            target.logRewarded("onAdClicked ", true);
            break;
      }
   }

   @Override
   public final void onAdDismissedFullScreenContent()
   {
      int currentMode = mode;
      AdManager target = this.owner;
      switch (currentMode)
      {
         case 0:
            super.onAdDismissedFullScreenContent();
            target.logOpenAd("onAdDismissedFullScreenContent", true);
            break;
         default:
            target.logRewarded("onAdDismissedFullScreenContent ", true);
            // The dismissed rewarded ad is dropped before showAd is called, so showAd sees
            // AdManager.rewardedAd as null; it runs against the activity returned by
            // HostActivity.getStaticThis().
            AdManager.rewardedAd = null;
            target.showAd(HostActivity.getStaticThis());
            break;
      }
   }

   @Override
   public final void onAdFailedToShowFullScreenContent(AdError adError)
   {
      int currentMode = mode;
      BannerAd target = this.owner;
      switch (currentMode)
      {
         case 0:
            super.onAdFailedToShowFullScreenContent(adError);
            target.logOpenAd("onAdFailedToShowFullScreenContent", true);
            break;
         default:
            // Only this failure path passes false as the flag, and it appends the AdError to the
            // message.
            target.logRewarded("onAdFailedToShowFullScreenContent " + adError, false);
            // The ad is cleared but no new show is requested here, unlike the dismiss path.
            AdManager.rewardedAd = null;
            break;
      }
   }

   @Override
   public final void onAdImpression()
   {
      int currentMode = mode;
      BannerAd target = this.owner;
      switch (currentMode)
      {
         case 0:
            super.onAdImpression();
            target.logOpenAd("onAdImpression", true);
            break;
         default:
            target.logRewarded("onAdImpression ", true);
            break;
      }
   }

   @Override
   public final void onAdShowedFullScreenContent()
   {
      int currentMode = mode;
      BannerAd target = this.owner;
      switch (currentMode)
      {
         case 0:
            super.onAdShowedFullScreenContent();
            target.logOpenAd("onAdShowedFullScreenContent", true);
            break;
         default:
            target.logRewarded("onAdShowedFullScreenContent ", true);
            break;
      }
   }
}
