/*
 * Holds two template fields and produces its JSON form by passing itself, with the built-in
 * parsing context, to a TemplateParser taken from the built-in parser component, which does the
 * actual writing.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public final class ButtonData implements JSONSerializable, JsonTemplate {
    public final Field typeField;
    public final Field valueField;

    public ButtonData(Field typeField, Field valueField) {
        this.typeField = typeField;
        this.valueField = valueField;
    }

    @Override // com.yandex.div.json.JSONSerializable
    public final JSONObject writeToJSON() {
        // The lazily held component value is cast to TemplateParser, so the call fails with
        // ClassCastException if that slot holds another type.
        return ((TemplateParser) BuiltInParserKt.getBuiltInParserComponent().q.getValue()).serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
