/*
 * Inflates the premium feature row layout and adds it to the given PremiumFeatureView. It keeps
 * the row's child views in fields, so callers can fill the row without further lookups.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Galrarel.Map.R;
import com.galrarel.bsvrustorepay.PremiumFeatureView;

// The views of one premium feature row.
public final class PremiumFeatureBinding implements ViewBinding {
    public final View root;
    public final View featureLayout;
    public final TextView titleText;
    public final ImageView premiumIcon;
    public final ImageView lockIcon;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView leftText;
    public final TextView rightText;
    public final ImageView placeholderImage;
    public final TextView placeholderText;

    /**
     * Each view is looked up once under the given root; an id that the layout lacks leaves its
     * field null, because findViewById returns null when nothing matches.
     */
    public PremiumFeatureBinding(View root) {
        this.root = root;
        featureLayout = root.findViewById(R.id.featureLayout);
        titleText = root.findViewById(R.id.featureTitle);
        premiumIcon = root.findViewById(R.id.featurePremium);
        lockIcon = root.findViewById(R.id.featureLock);
        leftIcon = root.findViewById(R.id.featureLeftIcon);
        rightIcon = root.findViewById(R.id.featureRightIcon);
        leftText = root.findViewById(R.id.featureLeftText);
        rightText = root.findViewById(R.id.featureRightText);
        placeholderImage = root.findViewById(R.id.featurePlaceholderImage);
        placeholderText = root.findViewById(R.id.featurePlaceholderText);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflating with attachToRoot false gives the row the parent's layout parameters without
     * attaching it, so addView attaches it exactly once; every call adds another row. The binding
     * wraps the new row, not the parent.
     */
    public static PremiumFeatureBinding inflate(LayoutInflater inflater, PremiumFeatureView parent) {
        View root = inflater.inflate(R.layout.premium_feature_view, parent, false);
        parent.addView(root);
        return new PremiumFeatureBinding(root);
    }
}
