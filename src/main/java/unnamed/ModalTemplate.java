/*
 * Template with no fields of its own. It serializes to a JSON object holding only type "modal" and
 * hashes by its class, caching the hash after the first call.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class ModalTemplate implements JSONSerializable, Hashable {
    public Integer cachedHash;

    @Override // com.yandex.div.data.Hashable
    public final int hash() {
        // cachedHash stays null until the first call. Every instance gets the same value because
        // the hash comes from the Kotlin class object, not from instance state.
        Integer num = this.cachedHash;
        if (num != null) {
            return num.intValue();
        }
        int hashCode = ReflectionHelper.kotlinClass(ModalTemplate.class).hashCode();
        this.cachedHash = Integer.valueOf(hashCode);
        return hashCode;
    }

    @Override // com.yandex.div.json.JSONSerializable
    public final JSONObject writeToJSON() {
        ModalSerializer value = (ModalSerializer) BuiltInParserKt.getBuiltInParserComponent().M8.getValue();
        ParsingContext parsingContext = BuiltInParserKt.getBuiltInParsingContext();
        // getClass() throws NullPointerException if the component returned a null serializer; the
        // serializer is not used after that.
        value.getClass();
        JSONObject jSONObject = new JSONObject();
        JsonPropertyParser.write(parsingContext, jSONObject, "type", "modal");
        return jSONObject;
    }
}
