/*
 * Moves a count field on its target up or down by one: kind 0 treats the target as a BitStream,
 * any other kind as a MapEntry. The target's type must match kind, or the cast throws
 * ClassCastException.
 */
package unnamed;

public final class ApplyObserver {
    public final int kind;
    public final Object target;

    public ApplyObserver(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    public final void increment() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((BitStream) obj).count++;
                break;
            default:
                ((MapEntry) obj).count++;
                break;
        }
    }

    public final void decrement() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((BitStream) obj).count--;
                break;
            default:
                ((MapEntry) obj).count--;
                break;
        }
    }
}
