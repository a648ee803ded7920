/*
 * Applies a deferred node insertion by running the pending fixup operations into a separate slot
 * table, then moving the group at the anchor into the main writer as inserted content.
 */
package unnamed;

public final class NodeInsertAction extends ChangeOperation {
   public static final NodeInsertAction INSTANCE = new NodeInsertAction(0, 3, 1);

   @Override
   public final void execute(OperationArgs arguments, NodeApplier applier, SlotTableWriter writer, RememberTracker rememberTracker, ErrorContext errorContext) {
      // Arguments are read by slot: 0 is the anchor, 1 the source table and 2 the fixups.
      SlotStorage table = (SlotStorage)arguments.getObject(1);
      SlotAnchor anchor = (SlotAnchor)arguments.getObject(0);
      PendingFixups fixups = (PendingFixups)arguments.getObject(2);
      SlotTableWriter insertWriter = table.openWriter();

      try {
         WriterErrorContext writerContext;
         if (errorContext != null) {
            writerContext = new WriterErrorContext(5, errorContext, writer);
         } else {
            writerContext = null;
         }

         // Leftover pending fixups mean unbalanced insertNode and endNodeInsert calls, so this
         // fails before anything runs.
         if (!fixups.pendingOperations.isEmpty()) {
            RuntimeChecks.fail("FixupList has pending fixup operations that were not realized. Were there mismatched insertNode() and endNodeInsert() calls?");
         }

         fixups.operations.executeAndFlush(applier, insertWriter, rememberTracker, writerContext);
      } catch (Throwable e) {
         // The side writer is closed without committing, then the original failure is rethrown.
         insertWriter.close(false);
         throw e;
      }

      insertWriter.close(true);
      // The move sits between beginInsert and endInsert so the main writer treats it as an insert;
      // the anchor's current index locates the group in the source table.
      writer.beginInsert();
      anchor.getClass();
      writer.moveFrom(table, table.anchorIndex(anchor));
      writer.endInsert();
   }

   public NodeInsertAction(int first, int second, int third) {
      super(first, second, third);
   }
}
