/*
 * Reads and writes a template with a single color field, which may hold a literal or an
 * expression. deserialize parses the "color" key from a JSON object, inheriting the parent
 * template's color when one is given, and converts strings to color ints. serialize writes the
 * field back under the same key, turning color ints back into strings.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONObject;

public final class ColorTemplateParser implements Serializer, TemplateDeserializer {

    @Override
    public final EntityTemplate deserialize(ParsingContext context, EntityTemplate template, Object data) {
        final var parent = (ColorFieldTemplate) template;
        final var json = (JSONObject) data;
        // The flag is read from the caller's context before safeContext is derived, and this value
        // is what readFieldWithExpression receives as allowOverride.
        final var allowOverride = context.getAllowPropertyOverride();

        final ParsingContext safeContext = ParsingContextKt.restrictPropertyOverride(context);

        // A null template means there is no parent, so the field has nothing to inherit.
        final var field = JsonFieldParser.readFieldWithExpression(
                /* context = */ safeContext,
                /* data = */ json,
                /* key = */ "color",
                /* typeHelper = */ TypeHelpersKt.TYPE_HELPER_COLOR,
                /* allowOverride = */ allowOverride,
                /* parent = */ parent != null ? parent.color : null,
                /* converter = */ ParsingConvertersKt.STRING_TO_COLOR_INT

        );

        return new ColorFieldTemplate(field);
    }

    @Override
    public final Object serialize(ParsingContext context, Object value) {
        final var template = (ColorFieldTemplate) value;
        final var result = new JSONObject();

        JsonFieldParser.writeExpressionField(context, result, "color", template.color,
                ParsingConvertersKt.COLOR_INT_TO_STRING);

        return result;
    }
}
