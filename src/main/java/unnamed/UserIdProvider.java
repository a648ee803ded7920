/*
 * Builds a UserId from the account store's source account id after StringUtils.normalize. The
 * loader and marker constructor arguments are not stored.
 */
package unnamed;

public final class UserIdProvider {
    public final AccountStore accountStore;

    public UserIdProvider(MultiModeLoader multiModeLoader, AccountStore accountStore, EmptyMarker3 emptyMarker3) {
        this.accountStore = accountStore;
    }

    public final UserId getUserId() {
        String id = StringUtils.normalize(AgreementUtils.getAccountInfo(this.accountStore.source).id);
        return new UserId(id);
    }
}
