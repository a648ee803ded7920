/*
 * Describes a type of kind EnumKind whose element descriptors come from an
 * ElementDescriptorsFactory wrapped in a ValueProvider and are read by index. Equality and hashing
 * depend only on the serial name and the element names, not on the element descriptors themselves.
 */
package unnamed;

public final class IndexedElementDescriptor extends GeneratedDescriptor {

  public final EnumKind kind = EnumKind.INSTANCE;
  public final ValueProvider elements;

    public IndexedElementDescriptor(String serialName, int elementsCount) {
      super(serialName, null, elementsCount);
      ElementDescriptorsFactory factory = new ElementDescriptorsFactory(elementsCount, serialName, this);
      this.elements = new ValueProvider(factory);
    }

    @Override
  public final AgreementUtils getKind() {
    return this.kind;
  }

    @Override
    public final boolean equals(Object other) {
      if(this != other) {
        if(other != null && other instanceof TypeDescriptor) {
          TypeDescriptor descriptor = (TypeDescriptor)other;
          // Any TypeDescriptor of kind EnumKind with the same serial name and equal cached element
          // names counts as equal, even one of another class.
          if(descriptor.getKind() == EnumKind.INSTANCE && serialName.equals(descriptor.getSerialName()) && Equality.areEqual(DescriptorUtils.cachedSerialNames(this), DescriptorUtils.cachedSerialNames(descriptor))) {
            return true;
          }
        }

        return false;
      } else {
        return true;
      }
    }

  @Override
  public final TypeDescriptor getElement(int index) {
    TypeDescriptor[] descriptors = (TypeDescriptor[])this.elements.getValue();
    return descriptors[index];
  }

  @Override
  public final int hashCode() {
      int nameHash = serialName.hashCode();
      OpenIterator names = new OpenIterator(this);

      int elementsHash = 1;
      while(names.hasNext()) {
        String name = (String)names.next();
        elementsHash = elementsHash * 31 + (name != null ? name.hashCode() : 0);
      }

      // Matches equals: a base-31 hash over each name OpenIterator yields, with 0 for null,
      // combined with the serial name hash.
      return nameHash * 31 + elementsHash;
    }

  @Override
  public final String toString() {
      return ListUtils.joinToString((Iterable)(new DescriptorSequence(this, 2)), (CharSequence)", ", (CharSequence)(serialName + '('), (CharSequence)")", null, 56);
    }
}
