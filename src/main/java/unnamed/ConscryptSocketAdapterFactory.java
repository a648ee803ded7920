/*
 * Accepts an SSL socket only while Conscrypt support is flagged available and Conscrypt reports
 * the socket as its own; create ignores the socket and returns a new ConscryptAdapter.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketAdapterFactory implements TlsSocketAdapterFactory {
    @Override
    public final boolean matchesSocket(SSLSocket sslSocket) {
        return ConscryptSupport.available && Conscrypt.isConscrypt(sslSocket);
    }

    @Override
    public final TlsSocketAdapter create(SSLSocket sslSocket) {
        return new ConscryptAdapter();
    }
}
