/*
 * Turns a network response into a result by handing it, with the applications helper fixed at
 * construction, to one of that helper's three static methods. The int kind, also fixed at
 * construction, picks which method runs on every call.
 */
package unnamed;

public final class ApplicationRequestMapper implements com.obvator.paylib.paylibpayment.impl.domain.network.data.f.a {
    public final int kind;
    public final com.obvator.paylib.paylibpayment.impl.domain.network.applications.a applications;

    public ApplicationRequestMapper(com.obvator.paylib.paylibpayment.impl.domain.network.applications.a appl, int kind) {
        this.kind = kind;
        this.applications = appl;
    }

    @Override
    public final Object a(com.obvator.paylib.paylibpayment.impl.domain.network.data.h response) {
        int kind = this.kind;
        com.obvator.paylib.paylibpayment.impl.domain.network.applications.a applications = this.applications;
        // Kind 0 goes to a and 1 goes to b. Any other value, including a negative one, falls
        // through to c.
        switch (kind) {
            case 0:
                return com.obvator.paylib.paylibpayment.impl.domain.network.applications.a.a(applications, response);
            case 1:
                return com.obvator.paylib.paylibpayment.impl.domain.network.applications.a.b(applications, response);
            default:
                return com.obvator.paylib.paylibpayment.impl.domain.network.applications.a.c(applications, response);
        }
    }
}
