/*
 * An abstract base whose serialization the annotation routes to CustomSerializer.
 */
package unnamed;

@SerializedWith(with = CustomSerializer.class)
public abstract class SerializableBase {
    public static final TypeCompanion Companion = new TypeCompanion();
}
