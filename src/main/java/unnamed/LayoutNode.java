/*
 * Container node in a tree of typed attributes, holding leaf children and nested container
 * children in separate lists and finding the first child of either kind by its four-character type
 * code.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class LayoutNode extends LayoutAttribute {
    public final long timestamp;
    public final ArrayList leaves;
    public final ArrayList containers;

    public LayoutNode(int fourCC, long timestamp) {
        // Every container node passes 0 as the base's second argument.
        super(fourCC, 0);
        this.timestamp = timestamp;
        this.leaves = new ArrayList();
        this.containers = new ArrayList();
    }

    public final LayoutNode findContainer(int fourCC) {
        ArrayList list = this.containers;
        int size = list.size();
        // Scans in insertion order and returns the first match, so a later child with the same
        // code is never found; null when absent.
        for (int i = 0; i < size; i++) {
            LayoutNode node = (LayoutNode) list.get(i);
            if (node.type == fourCC) {
                return node;
            }
        }
        return null;
    }

    public final ScrollDecoration findLeaf(int fourCC) {
        ArrayList list = this.leaves;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ScrollDecoration leaf = (ScrollDecoration) list.get(i);
            if (leaf.type == fourCC) {
                return leaf;
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        return LayoutAttribute.fourCcToString(this.type) + " leaves: " + Arrays.toString(this.leaves.toArray()) + " containers: " + Arrays.toString(this.containers.toArray());
    }
}
