/*
 * Concrete root container that adds nothing to BaseRootContainer and only passes the fragments map
 * and logger factory to it.
 */
package com.obvator.paylib.paylibnative.ui.rootcontainer.internaldi;

import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory;

import java.util.Map;

public final class RootContainerImpl extends BaseRootContainer {

    public RootContainerImpl(Map fragments, PaylibLoggerFactory loggerFactory) {
        super(fragments, loggerFactory);
    }

}
