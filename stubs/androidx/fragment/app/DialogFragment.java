// Stand-in for androidx DialogFragment (not served here): a fragment whose view is shown in a Dialog.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;

public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    private Dialog mDialog;
    private boolean mCancelable = true;
    private boolean mDismissed;

    public void show(FragmentManager manager, String tag) {
        mDismissed = false;
        manager.addLater(this, tag);
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain Dialog with the context's default theme; androidx passes the fragment's theme,
        // chosen through setStyle, which this stub does not have.
        return new Dialog(requireContext());
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        if (mDialog != null)
            mDialog.setCancelable(mCancelable);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        mDialog = onCreateDialog(savedInstanceState);
        if (mDialog == null)
            return super.onGetLayoutInflater(savedInstanceState);
        mDialog.setCancelable(mCancelable);
        mDialog.setOnCancelListener(this);
        mDialog.setOnDismissListener(this);
        return LayoutInflater.from(mDialog.getContext());
    }

    @Override
    void viewCreated() {
        if (mDialog != null && getView() != null)
            mDialog.setContentView(getView());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mDialog != null) {
            mDialog.setOwnerActivity(getActivity());
            mDialog.show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mDialog != null)
            mDialog.hide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDialog != null) {
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
            mDialog = null;
        }
    }

    public void dismiss() {
        dismiss(false);
    }

    private void dismiss(boolean fromOnDismiss) {
        if (mDismissed)
            return;
        mDismissed = true;
        if (mDialog != null) {
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
            if (!fromOnDismiss)
                onDismiss(mDialog);
        }
        FragmentManager manager = mManager;
        if (manager != null) // removed on the main loop's next turn, as a committed transaction is
            new Handler(Looper.getMainLooper()).post(() -> manager.remove(this));
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dismiss(true);
    }
}
