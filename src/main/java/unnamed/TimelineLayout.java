/*
 * Propagates earliest and latest offsets across up0 dependency nodes by recursion. computeEarliest
 * visits every up0 in the node's list whose widget differs from the node's own, shifts the offset
 * by that node's f and keeps the minimum. At a widget's end node it also steps back by the
 * widget's dependency value into the start node. computeLatest mirrors this with maximums,
 * stepping forward from a start node to the end node. A node whose widget is a
 * BarrierDependencyNode returns its input unchanged.
 */
package unnamed;

import java.util.ArrayList;

  public final class TimelineLayout {
  public ArrayList children;
  public ConstraintWidgetRun root;

  public static long computeEarliest(up0 node, long earliestTimeFromStart) {
    up0 realEarliestReferencedDependency;
    long earliestTimeFromStartReferenced;
    ConstraintWidgetRun widget = node.d;
    ArrayList<Pass> all = node.k;
    if (widget instanceof BarrierDependencyNode) {
      return earliestTimeFromStart;
    }

    long earliestTime = earliestTimeFromStart;
    for (Pass p: all) {
      if (p instanceof up0) {
        up0 n = (up0) p;
          // Nodes of the same widget are skipped here; the link between a widget's start and end
          // is followed only by the separate step after the loop.
          if (n.d == widget) {
              continue;
          }
          realEarliestReferencedDependency = n;
        earliestTimeFromStartReferenced = earliestTimeFromStart + n.f;
        earliestTime = Math.min(earliestTime, computeEarliest(realEarliestReferencedDependency, earliestTimeFromStartReferenced));
      }
    }
    if (node == widget.endNode) {
      // we have reached the end: compute the impact of that
      long actualWidth = widget.getDependencyValue();
      // For example, offset 100 at the end of a widget whose dependency value is 30 gives 70 for
      // its start node.
      long earliestTimeFromEnd2 = earliestTimeFromStart - actualWidth;
      long p1 = earliestTime;
      long p2 = computeEarliest(widget.startNode, earliestTimeFromEnd2);
      earliestTime = Math.min(p1, p2);
      p1 = earliestTime;
      // The start node's own f is subtracted as another candidate, so in that example the result
      // is at most 70 minus f.
      p2 = earliestTimeFromEnd2 - widget.startNode.f;
      earliestTime = Math.min(p1, p2);
    }
    return earliestTime;
  }

  public static long computeLatest(up0 node, long latestTimeFromEnd) {
    up0 realLatestReferencedDependency;
    long latestTimeFromEndReferenced;

    ConstraintWidgetRun widget = node.d;
    ArrayList<Pass> all = node.k;
    if (widget instanceof BarrierDependencyNode) {
      return latestTimeFromEnd;
    }

    long latestTime = latestTimeFromEnd;
    for (Pass p: all) {
      if (p instanceof up0) {
        up0 n = (up0) p;
        if (n.d == widget) {
          continue;
        }
        realLatestReferencedDependency = n;
        latestTimeFromEndReferenced = latestTimeFromEnd + n.f;
          latestTime = Math.max(latestTime, computeLatest(realLatestReferencedDependency, latestTimeFromEndReferenced));
      }
    }

    if (node == widget.startNode) {
      // we have reached the end: compute the impact of that
      long actualWidth = widget.getDependencyValue();
      // The mirror of the earliest case: offset 100 at a start node with dependency value 30 gives
      // 130 at the end node, kept only if it raises the maximum.
      long latestTimeFromStart2 = latestTimeFromEnd + actualWidth;
      long p1 = latestTime;
      long p2 = computeLatest(widget.endNode, latestTimeFromStart2);
      latestTime = Math.max(p1, p2);
      p1 = latestTime;
      p2 = latestTimeFromStart2 - widget.endNode.f;
      latestTime = Math.max(p1, p2);
    }

    return latestTime;
  }
}
