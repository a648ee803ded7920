/*
 * Gives the title of one premium feature, taken from one line of the app's features text, and
 * reports whether premium has been bought.
 */
package unnamed;

import com.Galrarel.Map.MapApplication;

// One line of the app's premium features text, shown as unlocked once bought.
public final class PremiumFeature implements Feature {
    public final int index;
    public final int count;
    public final MapApplication app;

    public PremiumFeature(int index, int count, MapApplication app) {
        this.index = index;
        this.count = count;
        this.app = app;
    }

    @Override
    public String getTitle() {
        String[] lines = app.getFeaturesText(app).split("\n");
        // Returns null for an index below 0, past the last line, or at or past count; otherwise
        // the line loses its check-mark characters and its outer spaces.
        return ((index < 0) || (index >= lines.length) || (index >= count)) ? null : lines[index].replace("\u2713", "").trim();
    }

    public boolean isPremium() {
        return PreferencesStorage.getInstance(app).isPurchasedWith(true, true, true);
    }
}
