/*
 * Serializes an object graph to JSON through Android's JsonWriter, picking a writer for each value
 * in turn: built-in handling for null, numbers, arrays, collections and maps, then per-class
 * object encoders, per-class value encoders, enums, and finally a fallback encoder. Encoders
 * registered in the maps call back into this same instance through the add methods, so nested
 * fields are written by recursion into encodeField and encode. All output goes to the one
 * JsonWriter, so calls must keep JSON order: a field name is always written immediately before its
 * value.
 */
package unnamed;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonObjectEncoder implements ObjectEncoderContext, ValueEncoderContext {
    public final Map objectEncoders;
    /**
     * Checked by ensureOpen before writes; the constructor never changes it.
     */
    public final boolean open = true;
    /**
     * When true, encodeField drops a null-valued field entirely, name included; when false it
     * writes the name followed by a JSON null.
     */
    public final boolean ignoreNullValues;
    public final ObjectEncoder fallbackEncoder;
    public final JsonWriter jsonWriter;
    public final Map valueEncoders;

    public JsonObjectEncoder(BufferedWriter writer, HashMap objectEncoders, HashMap valueEncoders, DefaultFallbackEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.jsonWriter = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
        // Routed through encodeField so that null handling follows ignoreNullValues, unlike the
        // long overload below.
        encodeField(obj, fieldDescriptor.name);
        return this;
    }

    @Override
    public final ValueEncoderContext add(String value) throws IOException {
        ensureOpen();
        this.jsonWriter.value(value);
        return this;
    }

    @Override
    public final ValueEncoderContext add(boolean value) throws IOException {
        ensureOpen();
        this.jsonWriter.value(value);
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, long value) throws IOException {
        // A primitive long can never be null, so the name is always written and no skip check is
        // needed.
        String name = fieldDescriptor.name;
        ensureOpen();
        this.jsonWriter.name(name);
        ensureOpen();
        this.jsonWriter.value(value);
        return this;
    }

    /**
     * The order of the checks decides the output: a Number, array, Collection or Map is always
     * written by the built-in branches, even if an encoder is registered for its class.
     */
    public final JsonObjectEncoder encode(Object obj) throws IOException {
        if (obj == null) {
            this.jsonWriter.nullValue();
            return this;
        } else if (obj instanceof Number) {
            this.jsonWriter.value((Number) obj);
            return this;
        } else if (obj.getClass().isArray()) {
            // A byte array becomes one Base64 string rather than a JSON array of numbers.
            if (obj instanceof byte[]) {
                byte[] bytes = (byte[]) obj;
                ensureOpen();
                // flag 2 is Base64.NO_WRAP
                this.jsonWriter.value(Base64.encodeToString(bytes, 2));
                return this;
            }
            this.jsonWriter.beginArray();
            if (obj instanceof int[]) {
                for (int i : (int[]) obj) {
                    this.jsonWriter.value(i);
                }
            } else if (obj instanceof long[]) {
                for (long j : (long[]) obj) {
                    ensureOpen();
                    this.jsonWriter.value(j);
                }
            } else if (obj instanceof double[]) {
                for (double d : (double[]) obj) {
                    this.jsonWriter.value(d);
                }
            } else if (obj instanceof boolean[]) {
                for (boolean z : (boolean[]) obj) {
                    this.jsonWriter.value(z);
                }
            } else if (obj instanceof Number[]) {
                for (Number number : (Number[]) obj) {
                    encode(number);
                }
            } else {
                // Nested arrays and objects recurse, so a two-dimensional array becomes a JSON
                // array of arrays.
                for (Object element : (Object[]) obj) {
                    encode(element);
                }
            }
            this.jsonWriter.endArray();
            return this;
        } else if (obj instanceof Collection) {
            this.jsonWriter.beginArray();
            for (Object item : (Collection) obj) {
                encode(item);
            }
            this.jsonWriter.endArray();
            return this;
        } else if (obj instanceof Map) {
            this.jsonWriter.beginObject();
            Map map = (Map) obj;
            // Each entry becomes a field named by its key, so null values follow the
            // ignoreNullValues rule.
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                Object key = entry.getKey();
                try {
                    // The cast is what enforces String keys; a non-String key fails here and is
                    // rethrown as an EncodingException that names the key and its class.
                    encodeField(entry.getValue(), (String) key);
                } catch (ClassCastException e) {
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                }
            }
            this.jsonWriter.endObject();
            return this;
        } else {
            // Lookup uses the exact runtime class, so a subclass does not pick up an encoder
            // registered for its superclass.
            ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(obj.getClass());
            if (objectEncoder != null) {
                // Object encoders write only fields, so the braces are added here around their
                // output.
                this.jsonWriter.beginObject();
                objectEncoder.encode(obj, this);
                this.jsonWriter.endObject();
                return this;
            }
            ValueEncoder valueEncoder = (ValueEncoder) this.valueEncoders.get(obj.getClass());
            if (valueEncoder != null) {
                // Value encoders write a bare value through the add(String) or add(boolean)
                // methods, with no surrounding object.
                valueEncoder.encode(obj, this);
                return this;
            } else if (obj instanceof Enum) {
                // An enum with no registered encoder is written as its constant name string.
                String name = ((Enum) obj).name();
                ensureOpen();
                this.jsonWriter.value(name);
                return this;
            } else {
                // Anything still unmatched is given to the fallback encoder inside its own JSON
                // object.
                this.jsonWriter.beginObject();
                this.fallbackEncoder.encode(obj, this);
                this.jsonWriter.endObject();
                return this;
            }
        }
    }

    public final JsonObjectEncoder encodeField(Object obj, String name) throws IOException {
        // With nulls ignored, a null value writes nothing at all, so the object simply lacks the
        // key.
        if (this.ignoreNullValues) {
            if (obj == null) {
                return this;
            }
            ensureOpen();
            this.jsonWriter.name(name);
            encode(obj);
            return this;
        }
        ensureOpen();
        this.jsonWriter.name(name);
        if (obj == null) {
            this.jsonWriter.nullValue();
            return this;
        }
        encode(obj);
        return this;
    }

    /**
     * Only logs a warning; it never throws, so writing goes on either way.
     */
    public final void ensureOpen() {
        if (!this.open) {
            Logger5.warn("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
