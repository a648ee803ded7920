/*
 * Supplier that calls yads.pj.a with value when kind is 0, and yads.pj.b with value for any other
 * kind.
 */
package unnamed;

public final class ValueSupplier implements yads.c63
{
    public final int kind;
    public final int value;

    public ValueSupplier(int value, int kind)
    {
        // The constructor takes value first and kind second, the reverse of the field order.
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object get()
    {
        switch (kind)
        {
        case 0:
            return yads.pj.a(value);
        default:
            return yads.pj.b(value);
        }
    }
}
