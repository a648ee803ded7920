package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

// The OK button of the add-city dialog's name box: keeps the typed city name.
public final class TextSaveListener implements DialogInterface.OnClickListener {
    public final SoundDialogHost host;
    public final EditText editText;

    public TextSaveListener(SoundDialogHost host, EditText editText) {
        this.host = host;
        this.editText = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AddCityDialog.cityName = editText.getText().toString();
        host.owner.onOkClicked(dialog);
    }
}
