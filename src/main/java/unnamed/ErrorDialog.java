/*
 * Gathers each stored error message that isRecentError accepts, one per line, and shows them in a
 * text dialog. memoryError is set when that text contains "OutOfMemory". Taps on the text go to
 * ClickDispatcher in mode 5.
 */
package unnamed;

import android.app.Activity;
import android.widget.TextView;

import com.Galrarel.Map.R;

// The map's error (dialog 44): the recent map and data errors; a memory error offers to reset the map theme.
public class ErrorDialog extends OptionsBase {
    public boolean memoryError;

    public ErrorDialog(Activity activity) {
        super(activity);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < MapWidgetSettings.errorMessages.length; i++) {
            String message = MapWidgetSettings.errorMessages[i];
            if (message != null && MapWidgetSettings.isRecentError(i)) text.append(message).append('\n');
        }
        memoryError = text.indexOf("OutOfMemory") >= 0;
        initDialog(R.layout.map_text, 44, getStringRes(R.string.id_Error));
        TextView view = (TextView) findViewById(R.id.IDText);
        view.setText(text);
        view.setOnClickListener(new ClickDispatcher(this, 5));
    }

    /**
     * Reads the string through the dialog's context.
     */
    public final String getString(int id) {
        return getContext().getString(id);
    }
}
