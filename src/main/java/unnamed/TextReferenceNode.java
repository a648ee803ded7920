/*
 * Text child node named "tref" that holds a name and the owner returned by getOwner.
 */
package unnamed;

public final class TextReferenceNode extends BaseTextNode implements TextChild {
	public TextOwner owner;
	public String name;

	@Override
	public final String getNodeName() {
		return "tref";
	}

	@Override
	public final TextOwner getOwner() {
		return owner;
	}
}
