/*
 * Template for the rtl_mirror type, which carries no properties. It serializes to a JSON object
 * holding only the type field, and its hash is taken from the class alone, so instance state
 * cannot change it.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class RtlMirrorTemplate implements JSONSerializable, Hashable {
    /**
     * Null until hash() first runs; it then holds the result for later calls.
     */
    public Integer cachedHash;

    @Override
    public final int hash() {
        Integer hash = this.cachedHash;
        if (hash != null) {
            return hash.intValue();
        } else {
            // The hash comes from the class object rather than from any field, and it is computed
            // once per instance.
            int hashCode = KotlinClasses.classOf(RtlMirrorTemplate.class).hashCode();
            this.cachedHash = Integer.valueOf(hashCode);
            return hashCode;
        }
    }

    @Override
    public final JSONObject writeToJSON() {
        RtlMirrorJsonParser parser = (RtlMirrorJsonParser) BuiltInParserKt.getBuiltInParserComponent().rtlMirrorJsonParser.getValue();
        ParsingContext parsingContext = BuiltInParserKt.getBuiltInParsingContext();
        // Throws NullPointerException if the registry yields no parser; the parser is otherwise
        // not used for writing.
        parser.getClass();
        JSONObject json = new JSONObject();
        JsonPropertyParser.write(parsingContext, json, "type", "rtl_mirror");
        return json;
    }
}
