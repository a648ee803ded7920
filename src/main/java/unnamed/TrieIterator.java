/*
 * Iterates a trie depth-first, read-only, keeping one Stripe frame per level in stack and the
 * current level in depth. findNextLeaf goes down through child nodes stored past a frame's size
 * until it finds a level with items left, and advance climbs back up when a level runs out. Both
 * the constructor and next() call advance, so hasNext can just return hasMore.
 */
package unnamed;

import java.util.Iterator;

public abstract class TrieIterator implements Iterator, LineSource {
    public boolean hasMore;
    public final Stripe[] stack;
    public int depth;

    public TrieIterator(TrieNode root, Stripe[] stack) {
        this.stack = stack;
        hasMore = true;
        // The root frame's size is twice the bit count of root.a, for example 6 for three set
        // bits; slots from that index onward are read as child nodes.
        stack[0].reset(root.d, Integer.bitCount(root.a) * 2, 0);
        depth = 0;
        advance();
    }

    // Moves to the next level that still has entries, or marks the iteration finished.
    public final void advance() {
        int depth = this.depth;
        Stripe[] stack = this.stack;
        Stripe frame = stack[depth];
        // If the current frame still has items, nothing needs to move.
        if (frame.index < frame.size) {
            return;
        }
        for (; -1 < depth; depth--) {
            int nextLeaf = findNextLeaf(depth);
            // When nothing is found, the frame's index steps past the current slot and the search
            // is tried once more at this level.
            if (nextLeaf == -1) {
                Stripe frame1 = stack[depth];
                int index = frame1.index;
                Object[] values = frame1.values;
                if (index < values.length) {
                    int length = values.length;
                    index++;
                    frame1.index = index;
                    nextLeaf = findNextLeaf(depth);
                }
            }
            if (nextLeaf != -1) {
                this.depth = nextLeaf;
                return;
            }
            // An exhausted level moves its parent past the child just finished and resets itself
            // to empty before the loop goes up a level.
            if (depth > 0) {
                Stripe frame1 = stack[depth - 1];
                int index = frame1.index;
                int length = frame1.values.length;
                frame1.index = index + 1;
            }
            stack[depth].reset(TrieNode.EMPTY.d, 0, 0);
        }
        // The loop ends only when every level up to the root is exhausted.
        this.hasMore = false;
    }

    public final int findNextLeaf(int level) {
        Stripe[] stack = this.stack;
        Stripe frame = stack[level];
        int index = frame.index;
        if (index < frame.size) {
            return level;
        }
        Object[] values = frame.values;
        if (index < values.length) {
            int length = values.length;
            Object value = values[index];
            value.getClass();
            TrieNode node = (TrieNode) value;
            // At level 6 the whole child array becomes the next frame, with its full length as the
            // size, and no bit count is used.
            if (level == 6) {
                Stripe next = stack[level + 1];
                Object[] children = node.d;
                next.reset(children, children.length, 0);
            } else {
                stack[level + 1].reset(node.d, Integer.bitCount(node.a) * 2, 0);
            }
            // The parent's index is not moved here; advance moves it once the child level is
            // exhausted.
            return findNextLeaf(level + 1);
        }
        return -1;
    }

    @Override
    public final boolean hasNext() {
        return hasMore;
    }

    @Override
    public Object next() {
        if (hasMore) {
            // Takes the item from the current frame, then advances at once so that hasMore already
            // says whether another item exists.
            Object value = stack[depth].next();
            advance();
            return value;
        }
        Assertions.failNoSuchElement();
        return null;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
