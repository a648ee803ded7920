/*
 * Drives a purchase sheet: onViewCreated finds every view in the sdk_pay_purchase_creation_layout
 * layout, wires click listeners and text links to PaySheetViewModel, and starts two coroutine jobs
 * that collect the view model's uiState and purchaseState through StateCollector. The bind and
 * update methods redraw one area at a time (price, user, purchase buttons, payment-method list,
 * coupon cell) from a state object, and they check every view for null because a lookup may not
 * find it. The view fields, the adapter and the two jobs are shared state: they are set in
 * onViewCreated, and onDestroyView cancels the jobs and drops the adapter, so view updates only
 * make sense between those two calls.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Galrarel.Map.R;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import ru.rustore.sdk.pay.model.RuStorePaymentException;
import ru.rustore.sdk.pay.model.Url;

/**
 * Each view field stays null when its id is absent from the inflated layout, so every method reads
 * a field into a local and checks it before use.
 */
public final class PresenterState extends androidx.fragment.app.m {
    /**
     * Handles from the collection launched in onViewCreated, kept only so onDestroyView can cancel
     * them.
     */
    public Subscription uiStateJob;
    public Subscription purchaseStateJob;
    public TextView testModeMarker;
    public View testModeMarkerSpacer;
    public LinearLayout progressIndicatorLayout;
    public LinearLayout contentLayout;
    public ImageView productImage;
    public TextView productTitle;
    public TextView productSubtitle;
    public View priceCell;
    public TextView price;
    public TextView originalPrice;
    public TextView purchaseInterval;
    public TextView detailsOriginalPrice;
    public ImageView detailsDiscountIcon;
    public LinearLayout userInfo;
    public TextView userName;
    public ImageView userAvatar;
    public ImageView userInfoActionIcon;
    public View priceDetailsLayout;
    public View discountLayout;
    public TextView discount;
    public TextView totalPrice;
    public View couponsCellLayout;
    public View couponContentLayout;
    public View couponUnselectProgressIndicator;
    public TextView couponsCount;
    public View selectedCouponNominalLayout;
    public TextView selectedCouponNominal;
    public View unselectCouponIcon;
    public View openCouponListIcon;
    public LinearLayout paymentMethodBlock;
    public RecyclerView paymentMethods;
    public TextView offerConsent;
    public TextView unauthorizedConditions;
    public TextView mobilePhoneConditions;
    public View promoTariffCell;
    public TextView promoTariffInterval;
    public TextView promoTariffPrice;
    public View startTariffCell;
    public TextView startTariffInterval;
    public TextView startTariffPrice;
    public View standardTariffCell;
    public TextView standardTariffInterval;
    public TextView standardTariffPrice;
    public View subscriptionTariffsLayout;
    public TextView subscriptionTotalPrice;
    public View subscriptionPromoTariffContent;
    public TextView subscriptionPromoTariffText;
    public FrameLayout basicPurchaseButtonLayout;
    public Button purchaseButton;
    public FrameLayout sbpPurchaseButton;
    public TextView sbpPurchaseButtonPrice;
    public FrameLayout sberPayPurchaseButton;
    public TextView sberPayPurchaseButtonPrice;
    /**
     * Built in onViewCreated and set to null in onDestroyView, so scrollToPaymentMethod skips the
     * list update when no view exists.
     */
    public PaymentMethodsAdapter paymentMethodsAdapter;
    /**
     * The view model is reached through getValue() at every use, so each action reference and
     * state flow below targets the same PaySheetViewModel instance.
     */
    public final StateHolder viewModel = Assertions2.viewModels(
            this,
            ReflectionHelper.of(PaySheetViewModel.class),
            new ProviderLambda(new OwnerLambda(this, 1), 0),
            null
    );
    public final ValueProvider lazyDelegate = new ValueProvider(new OwnerLambda(this, 0));

    /**
     * The layout id passed here is inflated by the superclass, and onViewCreated then looks up its
     * views by id.
     */
    public PresenterState() {
        super(R.layout.sdk_pay_purchase_creation_layout);
    }

    /**
     * Tears down in the reverse order of onViewCreated: it drops the adapter, stops both
     * collections, then lets the superclass destroy the view.
     */
    @Override
    public void onDestroyView() {
        paymentMethodsAdapter = null;
        // Cancelling both jobs stops state from being delivered to views that are being destroyed;
        // each job is null if onViewCreated never got as far as launching it.
        Subscription job = uiStateJob;
        if (job != null) job.cancel();
        job = purchaseStateJob;
        if (job != null) job.cancel();
        super.onDestroyView();
    }

    /**
     * Order matters here: views are looked up first, then the adapter, click listeners and text
     * links are attached, and the state flows are collected last, so no state arrives before the
     * views it updates are in place.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        testModeMarker = view.findViewById(R.id.test_mode_marker);
        testModeMarkerSpacer = (View) view.findViewById(R.id.test_mode_marker_spaser);
        progressIndicatorLayout = view.findViewById(R.id.progress_indicator_layout);
        contentLayout = view.findViewById(R.id.content_layout);
        productImage = view.findViewById(R.id.product_image);
        productTitle = view.findViewById(R.id.product_title);
        productSubtitle = view.findViewById(R.id.product_subtitle);
        priceCell = view.findViewById(R.id.price_cell);
        price = view.findViewById(R.id.price);
        originalPrice = view.findViewById(R.id.original_price);
        purchaseInterval = view.findViewById(R.id.purchase_interval);
        detailsOriginalPrice = view.findViewById(R.id.details_original_price);
        detailsDiscountIcon = view.findViewById(R.id.details_discount_icon);
        priceDetailsLayout = (View) view.findViewById(R.id.price_details_layout);
        discountLayout = view.findViewById(R.id.discount_layout);
        discount = view.findViewById(R.id.discount);
        totalPrice = view.findViewById(R.id.total_price);
        couponsCellLayout = view.findViewById(R.id.coupons_cell_layout);
        couponContentLayout = view.findViewById(R.id.coupon_content_layout);
        couponUnselectProgressIndicator = view.findViewById(R.id.coupon_unselect_progress_indicator);
        couponsCount = view.findViewById(R.id.coupons_count);
        selectedCouponNominalLayout = view.findViewById(R.id.selected_coupon_nominal_layout);
        selectedCouponNominal = view.findViewById(R.id.selected_coupon_nominal);
        unselectCouponIcon = view.findViewById(R.id.unselect_coupon_icon);
        openCouponListIcon = view.findViewById(R.id.open_coupon_list_icon);
        basicPurchaseButtonLayout = view.findViewById(R.id.basic_purchase_button_layout);
        purchaseButton = view.findViewById(R.id.purchase_button);
        sbpPurchaseButton = view.findViewById(R.id.sbp_purchase_button);
        sberPayPurchaseButton = view.findViewById(R.id.sber_pay_purchase_button);
        // The two alternative buttons and the user block are containers, so their inner text and
        // image views are found inside them and stay null when the container is missing.
        View v1 = sbpPurchaseButton;
        sbpPurchaseButtonPrice = v1 != null ? v1.findViewById(R.id.sbp_purchase_button_price) : null;
        v1 = sberPayPurchaseButton;
        sberPayPurchaseButtonPrice = v1 != null ? v1.findViewById(R.id.sber_pay_purchase_button_price) : null;
        paymentMethodBlock = view.findViewById(R.id.payment_method_block);
        RecyclerView rec = view.findViewById(R.id.payment_methods);
        // The adapter is given the view model plus the name and JVM descriptor of
        // setActivePaymentMethod taking a PaymentMethod, which is how a tap on a list item reaches
        // the view model.
        paymentMethodsAdapter = new PaymentMethodsAdapter(new PaymentFlowDispatcher(
                1,
                (PaySheetViewModel) viewModel.getValue(),
                PaySheetViewModel.class,
                "setActivePaymentMethod",
                "setActivePaymentMethod(Lru/rustore/sdk/pay/internal/payment/method/domain/PaymentMethod;)V",
                0,
                9
        ));
        rec.setAdapter(paymentMethodsAdapter);
        // A null item animator turns off RecyclerView's change animations, so an item that is
        // redrawn on a new list does not flash.
        rec.setItemAnimator(null);
        // The RecyclerView is used without a null check, unlike the other views, so this layout
        // must contain R.id.payment_methods.
        paymentMethods = rec;
        offerConsent = view.findViewById(R.id.offer_consent);
        unauthorizedConditions = view.findViewById(R.id.unauthorized_conditions);
        mobilePhoneConditions = view.findViewById(R.id.mobile_phone_conditions);
        promoTariffCell = view.findViewById(R.id.promo_tariff_cell);
        promoTariffInterval = view.findViewById(R.id.promo_tariff_interval);
        promoTariffPrice = view.findViewById(R.id.promo_tariff_price);
        startTariffCell = view.findViewById(R.id.start_tariff_cell);
        startTariffInterval = view.findViewById(R.id.start_tariff_interval);
        startTariffPrice = view.findViewById(R.id.start_tariff_price);
        standardTariffCell = view.findViewById(R.id.standard_tariff_cell);
        standardTariffInterval = view.findViewById(R.id.standard_tariff_interval);
        standardTariffPrice = view.findViewById(R.id.standard_tariff_price);
        subscriptionTariffsLayout = (View) view.findViewById(R.id.subscription_tariffs_layout);
        subscriptionTotalPrice = view.findViewById(R.id.subscription_total_price);
        subscriptionPromoTariffContent = view.findViewById(R.id.subscription_promo_tariff_purchase_content);
        View v2 = subscriptionPromoTariffContent;
        subscriptionPromoTariffText = v2 != null ? v2.findViewById(R.id.subscription_promo_tariff_text) : null;
        userInfo = view.findViewById(R.id.user_info);
        View v3 = userInfo;
        userName = v3 != null ? v3.findViewById(R.id.user_name) : null;
        v2 = userInfo;
        userAvatar = v2 != null ? v2.findViewById(R.id.user_avatar) : null;
        v1 = userInfo;
        userInfoActionIcon = v1 != null ? v1.findViewById(R.id.user_info_action_icon) : null;

        // Each click target gets its own ClickHandler2 with the same owner and a distinct index
        // from 0 to 7, and the index alone tells the handlers apart.
        v3 = purchaseButton;
        if (v3 != null) v3.setOnClickListener(new ClickHandler2(this, 0));
        v3 = sbpPurchaseButton;
        if (v3 != null) v3.setOnClickListener(new ClickHandler2(this, 1));
        v3 = sberPayPurchaseButton;
        if (v3 != null) v3.setOnClickListener(new ClickHandler2(this, 2));
        v3 = couponsCellLayout;
        if (v3 != null) v3.setOnClickListener(new ClickHandler2(this, 3));
        v3 = selectedCouponNominalLayout;
        if (v3 != null) v3.setOnClickListener(new ClickHandler2(this, 4));
        v3 = priceCell;
        if (v3 != null) v3.setOnClickListener(new ClickHandler2(this, 5));
        v3 = paymentMethodBlock;
        if (v3 != null) v3.setOnClickListener(new ClickHandler2(this, 6));
        v3 = userInfo;
        if (v3 != null) v3.setOnClickListener(new ClickHandler2(this, 7));
        TextView unauth = unauthorizedConditions;
        // Builds the terms text for an unauthorized user, with two links inside one string: the
        // offer phrase opens openOffer and the policy phrase opens openTermsAndConditions.
        String fullText = requireContext().getString(R.string.sdk_pay_unauthorized_user_purchase_conditions);

        SpannableString spannable = new SpannableString(fullText);
        PaymentActionReference offerClick = new PaymentActionReference(
                0,
                (PaySheetViewModel) viewModel.getValue(),
                PaySheetViewModel.class,
                "openOffer",
                "openOffer()V",
                0,
                8
        );

        String linkText = requireContext().getString(R.string.sdk_pay_offer_link_text);

        // The returned position is used as the span start and the end is that start plus the
        // phrase length; for example, with the text "Read the offer" and the phrase "offer", start
        // is 9 and end is 14.
        int start = TextUtils2.indexOf(fullText, linkText, 0, false, 6);
        int end = linkText.length() + start;
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge of the link
        // does not become part of it.
        spannable.setSpan(new LinkSpan(offerClick, this), start, end, 33);

        PaymentActionReference termsClick = new PaymentActionReference(
                0,
                (PaySheetViewModel) viewModel.getValue(),
                PaySheetViewModel.class,
                "openTermsAndConditions",
                "openTermsAndConditions()V",
                0,
                9
        );
        // The second link is found by its own search in the same full text, so its span is
        // independent of the offer span and both can sit in one SpannableString.
        String policyText = requireContext().getString(R.string.sdk_pay_unauthorized_user_purchase_conditions_policy);
        int indexOf = TextUtils2.indexOf(fullText, policyText, 0, false, 6);

        end = policyText.length() + indexOf;
        spannable.setSpan(new LinkSpan(termsClick, this), indexOf, end, 33);

        if (unauth != null) {
            unauth.setText(spannable);
        }

        // LinkMovementMethod is what routes taps inside a TextView's text to its clickable spans;
        // without it the spans are drawn but the taps go nowhere.
        if (unauth != null) {
            unauth.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // The consent line repeats the same pattern with a single link, reusing the offer phrase
        // resource so that its wording matches the phrase in the consent string.
        TextView offer = offerConsent;
        PaymentActionReference offerLinkClick = new PaymentActionReference(
                0,
                (PaySheetViewModel) viewModel.getValue(),
                PaySheetViewModel.class,
                "openOffer",
                "openOffer()V",
                0,
                5
        );

        String offerConsentText = requireContext().getString(R.string.sdk_pay_offer_consent);

        SpannableString offerSpannable = new SpannableString(offerConsentText);
        String offerLinkTextOnly = requireContext().getString(R.string.sdk_pay_offer_link_text);

        int start5 = TextUtils2.indexOf(offerConsentText, offerLinkTextOnly, 0, false, 6);
        int end5 = offerLinkTextOnly.length() + start5;
        offerSpannable.setSpan(new LinkSpan(offerLinkClick, this), start5, end5, 33);

        if (offer != null) {
            offer.setText(offerSpannable);
        }

        if (offer != null) {
            offer.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // The mobile-phone conditions link only the closing phrase of their string, and that
        // phrase opens openTermsAndConditions.
        TextView mobileConditions = mobilePhoneConditions;
        PaymentActionReference mobileTermsClick = new PaymentActionReference(
                0,
                (PaySheetViewModel) viewModel.getValue(),
                PaySheetViewModel.class,
                "openTermsAndConditions",
                "openTermsAndConditions()V",
                0,
                6
        );
        String mobileText = requireContext().getString(R.string.sdk_pay_unauthorized_user_mobile_phone_payment_conditions);

        SpannableString mobileSpannable = new SpannableString(mobileText);
        String mobileTermsText = requireContext().getString(R.string.sdk_pay_unauthorized_user_mobile_phone_payment_conditions_end);

        int mobileStart = TextUtils2.indexOf(mobileText, mobileTermsText, 0, false, 6);
        int mobileEnd = mobileTermsText.length() + mobileStart;
        mobileSpannable.setSpan(new LinkSpan(mobileTermsClick, this), mobileStart, mobileEnd, 33);

        if (mobileConditions != null) {
            mobileConditions.setText(mobileSpannable);
        }

        if (mobileConditions != null) {
            mobileConditions.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Both collections use the same path: the view-model state is turned into a flow, moved
        // onto the dispatcher from Diagnostics, and launched with a StateCollector whose index (0
        // for uiState, 1 for purchaseState) selects which state it handles.
        StateStream flow = OffsetUtils.toFlow(((PaySheetViewModel) viewModel.getValue()).uiState);
        ValueProvider dispatcherHolder = Diagnostics.dispatcherHolder;

        // The returned handle is stored so that onDestroyView can cancel this collection.
        uiStateJob = CoroutineBuilders.launch(
                CoroutineContextUtils.flowOn(flow, Diagnostics.dispatcher()),
                null,
                new StateCollector(this, 0),
                3
        );
        flow = OffsetUtils.toFlow(((PaySheetViewModel) viewModel.getValue()).purchaseState);

        purchaseStateJob = CoroutineBuilders.launch(
                CoroutineContextUtils.flowOn(flow, Diagnostics.dispatcher()),
                null,
                new StateCollector(this, 1),
                3
        );
    }

    /**
     * Upper-cases only the first character, with Locale.ROOT so the result does not depend on the
     * device language; "monthly" becomes "Monthly", and an empty string is returned as it is.
     */
    public static String capitalizeFirst(String text) {
        if (text.length() > 0) {
            String first = String.valueOf(text.charAt(0));
            String upper = first.toUpperCase(Locale.ROOT);

            String rest = text.substring(1);
            return upper + rest;
        }
        return text;
    }

    /**
     * Chooses a plurals resource by the Countable subtype and passes the count both as the plural
     * quantity and as the single format argument; for example, MonthCount with count 3 uses
     * sdk_pay_months_count with quantity 3 and argument 3.
     */
    public String formatPeriod(Countable countable) {
        Object[] args;
        int quantity;
        if (countable instanceof DayCount) {
            quantity = ((DayCount) countable).count;
            args = new Object[1];
            args[0] = quantity;
            return ResultHelper.getQuantityString(
                    requireContext(),
                    R.plurals.sdk_pay_days_count,
                    quantity,
                    args
            );
        } else if (countable instanceof MonthCount) {
            quantity = ((MonthCount) countable).count;

            args = new Object[1];
            args[0] = quantity;
            return ResultHelper.getQuantityString(
                    requireContext(),
                    R.plurals.sdk_pay_months_count,
                    quantity,
                    args
            );
        } else if (countable instanceof YearCount) {
            int count = ((YearCount) countable).count;
            args = new Object[1];
            args[0] = count;
            return ResultHelper.getQuantityString(
                    requireContext(),
                    R.plurals.sdk_pay_years_count,
                    count,
                    args
            );
        }
        // Any other Countable subtype ends up here, after none of the plural formats matched.
        Assertions.failUnexpected();
        return null;
    }

    /**
     * Shows the one-time-purchase layout: it hides the subscription tariffs, sets the one-time
     * title, and then fills the price cell in one of two ways, depending on whether a discount
     * text exists.
     */
    public void bindPriceInfo(PriceInfo priceInfo) {
        String discountText = priceInfo.discountText;
        String originalPriceText = priceInfo.originalPriceText;
        View subscriptionLayout = this.subscriptionTariffsLayout;
        if (subscriptionLayout != null) {
            // Visibility values follow View constants: 0 is VISIBLE and 8 is GONE.
            subscriptionLayout.setVisibility(8);
        }
        TextView intervalText = this.purchaseInterval;
        if (intervalText != null) {
            intervalText.setText(getString(R.string.sdk_pay_one_time_purchase_title));
        }
        View priceDetails = this.priceDetailsLayout;
        if (priceDetails != null) {
            priceDetails.setVisibility(priceInfo.detailsVisible ? 0 : 8);
        }
        TextView detailsOriginal = this.detailsOriginalPrice;
        if (detailsOriginal != null) {
            detailsOriginal.setText(originalPriceText);
        }
        String mainPriceText = priceInfo.priceText;
        TextView priceView = this.price;
        // With a discount, the main price shows priceText and the struck-out original price shows
        // originalPriceText; for example, discount "-10%", original "1000" and price "900" show
        // 900 next to a crossed-out 1000, with -10% in the discount row.
        if (discountText != null) {
            if (priceView != null) {
                priceView.setText(mainPriceText);
            }
            TextView original = this.originalPrice;
            if (original != null) {
                original.setVisibility(0);
                // 16 is Paint.STRIKE_THRU_TEXT_FLAG, and OR-ing it in keeps whatever paint flags
                // the view already had.
                original.setPaintFlags(original.getPaintFlags() | 16);
                original.setText(originalPriceText);
            }
            View discountContainer = this.discountLayout;
            if (discountContainer != null) {
                discountContainer.setVisibility(0);
            }
            TextView discountValue = this.discount;
            if (discountValue != null) {
                discountValue.setText(discountText);
            }
        } else {
            // Without a discount, the main price shows originalPriceText and the strike-through
            // and discount rows are hidden.
            if (priceView != null) {
                priceView.setText(originalPriceText);
            }
            View original = this.originalPrice;
            if (original != null) {
                original.setVisibility(8);
            }
            View discountContainer = this.discountLayout;
            if (discountContainer != null) {
                discountContainer.setVisibility(8);
            }
        }
        // The total always shows priceText, whichever branch ran above.
        TextView total = this.totalPrice;
        if (total != null) {
            total.setText(mainPriceText);
        }
    }

    /**
     * A null user hides the whole user block; a non-null user fills in the name, shows the block
     * and its action icon, and loads the avatar only when one is given.
     */
    public void bindUserInfo(BankUser bankUser) {
        if (bankUser != null) {
            TextView nameView = this.userName;
            if (nameView != null) {
                nameView.setText(bankUser.name);
            }
            Url avatarUrl = bankUser.avatar;
            // When the avatar is null, loadImage is not called, so the avatar view keeps whatever
            // image it already had; sdk_pay_no_user_avatar is the drawable passed to loadImage
            // alongside the URL.
            if (avatarUrl != null) {
                ImageView avatarView = this.userAvatar;
                if (avatarView != null) {
                    CornerKeys.loadImage(avatarView, avatarUrl.getValue(), R.drawable.sdk_pay_no_user_avatar, 4);
                }
            }
            View infoLayout = this.userInfo;
            if (infoLayout != null) {
                infoLayout.setVisibility(0);
            }
            View actionIcon = this.userInfoActionIcon;
            if (actionIcon != null) {
                actionIcon.setVisibility(0);
            }
        } else {
            View infoLayout = this.userInfo;
            if (infoLayout != null) {
                infoLayout.setVisibility(8);
            }
        }
    }

    /**
     * Sets the price in all three purchase buttons, then shows only the button that matches the
     * kind of purchase state.
     */
    public void updatePurchaseButtons(String priceText, boolean isTrial, PurchaseState purchaseState) {
        TextView mainButton = this.purchaseButton;
        // Only the main button switches to the proceed wording when isTrial is true; the two
        // alternative buttons always use the plain purchase wording.
        if (mainButton != null) {
            mainButton.setText(
                    isTrial ? getString(R.string.sdk_pay_proceed_purchase_button, priceText)
                            : getString(R.string.sdk_pay_purchase_button, priceText)
            );
        }
        TextView sbPriceView = this.sbpPurchaseButtonPrice;
        if (sbPriceView != null) {
            sbPriceView.setText(getString(R.string.sdk_pay_purchase_button, priceText));
        }
        TextView sberPriceView = this.sberPayPurchaseButtonPrice;
        if (sberPriceView != null) {
            sberPriceView.setText(getString(R.string.sdk_pay_purchase_button, priceText));
        }
        // The basic button layout shows for SubscriptionState, TrialState and OneTimeState; each
        // alternative button shows only when the state equals its singleton, so at most one of the
        // three is visible, and none is for any other state.
        boolean isSubscription = purchaseState instanceof SubscriptionState || purchaseState instanceof TrialState;
        View couponContainer = this.basicPurchaseButtonLayout;
        if (couponContainer != null) {
            couponContainer.setVisibility(
                    isSubscription || purchaseState instanceof OneTimeState ? 0 : 8
            );
        }
        View couponIndicator = this.sbpPurchaseButton;
        if (couponIndicator != null) {
            couponIndicator.setVisibility(Equality.areEqual(purchaseState, SbpState.INSTANCE) ? 0 : 8);
        }
        couponIndicator = this.sberPayPurchaseButton;
        if (couponIndicator != null) {
            couponIndicator.setVisibility(Equality.areEqual(purchaseState, SberPayState.INSTANCE) ? 0 : 8);
        }
    }

    /**
     * Hands the new list to the adapter, then scrolls to the item whose method equals
     * selectedState.
     */
    public void scrollToPaymentMethod(List<PaymentMethodItem> paymentMethods, PurchaseState selectedState) {
        PaymentMethodsAdapter adapter = paymentMethodsAdapter;
        if (adapter != null) {
            ((ListDiffer) adapter.differ).submitList(paymentMethods, null);
        }
        // Linear search for the first matching item: for methods [A, B, C] and selected B the
        // index is 1; if nothing matches, the loop sets -1.
        Iterator iterator = paymentMethods.iterator();
        int selectedIndex = 0;

        while (true) {
            if (!iterator.hasNext()) {
                selectedIndex = -1;
                break;
            }
            PaymentMethodItem item = (PaymentMethodItem) iterator.next();
            if (Equality.areEqual(item.method, selectedState)) {
                break;
            }
            ++selectedIndex;
        }
        // A value of -1 is raised to 0, so a selection that is missing from the list scrolls to
        // the first item instead of passing a negative position.
        int validIndex = Math.max(selectedIndex, 0);
        RecyclerView recycler = this.paymentMethods;
        if (recycler != null) {
            recycler.smoothScrollToPosition(validIndex);
        }
    }

    /**
     * Redraws the coupon cell for one of four CouponState subtypes; isUnselecting switches it to
     * muted colours and hides the icons a user could tap while a coupon is being removed. Any
     * other state leaves the cell as it is.
     */
    public void bindCouponState(boolean isUnselecting, CouponState couponState) {
        try {
            // With no coupons, only the outer cell is hidden, and its children keep their last
            // visibility.
            if (couponState instanceof NoCoupons) {
                View container = couponsCellLayout;
                if (container != null) {
                    container.setVisibility(8);
                }
            } else if (couponState instanceof CouponsAvailable) {
                CouponsAvailable state = (CouponsAvailable) couponState;
                View container = couponsCellLayout;
                if (container != null) {
                    container.setVisibility(0);
                }
                container = couponContentLayout;
                if (container != null) {
                    container.setVisibility(0);
                }
                container = openCouponListIcon;
                if (container != null) {
                    // While unselecting, the open-list icon is hidden so the coupon list cannot be
                    // opened in the middle of the operation.
                    container.setVisibility(isUnselecting ? 8 : 0);
                }
                container = couponUnselectProgressIndicator;
                if (container != null) {
                    container.setVisibility(8);
                }
                container = selectedCouponNominalLayout;
                if (container != null) {
                    container.setVisibility(8);
                }
                container = couponsCount;
                if (container != null) {
                    container.setVisibility(0);
                }

                TextView countView = couponsCount;
                if (countView != null) {
                    Context ctx = requireContext();
                    // resolveColor takes a theme attribute and a light fallback colour resource,
                    // and ContextCompatHelper.getColor turns its result into a colour; the badge
                    // uses the tertiary surface while unselecting and the accent colour otherwise.
                    int bgColor = ContextCompatHelper.getColor(
                        ctx,
                        isUnselecting
                            ? Equality.resolveColor(
                                  this,
                                  R.attr.sdk_pay_surface_tertiary,
                                  R.color.sdk_pay_surface_tertiary_light
                              )
                            : Equality.resolveColor(
                                  this,
                                  R.attr.sdk_pay_icon_accent,
                                  R.color.sdk_pay_icon_accent_light
                              )
                    );
                    int textColorRes = isUnselecting
                        ? Equality.resolveColor(
                              this,
                              R.attr.sdk_pay_text_secondary,
                              R.color.sdk_pay_text_secondary_light
                          )
                        : Equality.resolveColor(
                              this,
                              R.attr.sdk_pay_text_quaternary_constant,
                              R.color.sdk_pay_text_quaternary_constant_light
                          );

                    Drawable background = countView.getBackground();
                    if (background != null) {
                        background.setTint(bgColor);
                    }

                    countView.setTextColor(ContextCompatHelper.getColor(requireContext(), textColorRes));
                    countView.setText(String.valueOf(state.count));
                }

            } else if (couponState instanceof SelectedCoupon) {
                // A selected coupon replaces the count badge with its amount, which is shown on a
                // background tinted according to the coupon's colour index.
                SelectedCoupon selected = (SelectedCoupon) couponState;
                View container = couponsCellLayout;
                if (container != null) {
                    container.setVisibility(0);
                }
                container = couponContentLayout;
                if (container != null) {
                    container.setVisibility(0);
                }
                container = openCouponListIcon;
                if (container != null) {
                    container.setVisibility(isUnselecting ? 8 : 0);
                }
                container = couponUnselectProgressIndicator;
                if (container != null) {
                    container.setVisibility(8);
                }
                container = couponsCount;
                if (container != null) {
                    container.setVisibility(8);
                }
                container = selectedCouponNominalLayout;
                if (container != null) {
                    container.setVisibility(0);
                }

                container = unselectCouponIcon;
                if (container != null) {
                    container.setVisibility(isUnselecting ? 8 : 0);
                }
                Context ctx = requireContext();
                int bgColor;
                // While unselecting, the colour index is ignored and the muted tertiary surface is
                // used.
                if (isUnselecting) {
                    bgColor = Equality.resolveColor(
                        this,
                        R.attr.sdk_pay_surface_tertiary,
                        R.color.sdk_pay_surface_tertiary_light
                    );
                } else {
                    // Maps the value derived from coupon.colorIndex to a theme colour: 1 is
                    // violet, 2 is raspberry pink, 3 is green, and 0 or 4 through 8 are purple.
                    switch (CommonHelpers.minusOneChecked(selected.coupon.colorIndex)) {
                        case 0:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                            bgColor = Equality.resolveColor(
                                this,
                                R.attr.sdk_pay_rainbow_purple,
                                R.color.sdk_pay_rainbow_purple_light
                            );
                            break;

                        case 1:
                            bgColor = Equality.resolveColor(
                                this,
                                R.attr.sdk_pay_rainbow_violet,
                                R.color.sdk_pay_rainbow_violet_light
                            );
                            break;

                        case 2:
                            bgColor = Equality.resolveColor(
                                this,
                                R.attr.sdk_pay_rainbow_raspberry_pink,
                                R.color.sdk_pay_rainbow_raspberry_pink_light
                            );
                            break;

                        case 3:
                            bgColor = Equality.resolveColor(
                                this,
                                R.attr.sdk_pay_rainbow_green,
                                R.color.sdk_pay_rainbow_green_light
                            );
                            break;

                        // Any other value stops the redraw here, after the visibilities above were
                        // set but before the background or amount text changes.
                        default:
                            Assertions.failUnexpected();
                            return;
                    }
                }
                // The chosen colour is applied as a tint on the nominal layout's background
                // drawable, so the background keeps its shape and only its colour changes.
                int colorInt = ContextCompatHelper.getColor(ctx, bgColor);
                View nominalLayoutView = selectedCouponNominalLayout;
                if (nominalLayoutView != null) {
                    Drawable background = nominalLayoutView.getBackground();
                    if (background != null) {
                        background.setTint(colorInt);
                    }
                }
                // Showing a selected coupon needs the payment client to be initialized first;
                // otherwise this throws RuStorePayClientNotCreated before any text is set.
                PaymentDependencies dependencies = PaymentDependencies.instance;
                if (dependencies == null) {
                    throw new RuStorePaymentException.RuStorePayClientNotCreated(
                        "To get an instance of the RuStorePayClient, you must first initialize it",
                        null,
                        2,
                        null
                    );
                }
                // Resolves the shared formatter before the coupon amount is formatted.
                dependencies.formatterProvider.getValue();
                // The amount is displayed with a minus sign in front of the formatted value,
                // because the coupon reduces the price.
                String formattedNominal = "-".concat(PriceFormatter.format(selected.coupon.amount));
                TextView nominalView = selectedCouponNominal;
                if (nominalView != null) {
                    int textColorRes = isUnselecting
                        ? Equality.resolveColor(
                              this,
                              R.attr.sdk_pay_text_secondary,
                              R.color.sdk_pay_text_secondary_light
                          )
                        : Equality.resolveColor(
                              this,
                              R.attr.sdk_pay_text_quaternary_constant,
                              R.color.sdk_pay_text_quaternary_constant_light
                          );
                    // The text and the icons beside it get separate colour pairs: secondary text
                    // and tertiary icon while unselecting, constant text and constant icon
                    // otherwise.
                    int drawableColorRes = isUnselecting
                        ? Equality.resolveColor(
                              this,
                              R.attr.sdk_pay_icon_tertiary,
                              R.color.sdk_pay_icon_tertiary_light
                          )
                        : Equality.resolveColor(
                              this,
                              R.attr.sdk_pay_icon_constant,
                              R.color.sdk_pay_icon_constant_light
                          );

                    nominalView.setTextColor(ContextCompatHelper.getColor(requireContext(), textColorRes));
                    nominalView.setText(formattedNominal);

                    // SRC_IN keeps each compound drawable's shape (its alpha) and fills it with
                    // the chosen colour; null slots in the four-element array are skipped.
                    for (Drawable drawable : nominalView.getCompoundDrawables()) {
                        if (drawable != null) {
                            drawable.setColorFilter(
                                new PorterDuffColorFilter(
                                    ContextCompatHelper.getColor(requireContext(), drawableColorRes),
                                    PorterDuff.Mode.SRC_IN
                                )
                            );
                        }
                    }
                }
            } else if (couponState instanceof CouponProgress) {
                // While coupon work is in progress, the content row is replaced by the progress
                // indicator; the open-list icon is shown here whatever isUnselecting is.
                View container = couponsCellLayout;
                if (container != null) {
                    container.setVisibility(0);
                }
                container = openCouponListIcon;
                if (container != null) {
                    container.setVisibility(0);
                }
                container = couponContentLayout;
                if (container != null) {
                    container.setVisibility(8);
                }
                container = couponUnselectProgressIndicator;
                if (container != null) {
                    container.setVisibility(0);
                    return;
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast to the type parameter lets a checked Throwable leave a method that does
     * not declare it, and the throw statement means the declared return value is never actually
     * produced.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
