package unnamed;

public final class SourceHolder4 extends BaseHolder {

    public final Context2 source;
    
    public SourceHolder4(Context2 source) {
        this.source = source;
    }
    
}
