/*
 * A path piece made of its points, two long lengths and a convex flag; transform maps it through a
 * Segment into a new Corner and leaves this one unchanged.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class Corner extends PathBase {
    public final long vertex;
    public final long center;
    public final boolean convex;

    public Corner(List<Vertex> points_, long vertex_, long center_, boolean convex_) {
        super(points_);
        Objects.requireNonNull(points_);
        this.vertex = vertex_;
        this.center = center_;
        this.convex = convex_;
    }

    @Override
    public final PathBase transform(Segment composed) {
        ListBuilder points$builder = CornerShape.create();
        List<Vertex> points = this.points;
        // Points are transformed in order, so index i of the result comes from index i here;
        // vertex and center go through transformLength while convex is copied as is.
        for (int i = 0, n = points.size(); i < n; ++i) {
            Vertex it = points.get(i);
            points$builder.add(it.transform(composed));
        }
        ListBuilder points$result = CornerShape.build(points$builder);
        return new Corner(points$result,
                TransformUtils.transformLength(vertex, composed),
                TransformUtils.transformLength(center, composed),
                convex);
    }

    @Override
    public final String toString() {
        return "Corner: " +
                "vertex=" + FormatUtils.format(vertex) + ", " +
                "center=" + FormatUtils.format(center) + ", " +
                "convex=" + convex;
    }
}
