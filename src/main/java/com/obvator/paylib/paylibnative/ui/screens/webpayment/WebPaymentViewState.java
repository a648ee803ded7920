/*
 * Immutable view state for the web payment screen: the current WebPaymentState, an optional action
 * link and a sandbox flag. Changes produce new objects through copy or copy$default.
 */
package com.obvator.paylib.paylibnative.ui.screens.webpayment;

import unnamed.Equality;

public final class WebPaymentViewState {
    public final WebPaymentState webPaymentState;
    public final String actionLink;
    public final boolean isSandbox;

    public WebPaymentViewState(WebPaymentState webPaymentState, String actionLink, boolean isSandbox) {
        this.webPaymentState = webPaymentState;
        this.actionLink = actionLink;
        this.isSandbox = isSandbox;
    }

    /**
     * Each set bit in i keeps the existing value instead of the argument: 1 for the state, 2 for
     * the link, 4 for the flag. With i = 5, only actionLink comes from the arguments.
     */
    public static WebPaymentViewState copy$default(WebPaymentViewState it, WebPaymentState webPaymentState, String actionLink, boolean isSandbox, int i, Object obj) {
        if ((i & 1) != 0) {
            webPaymentState = it.webPaymentState;
        }
        if ((i & 2) != 0) {
            actionLink = it.actionLink;
        }
        if ((i & 4) != 0) {
            isSandbox = it.isSandbox;
        }
        return it.copy(webPaymentState, actionLink, isSandbox);
    }

    public final WebPaymentViewState copy(WebPaymentState webPaymentState, String actionLink, boolean isSandbox) {
        return new WebPaymentViewState(webPaymentState, actionLink, isSandbox);
    }

    public final String getActionLink() {
        return this.actionLink;
    }

    public final WebPaymentState getWebPaymentState() {
        return this.webPaymentState;
    }

    public final boolean isSandbox() {
        return this.isSandbox;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebPaymentViewState)) {
            return false;
        }
        WebPaymentViewState that = (WebPaymentViewState) obj;
        // State equality is delegated to the state's own equals, so Idle, Ready and Finished match
        // only when the same instance is held.
        return Equality.areEqual(this.webPaymentState, that.webPaymentState) && Equality.areEqual(this.actionLink, that.actionLink) && this.isSandbox == that.isSandbox;
    }

    @Override
    public int hashCode() {
        // webPaymentState is dereferenced without a null check, so hashCode needs a non-null
        // state, while a null actionLink counts as 0. Loading(null) with a null link and isSandbox
        // true gives (0 * 31 + 0) * 31 + 1 = 1.
        int result = this.webPaymentState.hashCode() * 31;
        String link = this.actionLink;
        int result2 = (result + (link == null ? 0 : link.hashCode())) * 31;
        int i = this.isSandbox ? 1 : 0;
        return result2 + i;
    }

    @Override
    public String toString() {
        return "WebPaymentViewState(webPaymentState=" + this.webPaymentState + ", actionLink=" + this.actionLink + ", isSandbox=" + this.isSandbox + ')';
    }
}
