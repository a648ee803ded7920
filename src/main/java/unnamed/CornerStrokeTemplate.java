/*
 * Holds a corner radius field and a stroke field and writes them to a new JSON object: the radius
 * as an expression field under corner_radius, and the stroke under stroke through the stroke
 * parser of the serializer's component.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class CornerStrokeTemplate implements JSONSerializable, JsonTemplate {
    public final Field cornerRadius;
    public final Field stroke;

    public CornerStrokeTemplate(Field field, Field field2) {
        this.cornerRadius = field;
        this.stroke = field2;
    }

    @Override // com.yandex.div.json.JSONSerializable
    public final JSONObject writeToJSON() {
        // The serializer comes from the shared built-in parser component's h8 holder on every
        // call.
        CornerStrokeSerializer value = (CornerStrokeSerializer) BuiltInParserKt.getBuiltInParserComponent().h8.getValue();
        ParsingContext parsingContext = BuiltInParserKt.getBuiltInParsingContext();
        // getClass() acts as a null check: a null serializer throws NullPointerException here,
        // before any JSON is built.
        value.getClass();
        JSONObject jSONObject = new JSONObject();
        JsonFieldParser.writeExpressionField(parsingContext, jSONObject, "corner_radius", this.cornerRadius);
        // The stroke is the only field that needs the component's parser; the radius is written
        // without one.
        JsonFieldParser.writeField(parsingContext, jSONObject, "stroke", this.stroke, value.component.strokeParser);
        return jSONObject;
    }
}
