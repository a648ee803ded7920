/*
 * Fragment built on the sdk_pay_success_receipt_sending_fragment layout. It gets a
 * SendReceiptViewModel lazily, collects that model's state while the view exists, and cancels that
 * collection when the view is destroyed.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.Galrarel.Map.R;

public final class ReceiptSendingFragment2 extends androidx.fragment.app.m {
    public TextView emailValueText;
    public CancellableJob sendJob;
    public final StateHolder viewModelLazy;

    public ReceiptSendingFragment2() {
        super(R.layout.sdk_pay_success_receipt_sending_fragment);
        // The view model is produced through the two FragmentLambda factories and is not built
        // until getValue() is first called in onViewCreated.
        this.viewModelLazy = Assertions2.createViewModelLazy(this, ClassReference.of(SendReceiptViewModel.class), new ProviderLambda(new FragmentLambda(this, 0), 14), new FragmentLambda(this, 1));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CancellableJob cancellableJob = this.sendJob;
        if (cancellableJob != null) {
            // Stops the collection started in onViewCreated so it does not outlive the view;
            // sendJob is still null if no view was ever created.
            cancellableJob.cancel();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.emailValueText = (TextView) view.findViewById(R.id.email_value_text);
        Button closeButton = (Button) view.findViewById(R.id.close_button);
        if (closeButton != null) {
            closeButton.setOnClickListener(new ClickHandler(this, 23));
        }
        // The job is kept so that onDestroyView can cancel it, and each newly created view
        // replaces it.
        this.sendJob = CoroutineLauncher.launchCollect(OffsetUtils.asFlow(((SendReceiptViewModel) this.viewModelLazy.getValue()).state), null, new PaymentActionHandler(this, 6), 3);
    }
}
