/*
 * Immutable triple of address, proxy and socket address, compared and hashed by all three fields;
 * only the socket address is null-checked and printed.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.net.Proxy;

public final class Route {
    public final Address address;
    public final Proxy proxy;
    public final InetSocketAddress socketAddress;

    public Route(Address address, Proxy proxy, InetSocketAddress socketAddress) {
        if (socketAddress == null) {
            throw new NullPointerException("socketAddress == null");
        }
        this.address = address;
        this.proxy = proxy;
        this.socketAddress = socketAddress;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Route
                ? ((Route) obj).address.equals(this.address)
                && ((Route) obj).proxy.equals(this.proxy)
                && Equality.equal(((Route) obj).socketAddress, this.socketAddress)
                : false;
    }

    @Override
    public int hashCode() {
        // With hashes 1, 2 and 3 for address, proxy and socket address: (1+527)*31 = 16368, then
        // (2+16368)*31 = 507470, plus 3 gives 507473. Address and proxy must be non-null here and
        // in equals.
        int result = (this.address.hashCode() + 527) * 31;
        result = (this.proxy.hashCode() + result) * 31;
        return this.socketAddress.hashCode() + result;
    }

    @Override
    public String toString() {
        return "Route{" + this.socketAddress + "}";
    }
}
