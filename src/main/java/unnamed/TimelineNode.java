/*
 * Declares a tree node with a length, a parent, and offset clamping, alignment and resolution
 * against another node.
 */
package unnamed;

public interface TimelineNode {

  boolean isLeaf();

  long getLength();

  long distanceTo(TimelineNode target, long directionHint);

  Span resolveWith(TimelineNode target, boolean forward);

  long clampOffset(long offset);

  long alignOffset(long offset);

  TimelineNode getParent();
}
