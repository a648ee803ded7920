/*
 * Single-field template that serializes itself to JSON through a serializer taken from the shared
 * built-in parser component.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public final class SingleFieldTemplate implements JSONSerializable, JsonTemplate {
    public final Field value;

    public SingleFieldTemplate(Field field) {
        this.value = field;
    }

    @Override
    public final JSONObject writeToJSON() {
        // Takes the component's l5 entry and passes it the shared parsing context and this
        // template.
        return ((SingleFieldSerializer) BuiltInParserKt.getBuiltInParserComponent().l5.getValue()).serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
