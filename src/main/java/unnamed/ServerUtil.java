package unnamed;

// Addresses of the weather, radar and tile servers.
public final class ServerUtil {
    private ServerUtil() {
    }

    // every server type and rotation index is reached at the one base address the "ServerUrl" setting holds
    public static String getServerUrl(int type, int index) {
        return PreferencesStorage.getInstance(null).getString("ServerUrl", "");
    }

    // the shop id the app's links carry as "sh" (as BsvRequestSender sends it)
    public static int getShParameter() {
        return PreferencesStorage.getInstance(null).getInt("ShopID", 50);
    }
}
