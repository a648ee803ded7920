/*
 * Immutable pin that pairs a host pattern with a base64 hash.
 */
package com.obvator.paylib.paylibnetwork.impl.domain.certificatepinning;

public final class Pin implements PinSpec {

    public final String host;
    public final String hash;

    public final String sha256Pin;

    public Pin(String host, String hash) {
        this.host = host;
        this.hash = hash;
        // Computed once after hash is assigned, so getHash already returns it here; for example,
        // hash "abc=" gives "sha256/abc=".
        this.sha256Pin = "sha256/" + getHash();
    }

    @Override
    public String getHost() {
        return host;
    }

    @Override
    public String getSha256Pin() {
        return sha256Pin;
    }

    public String getHash() {
        return hash;
    }
}
