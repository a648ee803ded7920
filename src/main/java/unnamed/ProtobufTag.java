/*
 * Implements ProtobufAnnotation as a plain object that carries only a tag number, with the integer
 * encoding fixed to DEFAULT. It compares equal to any ProtobufAnnotation, including real
 * annotation instances, that has the same tag and DEFAULT encoding. annotationType reports
 * ProtobufAnnotation so it behaves as an annotation of that type.
 */
package unnamed;

public final class ProtobufTag implements ProtobufAnnotation {

    public final int tag;

    public ProtobufTag(int i) {
        this.tag = i;
    }

    public final Class annotationType() {
        return ProtobufAnnotation.class;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ProtobufAnnotation) {
            ProtobufAnnotation protobuf = (ProtobufAnnotation) obj;
            if (this.tag == protobuf.tag() && ProtoIntEncoding.DEFAULT.equals(protobuf.intEncoding())) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // The hash is the sum of two XOR terms. Only the tag varies, so instances with equal tags
        // always get equal hashes, as equals requires.
        return (this.tag ^ 0xde0d66) + (ProtoIntEncoding.DEFAULT.hashCode() ^ 0x79ad669e);
    }

    public final ProtoIntEncoding intEncoding() {
        return ProtoIntEncoding.DEFAULT;
    }

    public final int tag() {
        return this.tag;
    }

    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + ProtoIntEncoding.DEFAULT + ")";
    }
}
