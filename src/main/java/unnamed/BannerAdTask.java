package unnamed;

// A banner job for the current screen: kind 0 loads the ad, 1 refreshes the banner.
public final class BannerAdTask implements Runnable {
    public final GoogleBannerAd banner;
    public final int kind;

    public BannerAdTask(GoogleBannerAd banner, int kind) {
        this.banner = banner;
        this.kind = kind;
    }

    @Override
    public void run() {
        HostActivity activity = HostActivity.getStaticThis();
        if (activity == null)
            return;
        if (kind == 0) {
            banner.loadTime = System.currentTimeMillis();
            banner.loadAd(activity);
        } else {
            banner.refresh(activity);
        }
    }
}
