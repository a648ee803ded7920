package unnamed;

// Shows the colour chosen for a setting on its view.
public final class ColorSelectionCallback {
    public final int viewId;
    public final int settingsId;
    public final HostActivity host;

    public ColorSelectionCallback(int viewId, int settingsId, HostActivity host) {
        this.viewId = viewId;
        this.settingsId = settingsId;
        this.host = host;
    }

    public void onColorSelected(int color) {
        host.setColor(viewId, settingsId);
        host.setColors();
    }
}
