/*
 * Screen that collects an email address for sending a receipt, with send, retry and cancel
 * controls. onViewCreated looks up views, attaches listeners and starts collecting the view
 * model's state. onDestroyView cancels that collection and detaches the text watcher, so each view
 * lifetime registers and releases them once.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.Galrarel.Map.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ReceiptSendingFragment extends Fragment {

     public final StateHolder viewModel;
     public TextInputLayout emailField;
     public TextInputEditText emailInput;
     public Button sendReceiptButton;
     public View progressIndicator;
     public LinearLayout emailInputContent;
     public LinearLayout errorMessageContent;
     public LinearLayout errorButtonsContent;
     public Button retryButton;
     public Button cancelButton;
     public StrokeColorWatcher emailTextWatcher;
     public CollectJob sendJob;

    public ReceiptSendingFragment() {
        super(R.layout.sdk_pay_receipt_sending_fragment);

        FragmentProducer producer = new FragmentProducer(this, 1);
        FragmentProducer store = new FragmentProducer(this, 0);
        // The ReceiptSendingViewModel is created lazily from two producers over this fragment,
        // with kinds 0 and 1; the first getValue call happens in onViewCreated.
        viewModel = Assertions2.createViewModelLazy(this, ReflectionHelper.kotlinClass(ReceiptSendingViewModel.class), new ProviderLambda(store, 3), producer);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (sendJob != null) sendJob.cancel();
        if (emailInput != null) {
            emailInput.removeTextChangedListener(emailTextWatcher);
        }
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        emailInputContent = v.findViewById(R.id.email_input_content);
        emailField = v.findViewById(R.id.email_field);
        emailInput = v.findViewById(R.id.email_input);
        sendReceiptButton = v.findViewById(R.id.send_receipt_button);
        progressIndicator = v.findViewById(R.id.receipt_sending_progress_indicator);
        errorMessageContent = v.findViewById(R.id.error_message_content);
        errorButtonsContent = v.findViewById(R.id.error_buttons_content);
        retryButton = v.findViewById(R.id.retry_button);
        cancelButton = v.findViewById(R.id.cancel_button);
        // Resolves a theme attribute to a color resource, falling back to the light accent color;
        // the next line turns that id into a color value.
        int strokeFocusResId = Equality.resolveColorAttr(this, R.attr.sdk_pay_stroke_accent, R.color.sdk_pay_stroke_accent_light);

        final int colorResId = requireContext().getColor(strokeFocusResId);

        emailTextWatcher = new StrokeColorWatcher(emailField, colorResId);

        // The null checks cover a layout that lacks a view; kinds 0, 1 and 2 on the click handler
        // distinguish send, retry and cancel.
        if (sendReceiptButton != null) sendReceiptButton.setOnClickListener(new ReceiptClickHandler(this, 0));
        if (emailInput != null) emailInput.addTextChangedListener(emailTextWatcher);
        if (emailInput != null) emailInput.setOnEditorActionListener(new EditorActionHandler(this, 2));
        if (retryButton != null) retryButton.setOnClickListener(new ReceiptClickHandler(this, 1));
        if (cancelButton != null) cancelButton.setOnClickListener(new ReceiptClickHandler(this, 2));

        ReceiptSendingViewModel vm = (ReceiptSendingViewModel) viewModel.getValue();
        // Keeps the collection job so that onDestroyView can cancel it.
        sendJob = FlowLauncher.collect(OffsetUtils.observe(vm.state), null, new PaymentActionHandler(this, 2), 3);
    }
}
