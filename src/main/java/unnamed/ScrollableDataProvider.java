/*
 * Combines ValueHolder2 and ScrollableSource into one type, declaring no members.
 */
package unnamed;

public interface ScrollableDataProvider extends ValueHolder2, ScrollableSource {
}
