/*
 * Models the web payment screen's states as subclasses of one abstract type: three stateless
 * singletons and a Loading state that carries an optional message. Only Loading defines value
 * equality. Finished, Idle and Ready keep identity equality, so comparisons should use each
 * INSTANCE rather than newly built objects.
 */
package com.obvator.paylib.paylibnative.ui.screens.webpayment;

import com.obvator.paylib.paylibdomain.api.deeplink.entity.ToStringHelper;

import unnamed.ConstructorMarker;
import unnamed.Equality;

public abstract class WebPaymentState {

    public static final class Finished extends WebPaymentState {
        public static final Finished INSTANCE = new Finished();
        public Finished() {
            super(null);
        }
    }

    public static final class Idle extends WebPaymentState {
        public static final Idle INSTANCE = new Idle();
        public Idle() {
            super(null);
        }
    }

    public static final class Loading extends WebPaymentState {
        public final String userMessage;

        /**
         * Bit 1 of i set discards the given message and stores null, so new Loading("x", 1, null)
         * has no message; the marker argument is ignored.
         */
        public Loading(String userMessage, int i, ConstructorMarker marker) {
            this((i & 1) != 0 ? null : userMessage);
        }

        public final String getUserMessage() {
            return this.userMessage;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Loading)) {
                return false;
            }
            Loading loading = (Loading) obj;
            return Equality.areEqual(this.userMessage, loading.userMessage);
        }

        @Override
        public int hashCode() {
            // A null message hashes to 0, so a Loading without a message still has a stable hash
            // code.
            String message = this.userMessage;
            if (message == null) {
                return 0;
            }
            return message.hashCode();
        }

        @Override
        public String toString() {
            return ToStringHelper.appendAndClose(new StringBuilder("Loading(userMessage="), this.userMessage, ')');
        }

        public Loading(String userMessage) {
            super(null);
            this.userMessage = userMessage;
        }
    }

    public static final class Ready extends WebPaymentState {
        public static final Ready INSTANCE = new Ready();
        public Ready() {
            super(null);
        }
    }

    public WebPaymentState() {
    }

    /**
     * The marker is ignored; every subclass reaches this constructor through super(null).
     */
    public WebPaymentState(ConstructorMarker marker) {
        this();
    }
}
