/*
 * Builds one of four objects, chosen by factoryId, from a state value held by the dependencies.
 * The id is final, so one instance always builds the same kind. Ids 0 and 2 use the component
 * state, id 1 uses the model state, and any other id uses the preference state.
 */
package unnamed;

public final class ServiceFactory extends Lambda implements Function0 {
    public final int factoryId;
    public final PaymentDependencies dependencies;

    public ServiceFactory(PaymentDependencies paymentDependencies, int i) {
        super(0);
        this.factoryId = i;
        this.dependencies = paymentDependencies;
    }

    @Override
    public final Object invoke() {
        int i = this.factoryId;
        PaymentDependencies paymentDependencies = this.dependencies;
        switch (i) {
            case 0:
                return new ActivityViewModel((ComponentState) paymentDependencies.componentState.getValue());
            case 1:
                return new FragmentAdapter((ModelState) paymentDependencies.modelState.getValue());
            case 2:
                return new DataFactory((ComponentState) paymentDependencies.componentState.getValue());
            // Reached by every id other than 0, 1 and 2, including negative ones.
            default:
                return new ScreenAdapter((PreferenceState) paymentDependencies.preferenceState.getValue());
        }
    }
}
