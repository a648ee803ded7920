/*
 * Encodes a ContainerHolder for an object encoder by writing its source under a single field
 * descriptor. The descriptor is built once in the static block, named storageMetrics and tagged as
 * protobuf field number 1.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class StorageMetricsEncoder implements lt3 {

  public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();

  public static final vf2 STORAGE_METRICS_FIELD;

  static {
    ProtobufTag tag = new ProtobufTag(1);
    HashMap properties = new HashMap<>();
    properties.put(ProtobufField.class, tag);
    // The properties are copied and wrapped as unmodifiable, so the descriptor's metadata cannot
    // change after setup.
    STORAGE_METRICS_FIELD = new vf2("storageMetrics", Collections.unmodifiableMap(new HashMap<>(properties)));
  }

  @Override
  public final void a(Object value,
      Object objectEncoderContext) throws IOException {
    // value must be a ContainerHolder and the context an mt3, or the casts throw
    // ClassCastException.
    ContainerHolder holder = (ContainerHolder) value;
    ((mt3) objectEncoderContext).a(STORAGE_METRICS_FIELD, holder.source);
  }
}
