/*
 * Gives each subclass a writeToJSON that serializes the template with the
 * ExpressionTemplateSerializer from the built-in parser component and the built-in parsing
 * context.
 */
package unnamed;

import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public abstract class JsonTemplateBase implements JSONSerializable, JsonTemplate {
    @Override // com.yandex.div.json.JSONSerializable
    public final JSONObject writeToJSON() {
        return ((ExpressionTemplateSerializer) BuiltInParserKt.getBuiltInParserComponent().E4.getValue()).serializeValue(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
