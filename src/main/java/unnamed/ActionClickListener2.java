/*
 * Handles a click in the about dialog by opening one of two app-page addresses through
 * AboutDialog.openUrl, and shows a short toast with the exception's message if opening throws.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

// The about dialog's forum link (the app's social page)
public final class ActionClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ActionClickListener2(AboutDialog aboutDialog) {
        this.kind = 0;
        this.owner = aboutDialog;
        // The payload is taken from GalrarelActivity's static accessor when the listener is built,
        // and later serves as the toast's context.
        this.payload = GalrarelActivity.getStaticThis();
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                try {
                    // The first address is used only when the dialog has settings and the language
                    // index is 3; every other case gets the second.
                    AboutDialog.openUrl(((AboutDialog) this.owner).settings != null && MapWidgetSettings.getLanguageIndex() == 3 ? "https://vk.example/app-page"
                            : "https://social.example/app-page", false);
                } catch (Exception e) {
                    Toast.makeText((GalrarelActivity) this.payload, "Error: " + e.getLocalizedMessage(), 0).show();
                }
                return;
            default:
        }
    }
}
