/*
 * Converts between JSON objects and two template variants, RegexTemplate and ExpressionTemplate,
 * which share the base type JsonTemplateBase. Serialization picks the variant from the object's
 * runtime class and hands its value to the matching static parser's toJson. Deserialization reads
 * the "type" key. If the context's templates hold a JsonTemplateBase under that name, its class
 * decides the variant, and its value becomes the base passed to the parser's parse along with the
 * JSON. Before each static parser call, the matching lazy entry of provider is read.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.ParsingExceptionKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class ExpressionTemplateSerializer implements Serializer, Deserializer {

    /**
     * Supplies the lazy parser entries that are read before each parser call; the values they
     * return are not used here.
     */
    public final LazyRegistry provider;

    public ExpressionTemplateSerializer(LazyRegistry provider) {
        this.provider = provider;
    }

    @Override
    public Object serialize(ParsingContext context, Object data) {
        // The cast throws ClassCastException unless data is a JsonTemplateBase.
        return serializeValue(context, (JsonTemplateBase) data);
    }

    public JSONObject serializeValue(ParsingContext context, JsonTemplateBase data) {
        JSONObject json;

        if (data instanceof RegexTemplate) {
            // The returned value is discarded, so only the call itself matters before toJson runs.
            provider.regexTemplateParser.getValue();

            RegexTemplate value = (RegexTemplate) data;
            json = RegexTemplateParser.toJson(context, value.value);
        } else if (data instanceof ExpressionTemplate) {
            provider.expressionTemplateParser.getValue();

            ExpressionTemplate value = (ExpressionTemplate) data;
            json = ExpressionTemplateParser.toJson(context, value.value);
        } else {
            // Neither variant matched: Assertions.fail() is called, and null is returned if that
            // call returns normally.
            Assertions.fail();
            json = null;
        }

        return json;
    }

    @Override
    public Object deserialize(ParsingContext context, Object value) {

        // The input must be a JSONObject, or the cast throws.
        JSONObject json = (JSONObject) value;

        String type = JsonPropertyParser.readString(context, json, "type");

        // The "type" string may name a stored template rather than a built-in variant, so it is
        // first looked up in the context's templates.
        EntityTemplate<?> template = context.getTemplates().get(type);
        // Entries of any other template kind are treated as not found, so the raw type string is
        // used as it stands.
        if (!(template instanceof JsonTemplateBase)) {
            template = null;
        }
        JsonTemplateBase templateBase = (JsonTemplateBase) template;

        // A found template overrides the JSON's type string. For example, "type":"base" whose
        // stored entry is a RegexTemplate is handled as "regex".
        if (templateBase != null) {
            if (templateBase instanceof RegexTemplate) {
                type = "regex";
            } else if (templateBase instanceof ExpressionTemplate) {
                type = "expression";
            } else {
                Assertions.fail();
                return null;
            }
        }

        if (Equality.isEqual(type, "regex")) {

            provider.regexTemplateParser.getValue();

            Object regexValue = null;
            // The found template's value becomes the base for parse; with no stored template the
            // base stays null.
            if (templateBase != null) {
                if (templateBase instanceof RegexTemplate) {
                    regexValue = ((RegexTemplate)templateBase).value;
                } else if (templateBase instanceof ExpressionTemplate) {
                    regexValue = ((ExpressionTemplate)templateBase).value;
                } else {
                    Assertions.fail();
                    return null;
                }
            }

            RegexValue data = RegexTemplateParser.parse(context, (RegexValue) regexValue, json);
            return new RegexTemplate(data);
        }

        // Any type other than "regex" or "expression", after substitution, fails with a
        // type-mismatch exception that names the "type" key.
        if (!Equality.isEqual(type, "expression")) {
            throw ParsingExceptionKt.typeMismatch(json, "type", type);
        }

        provider.expressionTemplateParser.getValue();

        // Same base-value selection as in the regex branch, cast here to ExpressionValue2.
        Object expValue = null;
        if (templateBase != null) {
            if (templateBase instanceof RegexTemplate) {
                expValue = ((RegexTemplate)templateBase).value;
            } else if (templateBase instanceof ExpressionTemplate) {
                expValue = ((ExpressionTemplate)templateBase).value;
            } else {
                Assertions.fail();
                return null;
            }
        }

        ExpressionValue2 data = ExpressionTemplateParser.parse(context, (ExpressionValue2) expValue, json);
        return new ExpressionTemplate(data);
    }
}
