/*
 * Converts scroll-to action templates between JSON and ScrollToTemplate through the generic
 * Serializer and TemplateDeserializer entry points. Those entry points cast their arguments and
 * delegate to readTemplate and toJson. The destination field is handled by the parser held in the
 * shared LazyRegistry component.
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

public final class ScrollToActionSerializer implements Serializer, TemplateDeserializer {
    public final LazyRegistry component;

    public ScrollToActionSerializer(LazyRegistry registry) {
        this.component = registry;
    }

    public final ScrollToTemplate readTemplate(ParsingContext parsingContext, ScrollToTemplate scrollToTemplate, JSONObject json) {
        // The override flag is read before restricting, so this level honours it while the field
        // readers get the restricted context.
        final boolean allowOverride = parsingContext.getAllowPropertyOverride();
        final ParsingContext restrictedContext = ParsingContextKt.restrictPropertyOverride(parsingContext);
        // Each field falls back to the parent template's value when one is given; animated is
        // optional, destination and id are read as fields.
        return new ScrollToTemplate(JsonFieldParser.readOptionalFieldWithExpression(restrictedContext, json, "animated", TypeHelpersKt.TYPE_HELPER_BOOLEAN, allowOverride, scrollToTemplate != null ? scrollToTemplate.animated : null, ParsingConvertersKt.ANY_TO_BOOLEAN), JsonFieldParser.readField(restrictedContext, json, "destination", allowOverride, scrollToTemplate != null ? scrollToTemplate.destination : null, this.component.scrollDestinationTemplateParser), JsonFieldParser.readFieldWithExpression(restrictedContext, json, "id", TypeHelpersKt.TYPE_HELPER_STRING, allowOverride, scrollToTemplate != null ? scrollToTemplate.id : null));
    }

    public final JSONObject toJson(ParsingContext parsingContext, ScrollToTemplate scrollToTemplate) {
        final JSONObject result = new JSONObject();
        JsonFieldParser.writeExpressionField(parsingContext, result, "animated", scrollToTemplate.animated);
        JsonFieldParser.writeField(parsingContext, result, "destination", scrollToTemplate.destination, component.scrollDestinationTemplateParser);
        JsonFieldParser.writeExpressionField(parsingContext, result, "id", scrollToTemplate.id);
        // Adds the type discriminator, which readTemplate never reads back.
        JsonPropertyParser.write(parsingContext, result, "type", "scroll_to");
        return result;
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) {
        // Casts fail if given any other template type or a non-JSONObject.
        return readTemplate(parsingContext, (ScrollToTemplate) entityTemplate, (JSONObject) obj);
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        return toJson(parsingContext, (ScrollToTemplate) obj);
    }
}
