/*
 * Implements a one-method response callback by forwarding each network response, together with the
 * stored repository, to one of seven static methods. The selector fixed at construction decides
 * which method is called, so a given instance always takes the same path.
 */
package unnamed;

public final class PurchaseResultMapper implements com.obvator.paylib.paylibpayment.impl.domain.network.data.f.a {
    public final int selector;
    public final com.obvator.paylib.paylibpayment.impl.domain.network.purchases.a repository;

    @Override
    public final Object a(com.obvator.paylib.paylibpayment.impl.domain.network.data.h networkClientResponse) {
        // Selector to target: 5 to g, 4 to c, 3 to b, 2 to e, 1 to d and 0 to f. Any other value,
        // including a negative one, falls through to a.
        switch (this.selector) {
            case 5: {
                return com.obvator.paylib.paylibpayment.impl.domain.network.purchases.a.g(this.repository, networkClientResponse);
            }
            case 4: {
                return com.obvator.paylib.paylibpayment.impl.domain.network.purchases.a.c(this.repository, networkClientResponse);
            }
            case 3: {
                return com.obvator.paylib.paylibpayment.impl.domain.network.purchases.a.b(this.repository, networkClientResponse);
            }
            case 2: {
                return com.obvator.paylib.paylibpayment.impl.domain.network.purchases.a.e(this.repository, networkClientResponse);
            }
            case 1: {
                return com.obvator.paylib.paylibpayment.impl.domain.network.purchases.a.d(this.repository, networkClientResponse);
            }
            case 0: {
                return com.obvator.paylib.paylibpayment.impl.domain.network.purchases.a.f(this.repository, networkClientResponse);
            }
        }
        return com.obvator.paylib.paylibpayment.impl.domain.network.purchases.a.a(this.repository, networkClientResponse);
    }

    /**
     * Stores both arguments as given; the selector needs no range check because the switch default
     * covers every other int.
     */
    public PurchaseResultMapper(com.obvator.paylib.paylibpayment.impl.domain.network.purchases.a purchasesApi, int n) {
        this.selector = n;
        this.repository = purchasesApi;
    }
}
