/*
 * Pairs a view model source with an event sink, both fixed at construction.
 */
package unnamed;

public final class ModelHolder {
  public final ViewModelSource source;
  public final EventSink events;

  public ModelHolder(ViewModelSource source, EventSink events) {
    this.source = source;
    this.events = events;
  }
}
