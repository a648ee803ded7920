/*
 * Immutable holder of a byte array, a count and a completion flag.
 */
package unnamed;

public final class DataFrame {
	
	public final int count;

	public final byte[] data;

	public final boolean complete;

	public DataFrame(byte[] data, int count, boolean complete) {
		this.count = count;
		this.data = data;
		this.complete = complete;
	}
}
