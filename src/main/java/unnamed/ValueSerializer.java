/*
 * Converts validators to and from JSON, keyed by the "type" field. The "regex" and "expression"
 * types go through templates taken from the registry. Any other type is looked up in the parsing
 * context's templates and handed to the registry's validator resolver. Serializing accepts only
 * regex and expression validators.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.ParsingExceptionKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class ValueSerializer implements Serializer, Deserializer {
    public final LazyRegistry registry;

    public ValueSerializer(LazyRegistry registry) {
        this.registry = registry;
    }

    /**
     * Any other subtype reaches Assertions.unreachable(); if that returns, the result is null.
     */
    public final JSONObject serializeInternal(ParsingContext context, ValidatorBase value) {
        JSONObject result = null;
        if (value instanceof RegexValidator) {
            RegexTemplate regex = (RegexTemplate) this.registry.regexTemplate.getValue();
            RegexTemplateData data = ((RegexValidator) value).value;
            // getClass() on a null template throws NullPointerException, so a missing registry
            // entry fails here even though toJson is static.
            regex.getClass();
            result = RegexTemplate.toJson(context, data);
        } else if (value instanceof ExpressionValidator) {
            ExpressionTemplate2 expression = (ExpressionTemplate2) this.registry.expressionTemplate.getValue();
            ExpressionTemplateData data = ((ExpressionValidator) value).value;
            expression.getClass();
            result = ExpressionTemplate2.toJson(context, data);
        } else {
            Assertions.unreachable();
        }

        return result;
    }

    @Override
    public final Object deserialize(ParsingContext context, Object data) {
        JSONObject json = (JSONObject) data;
        ValidatorBase result = null;
        String type = JsonPropertyParser.readString(context, json, "type");
        JsonTemplateBase template;
        if (Equality.areEqual(type, "regex")) {
            RegexTemplate regex = (RegexTemplate) this.registry.regexTemplate.getValue();
            regex.getClass();
            RegexTemplateData regexData = RegexTemplate.parse(context, json);
            result = new RegexValidator(regexData);
        } else if (Equality.areEqual(type, "expression")) {
            ExpressionTemplate2 expression = (ExpressionTemplate2) this.registry.expressionTemplate.getValue();
            expression.getClass();
            ExpressionTemplateData expressionData = ExpressionTemplate2.parse(context, json);
            result = new ExpressionValidator(expressionData);
        } else {
            // any other type is looked up among the registered templates
            EntityTemplate entityTemplate = context.getTemplates().getOrThrow(type, json);
            // Only a JsonTemplateBase can be resolved; anything else becomes a type mismatch error
            // that names the "type" field and its value.
            if (entityTemplate instanceof JsonTemplateBase) {
                template = (JsonTemplateBase) entityTemplate;
            } else {
                template = null;
            }

            JsonTemplateBase template1 = template;
            if (template1 == null) {
                throw ParsingExceptionKt.typeMismatch(json, "type", type);
            }

            result = ((ValidatorResolver) this.registry.validatorResolver.getValue()).resolve(context, template1, json);
        }

        return result;
    }

    @Override
    public final Object serialize(ParsingContext context, Object value) {
        // Casts to ValidatorBase, so any other value throws ClassCastException.
        return this.serializeInternal(context, (ValidatorBase) value);
    }
}
