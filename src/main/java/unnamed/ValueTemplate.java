/*
 * A JSON template wrapping one field. On each call, writeToJSON fetches the
 * ValueTemplateSerializer from the built-in parser component and serializes this object with the
 * built-in parsing context.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public final class ValueTemplate implements JSONSerializable, JsonTemplate {
    public final Field field;

    public ValueTemplate(Field field) {
        this.field = field;
    }

    @Override
    public final JSONObject writeToJSON() {
        return ((ValueTemplateSerializer) BuiltInParserKt.getBuiltInParserComponent().x1.getValue()).toJson(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
