/*
 * Holds a named path as an array of PathNode objects. A path starts empty or as a node-by-node
 * copy of another path. setPathData reuses the existing node objects when the new data has the
 * same shape, and allocates new ones otherwise, so code that holds the old nodes sees the new
 * values only in the first case.
 */
package unnamed;

abstract public class AbstractPath extends VectorObject{
    public int version = 0;
    public String name;
    public PathNode[] pathData = null;

    public AbstractPath(AbstractPath path) {
        super();
        this.name = path.name;
        // Each node is rebuilt with the PathNode constructor, so the copy does not share node
        // objects with the source path.
        this.pathData = new PathNode[path.pathData.length];
        for (int i = 0; i < path.pathData.length; i++) {
            this.pathData[i] = new PathNode(path.pathData[i]);
        }
    }

    public PathNode[] getPathData() {
        return this.pathData;
    }

    public String getPathName() {
        return this.name;
    }

    public void setPathData(PathNode[] newPathData) {
        PathNode[] current = this.pathData;
        // Nodes can be updated in place when types and parameter counts match.
        boolean canMorph = current != null && newPathData != null && current.length == newPathData.length;
        if (canMorph) {
            for (int i = 0; i < current.length; i++) {
                if (current[i].type != newPathData[i].type || current[i].params.length != newPathData[i].params.length) {
                    canMorph = false;
                    break;
                }
            }
        }
        if (canMorph) {
            // Only values are written into the current nodes, so neither the caller's array nor
            // its nodes are kept.
            for (int i = 0; i < newPathData.length; i++) {
                current[i].type = newPathData[i].type;
                for (int j = 0; j < newPathData[i].params.length; j++) {
                    current[i].params[j] = newPathData[i].params[j];
                }
            }
        } else {
            // A shape mismatch or an empty current path replaces the whole array with new nodes
            // built from the caller's nodes.
            this.pathData = new PathNode[newPathData.length];
            for (int i = 0; i < newPathData.length; i++) {
                this.pathData[i] = new PathNode(newPathData[i]);
            }
        }
    }

    public AbstractPath() {
    }
}
