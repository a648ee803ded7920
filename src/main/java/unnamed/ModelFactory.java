/*
 * Creates empty model objects on demand. invoke returns a new instance of the model class picked
 * by the kind code, so each call yields a separate object. The static constants pre-build
 * factories for kinds 0 to 7, and other kinds are made through a constructor.
 */
package unnamed;

public final class ModelFactory extends Lambda implements Function0 {

    public static final ModelFactory SHAPE_MODEL_FACTORY = new ModelFactory(0, 0);
    public static final ModelFactory TEXT_MODEL_FACTORY = new ModelFactory(0, 1);
    public static final ModelFactory IMAGE_MODEL_FACTORY = new ModelFactory(0, 2);
    public static final ModelFactory RANGE_MODEL_FACTORY = new ModelFactory(0, 3);
    public static final ModelFactory BORDER_MODEL_FACTORY = new ModelFactory(0, 4);
    public static final ModelFactory EDGE_MODEL_FACTORY = new ModelFactory(0, 5);
    public static final ModelFactory HINT_MODEL_FACTORY = new ModelFactory(0, 6);
    public static final ModelFactory TRACK_MODEL_FACTORY = new ModelFactory(0, 7);
    /**
     * Kind code read by invoke: 0 to 28 each select one model class, and any other value,
     * negatives included, builds a QualityModel.
     */
    public final int peekResult;

    /**
     * Builds a zero-arity factory for the given kind; for example, kind 15 makes invoke return a
     * PointModel.
     */
    public ModelFactory(LazyRegistry lazyRegistry, int kind) {
        super(0);
        this.peekResult = kind;
    }

    @Override
    public final Object invoke() {
        // Every branch constructs anew, so callers never share a model through this factory.
        switch (this.peekResult) {
            case 0:
                return new ShapeModel();
            case 1:
                return new TextModel();
            case 2:
                return new ImageModel();
            case 3:
                return new RangeModel();
            case 4:
                return new BorderModel();
            case 5:
                return new EdgeModel();
            case 6:
                return new HintModel();
            case 7:
                return new TrackModel();
            case 8:
                return new LayoutModel();
            case 9:
                return new MarginModel();
            case 10:
                return new NodeModel();
            case 11:
                return new QueueModel();
            case 12:
                return new RowModel();
            case 13:
                return new SizeModel();
            case 14:
                return new OffsetModel();
            case 15:
                return new PointModel();
            case 16:
                return new QuantityModel();
            case 17:
                return new TimeModel();
            case 18:
                return new UnitModel();
            case 19:
                return new ValueModel();
            case 20:
                return new RadiusModel();
            case 21:
                return new StrokeModel();
            case 22:
                return new TintModel();
            case 23:
                return new WidthModel();
            case 24:
                return new XAxisModel();
            case 25:
                return new YAxisModel();
            case 26:
                return new JoinModel();
            case 27:
                return new KeyModel();
            case 28:
                return new LineModel();
            // Kind 29 and above land here, so an unknown code raises no error.
            default:
                return new QualityModel();
        }
    }

    /**
     * Arity goes to the Lambda base; the static constants all pass 0, matching an invoke that
     * takes no arguments.
     */
    public ModelFactory(int arity, int kind) {
        super(arity);
        this.peekResult = kind;
    }
}
