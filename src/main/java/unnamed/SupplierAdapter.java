/*
 * ValueProvider that reads from a BitStream when invoked. Kind 1 and higher call readValue. The
 * StreamConfig constructor fixes kind 0 and does not store the config.
 */
package unnamed;

public final class SupplierAdapter implements ValueProvider {
    public final int kind;
    public final BitStream target;

    public SupplierAdapter(BitStream bitStream, StreamConfig config) {
        this.kind = 0;
        this.target = bitStream;
    }

    public SupplierAdapter(BitStream bitStream, int i) {
        this.kind = i;
        this.target = bitStream;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        BitStream bitStream = this.target;
        switch (i) {
            case 0:
                throw null;
            case 1:
                return bitStream.readValue();
            default:
                return bitStream.readValue();
        }
    }
}
