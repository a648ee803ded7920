/*
 * Reads and writes the solid-fill template, whose only field is the expression-valued "color". The
 * interface methods just cast and delegate to the static readSolid and writeSolid.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONObject;

public final class ObjectFactoryFifteen implements Serializer, TemplateDeserializer {

    public static FieldJsonTemplate readSolid(ParsingContext env, FieldJsonTemplate template, JSONObject json) {
        // The nested parse runs with property override restricted, while the outer context's
        // override flag and the parent template's color serve as fallback; string colors go
        // through STRING_TO_COLOR_INT.
        return new FieldJsonTemplate(JsonFieldParser.readFieldWithExpression(ParsingContextKt.restrictPropertyOverride(env), json, "color", TypeHelpersKt.TYPE_HELPER_COLOR, env.getAllowPropertyOverride(), template != null ? template.color : null, ParsingConvertersKt.STRING_TO_COLOR_INT));
    }

    public static JSONObject writeSolid(ParsingContext env, FieldJsonTemplate value) {
        JSONObject result = new JSONObject();
        JsonFieldParser.writeExpressionField(env, result, "color", value.color, ParsingConvertersKt.COLOR_INT_TO_STRING);
        // The fixed type tag is written next to the color; readSolid never reads it back.
        JsonPropertyParser.write(env, result, "type", "solid");
        return result;
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext context, EntityTemplate template, Object json) {
        // Input of the wrong type fails with ClassCastException; a null template passes the cast
        // and means there is no parent color.
        return readSolid(context, (FieldJsonTemplate) template, (JSONObject) json);
    }

    @Override
    public final Object serialize(ParsingContext context, Object it) {
        return writeSolid(context, (FieldJsonTemplate) it);
    }
}
