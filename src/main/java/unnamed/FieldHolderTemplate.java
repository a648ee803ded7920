/*
 * Immutable JSON template that wraps one Field and has no serialization logic of its own.
 * writeToJSON takes the serializer from the shared built-in parser component and hands it this
 * object and the built-in parsing context.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public final class FieldHolderTemplate implements JSONSerializable, JsonTemplate {

    public final Field field;

    public FieldHolderTemplate(
        Field field
    ) {
        this.field = field;
    }

    @Override
    public final JSONObject writeToJSON() {
        return ((FieldHolderTemplateSerializer) BuiltInParserKt.getBuiltInParserComponent().serializer.getValue())
                .serializeTemplate(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
