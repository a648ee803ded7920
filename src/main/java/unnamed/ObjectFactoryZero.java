/*
 * Converts a RelativeValueTemplate to and from JSON. Both interface methods only cast and delegate
 * to the static helpers. Reading parses the value field as an expression through the enum's
 * from-string converter, with the parent template's value as fallback. Writing starts an object
 * tagged with type relative and stores the value through the reverse converter.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONObject;

public final class ObjectFactoryZero implements Serializer, TemplateDeserializer {
    public static RelativeValueTemplate readRelativeValue(ParsingContext parsingContext, RelativeValueTemplate template, JSONObject json) {
        boolean allowPropertyOverride = parsingContext.getAllowPropertyOverride();
        ParsingContext restrictPropertyOverride = ParsingContextKt.restrictPropertyOverride(parsingContext);
        // The context handed down has property override restricted, while the caller's original
        // flag is passed separately.
        return new RelativeValueTemplate(JsonFieldParser.readFieldWithExpression(restrictPropertyOverride, json, "value", RelativeValueTypes.TYPE_HELPER_VALUE, allowPropertyOverride, template != null ? template.value : null, EnumConverters.RELATIVE_VALUE_FROM_STRING));
    }

    public static JSONObject writeRelativeValue(ParsingContext parsingContext, RelativeValueTemplate template) {
        JSONObject newJsonWith = ExternalHelpers.newJsonWith(parsingContext, "type", "relative");
        // The value is added to the object that already carries the type tag.
        JsonFieldParser.writeExpressionField(parsingContext, newJsonWith, "value", template.value, EnumConverters.RELATIVE_VALUE_TO_STRING);
        return newJsonWith;
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) {
        return readRelativeValue(parsingContext, (RelativeValueTemplate) entityTemplate, (JSONObject) obj);
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        return writeRelativeValue(parsingContext, (RelativeValueTemplate) obj);
    }
}
