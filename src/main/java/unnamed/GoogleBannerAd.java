package unnamed;

// The AdMob banner the app creates, with its load and refresh tasks.
public final class GoogleBannerAd extends AdManager {
    public BannerAdTask loadTask;
    public BannerAdTask refreshTask;
    public long loadTime;
}
