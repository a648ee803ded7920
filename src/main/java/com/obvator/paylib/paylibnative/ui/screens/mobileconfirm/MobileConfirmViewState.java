/*
 * Models the SMS-confirmation screen's state as an immutable value: a loading flag, the maximum
 * SMS code length, a description, a resend line, the button state and a sandbox flag. Description
 * and ResendText are abstract types whose shown subclasses are nested here, so a screen works from
 * the concrete subtype. A description is either error text or phone text, and the resend line is
 * empty, a resend option, or a timer message. Updates go through copy or copy$default, and equals
 * and hashCode compare every field, including the nested values.
 */
package com.obvator.paylib.paylibnative.ui.screens.mobileconfirm;

import unnamed.DefaultConstructorMarker;
import unnamed.Equality;

public final class MobileConfirmViewState {
    public final boolean isLoading;
    /**
     * Compared and hashed as a plain int; this class does not check it against any code length.
     */
    public final int maxSmsLength;
    public final Description description;
    public final ResendText resendText;
    public final ButtonState buttonState;
    public final boolean isSandbox;

    /**
     * Wraps the button's enabled flag in its own value type; equality is by the flag alone, so two
     * ButtonState(true) instances are equal.
     */
    public static final class ButtonState {
        public final boolean enabled;

        public ButtonState(boolean enabled) {
            this.enabled = enabled;
        }

        public final ButtonState copy(boolean enabled) {
            return new ButtonState(enabled);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ButtonState)) {
                return false;
            }
            ButtonState buttonState = (ButtonState) other;
            return this.enabled == buttonState.enabled;
        }

        @Override
        public int hashCode() {
            // true hashes to 1 and false to 0, consistent with equals.
            return this.enabled ? 1 : 0;
        }

        public final boolean isEnabled() {
            return this.enabled;
        }

        @Override
        public String toString() {
            return "ButtonState(enabled=" + this.enabled + ')';
        }
    }

    /**
     * Parent of the two description variants. It holds no data, so each variant carries its own
     * text, and an ErrorText and a PhoneDescription with the same text are not equal because each
     * equals checks its own type.
     */
    public static abstract class Description {
        public static final class ErrorText extends Description {
            public final String text;

            public ErrorText(String text) {
                super(null);
                this.text = text;
            }

            public final String getText() {
                return this.text;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ErrorText)) {
                    return false;
                }
                ErrorText errorText = (ErrorText) other;
                return Equality.areEqual(this.text, errorText.text);
            }

            @Override
            public int hashCode() {
                // Dereferences text, so hashing needs a non-null text, while equals goes through
                // Equality.areEqual.
                return this.text.hashCode();
            }

            @Override
            public String toString() {
                return "ErrorText(text=" + this.text + ')';
            }
        }

        public static final class PhoneDescription extends Description {
            public final String text;

            public PhoneDescription(String text) {
                super(null);
                this.text = text;
            }

            public final String getText() {
                return this.text;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof PhoneDescription)) {
                    return false;
                }
                PhoneDescription phoneDescription = (PhoneDescription) other;
                return Equality.areEqual(this.text, phoneDescription.text);
            }

            @Override
            public int hashCode() {
                return this.text.hashCode();
            }

            @Override
            public String toString() {
                return "PhoneDescription(text=" + this.text + ')';
            }
        }

        public Description() {
        }

        /**
         * The subclasses' super(null) calls resolve to this constructor, which only chains to the
         * no-argument one.
         */
        public Description(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Has three shown variants: Empty and Resend carry no data and expose a shared INSTANCE, while
     * MessageWithTimer carries the text to show.
     */
    public static abstract class ResendText {
        public static final class Empty extends ResendText {
            /**
             * Empty defines no equals, so comparisons are by identity; using INSTANCE everywhere
             * keeps two empty resend lines equal.
             */
            public static final Empty INSTANCE = new Empty();

            public Empty() {
                super(null);
            }
        }

        public static final class Resend extends ResendText {
            /**
             * Uses the same identity-based equality as Empty, so a separately constructed Resend
             * does not equal INSTANCE in a state comparison.
             */
            public static final Resend INSTANCE = new Resend();

            public Resend() {
                super(null);
            }
        }

        public static final class MessageWithTimer extends ResendText {
            public final String text;

            public MessageWithTimer(String text) {
                super(null);
                this.text = text;
            }

            public final String getText() {
                return this.text;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof MessageWithTimer)) {
                    return false;
                }
                MessageWithTimer messageWithTimer = (MessageWithTimer) other;
                return Equality.areEqual(this.text, messageWithTimer.text);
            }

            @Override
            public int hashCode() {
                // Like the description variants, this needs a non-null text to hash.
                return this.text.hashCode();
            }

            @Override
            public String toString() {
                return "MessageWithTimer(text=" + this.text + ')';
            }
        }

        public ResendText() {
        }

        public ResendText(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Stores the six values as given, without any range or null check.
     */
    public MobileConfirmViewState(boolean isLoading, int maxSmsLength, Description description, ResendText resendText, ButtonState buttonState, boolean isSandbox) {
        this.isLoading = isLoading;
        this.maxSmsLength = maxSmsLength;
        this.description = description;
        this.resendText = resendText;
        this.buttonState = buttonState;
        this.isSandbox = isSandbox;
    }

    /**
     * A set mask bit keeps that field from copy: 1 isLoading, 2 maxSmsLength, 4 description, 8
     * resendText, 16 buttonState, 32 isSandbox. For example, mask 59 (1+2+8+16+32) keeps
     * everything but description, so a caller can swap in an ErrorText while everything else
     * stays.
     */
    public static MobileConfirmViewState copy$default(MobileConfirmViewState copy, boolean isLoading, int maxSmsLength, Description description, ResendText resendText, ButtonState buttonState, boolean isSandbox, int mask, Object obj) {
        if ((mask & 1) != 0) {
            isLoading = copy.isLoading;
        }
        if ((mask & 2) != 0) {
            maxSmsLength = copy.maxSmsLength;
        }
        if ((mask & 4) != 0) {
            description = copy.description;
        }
        if ((mask & 8) != 0) {
            resendText = copy.resendText;
        }
        if ((mask & 16) != 0) {
            buttonState = copy.buttonState;
        }
        if ((mask & 32) != 0) {
            isSandbox = copy.isSandbox;
        }
        return copy.copy(isLoading, maxSmsLength, description, resendText, buttonState, isSandbox);
    }

    public final MobileConfirmViewState copy(boolean isLoading, int maxSmsLength, Description description, ResendText resendText, ButtonState buttonState, boolean isSandbox) {
        return new MobileConfirmViewState(isLoading, maxSmsLength, description, resendText, buttonState, isSandbox);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MobileConfirmViewState)) {
            return false;
        }
        MobileConfirmViewState mobileConfirmViewState = (MobileConfirmViewState) other;
        // Nested values are compared with their own equals: ButtonState by flag, the text variants
        // by text, and Empty and Resend by identity.
        return this.isLoading == mobileConfirmViewState.isLoading && this.maxSmsLength == mobileConfirmViewState.maxSmsLength && Equality.areEqual(this.description, mobileConfirmViewState.description) && Equality.areEqual(this.resendText, mobileConfirmViewState.resendText) && Equality.areEqual(this.buttonState, mobileConfirmViewState.buttonState) && this.isSandbox == mobileConfirmViewState.isSandbox;
    }

    public final Description getDescription() {
        return this.description;
    }

    public final ButtonState getButtonState() {
        return this.buttonState;
    }

    public final int getMaxSmsLength() {
        return this.maxSmsLength;
    }

    public final ResendText getResendText() {
        return this.resendText;
    }

    public int hashCode() {
        int loadingHash = this.isLoading ? 1 : 0;
        // description, resendText and buttonState are dereferenced, so all three must be non-null
        // before hashing. For example, isLoading false and maxSmsLength 6, with the other parts
        // hashing to d, r and b, gives ((((6*31+d)*31+r)*31+b)*31) plus 1 if sandbox.
        return (((((((((loadingHash * 31) + this.maxSmsLength) * 31) + this.description.hashCode()) * 31) + this.resendText.hashCode()) * 31) + this.buttonState.hashCode()) * 31) + (this.isSandbox ? 1 : 0);
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    public final boolean isSandbox() {
        return this.isSandbox;
    }

    public String toString() {
        return "MobileConfirmationViewState(isLoading=" + this.isLoading + ", maxSmsLength=" + this.maxSmsLength + ", description=" + this.description + ", resendText=" + this.resendText + ", buttonState=" + this.buttonState + ", isSandbox=" + this.isSandbox + ')';
    }
}
