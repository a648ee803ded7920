/*
 * Two-argument callback that renders content for a compose view and its owners through
 * OwnerContent.render and returns Unit. The kind field, fixed by which constructor ran, picks
 * between a guarded render and an unconditional one.
 */
package unnamed;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ComposeContentWrapper extends Lambda implements FoldOperation {
     public final ViewOwners owner;
     public final AndroidComposeView composeView;
     public final FoldOperation content;
     public final int kind;

    public ComposeContentWrapper(AndroidComposeView p, ViewOwners stateHolder, FoldOperation content) {
        super(2);
        this.kind = 0;
        this.composeView = p;
        this.owner = stateHolder;
        this.content = content;
    }

    /**
     * The trailing int only selects kind 1; its value is not stored.
     */
    public ComposeContentWrapper(AndroidComposeView p, ViewOwners stateHolder, FoldOperation content, int x) {
        super(2);
        this.kind = 1;
        this.composeView = p;
        this.owner = stateHolder;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                ComposeScope composition = (ComposeScope) p1;
                int flags = ((Number) p2).intValue();
                // Kind 0 renders only if the scope agrees, passing flags bit 0 and whether the low
                // two bits differ from binary 10; otherwise it skips to the group end.
                if (composition.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    OwnerContent.render(composeView, owner, content, composition, 0);
                } else composition.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            default:
                // Kind 1 ignores the incoming flags and renders with updateChangedFlags(1).
                ComposeScope composition = (ComposeScope) p1;
                ((Number) p2).intValue();
                OwnerContent.render(composeView, owner, content, composition, ColorUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
