/*
 * JSON-serializable size value with no data of its own: its hash depends only on the class, and
 * its JSON form carries a type property of "wrap_content".
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class WrapContentSize implements JSONSerializable, Hashable {

    /**
     * Cached result of {@link WrapContentSize#hash()}.
     */
    public Integer cachedHash;

    @Override
    public final int hash() {
        // The hash is computed on the first call from the Kotlin class object for WrapContentSize
        // and then cached.
        Integer cached = cachedHash;
        int hash;
        if (cached != null) {
            hash = cached;
        } else {
            hash = ReflectionHelper.getKotlinClass(WrapContentSize.class).hashCode();
            cachedHash = hash;
        }
        return hash;
    }

    @Override
    public final JSONObject writeToJSON() {
        WrapContentSizeParser parser = (WrapContentSizeParser) BuiltInParserKt.getBuiltInParserComponent().wrapContentSizeParser.getValue();
        ParsingContext context = BuiltInParserKt.getBuiltInParsingContext();
        JSONObject object = new JSONObject();
        // Writes the type key alone, so the output object has no other properties.
        JsonPropertyParser.write(context, object, "type", "wrap_content");
        return object;
    }

}
