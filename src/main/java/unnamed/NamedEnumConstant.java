/*
 * Concrete EnumBase subclass whose constructor only passes the name and value up to the
 * superclass.
 */
package unnamed;

public final class NamedEnumConstant extends EnumBase {
    public NamedEnumConstant(String anotherName, int value) {
        super(anotherName, value);
    }
}
