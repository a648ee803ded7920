/*
 * Value holder that pairs a NetworkClientRequest with the raw JSON string returned for it, giving
 * value-based equality, hashing and a text form.
 */
package com.obvator.paylib.paylibpayment.impl.domain.network.data;

import unnamed.Equality;

public final class NetworkClientResponse {
    public final NetworkClientRequest request;
    public final String jsonString;

    public NetworkClientResponse(NetworkClientRequest request, String jsonString) {
        this.request = request;
        this.jsonString = jsonString;
    }

    public final String getJsonString() {
        return this.jsonString;
    }

    public final NetworkClientRequest getRequest() {
        return this.request;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NetworkClientResponse)) {
            return false;
        }
        NetworkClientResponse that = (NetworkClientResponse) other;
        // Two responses are equal only when the requests match and the JSON texts match; the
        // request is compared first.
        if (!Equality.areEqual(this.request, that.request)) {
            return false;
        }
        return Equality.areEqual(this.jsonString, that.jsonString);
    }

    @Override
    public int hashCode() {
        // Combines the two field hashes with the usual multiplier of 31, which keeps hashCode
        // consistent with equals.
        return (this.request.hashCode() * 31) + this.jsonString.hashCode();
    }

    @Override
    public String toString() {
        return "NetworkClientResponse(request=" + this.request + ", jsonString=" + this.jsonString + ')';
    }
}
