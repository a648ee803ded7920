/*
 * Forwards both callbacks to yads.ex1.a with the stored target, casting the untyped argument to
 * String first.
 */
package unnamed;

public final class ConsumerAdapter implements yads.vq2, yads.uq2 {
    public final yads.dx1 target;

    public ConsumerAdapter(yads.dx1 target) {
        this.target = target;
    }

    @Override
    public void a(Object arg) {
        yads.ex1.a(target, (String) arg);
    }

    @Override
    public void a(yads.mn3 p1) {
        yads.ex1.a(target, p1);
    }
}
