/*
 * Shows the result screen of an external RuStore payment. It binds the product and user views,
 * then follows the view model's product state for as long as the view exists. While the fragment
 * is started, it runs a purchase check. A loader for the view model's purchaseId runs on the IO
 * scheduler and passes through further mapping stages. Results are delivered on the main scheduler
 * to handlePurchasePaymentResult, and failures to handlePurchaseCheckingError. That check's
 * subscription is stored on the view model, so it can be cancelled on stop and replaced on the
 * next start.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Galrarel.Map.R;

import ru.rustore.sdk.pay.model.PurchaseId;

public final class PaymentResultFragment extends Fragment {

    public Subscription collectJob;
    public ImageView productImage;
    public TextView productTitle;
    public TextView productSubtitle;
    public LinearLayout userInfo;
    public TextView userName;
    public ImageView userAvatar;

    public final StateHolder viewModel;

    public PaymentResultFragment() {
        super(R.layout.sdk_pay_external_payment_result_fragment);

        PaymentResultViewModelLambda stateProducer = new PaymentResultViewModelLambda(PaymentResultFragment.this, 1);
        PaymentResultViewModelLambda ownerProducer = new PaymentResultViewModelLambda(PaymentResultFragment.this, 0);

        // Resolved lazily; every use calls getValue() and casts the result to
        // PaymentResultViewModel, built from the given owner and state producers.
        viewModel = Assertions2.viewModels(PaymentResultFragment.this,
                ReflectionHelper.classOf(PaymentResultViewModel.class),
                new ProviderLambda(ownerProducer, 4), stateProducer
        );
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // collectJob stays null if the view was never created, so the null check keeps the cancel
        // call from failing.
        Subscription job = this.collectJob;
        if (job != null) {
            job.cancel();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Обработка результата покупки
        PaymentResultViewModel viewModel = (PaymentResultViewModel) this.viewModel.getValue();
        // Cancels a check left from an earlier start, so two subscriptions never deliver results
        // to the same view model at once.
        Subscription job = viewModel.checkingSubscription;
        if (job != null) {
            job.cancel();
        }

        PurchaseRepository repository = (PurchaseRepository) viewModel.component.purchaseRepository.getValue();
        PurchaseId purchaseId = viewModel.purchaseId;
        PaymentResultLoader loader = new PaymentResultLoader(repository, purchaseId);
        FlowStart start = new FlowStart();
        MapperHolder flow = new MapperHolder(start, loader, 0);

        // The loader's work is shifted onto the Diagnostics.io() scheduler, keeping the purchase
        // lookup off the main thread.
        MapperHolder handler = OffsetUtils.runOn(flow, Diagnostics.io());

        DispatchingLambda predicate = new DispatchingLambda(repository, 19);
        MapperHolder mappedHandler = new MapperHolder(handler, predicate, 1);
        FallbackLambda fallback = new FallbackLambda(1, 8);
        MapperHolder repeated = new MapperHolder(mappedHandler, fallback, 2);
        Scheduler combined = new Scheduler(repeated);
        // Results are moved to the Diagnostics.main() scheduler before collection, so the
        // view-model handlers run on the main thread.
        ContextFlow wrappedFlow = CoroutineContextUtils.onContext(combined, Diagnostics.main());

        // Both collectors name their target view-model methods by name and JVM signature; renaming
        // either method requires changing these strings.
        PaymentFlowDispatcher successCollector = new PaymentFlowDispatcher(
                1,
                viewModel,
                PaymentResultViewModel.class,
                "handlePurchasePaymentResult",
                "handlePurchasePaymentResult(Lru/rustore/sdk/pay/internal/purchase/domain/PurchasePaymentResult;)V",
                0,
                16
        );
        PaymentFlowDispatcher errorCollector = new PaymentFlowDispatcher(
                1,
                viewModel,
                PaymentResultViewModel.class,
                "handlePurchaseCheckingError",
                "handlePurchaseCheckingError(Ljava/lang/Throwable;)V",
                0,
                19
        );

        // The subscription is stored on the view model rather than the fragment, so onStop and the
        // next onStart can find and cancel it.
        viewModel.checkingSubscription = FlowSubscriptions.subscribe(wrappedFlow, errorCollector, successCollector, 2);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Stopping cancels the check, so no purchase results are handled while the fragment is not
        // started.
        Subscription job = ((PaymentResultViewModel) this.viewModel.getValue()).checkingSubscription;
        if (job != null) {
            job.cancel();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        productImage = view.findViewById(R.id.product_image);
        productTitle = view.findViewById(R.id.product_title);
        productSubtitle = view.findViewById(R.id.product_subtitle);

        userInfo = view.findViewById(R.id.user_info);
        // If the layout has no user_info container, userName and userAvatar stay null, and any
        // code using them must check first.
        userName = userInfo != null ? userInfo.findViewById(R.id.user_name) : null;
        userAvatar = userInfo != null ? userInfo.findViewById(R.id.user_avatar) : null;

        // The product subscription is kept in collectJob and cancelled in onDestroyView, so it
        // lasts exactly as long as the view.
        PaymentResultViewModel viewModel = (PaymentResultViewModel) this.viewModel.getValue();

        // Вывод информации о продукте
        this.collectJob = FlowSubscriptions.subscribe(OffsetUtils.toFlow(viewModel.productState), null, new ProductInfoCollector(this, 0), 3);
    }
}
