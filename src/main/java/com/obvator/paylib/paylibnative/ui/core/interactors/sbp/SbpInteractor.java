/*
 * Declares a bank app id getter and a continuation-taking step that processes deeplink action
 * data.
 */
package com.obvator.paylib.paylibnative.ui.core.interactors.sbp;

import unnamed.Continuation;

public interface SbpInteractor {
    String getBankAppId();

    Object process(String deeplinkActionData, Continuation continuation);
}
