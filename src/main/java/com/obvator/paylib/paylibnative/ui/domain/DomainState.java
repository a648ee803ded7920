/*
 * Defines an abstract domain state with two stateless variants, Idle and Finished, each exposed as
 * a shared INSTANCE.
 */
package com.obvator.paylib.paylibnative.ui.domain;

import unnamed.DefaultConstructorMarker;

public abstract class DomainState {

    public DomainState() {
    }

    public DomainState(DefaultConstructorMarker marker) {
        // The marker is ignored; both variants pass null and end up in the no-argument
        // constructor.
        this();
    }

    public static final class Idle extends DomainState {

        public static final Idle INSTANCE = new Idle();

        public Idle() {
            super(null);
        }
    }

    public static final class Finished extends DomainState {

        public static final Finished INSTANCE = new Finished();

        public Finished() {
            super(null);
        }
    }

}
