package unnamed;

import android.view.View;

// Opens the colour picker for a setting, from its button (type 0) or its colour view (type 1).
public final class ColorClickListener implements View.OnClickListener {
    public final HostActivity host;
    public final int viewId;
    public final int settingsId;
    public final int type;

    public ColorClickListener(HostActivity host, int viewId, int settingsId, int type) {
        this.host = host;
        this.viewId = viewId;
        this.settingsId = settingsId;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        host.setClickOnColor(viewId, settingsId);
    }
}
