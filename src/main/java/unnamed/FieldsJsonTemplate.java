/*
 * Holds four template fields, given to the constructor in the order value, name, lifetime, type.
 * It serializes itself by fetching fieldsTemplateParser from the built-in parser component and
 * handing that parser this object along with the built-in parsing context. The JSON output
 * therefore depends wholly on that parser's writeTemplate.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public final class FieldsJsonTemplate implements JSONSerializable, JsonTemplate {
    public final Field valueField;
    public final Field nameField;
    public final Field lifetimeField;
    public final Field typeField;

    public FieldsJsonTemplate(Field valueField, Field nameField, Field lifetimeField, Field typeField) {
        this.valueField = valueField;
        this.nameField = nameField;
        this.lifetimeField = lifetimeField;
        this.typeField = typeField;
    }

    @Override // com.yandex.div.json.JSONSerializable
    public final JSONObject writeToJSON() {
        return ((FieldsTemplateParser) BuiltInParserKt.getBuiltInParserComponent().fieldsTemplateParser.getValue()).writeTemplate(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
