/*
 * Renders a selectable card payment option with a loyalty panel under it. bindToState stores the
 * actions object and starts three collectors that feed the selected card, the loyalty state and
 * the enabled flag into the bind and render methods. Clicks on the card, the change-payment-way
 * control and the loyalty checkbox go to that same actions object. setSelection restyles the radio
 * button and background, and it slides the loyalty panel in or out when the loyalty state has
 * something to show.
 */
package com.obvator.paylib.paylibnative.ui.widgets.card

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.Galrarel.Map.R
import com.obvator.paylib.paylibnative.ui.databinding.CardWidgetBinding
import com.obvator.paylib.paylibnative.ui.databinding.PaylibLoyaltyBinding
import com.obvator.paylib.paylibnative.ui.utils.ext.pulse
import com.obvator.paylib.paylibnative.ui.widgets.card.viewobjects.CardLoyaltyStateVO
import com.obvator.paylib.paylibnative.ui.widgets.card.viewobjects.CardViewObject
import com.obvator.paylib.paylibnative.ui.widgets.card.viewobjects.CardWidgetStateVO
import com.obvator.paylib.paylibnative.ui.widgets.paymentways.PaymentWaySelectable
import com.obvator.paylib.paylibplatform.api.coroutines.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CardWidgetView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(
    context,
    attrs,
    defStyleAttr,
    defStyleRes,
), PaymentWaySelectable {

    /**
     * Holds the start and end values for one animated property and is passed to createAnimator.
     */
    private data class AnimationCoords(val start: Float, val stop: Float)

    /**
     * Glide is created only on first access to requestManager, so a widget that never gets a
     * usable image URL never creates a request manager.
     */
    private val requestManagerLazy = lazy { Glide.with(context) }
    private val requestManager by requestManagerLazy

    private var listener: CardWidgetActions? = null

    internal lateinit var coroutineDispatchers: CoroutineDispatchers

    /**
     * Both bindings inflate into this vertical layout in declaration order, so the card row sits
     * above the loyalty panel.
     */
    private val cardBinding = CardWidgetBinding.inflate(
        LayoutInflater.from(context),
        this,
    )

    private val loadingBinding = PaylibLoyaltyBinding.inflate(
        LayoutInflater.from(context),
        this,
    )

    init {
        orientation = VERTICAL
        cardBinding.cardContainer.setOnClickListener {
            listener?.clickCardPaymentWay()
        }
        cardBinding.changePaymentWayView.setOnClickListener {
            listener?.showPaymentWays()
        }
        loadingBinding.loyaltyCheckbox.setOnClickListener {
            listener?.checkboxClicked()
        }
    }

    /**
     * A null card clears both text lines and hides the subtitle. A null or blank image URL skips
     * loading and leaves whatever icon was shown before.
     */
    fun bindCardInfo(card: CardViewObject?) {
        card?.imageUrl?.let { imageUrl ->
            if (imageUrl.isNotBlank()) {
                requestManager.load(imageUrl).clone()
                    .priority(Priority.HIGH)
                    .into(cardBinding.cardIcon)
            }
        }
        cardBinding.cardFirstLine.text = card?.title
        cardBinding.cardSecondLine.text = card?.subtitle
        cardBinding.cardSecondLine.isVisible = !card?.subtitle.isNullOrBlank()
    }

    /**
     * Fades the loyalty panel out while moving it up by 100 px. The panel is hidden when the
     * animation ends, unless the card has been selected again by then.
     */
    private fun animateHide() {
        createAnimator(
            alphaCoords = AnimationCoords(1f, 0f),
            yCoords = AnimationCoords(0f, -100f),
        ) {
        }.apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (!cardBinding.cardRadioButton.isSelected) {
                        loadingBinding.loyaltyRoot.isVisible = false
                    }
                }
            })
        }.start()
    }

    private fun animateShow() {
        createAnimator(
            alphaCoords = AnimationCoords(0f, 1f),
            yCoords = AnimationCoords(-100f, 0f),
        ) {
            loadingBinding.loyaltyRoot.isVisible = true
        }.start()
    }

    /**
     * A null state leaves the radio button's enabled flag as it was.
     */
    internal fun renderCardWidgetState(state: CardWidgetStateVO?) {
        state?.let {
            cardBinding.cardRadioButton.isEnabled = it.enabled
        }
    }

    override fun setSelection(selected: Boolean) {
        cardBinding.cardRadioButton.isSelected = selected

        val backgroundRes = if (selected) {
            R.drawable.paylib_native_bg_widget_selected
        } else {
            R.drawable.paylib_native_bg_widget_unselected
        }
        cardBinding.cardContainer.setBackgroundResource(backgroundRes)

        if (selected) {
            cardBinding.cardRadioButton.pulse()
        }

        // Panel animation depends on the latest cardState value. If that value is null, or if none
        // of loading, info or unavailable is set, a selection change leaves the panel untouched.
        listener?.cardState?.value?.let { state ->
            if (state.isLoading || state.hasInfo || state.isUnavailable) {
                if (selected) {
                    animateShow()
                } else {
                    animateHide()
                }
            }
        }
    }

    internal fun renderLoyaltyState(state: CardLoyaltyStateVO?) {
        state?.let { widgetState ->
            loadingBinding.loyaltyLoading.isVisible = widgetState.isLoading
            loadingBinding.loyaltyInfo.isVisible = widgetState.hasInfo
            // The unavailable message is shown only when the state marks the card unavailable and
            // also supplies a text resource to display.
            loadingBinding.loyaltyUnavailable.isVisible =
                widgetState.isUnavailable && widgetState.unavailableTextRes != null
            widgetState.unavailableTextRes?.let {
                loadingBinding.loyaltyUnavailable.setText(it)
            }
            // The box is checked only when isChecked is exactly true.
            loadingBinding.loyaltyCheckbox.isChecked = widgetState.isChecked == true
            loadingBinding.loyaltyInfoLabel.text = widgetState.infoLabel
            // A new animated icon is created and started each time a loading state is rendered.
            if (widgetState.isLoading) {
                applyLoadingIcon(loadingBinding)
            }
        }
    }

    /**
     * Clicks and setSelection's panel logic read listener, so they have no effect until this
     * method runs. Each call launches three more collectors on scope, and these last as long as
     * that scope.
     */
    fun bindToState(widgetActions: CardWidgetActions, scope: CoroutineScope) {
        listener = widgetActions
        scope.launch { widgetActions.selectedCard.collect { bindCardInfo(it) } }
        scope.launch { widgetActions.cardState.collect { renderLoyaltyState(it) } }
        scope.launch { widgetActions.enabledState.collect(::renderCardWidgetState) }
    }

    /**
     * Resolves the theme's loading-icon attribute to a drawable. If that drawable is not an
     * AnimatedVectorDrawable, icon is null and the left compound drawable is cleared instead.
     */
    private fun applyLoadingIcon(binding: PaylibLoyaltyBinding) {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(
            R.attr.paylib_native_loading_icon,
            typedValue,
            true,
        )
        val icon = ContextCompat.getDrawable(context, typedValue.resourceId) as? AnimatedVectorDrawable

        icon?.apply {
            // The callback is given this same drawable instance.
            registerAnimationCallback(LoadingAnimationCallback(this))
        }
        binding.loyaltyLoading.setCompoundDrawablesWithIntrinsicBounds(
            /* left= */ icon,
            /* top= */ null,
            /* right= */ null,
            /* bottom= */ null,
        )
        icon?.start()
    }

    private fun createAnimator(
        alphaCoords: AnimationCoords,
        yCoords: AnimationCoords,
        endAction: () -> Unit,
    ): AnimatorSet {
        val alphaAnimator = ObjectAnimator.ofFloat(
            loadingBinding.loyaltyRoot,
            "alpha",
            alphaCoords.start,
            alphaCoords.stop,
        ).apply {
            duration = 300
        }
        val yAnimator = ObjectAnimator.ofFloat(
            loadingBinding.loyaltyRoot,
            "translationY",
            yCoords.start,
            yCoords.stop,
        ).apply {
            duration = 300
        }
        // The two separate play calls start the alpha and translation animators together, and each
        // lasts 300 ms.
        return AnimatorSet().apply {
            play(alphaAnimator)
            play(yAnimator)
            addListener(CardAnimationStartListener(endAction))
        }
    }

    /**
     * Runs endAction in onAnimationStart, as soon as the set starts, rather than when the
     * animation ends.
     */
    private class CardAnimationStartListener(val endAction: () -> Unit) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            endAction()
            super.onAnimationStart(animation)
        }
    }

    companion object
}
