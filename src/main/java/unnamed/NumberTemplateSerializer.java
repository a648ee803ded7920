/*
 * Converts number-variable templates between JSON and NumberVarTemplate. Parsing reads a "name"
 * field and a "value" field that may be a literal or an expression, falling back to the parent
 * template's fields. Writing emits "name", a fixed "type" of "number", and "value". The two
 * interface methods cast their arguments and delegate to these static helpers.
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

public final class NumberTemplateSerializer implements Serializer, TemplateDeserializer {
    public static NumberVarTemplate parseNumberTemplate(ParsingContext context, NumberVarTemplate parentTemplate, JSONObject data) {
        // The override permission is read from the caller's context before the context is
        // restricted. It is then passed explicitly, so these fields can still fall back to the
        // parent template while the readers receive the restricted context.
        boolean parentOverridable = context.getAllowPropertyOverride();
        ParsingContext restrictedContext = ParsingContextKt.restrictPropertyOverride(context);
        // Each field falls back to the parent's value only when a parent template is given. The
        // value is read as a double or an expression, with numbers converted by NUMBER_TO_DOUBLE.
        return new NumberVarTemplate(JsonFieldParser.readField(restrictedContext, data, "name", parentOverridable,
                parentTemplate != null ? parentTemplate.name : null),
                JsonFieldParser.readFieldWithExpression(restrictedContext, data, "value", TypeHelpersKt.TYPE_HELPER_DOUBLE,
                parentOverridable, parentTemplate != null ? parentTemplate.value : null, ParsingConvertersKt.NUMBER_TO_DOUBLE));
    }

    public static JSONObject writeNumberTemplate(ParsingContext context, NumberVarTemplate data) {
        JSONObject object = new JSONObject();
        JsonFieldParser.writeField(context, object, "name", data.name);
        // Writes the "number" type discriminator, which the parsing side does not read.
        JsonPropertyParser.write(context, object, "type", "number");
        JsonFieldParser.writeExpressionField(context, object, "value", data.value);
        return object;
    }


    @Override
    public final Object serialize(ParsingContext context, Object data) {
        // Throws ClassCastException if data is not a NumberVarTemplate.
        return writeNumberTemplate(context, (NumberVarTemplate) data);
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext context, EntityTemplate entityTemplate, Object data) {
        // Both casts throw ClassCastException for other types. A null parent template is allowed.
        return parseNumberTemplate(context, (NumberVarTemplate) entityTemplate, (JSONObject) data);
    }
}
