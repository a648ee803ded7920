/*
 * Converts stretch templates between JSON and StretchTemplate objects for the div parsing library.
 * parse reads the optional item_spacing object with the serializer from the dependency registry
 * and the max_visible_items integer expression with its validator, while serializeFields writes
 * both back together with a fixed type of stretch. deserialize and serialize are the untyped entry
 * points that cast their arguments and delegate.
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

public final class StretchSerializer implements Serializer,
        TemplateDeserializer {
    public final LazyRegistry dependencies;

    public StretchSerializer(LazyRegistry dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * When a template is passed in, its itemSpacing and maxVisibleItems are handed to the readers
     * as parent values; with null, none are.
     */
    public final StretchTemplate parse(ParsingContext context,
                                       StretchTemplate ignoring,
                                       JSONObject data) {
        // The override flag is captured from the caller's context before restrictPropertyOverride
        // derives the context handed to the field readers, and both are passed to each read.
        final boolean allowPropertyOverride = context.getAllowPropertyOverride();
        final ParsingContext context2 = ParsingContextKt.restrictPropertyOverride(context);

        return new StretchTemplate(
                JsonFieldParser.readOptionalField(context2,
                        data,
                        "item_spacing",
                        allowPropertyOverride,
                        ignoring != null ? ignoring.itemSpacing : null,
                        dependencies.itemSpacingSerializer),
                JsonFieldParser.readOptionalFieldWithExpression(context2,
                        data,
                        "max_visible_items",
                        TypeHelpersKt.TYPE_HELPER_INT,
                        allowPropertyOverride,
                        ignoring != null ? ignoring.maxVisibleItems : null,
                        ParsingConvertersKt.NUMBER_TO_INT,
                        StretchValidators.maxVisibleItemsValidator));
    }

    public final JSONObject serializeFields(ParsingContext context,
                                            StretchTemplate stretch) {
        final JSONObject jsonObj = new JSONObject();

        JsonFieldParser.writeField(context, jsonObj, "item_spacing", stretch.itemSpacing, dependencies.itemSpacingSerializer);

        JsonFieldParser.writeExpressionField(context, jsonObj, "max_visible_items", stretch.maxVisibleItems);

        // The type discriminator is always the literal "stretch", written after the two fields.
        JsonPropertyParser.write(context, jsonObj, "type", "stretch");

        return jsonObj;
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext context, EntityTemplate template, Object data) {
        return this.parse(context, (StretchTemplate) template, (JSONObject) data);
    }

    @Override
    public final Object serialize(ParsingContext context, Object data) {
        return this.serializeFields(context, (StretchTemplate) data);
    }
}
