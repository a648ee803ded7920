/*
 * Packs thirty numbered single-argument actions into one callback type, with one shared constant
 * per action, and invoke switches on the stored kind to choose which one runs. Most actions cast
 * the argument to the type they expect and return the shared unit value. Some return something
 * else instead: the boxed content, a Boolean, an empty string, a class name or an error. Several
 * always throw. The layout actions only act on nodes that report themselves attached, so they do
 * nothing for detached nodes.
 */
package unnamed;

import androidx.compose.ui.platform.AndroidComposeView;

import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * Each constant is built with arity 1 and a distinct kind from 0 to 29. The kind picks the switch
 * branch, and any kind without its own case falls through to the timeout-wrapping branch.
 */
public final class ActionFunction extends LambdaBase implements ActionCallback {
   public static final ActionFunction BOX_VALUE = new ActionFunction(1, 0);
   public static final ActionFunction ERROR_NOT_IMPLEMENTED = new ActionFunction(1, 1);
   public static final ActionFunction IGNORE_TARGET = new ActionFunction(1, 2);
   public static final ActionFunction IGNORE_TARGET_AGAIN = new ActionFunction(1, 3);
   public static final ActionFunction IGNORE_CANVAS = new ActionFunction(1, 4);
   public static final ActionFunction FILL_BACKGROUND = new ActionFunction(1, 5);
   public static final ActionFunction IGNORE_ERROR = new ActionFunction(1, 6);
   public static final ActionFunction IGNORE_UNIT = new ActionFunction(1, 7);
   public static final ActionFunction UPDATE_OBSERVER = new ActionFunction(1, 8);
   public static final ActionFunction INVALIDATE_LAYER = new ActionFunction(1, 9);
   public static final ActionFunction REMEASURE_COORDINATOR = new ActionFunction(1, 10);
   public static final ActionFunction INVALIDATE_OWNER = new ActionFunction(1, 11);
   public static final ActionFunction REQUEST_REMEASURE = new ActionFunction(1, 12);
   public static final ActionFunction REQUEST_REMEASURE_AGAIN = new ActionFunction(1, 13);
   public static final ActionFunction REQUEST_RELAYOUT = new ActionFunction(1, 14);
   public static final ActionFunction REQUEST_RELAYOUT_AGAIN = new ActionFunction(1, 15);
   public static final ActionFunction REQUEST_REMEASURE_DEFAULT = new ActionFunction(1, 16);
   public static final ActionFunction REQUEST_RELAYOUT_DEFAULT = new ActionFunction(1, 17);
   public static final ActionFunction INVALIDATE_NODE = new ActionFunction(1, 18);
   public static final ActionFunction IGNORE_ENTRY = new ActionFunction(1, 19);
   public static final ActionFunction IS_TARGET_ELEMENT = new ActionFunction(1, 20);
   public static final ActionFunction EMPTY_MESSAGE = new ActionFunction(1, 21);
   public static final ActionFunction IGNORE_EVENT = new ActionFunction(1, 22);
   public static final ActionFunction THROW_ON_REQUEST = new ActionFunction(1, 23);
   public static final ActionFunction THROW_ON_VALUE = new ActionFunction(1, 24);
   public static final ActionFunction IGNORE_LIST = new ActionFunction(1, 25);
   public static final ActionFunction THROW_ON_WORK = new ActionFunction(1, 26);
   public static final ActionFunction CLASS_NAME = new ActionFunction(1, 27);
   public static final ActionFunction THROW_CLASS_CAST = new ActionFunction(1, 28);
   public static final ActionFunction WRAP_TIMEOUT = new ActionFunction(1, 29);
   // Selects which action invoke performs.
   public final int kind;

   /**
    * arity goes to the base class, and kind is stored unchecked, so a kind outside 0 to 28 behaves
    * like WRAP_TIMEOUT.
    */
   public ActionFunction(int arity, int kind) {
      super(arity);
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object o) {
      int kind = this.kind;
      UnitValue unit = UnitValue.INSTANCE;
      // Branches that only cast still check the argument's type: a non-null argument of the wrong
      // type throws ClassCastException before unit is returned.
      switch (kind) {
         case 0:
            return ((ValueBox)o).value;
         case 1:
            {
               ((Throwable)o).getClass();
               throw new IllegalStateException("Error not implemented");
            }
         case 2:
            {
               CallbackTarget target = (CallbackTarget)o;
               return unit;
            }
         case 3:
            {
               CallbackTarget target = (CallbackTarget)o;
               return unit;
            }
         case 4:
            {
               CanvasScope scope = (CanvasScope)o;
               return unit;
            }
         case 5:
            {
               CanvasScope scope = (CanvasScope)o;
               long color = ColorValues.FILL_COLOR;
               // The size long holds two floats as raw bits, one in the high 32 bits and one in
               // the low 32 bits; both are unpacked and then repacked in the same layout as the
               // rectangle size handed to fillRect.
               long size = scope.size();
               float width = Float.intBitsToFloat((int)(size >> 32)) - Float.intBitsToFloat(0);
               float height = Float.intBitsToFloat((int)(size & 0xffffffffL)) - Float.intBitsToFloat(0);
               scope.fillRect(color, (long)Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL, FillStyle.DEFAULT);
               return unit;
            }
         case 6:
            {
               ((Throwable)o).getClass();
               return unit;
            }
         case 7:
            {
               ((UnitValue)o).getClass();
               return unit;
            }
         case 8:
            {
               ObserverNode node = (ObserverNode)o;
               // Only a node that is attached and whose scope is not disposed is touched;
               // otherwise the action returns unit with no effect.
               if (node.isAttached()) {
                  ObserverScope scope = node.scope;
                  if (!scope.disposed) {
                     ActionCallback callback = node.source.currentCallback();
                     PendingSet pending = scope.pending;
                     // With no current callback, every pending entry is released back to the scope
                     // and the set is cleared; with a callback, the node is observed again and the
                     // callback is stored on the scope.
                     if (callback == null) {
                        if (pending != null) {
                           Object[] elements = pending.elements;
                           long[] metadata = pending.metadata;
                           // lastGroup is the index of the last metadata word scanned: a metadata
                           // array of length 3 gives 1. An array shorter than 2 leaves nothing to
                           // scan, though clear still runs.
                           int lastGroup = metadata.length - 2;
                           if (lastGroup >= 0) {
                              int group = 0;
                              // Release every occupied slot, eight slots per metadata word.
                              while (true) {
                                 long word = metadata[group];
                                 // When this bitmask test yields exactly the mask constant, the
                                 // whole word is skipped; otherwise each of its bytes is checked
                                 // in turn.
                                 if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                    // slots is 8 for every word before the last and 7 for the last
                                    // one. With lastGroup 1, group 0 gives ~(-1) >>> 31 = 0, so 8
                                    // slots, while group 1 gives ~0 >>> 31 = 1, so 7 slots.
                                    int slots = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slots; slot++) {
                                       // A low byte below 128 marks an occupied slot, whose
                                       // element sits at index group * 8 + slot; shifting the word
                                       // right by 8 brings the next slot's byte down.
                                       if ((0xffL & word) < 128L) {
                                          scope.release((PendingEntry)elements[(group << 3) + slot]);
                                       }
                                       word >>= 8;
                                    }
                                    // Only the last word has fewer than 8 slots, so a shortened
                                    // scan ends the loop.
                                    if (slots != 8) {
                                       break;
                                    }
                                 }
                                 if (group == lastGroup) {
                                    break;
                                 }
                                 group++;
                              }
                           }
                           // clear runs after the release loop, so every occupied entry is
                           // released before the set is emptied.
                           pending.clear();
                        }
                     } else {
                        scope.observe(node, 9223372034707292159L, 0L);
                        scope.callback = callback;
                     }
                  }
               }
               return unit;
            }
         case 9:
            {
               // A coordinator without a layer is skipped.
               CoordinatorLayer layer = ((LayoutCoordinator)o).layer;
               if (layer != null) {
                  layer.invalidate();
               }
               return unit;
            }
         case 10:
            {
               LayoutCoordinator coordinator = (LayoutCoordinator)o;
               // Nothing happens unless the coordinator is attached and refreshLayer(true) returns
               // true; because && short-circuits, refreshLayer is only called on attached
               // coordinators.
               if (coordinator.isAttached() && coordinator.refreshLayer(true)) {
                  TreeNode layoutNode = coordinator.layoutNode;
                  NodeMeasureState state = layoutNode.measureState;
                  // With pending children, a remeasure is requested only if layout or measure is
                  // already pending, while the measure delegate is marked dirty in either case.
                  if (state.pendingChildCount > 0) {
                     if (state.layoutPending || state.measurePending) {
                        layoutNode.requestRemeasure(false);
                     }
                     state.measureDelegate.markDirty();
                  }
                  layoutNode.updateState();
                  // requireOwner supplies the owning view, whose managers then receive the node.
                  AndroidComposeView view = Preconditions2.requireOwner(layoutNode);
                  view.getRectManager().e(layoutNode);
                  // pendingCount is tested again inside; while it is still positive the node is
                  // added to the queue and its queued flag is set alongside the add.
                  if (layoutNode.pendingCount > 0) {
                     RelayoutRequests requests = view.T.e;
                     requests.getClass();
                     if (layoutNode.pendingCount > 0) {
                        ((NodeQueue)requests.queue).add(layoutNode);
                        layoutNode.queued = true;
                     }
                     view.z(null);
                  }
               }
               return unit;
            }
         case 11:
            {
               AttachedNode node = (AttachedNode)o;
               if (node.isAttached()) {
                  node.owner.markDirty();
               }
               return unit;
            }
         // Kinds 12 and 13 behave identically, as do 14 and 15; each passes false and acts only on
         // attached nodes.
         case 12:
            {
               TreeNode node = (TreeNode)o;
               if (node.isAttached()) {
                  node.requestRemeasure(false);
               }
               return unit;
            }
         case 13:
            {
               TreeNode node = (TreeNode)o;
               if (node.isAttached()) {
                  node.requestRemeasure(false);
               }
               return unit;
            }
         case 14:
            {
               TreeNode node = (TreeNode)o;
               if (node.isAttached()) {
                  node.requestRelayout(false);
               }
               return unit;
            }
         case 15:
            {
               TreeNode node = (TreeNode)o;
               if (node.isAttached()) {
                  node.requestRelayout(false);
               }
               return unit;
            }
         case 16:
            {
               TreeNode node = (TreeNode)o;
               if (node.isAttached()) {
                  TreeNode.requestRemeasureWithDefaults(node, false, 7);
               }
               return unit;
            }
         case 17:
            {
               TreeNode node = (TreeNode)o;
               if (node.isAttached()) {
                  TreeNode.requestRelayoutWithDefaults(node, false, 7);
               }
               return unit;
            }
         case 18:
            {
               TreeNode node = (TreeNode)o;
               if (node.isAttached()) {
                  node.invalidateNode();
               }
               return unit;
            }
         case 19:
            {
               LayoutEntry entry = (LayoutEntry)o;
               return unit;
            }
         case 20:
            // Returns a Boolean that is true only for TargetElement instances, so null gives
            // false.
            return o instanceof TargetElement;
         case 21:
            {
               ((Throwable)o).getClass();
               // Any non-null throwable maps to the empty string.
               return "";
            }
         case 22:
            {
               ResultEvent event = (ResultEvent)o;
               return unit;
            }
         case 23:
            {
               PendingRequest request = (PendingRequest)o;
               throw null;
            }
         case 24:
            MiscUtils.inspect(o);
            throw null;
         case 25:
            {
               List list = (List)o;
               return unit;
            }
         case 26:
            {
               WorkItem item = (WorkItem)o;
               throw null;
            }
         case 27:
            {
               NamedService service = (NamedService)o;
               service.getClass();
               // Returns the runtime class name, so a subclass reports its own name rather than
               // NamedService.
               return service.getClass().getName();
            }
         case 28:
            {
               o.getClass();
               // Always throws: NullPointerException for a null argument, ClassCastException for
               // anything else.
               throw new ClassCastException();
            }
         default:
            {
               Throwable error = (Throwable)o;
               error.getClass();
               // A TimeoutException is replaced by a new TimeoutFailure, any other throwable is
               // returned unchanged, and null throws at getClass.
               return error instanceof TimeoutException ? new TimeoutFailure() : error;
            }
      }
   }
}
