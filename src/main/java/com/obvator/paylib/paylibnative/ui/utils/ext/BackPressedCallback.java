/*
 * Adapts a no-argument function to a back-press handler: the enabled flag goes to the base class,
 * and each handleOnBackPressed call invokes the stored function once.
 */
package com.obvator.paylib.paylibnative.ui.utils.ext;

import unnamed.BackPressHandler;
import unnamed.NoArgFunction;

public final class BackPressedCallback extends BackPressHandler {
    public final NoArgFunction onBackPressed;

    public BackPressedCallback(boolean enabled, NoArgFunction onBackPressed) {
        super(enabled);
        this.onBackPressed = onBackPressed;
    }

    @Override
    public void handleOnBackPressed() {
        this.onBackPressed.invoke();
    }
}
