/*
 * Walks a tree of TrieNode objects from a fixed root, tracking an int state, a pending node and
 * length, and the last code point seen. reset returns the walk to the root in state 1 and clears
 * the pending length.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class EmojiSequenceMatcher {
    public int lastCodePoint;
    public int pendingLength;
    public final TrieNode root;
    public TrieNode current;
    public TrieNode pending;
    public int state = 1;

    public EmojiSequenceMatcher(TrieNode root) {
        this.root = root;
        this.current = this.root;
    }

    public final void reset() {
        this.state = 1;
        this.current = this.root;
        this.pendingLength = 0;
    }

    // True when field 6 of the current node's record is set, or the last code point was U+FE0F.
    public final boolean hasVariationSelector() {
        MetadataRecord record = this.current.metadata.record();
        int offset = record.fieldOffset(6);
        // A zero offset means the record has no field 6, so the byte read is skipped; otherwise
        // the byte lies at that offset past the record's position.
        if (offset != 0 && ((ByteBuffer) record.buffer).get(offset + record.position) != 0) {
            return true;
        }
        return this.lastCodePoint == 65039;
    }
}
