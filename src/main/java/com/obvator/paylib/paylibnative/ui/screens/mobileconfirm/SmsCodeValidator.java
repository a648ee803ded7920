/*
 * Decides whether an entered SMS code can be submitted by checking the code's format first and
 * then its age against the constraints. When an expired code blocks submission, it calls one of
 * two callbacks.
 */
package com.obvator.paylib.paylibnative.ui.screens.mobileconfirm;

import com.obvator.paylib.paylibpayment.api.network.entity.invoice.SmsConfirmConstraints;

import unnamed.Function0;
import unnamed.RegexValidator;

public final class SmsCodeValidator {
    public final boolean validate(String smsCode, SmsConfirmConstraints confirmConstraints, Function0 onSmsExpired, Function0 onNewSmsRequiredAndUnavailable) {
        if (!isValidCode(smsCode, new RegexValidator(confirmConstraints.getValidationRegex()), confirmConstraints.getSmsCodeLength())) {
            return false;
        }
        if (isCodeExpired(confirmConstraints) && !confirmConstraints.isNewRequestSmsAvailable()) {
            onNewSmsRequiredAndUnavailable.invoke();
            return false;
        }
        if (!isCodeExpired(confirmConstraints)) {
            return true;
        }
        onSmsExpired.invoke();
        return false;
    }

    public final boolean isCodeExpired(SmsConfirmConstraints constraints) {
        // Compares whole seconds. With smsSentTime 880 and smsCodeExpiredTime 120, a time of 1000s
        // gives 120, which is not expired; at 1001s it gives 121, which is expired.
        return (System.currentTimeMillis() / ((long) 1000)) - constraints.getSmsSentTime() > constraints.getSmsCodeExpiredTime();
    }

    public final boolean isValidCode(String code, RegexValidator validator, int length) {
        // Both must hold, so a required length of 6 rejects a five-character code even if the
        // regex matches.
        return validator.matches(code) && code.length() == length;
    }
}
