/*
 * Shared, stateless Function0 whose invoke always returns null.
 */
package unnamed;

public final class NullSupplier implements Function0 {

	public static final NullSupplier INSTANCE = new NullSupplier();

	@Override
	public Object invoke() {
		return null;
	}
}
