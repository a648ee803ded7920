/*
 * Holds three template Field values and serializes itself by passing itself, with the built-in
 * parsing context, to the ShapeDrawableJsonParser taken from the built-in parser component; that
 * parser decides the JSON layout.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public final class TemplateSerializable implements JSONSerializable, JsonTemplate {
    public final Field first;
    public final Field second;
    public final Field third;

    public TemplateSerializable(Field field, Field field2, Field field3) {
        this.first = field;
        this.second = field2;
        this.third = field3;
    }

    @Override
    public final JSONObject writeToJSON() {
        // The parser is fetched from the component on every call and is not stored in this object.
        ShapeDrawableJsonParser parser = (ShapeDrawableJsonParser) BuiltInParserKt.getBuiltInParserComponent().Q6.getValue();
        return parser.writeTemplate(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
