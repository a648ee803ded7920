/*
 * Evaluates one of several piecewise transfer curves chosen by kind, with parameters a to g read
 * from CurveParams. Kinds 0, 1, 4 and 5 delegate to ColorSpaces; the rest compute a power segment
 * at or above a threshold and a linear segment below it, as forward curves or their inverses.
 */
package unnamed;

public final class EasingFunction implements DoubleFunction {
    public final int kind;
    public final CurveParams params;

    public EasingFunction(CurveParams params, int kind) {
        this.kind = kind;
        this.params = params;
    }

    @Override // unnamed.DoubleFunction
    public final double apply(double x) {
        float[] values = ColorSpaces.VALUES;
        switch (kind) {
            case 0:
                return ColorSpaces.forwardTransfer(this.params, x);
            case 1:
                return ColorSpaces.forwardTransferVariant(this.params, x);
            case 2: {
                CurveParams curveParams = this.params;
                double scale = curveParams.b;
                double offset = curveParams.c;
                double linearScale = curveParams.d;
                double threshold = curveParams.e;
                double exponent = curveParams.a;
                // Forward curve: below threshold e the result is d·x, otherwise (b·x + c)^a; with
                // a=2, b=1, c=0, d=0.5, e=0.5, x=0.25 gives 0.125 and x=0.8 gives 0.64.
                return x >= threshold ? Math.pow((scale * x) + offset, exponent) : linearScale * x;
            }
            case 3: {
                CurveParams curveParams = this.params;
                double scale = curveParams.b;
                double offset = curveParams.c;
                double linearScale = curveParams.d;
                double threshold = curveParams.e;
                double curveOffset = curveParams.f;
                double linearOffset = curveParams.g;
                double exponent = curveParams.a;
                // Same shape as kind 2 plus offsets: f is added to the power segment and g to the
                // linear one.
                return x >= threshold ? Math.pow((scale * x) + offset, exponent) + curveOffset : (linearScale * x) + linearOffset;
            }
            case 4:
                return ColorSpaces.inverseTransfer(this.params, x);
            case 5:
                return ColorSpaces.inverseTransferVariant(this.params, x);
            case 6: {
                CurveParams curveParams = this.params;
                double scale = curveParams.b;
                double offset = curveParams.c;
                double linearScale = curveParams.d;
                double threshold = curveParams.e;
                double exponent = curveParams.a;
                // Inverse of kind 2; the threshold is compared as e·d because the input lies in
                // output space. With the parameters above, 0.125 maps back to 0.25 and 0.64 to
                // 0.8.
                return x >= threshold * linearScale ? (Math.pow(x, 1.0d / exponent) - offset) / scale : x / linearScale;
            }
            default: {
                CurveParams curveParams = this.params;
                double scale = curveParams.b;
                double offset = curveParams.c;
                double linearScale = curveParams.d;
                double threshold = curveParams.e;
                double curveOffset = curveParams.f;
                double linearOffset = curveParams.g;
                double exponent = curveParams.a;
                // Inverse of kind 3, reached by kind 7 and any other value: f or g is subtracted
                // first, then the matching segment is undone as in kind 6.
                return x >= threshold * linearScale ? (Math.pow(x - curveOffset, 1.0d / exponent) - offset) / scale : (x - linearOffset) / linearScale;
            }
        }
    }
}
