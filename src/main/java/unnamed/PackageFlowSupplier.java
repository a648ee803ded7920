/*
 * Supplies one of three values for a ConfigComponent, selected by kind. Kind 0 and any other value
 * except 1 each build a new observable chain from the config API's stream for the app's package
 * name, passed through ConfigMappers.B, ConfigMappers.D and two ProfileFlowLambda steps. The two
 * chains differ only in which ProfileFlowLambda variants wrap them, 0 and 1 or 2 and 3. Kind 1
 * returns the ComponentService held by component.e.a.
 */
package unnamed;

public final class PackageFlowSupplier extends Lambda implements Function0 {
    public final int kind;
    public final ConfigComponent component;

    public PackageFlowSupplier(ConfigComponent configComponent, int i) {
        super(0);
        this.kind = i;
        this.component = configComponent;
    }

    public final Object invoke() {
        int i = this.kind;
        ConfigComponent component = this.component;
        switch (i) {
            case 0: {
                ComponentContext context = component.c;
                ConfigApi configApi = context.b;
                String packageName = context.a.getPackageName();
                // Each invoke starts a fresh chain, so repeated calls do not share mapped
                // observables.
                Observable observable = configApi.g(packageName);
                MappedObservable mapped = new MappedObservable(observable, ConfigMappers.B);
                MappedObservable mapped2 = new MappedObservable(mapped, ConfigMappers.D, 3);
                ProfileFlowLambda profileFlowLambda = new ProfileFlowLambda(component, 0);
                // The steps wrap in order B, then D with the extra argument 3, then the first
                // profile lambda with argument 0, then the second; the outermost wrapper is
                // returned.
                MappedObservable mapped3 = new MappedObservable(mapped2, profileFlowLambda, 0);
                ProfileFlowLambda profileFlowLambda2 = new ProfileFlowLambda(component, 1);
                return new MappedObservable(mapped3, profileFlowLambda2);
            }
            case 1:
                // The provider's result is cast to ComponentService, so any other type throws
                // ClassCastException.
                return (ComponentService) component.e.a.get();
            default: {
                ComponentContext context2 = component.c;
                ConfigApi configApi2 = context2.b;
                String packageName2 = context2.a.getPackageName();
                Observable observable2 = configApi2.g(packageName2);
                MappedObservable mapped4 = new MappedObservable(observable2, ConfigMappers.B);
                MappedObservable mapped5 = new MappedObservable(mapped4, ConfigMappers.D, 3);
                ProfileFlowLambda profileFlowLambda3 = new ProfileFlowLambda(component, 2);
                MappedObservable mapped6 = new MappedObservable(mapped5, profileFlowLambda3, 0);
                ProfileFlowLambda profileFlowLambda4 = new ProfileFlowLambda(component, 3);
                return new MappedObservable(mapped6, profileFlowLambda4);
            }
        }
    }
}
