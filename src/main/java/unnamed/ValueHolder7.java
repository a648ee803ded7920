package unnamed;

/** Immutable holder for a {@link ModelState}. */
public final class ValueHolder7 {
  public final ModelState value;

  public ValueHolder7(ModelState state) {
    state.getClass();
    this.value = state;
  }
}
