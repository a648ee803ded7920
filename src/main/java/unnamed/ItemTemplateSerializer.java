/*
 * Converts item templates to and from JSON with three fields. "div" is handled by the registry's
 * div parser, "id" is an optional string expression, and "selector" is an optional boolean
 * expression. Reading can fall back to a parent template's fields.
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

public final class ItemTemplateSerializer implements Serializer, TemplateDeserializer {

    public final LazyRegistry component;

    public ItemTemplateSerializer(LazyRegistry lazyRegistry) {
        this.component = lazyRegistry;
    }

    public final JSONObject serializeItem(ParsingContext parsingContext, ItemTemplate itemTemplate) {
        JSONObject jSONObject = new JSONObject();
        JsonFieldParser.writeField(parsingContext, jSONObject, "div", itemTemplate.div, this.component.divParser);
        JsonFieldParser.writeExpressionField(parsingContext, jSONObject, "id", itemTemplate.id);
        JsonFieldParser.writeExpressionField(parsingContext, jSONObject, "selector", itemTemplate.selector);
        return jSONObject;
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext parsingContext, EntityTemplate entityTemplate, Object data) {
        ItemTemplate itemTemplate = (ItemTemplate) entityTemplate;
        JSONObject jSONObject = (JSONObject) data;
        boolean allowPropertyOverride = parsingContext.getAllowPropertyOverride();
        ParsingContext parsingContextRestrictPropertyOverride = ParsingContextKt.restrictPropertyOverride(parsingContext);
        // The selector value goes through ANY_TO_BOOLEAN and the boolean type helper, while the id
        // uses only the string helper.
        return new ItemTemplate(JsonFieldParser.readField(parsingContextRestrictPropertyOverride, jSONObject, "div", allowPropertyOverride, itemTemplate != null ? itemTemplate.div : null, this.component.divParser), JsonFieldParser.readOptionalFieldWithExpression(parsingContextRestrictPropertyOverride, jSONObject, "id", TypeHelpersKt.TYPE_HELPER_STRING, allowPropertyOverride, itemTemplate != null ? itemTemplate.id : null), JsonFieldParser.readOptionalFieldWithExpression(parsingContextRestrictPropertyOverride, jSONObject, "selector", TypeHelpersKt.TYPE_HELPER_BOOLEAN, allowPropertyOverride, itemTemplate != null ? itemTemplate.selector : null, ParsingConvertersKt.ANY_TO_BOOLEAN));
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object value) {
        return serializeItem(parsingContext, (ItemTemplate) value);
    }
}
