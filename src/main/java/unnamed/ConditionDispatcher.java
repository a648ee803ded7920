/*
 * Implements a condition whose test forwards to one of five static checks on ConditionSource. The
 * integer kind, fixed at construction, picks the check, and the stored source is passed along with
 * each target.
 */
package unnamed;

import yads.Condition;
import yads.ConditionSource;
import yads.ConditionTarget;

public final class ConditionDispatcher implements Condition {
    public final int kind;
    public final ConditionSource source;

    public ConditionDispatcher(ConditionSource source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final boolean test(ConditionTarget t) {
        int kind = this.kind;
        ConditionSource source = this.source;
        switch (kind) {
            case 0:
                return ConditionSource.testFirst(source, t);
            case 1:
                return ConditionSource.testSecond(source, t);
            case 2:
                return ConditionSource.testThird(source, t);
            case 3:
                return ConditionSource.testFourth(source, t);
            // Kinds outside 0 to 3, such as -1 or 4, fall through to the default check.
            default:
                return ConditionSource.testDefault(source, t);
        }
    }
}
