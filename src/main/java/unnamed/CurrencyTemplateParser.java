/*
 * Reads and writes the JSON form of a currency template that holds a locale field and a
 * raw_text_variable field. Parsing reads each field from the JSON, falling back to the matching
 * field of the parent template when a parent is given. Writing emits both fields and stamps type
 * as currency. The deserialize and serialize overrides only cast their arguments and route to
 * these two static methods, so templates and values must be RawTextTemplate instances and data
 * must be a JSONObject, or a ClassCastException follows.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.internal.template.Field;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONObject;

/** Парсер шаблонов денежных сумм */
public final class CurrencyTemplateParser implements Serializer, TemplateDeserializer {
    public static RawTextTemplate parseCurrency(ParsingContext context, RawTextTemplate parent, JSONObject json) {
        // The override permission is taken from the caller's context before it is restricted, and
        // that flag is passed to each field read, while the reads themselves use the restricted
        // context.
        boolean subscribe = context.getAllowPropertyOverride();
        ParsingContext readContext = ParsingContextKt.restrictPropertyOverride(context);

        Field locale = JsonFieldParser.readOptionalFieldWithExpression(readContext, json, "locale", TypeHelpersKt.TYPE_HELPER_STRING,
                subscribe,
                parent != null ? parent.locale : null);
        Field rawTextVariable = JsonFieldParser.readField(readContext, json, "raw_text_variable", subscribe,
                parent != null ? parent.rawTextVariable : null);

        return new RawTextTemplate(locale, rawTextVariable);
    }
    public static JSONObject writeCurrency(ParsingContext writeContext, RawTextTemplate instance) {
        JSONObject json = new JSONObject();

        JsonFieldParser.writeExpressionField(writeContext, json, "locale", instance.locale);
        JsonFieldParser.writeField(writeContext, json, "raw_text_variable", instance.rawTextVariable);
        JsonPropertyParser.write(writeContext, json, "type", "currency");

        return json;
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext context, EntityTemplate template, Object data) { return parseCurrency(context, (RawTextTemplate) template, (JSONObject) data); }
    @Override public final Object serialize(ParsingContext context, Object value) { return writeCurrency(context, (RawTextTemplate) value); }
}
