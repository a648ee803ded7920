/*
 * Result carrying an arbitrary value and an int tag, both fixed at construction.
 */
package unnamed;

public final class TaggedValue extends BaseResult {
	public final Object value;
	public final int tag;

	public TaggedValue(final Object value, final int tag) {
		this.value = value;
		this.tag = tag;
	}
}
