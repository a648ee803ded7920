/*
 * Lookahead measurement delegate for a layout node. Measuring resets each child's parent-usage
 * flag and rebuilds the cached list of child lookahead passes when it is marked dirty. It then
 * hands that list and the constraints to the node's measure policy. An alignment-line query
 * records how the line is used and lays out the children with the inner layer flagged as placing
 * for alignment. It then reads the line from the last calculation and caches the result.
 */
package unnamed;

import java.util.List;

public final class LookaheadMeasureNode extends LookaheadDelegateBase {
   @Override
   public final int getAlignmentLine(AlignmentLineKey alignmentLine) {
      LookaheadPass pass = this.coordinator.layoutNode.layoutDelegate.lookaheadPass;
      pass.getClass();
      NodeLayoutDelegate layoutDelegate = pass.layoutDelegate;
      LayoutPhase phase = layoutDelegate.layoutState;
      AlignmentLineTracker alignmentLines = pass.alignmentLines;
      // While the parent is lookahead-measuring, the query only records that the line was used. If
      // the lines are dirty, both the regular and the lookahead layout are also marked pending for
      // alignment.
      if (phase == LayoutPhase.LookaheadMeasuring) {
         alignmentLines.usedDuringParentMeasurement = true;
         if (alignmentLines.dirty) {
            layoutDelegate.layoutPendingForAlignment = true;
            layoutDelegate.lookaheadLayoutPendingForAlignment = true;
         }
      } else {
         alignmentLines.usedDuringParentLayout = true;
      }

      // The flag is set just around layoutChildren and cleared right after, so placing for
      // alignment is limited to this query.
      LookaheadLayer lookahead = pass.getInnerCoordinator().lookahead;
      if (lookahead != null) {
         lookahead.placingForAlignment = true;
      }

      pass.layoutChildren();
      lookahead = pass.getInnerCoordinator().lookahead;
      if (lookahead != null) {
         lookahead.placingForAlignment = false;
      }

      // When the last calculation did not produce this line, the result is Integer.MIN_VALUE
      // (-2147483648), and that value is cached as well.
      Integer cached = (Integer) alignmentLines.lastCalculation.get(alignmentLine);
      int value;
      if (cached != null) {
         value = cached.intValue();
      } else {
         value = Integer.MIN_VALUE;
      }

      alignmentLineCache.put(alignmentLine, value);
      return value;
   }

   @Override
   public final void resetLayout() {
      LookaheadPass pass = this.coordinator.layoutNode.layoutDelegate.lookaheadPass;
      pass.getClass();
      pass.invalidateLayout();
   }

   @Override
   public final MeasuredPlaceable measure(long constraints) {
      this.setMeasuredConstraints(constraints);
      LayoutCoordinator coordinator = this.coordinator;
      ItemVector children = coordinator.layoutNode.getChildVector();
      Object[] items = children.items;
      int size = children.size;

      // Every child's usage is reset before the policy runs, so usage left over from an earlier
      // measure does not carry into this one.
      for (int i = 0; i < size; ++i) {
         LookaheadPass childPass = ((LayoutTreeNode) items[i]).layoutDelegate.lookaheadPass;
         childPass.getClass();
         childPass.usageByParent = ParentUsage.NotUsed;
      }

      LayoutTreeNode node = coordinator.layoutNode;
      Preconditions2 measurePolicy = node.measurePolicy;
      LookaheadPass pass = node.layoutDelegate.lookaheadPass;
      pass.getClass();
      ItemVector childPasses = pass.childPasses;
      NodeLayoutDelegate layoutDelegate = pass.layoutDelegate;
      layoutDelegate.layoutNode.getChildren();
      List childList;
      if (!pass.childListDirty) {
         childList = childPasses.asList();
      } else {
         // Rebuild the cached child passes from the current children
         LayoutTreeNode owner = layoutDelegate.layoutNode;
         ItemVector ownerChildren = owner.getChildVector();
         Object[] ownerItems = ownerChildren.items;
         int ownerSize = ownerChildren.size;

         for (int i = 0; i < ownerSize; ++i) {
            LayoutTreeNode child = (LayoutTreeNode) ownerItems[i];
            LookaheadPass childPass = child.layoutDelegate.lookaheadPass;
            childPass.getClass();
            // Slots past the current end are appended and existing slots are overwritten in place,
            // so the cache reuses its storage.
            if (childPasses.size <= i) {
               childPasses.add(childPass);
            } else {
               childPasses.items[i] = childPass;
            }
         }

         // Trailing cached passes beyond the current child count are dropped. For example, five
         // cached passes and three children removes indices 3 and 4.
         childPasses.removeRange(((ChildList) owner.getChildren()).vector.size, childPasses.size);
         pass.childListDirty = false;
         childList = childPasses.asList();
      }

      // The policy's result is applied as this node's measurement, and the node itself is returned
      // as the placeable.
      LookaheadDelegateBase.applyMeasureResult(this, measurePolicy.measure(this, childList, constraints));
      return this;
   }

   public LookaheadMeasureNode(LayoutCoordinator outerCoordinator) {
      super(outerCoordinator);
   }
}
