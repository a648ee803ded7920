/*
 * Shows one feature row: a title with premium or lock icons, or a placeholder when there is no
 * feature title. The constructors inflate the binding through initView, and setFeature switches
 * the visibility of each child view from the feature's title and premium flag. Every call sets
 * every child view it touches, so a reused view shows no state left from an earlier feature.
 */
package com.galrarel.bsvrustorepay;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.Feature;
import unnamed.Logger4;
import unnamed.PremiumFeature;
import unnamed.PremiumFeatureBinding;

public class PremiumFeatureView extends ConstraintLayout {
    public PremiumFeatureBinding binding;

    public PremiumFeatureView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PremiumFeatureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PremiumFeatureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(@NonNull Context context) {
        try {
            // If inflation fails the error is only logged and binding stays null, which setFeature
            // does not check.
            binding = PremiumFeatureBinding.inflate(LayoutInflater.from(context), this);
        } catch (Throwable e) {
            Logger4.error("PremiumFeatureView","initView", e);
        }
    }

    /**
     * A non-null feature must be a PremiumFeature, because it is cast to read the title and the
     * premium flag.
     */
    public void setFeature(Feature feature) {
        String title = (feature == null) ? null : ((PremiumFeature) feature).getTitle();
        // A null feature and one with an empty title both take the placeholder branch.
        if (TextUtils.isEmpty(title)) {
            binding.featureLayout.setVisibility(GONE);
            binding.titleText.setVisibility(VISIBLE);
            // The title stays visible with a single space rather than being hidden, so its row
            // keeps a line of height.
            binding.titleText.setText(" ");
            binding.premiumIcon.setVisibility(GONE);
            binding.lockIcon.setVisibility(GONE);
            binding.leftIcon.setVisibility(GONE);
            binding.rightIcon.setVisibility(GONE);
            binding.leftText.setVisibility(GONE);
            binding.rightText.setVisibility(GONE);

            binding.placeholderImage.setVisibility(VISIBLE);
            binding.placeholderText.setVisibility(VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the placeholders' space, so the layout does not shift
            // between the two states.
            binding.placeholderImage.setVisibility(INVISIBLE);
            binding.placeholderText.setVisibility(INVISIBLE);
            binding.featureLayout.setVisibility(VISIBLE);
            binding.titleText.setText(title);
            binding.titleText.setVisibility(VISIBLE);
            String leftText = null;
            String leftIcon = null;
            String rightIcon = null;

            if (!TextUtils.isEmpty(leftText) && !TextUtils.isEmpty(leftIcon)) {
                binding.leftText.setText(leftText);
                binding.leftText.setVisibility(VISIBLE);
                binding.rightText.setText(rightIcon);
                binding.rightText.setVisibility(VISIBLE);
                binding.premiumIcon.setVisibility(GONE);
                binding.lockIcon.setVisibility(GONE);
                binding.leftIcon.setVisibility(GONE);
                binding.rightIcon.setVisibility(GONE);
            } else {
                // A non-empty title implies a non-null feature here; a premium feature shows the
                // premium and right icons, while any other feature shows the lock and left icons.
                binding.leftText.setVisibility(GONE);
                binding.rightText.setVisibility(GONE);
                binding.premiumIcon.setVisibility((feature != null) && ((PremiumFeature) feature).isPremium() ? VISIBLE : GONE);
                binding.lockIcon.setVisibility((feature != null) && ((PremiumFeature) feature).isPremium() ? GONE : VISIBLE);
                binding.leftIcon.setVisibility((feature != null) && ((PremiumFeature) feature).isPremium() ? GONE : VISIBLE);
                binding.rightIcon.setVisibility((feature != null) && ((PremiumFeature) feature).isPremium() ? VISIBLE : GONE);
            }
        }
    }
}
