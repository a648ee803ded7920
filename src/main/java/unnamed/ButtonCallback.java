package unnamed;

import android.content.DialogInterface;

// The "Cancel"/"No" button of a question dialog: closes it.
public final class ButtonCallback implements DialogInterface.OnClickListener {
    public final int kind;

    public ButtonCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
