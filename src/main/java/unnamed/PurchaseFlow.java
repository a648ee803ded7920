/*
 * Builds a purchase chain in which each stage wraps the previous one: a remote data-source call, a
 * stateless unwrap step, a handler bound to the repository, then a handler bound to this flow.
 */
package unnamed;

public final class PurchaseFlow {
    public final PurchaseRepository repository;
    public final PurchaseService service;
    public PurchaseFlow(PurchaseRepository repository, PurchaseService service) {
        this.repository = repository;
        this.service = service;
    }
    public final ChainedSingle createFlow() {
        PurchaseRepository repository = this.repository;
        PurchaseDataSource dataSource = repository.remote.dataSource;
        // The data source both supplies the call object and executes it, so the call is tied to
        // that same instance.
        ChainedSingle loaded = dataSource.execute(new DataSourceCall(dataSource, 0));
        ChainedSingle unwrapped = new ChainedSingle(loaded, StatelessStep.UNWRAP_RESULT);
        ChainedSingle handled = new ChainedSingle(unwrapped, new PaymentActionHandler(repository,5), 0);
        return new ChainedSingle(handled, new PaymentActionHandler(this,11));
    }
}
