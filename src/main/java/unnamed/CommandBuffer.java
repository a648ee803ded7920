/*
 * Queues command nodes and runs them in order, keeping each node's integer and object arguments in
 * two flat arrays beside the node array. add appends a node and grows the three arrays as needed.
 * execute walks the nodes with a cursor whose offsets tell each node where its arguments start,
 * then calls reset so the buffer can be reused. totalLength and objectCount count the used slots
 * of ints and objects.
 */
package unnamed;

import java.util.Arrays;

public final class CommandBuffer extends WorkStateCodec {

  public CommandNode[] nodes = new CommandNode[16];
  public int[] ints = new int[16];
  public Object[] objects = new Object[16];

  public int count;

  public int totalLength;

  public int objectCount;

  public CommandBuffer() {
    super(0);
  }

  public final void reset() {
    count = 0;
    totalLength = 0;
    // Only object slots are nulled, which drops references held by finished commands; int slots
    // are simply overwritten by later adds.
    Arrays.fill(objects, 0, objectCount, null);
    objectCount = 0;
  }

  public final void execute(
          ExecutionContext executionContext,
          ExecutionState executionState,
          ExecutionListener executionListener,
          ErrorHandler errorHandler) {
    if (isNotEmpty()) {
      ExecutionCursor executionCursor = new ExecutionCursor(0);
      executionCursor.owner = this;
      CommandBuffer buffer = (CommandBuffer) executionCursor.owner;
      while (true) {
        CommandNode node = buffer.nodes[executionCursor.index];
        try {
          node.execute(
                  executionCursor,
                  executionContext,
                  executionState,
                  executionListener,
                  errorHandler);
        } catch (Throwable e) {
          // The exception is rethrown with added context and reset is skipped, so the buffer still
          // holds its nodes after a failure.
          if (errorHandler != null) {
            ErrorReporting.attachContext(e, new ErrorContextSupplier(5, executionState, errorHandler));
          }
          throw e;
        }
        // The index is read back after the node runs, so a node may move the cursor; reaching
        // count ends the loop before any offset update.
        int index = executionCursor.index;
        int nodeCount = buffer.count;
        if (index >= nodeCount) {
          break;
        }
        // move the offsets past the data of the node that just ran
        CommandNode current = buffer.nodes[index];
        executionCursor.intOffset += current.intCount;
        executionCursor.objectOffset += current.objectCount;
        index++;
        executionCursor.index = index;
        if (index >= nodeCount) {
          break;
        }
      }
    }
    reset();
  }

  public final boolean isEmpty() {
    return count == 0;
  }

  public final boolean isNotEmpty() {
    return count != 0;
  }

  public final void add(CommandNode node) {
    int count = this.count;
    CommandNode[] nodes = this.nodes;

    if (count == nodes.length) {
      // grow by the current size, but by at most 1024 slots at a time
      CommandNode[] grownNodes = new CommandNode[(count > 1024 ? 1024 : count) + count];

      System.arraycopy(nodes, 0, grownNodes, 0, count);

      this.nodes = grownNodes;
    }
    int addedObjects = node.objectCount;
    int requiredInts = this.totalLength + node.intCount;
    int[] ints = this.ints;
    int intCapacity = ints.length;

    if (requiredInts > intCapacity) {
      // Example: with 16 ints in use and a node needing 4 more, the required 20 exceeds 16, so
      // capacity becomes 32; a single node needing 100 grows the array to exactly 100.
      int newCapacity = (intCapacity > 1024 ? 1024 : intCapacity) + intCapacity;

      int[] grownInts = new int[newCapacity >= requiredInts ? newCapacity : requiredInts];

      Sets.copyRange(0, 0, intCapacity, ints, grownInts);

      this.ints = grownInts;
    }
    int requiredObjects = this.objectCount + addedObjects;
    Object[] objects = this.objects;
    int objectCapacity = objects.length;
    if (requiredObjects > objectCapacity) {
      int newCapacity = (objectCapacity <= 1024 ? objectCapacity : 1024) + objectCapacity;

      Object[] grownObjects = new Object[newCapacity >= requiredObjects ? newCapacity : requiredObjects];

      System.arraycopy(objects, 0, grownObjects, 0, objectCapacity);

      this.objects = grownObjects;
    }
    this.nodes[this.count++] = node;

    this.totalLength += node.intCount;

    this.objectCount += addedObjects;
  }
}
