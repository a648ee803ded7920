/*
 * Encodes an EventData into an ObjectEncoderContext as two tagged fields through one shared
 * encoder instance. Each descriptor pairs a field name with an unmodifiable map from
 * ProtobufAnnotation to its tag.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class EventSerializer implements ObjectEncoder {
    public static final EventSerializer INSTANCE = new EventSerializer();
    public static final FieldDescriptor EVENTS_DROPPED_COUNT;
    public static final FieldDescriptor REASON;

    static {
        // Tags are 1 for the dropped count and 3 for the reason, so tag 2 is not used by this
        // encoder.
        ProtobufTag protobufTag = new ProtobufTag(1);
        HashMap hashMap = new HashMap();
        hashMap.put(ProtobufAnnotation.class, protobufTag);
        EVENTS_DROPPED_COUNT = new FieldDescriptor("eventsDroppedCount", Collections.unmodifiableMap(new HashMap(hashMap)));
        ProtobufTag protobufTag2 = new ProtobufTag(3);
        HashMap hashMap2 = new HashMap();
        hashMap2.put(ProtobufAnnotation.class, protobufTag2);
        REASON = new FieldDescriptor("reason", Collections.unmodifiableMap(new HashMap(hashMap2)));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // value must be an EventData and context an ObjectEncoderContext, or the casts throw
        // ClassCastException.
        EventData eventData = (EventData) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // The count goes through add and the reason through addValue, two different context
        // methods.
        objectEncoderContext.add(EVENTS_DROPPED_COUNT, eventData.eventsDroppedCount);
        objectEncoderContext.addValue(REASON, eventData.reason);
    }
}
