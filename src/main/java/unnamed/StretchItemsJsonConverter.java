/*
 * Converts between JSON and StretchItems. It reads item_spacing through the component's spacing
 * parser and max_visible_items as a validated int expression, falling back to defaults when either
 * is absent. It writes both back along with a fixed type tag. deserialize and serialize only cast
 * their argument and delegate to parse and toJson.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class StretchItemsJsonConverter implements Serializer, Deserializer {
    public final LazyRegistry component;

    public StretchItemsJsonConverter(LazyRegistry lazyRegistry) {
        this.component = lazyRegistry;
    }

    public final StretchItems parse(ParsingContext context, JSONObject data) {
        Spacing spacing = (Spacing) JsonPropertyParser.readOptional(context, data, "item_spacing", this.component.spacingJsonParser);
        // A missing item_spacing gives the shared default spacing rather than null.
        if (spacing == null) {
            spacing = Defaults.DEFAULT_ITEM_SPACING;
        }
        Expression maxVisibleItems = JsonExpressionParser.readOptionalExpression(context, data, "max_visible_items", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, Defaults.MAX_VISIBLE_ITEMS_VALIDATOR, Defaults.DEFAULT_MAX_VISIBLE_ITEMS);
        // A null expression result is replaced by the default, so StretchItems never receives
        // null.
        return new StretchItems(spacing, maxVisibleItems == null ? Defaults.DEFAULT_MAX_VISIBLE_ITEMS : maxVisibleItems);
    }

    public final JSONObject toJson(ParsingContext context, StretchItems value) {
        JSONObject jSONObject = new JSONObject();
        JsonPropertyParser.write(context, jSONObject, "item_spacing", value.itemSpacing, this.component.spacingJsonParser);
        JsonExpressionParser.writeExpression(context, jSONObject, "max_visible_items", value.maxVisibleItems);
        // type is always written as "stretch", although parse never reads it.
        JsonPropertyParser.write(context, jSONObject, "type", "stretch");
        return jSONObject;
    }

    @Override
    public final Object deserialize(ParsingContext parsingContext, Object obj) {
        return parse(parsingContext, (JSONObject) obj);
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        return toJson(parsingContext, (StretchItems) obj);
    }
}
