/*
 * Supplies SmsCodeValidator instances: get() and create() make a new validator on every call,
 * while getInstance() returns one shared factory held in InstanceHolder, which Java initializes on
 * first access.
 */
package com.obvator.paylib.paylibnative.ui.screens.mobileconfirm;

import unnamed.Factory;

public final class SmsCodeValidatorFactory implements Factory<SmsCodeValidator> {
    public static SmsCodeValidatorFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static SmsCodeValidator create() {
        return new SmsCodeValidator();
    }

    @Override
    public SmsCodeValidator get() {
        return create();
    }

    public abstract static class InstanceHolder {
        public static final SmsCodeValidatorFactory INSTANCE = new SmsCodeValidatorFactory();

        public static SmsCodeValidatorFactory getInstance() {
            return INSTANCE;
        }
    }
}
