/*
 * Factory that gives the payment library a logger built on the billing object held by its
 * ErrorCallback2 dependencies.
 */
package unnamed;

import com.obvator.paylib.payliblogging.api.logging.ExternalPaylibLogger;
import com.obvator.paylib.payliblogging.api.logging.ExternalPaylibLoggerFactory;

public final class PaylibLoggerFactory2 implements ExternalPaylibLoggerFactory {

    public final ErrorCallback2 dependencies;

    public PaylibLoggerFactory2(ErrorCallback2 errorCallback2) {
        // Throws NullPointerException on a null argument, so dependencies is never null.
        errorCallback2.getClass();
        this.dependencies = errorCallback2;
    }

    @Override // com.obvator.paylib.payliblogging.api.logging.ExternalPaylibLoggerFactory
    public final ExternalPaylibLogger create(String str) {
        // The name is only null-checked; each call returns a new PaylibLogger2 over an
        // ObservableHolder of the same billing object and the constant 25.
        str.getClass();
        ErrorCallback2 errorCallback2 = this.dependencies;
        RuStoreBilling2 ruStoreBilling2 = errorCallback2.billing;
        ruStoreBilling2.getClass();
        return new PaylibLogger2(new ObservableHolder(ruStoreBilling2, 25));
    }
}
