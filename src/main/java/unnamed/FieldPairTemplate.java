/*
 * Holds two template fields for a name and a value, and turns itself into JSON by passing itself
 * and the built-in parsing context to the static serialize method of FieldPairTemplateSerializer.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class FieldPairTemplate implements JSONSerializable, JsonTemplate {
    public final Field nameField;
    public final Field valueField;

    public FieldPairTemplate(Field nameField, Field valueField) {
        this.nameField = nameField;
        this.valueField = valueField;
    }

    @Override // com.yandex.div.json.JSONSerializable
    public final JSONObject writeToJSON() {
        FieldPairTemplateSerializer serializer = (FieldPairTemplateSerializer) BuiltInParserKt.getBuiltInParserComponent().e.getValue();
        ParsingContext context = BuiltInParserKt.getBuiltInParsingContext();
        // Calling getClass() throws a NullPointerException if the component gave back null, so a
        // missing serializer fails here even though only the static serialize method is used.
        serializer.getClass();
        return FieldPairTemplateSerializer.serialize(context, this);
    }
}
