/*
 * Immutable template of five Field values that can write itself to JSON. writeToJSON does no field
 * work itself: it gets a serializer from the built-in parser component and hands it the built-in
 * parsing context together with this template.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

/** Шаблон из пяти полей, сериализуемый в JSON */
public final class FieldSetTemplate implements JSONSerializable, JsonTemplate {
    public final Field primaryField;
    public final Field secondaryField;
    public final Field tertiaryField;
    public final Field quaternaryField;
    public final Field quinaryField;

    public FieldSetTemplate(Field primaryField, Field secondaryField, Field tertiaryField, Field quaternaryField, Field quinaryField) {
        this.primaryField = primaryField;
        this.secondaryField = secondaryField;
        this.tertiaryField = tertiaryField;
        this.quaternaryField = quaternaryField;
        this.quinaryField = quinaryField;
    }

    @Override
    public final JSONObject writeToJSON() {
        // The cast assumes the component's value is a FieldSetSerializer; any other type throws
        // ClassCastException.
        return ((FieldSetSerializer) BuiltInParserKt.getBuiltInParserComponent().Y9.getValue()).toJson(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
