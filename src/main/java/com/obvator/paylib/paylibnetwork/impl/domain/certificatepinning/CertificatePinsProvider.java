/*
 * Factory for CertificatePins whose single provider instance is reached through the nested Holder,
 * while each get call builds a new CertificatePins, so pin lists are not shared between calls.
 */
package com.obvator.paylib.paylibnetwork.impl.domain.certificatepinning;

import unnamed.Factory;

public final class CertificatePinsProvider implements Factory {

    public abstract static class Holder {

        public static final CertificatePinsProvider INSTANCE = new CertificatePinsProvider();

        public static CertificatePinsProvider instance() {
            return INSTANCE;
        }
    }

    public static CertificatePinsProvider getInstance() {
        return Holder.instance();
    }

    public static CertificatePins createPins() {
        return new CertificatePins();
    }

    @Override
    public CertificatePins get() {
        return createPins();
    }
}
