/*
 * Ad banner layout that inflates its binding into itself in each constructor. It attaches
 * AdsClickListener instances to the container and the privacy-policy icon, passing 0 or 1 so a
 * handler can tell the targets apart.
 */
package com.galrarel.bsvbilling;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.AdsClickListener;
import unnamed.BillingAdsBinding;
import unnamed.Logger4;

public class BsvBillingViewAds extends ConstraintLayout {

    public final static int flags = 0;

    public BillingAdsBinding binding;

    public BsvBillingViewAds(Context context) {
        super(context);
        initView(context);
    }

    public BsvBillingViewAds(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BsvBillingViewAds(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * A failure during inflation or listener setup is only logged, which may leave binding null or
     * without its click handlers.
     */
    public final void initView(Context context) {
        try {
            binding = BillingAdsBinding.inflate(LayoutInflater.from(context), this);

            binding.container.setOnClickListener(new AdsClickListener(this, 0));
            binding.privacyPolicyIcon.setOnClickListener(new AdsClickListener(this, 1));

        } catch (Throwable e) {
            Logger4.error("BsvBillingViewAds", "initView", e);
        }
    }
}
