/*
 * Binds a compose layout node and its semantics to the autofill id of its host view. The
 * constructor requires the view to be attached. It then looks up the view's autofill entry and
 * fails with a "Required value was null." error when there is no entry or the entry has no id.
 * Pending values start as a fresh empty container, and `isPending` starts false.
 */
package unnamed;

import android.graphics.Rect;
import android.view.autofill.AutofillId;

import androidx.compose.ui.platform.AndroidComposeView;

public final class AutofillNodeHelper extends AutofillBase{
    public final AutofillId autofillId;
    public final ObservableHolder callback;
    public boolean isPending;
    public final LayoutNode node;
    public final AndroidComposeView composeView;
    public final SemanticsInfo semanticsInfo;
    public final PendingValues pendingValues;
    public final String tag;

    public AutofillNodeHelper(
            ObservableHolder callback,
            LayoutNode node,
            AndroidComposeView composeView,
            SemanticsInfo semanticsnode,
            String tag) {
        super();
        this.callback = callback;
        this.node = node;
        this.composeView = composeView;
        this.semanticsInfo = semanticsnode;
        this.tag = tag;

        new Rect();
        // Must pass before the lookup, since the autofill entry is read from the attached view.
        ComposeChecks.requireAttached(composeView);
        AutofillEntry entry = WorkStateCodec.findAutofillEntry(composeView);
        AutofillId autofillId = null;
        if (entry != null) autofillId = (AutofillId)entry.autofillId;
        if (autofillId == null) throw ExternalHelpers.newErrorReporter("Required value was null.");
        this.autofillId = autofillId;

        PendingValues pending = new PendingValues();
        pendingValues = pending;
    }
}
