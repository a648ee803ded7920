/*
 * Immutable carrier of a message code, two integer arguments and an arbitrary payload.
 */
package unnamed;

public final class MessageHolder {
    public final int arg1;
    public final int arg2;
    public final int what;

    public MessageHolder(int what, int arg1, int arg2, Object obj) {
        this.what = what;
        this.obj = obj;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    public final Object obj;
}
