/*
 * Keeps the ComponentHolder given at construction in a public final field.
 */
package unnamed;

public final class DependencyHolder implements Injectable {

  public final ComponentHolder delegate;

  public DependencyHolder(ObservableHolder eventsPublisher, ComponentHolder delegate) {
    this.delegate = delegate;
  }

}
