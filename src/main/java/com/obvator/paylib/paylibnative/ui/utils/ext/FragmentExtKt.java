/*
 * Fragment helpers. One re-attaches a fragment through two transactions on its parent manager. The
 * other hands a function, wrapped as an enabled back-press handler, to the activity's
 * OnBackPressedDispatcher together with the fragment's view lifecycle owner.
 */
package com.obvator.paylib.paylibnative.ui.utils.ext;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import unnamed.NoArgFunction;
import unnamed.StateErrors;

public abstract class FragmentExtKt {
    // Removes the fragment and adds it back into the same container with the same tag.
    public static final void addFragmentOnce(Fragment fragment) {
        // Tag, id and manager are read first so the second transaction can put the fragment back
        // under the same container id and tag.
        String tag = fragment.getTag();
        int id = fragment.getId();
        final FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
        BackStackRecord removeTransaction = new BackStackRecord(parentFragmentManager);
        removeTransaction.i(fragment);
        // If this flag is set, StateErrors.fail is called and the method returns, so the second
        // transaction is never built.
        if (removeTransaction.i) {
            StateErrors.fail("This transaction is already being added to the back stack");
            return;
        }
        removeTransaction.j = false;
        removeTransaction.s.y(removeTransaction, false);
        BackStackRecord addTransaction = new BackStackRecord(parentFragmentManager);
        addTransaction.c(id, fragment, tag, 1);
        if (addTransaction.i) {
            StateErrors.fail("This transaction is already being added to the back stack");
            return;
        }
        addTransaction.j = false;
        addTransaction.s.y(addTransaction, false);
    }

    public static final void registerBackPressedHandler(Fragment fragment, NoArgFunction callback) {
        // getViewLifecycleOwner throws unless the fragment's view exists, so call this only while
        // the view is alive.
        BackPressedCallback backPressedCallback = new BackPressedCallback(true, callback);
        fragment.requireActivity().getOnBackPressedDispatcher().a(fragment.getViewLifecycleOwner(), backPressedCallback);
    }
}
