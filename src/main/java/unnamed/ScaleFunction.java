/*
 * Passes forward and inverse unchanged to the ScaleEngine in engine, which must be set before
 * either call.
 */
package unnamed;

public final class ScaleFunction extends QueryRequest {
    public ScaleEngine engine;

    @Override
    public final double forward(double d) {
        return engine.forward(d);
    }

    @Override
    public final double inverse(double d) {
        return engine.inverse(d);
    }
}
