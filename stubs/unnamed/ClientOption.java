// Stand-in for Google Play Billing PendingPurchasesParams (the app names it ClientOption): option flags.
package unnamed;

public final class ClientOption {
    public final int flags;

    public ClientOption(int flags) {
        this.flags = flags;
    }
}
