/*
 * Converts a size value between JSON and one of three holder variants: FixedHolder,
 * MatchParentHolder and ValueHolder3. Their JSON "type" values are "fixed", "match_parent" and
 * "wrap_content". In both directions the code first picks the variant, then hands the fields to
 * that variant's serializer, which it takes from the shared LazyRegistry. When reading, a "type"
 * that names a size template registered in the parsing context is replaced by that template's
 * variant. The template's stored value then becomes the parent that the fields are resolved
 * against.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.ParsingExceptionKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class DivSizeSerializer implements Serializer, Deserializer {
    /**
     * Registry that supplies the three variant serializers; each one is read through getValue() at
     * the moment it is needed.
     */
    public final LazyRegistry component;

    public DivSizeSerializer(LazyRegistry component) {
        this.component = component;
    }

    public final JSONObject toJson(ParsingContext context, BaseHolder value) {
        // Dispatch goes by holder class. FixedSizeTemplate.toJson is static, so the fetched
        // instance is used only for a null check through getClass().
        if (value instanceof FixedHolder) {
            FixedSizeTemplate fixedSizeTemplate = (FixedSizeTemplate) component.fixedSizeSerializer.getValue();
            FixedSizeValue fixedSizeValue = ((FixedHolder) value).component;
            fixedSizeTemplate.getClass();
            return FixedSizeTemplate.toJson(context, fixedSizeValue);
        }
        if (value instanceof MatchParentHolder) {
            return ((MatchParentTemplate) component.matchParentSerializer.getValue()).toJson(context, ((MatchParentHolder) value).component);
        }
        if (value instanceof ValueHolder3) {
            return ((WrapContentTemplate) component.wrapContentSerializer.getValue()).toJson(context, ((ValueHolder3) value).delegate);
        }
        // Reached only for a BaseHolder subtype other than the three handled here.
        Assertions.unreachable();
        return null;
    }

    @Override
    public final Object deserialize(ParsingContext context, Object data) {
        JSONObject jSONObject = (JSONObject) data;
        // "type" is read as a required string before any template lookup.
        String type = JsonPropertyParser.readString(context, jSONObject, "type");
        EntityTemplate entityTemplate = context.getTemplates().get(type);
        // A template that exists but is not a BaseHolder is ignored, so type stays the raw string
        // and no parent is used.
        BaseHolder sizeTemplate = entityTemplate instanceof BaseHolder ? (BaseHolder) entityTemplate : null;
        // Example: for {"type":"card_size"}, where "card_size" maps to a MatchParentHolder, type
        // becomes "match_parent" and that template's value() is passed as the parent below.
        if (sizeTemplate != null) {
            if (sizeTemplate instanceof FixedHolder) {
                type = "fixed";
            } else if (sizeTemplate instanceof MatchParentHolder) {
                type = "match_parent";
            } else {
                if (!(sizeTemplate instanceof ValueHolder3)) {
                    Assertions.unreachable();
                    return null;
                }
                type = "wrap_content";
            }
        }
        // Each case matches the String.hashCode of one type name and then confirms it with equals.
        // An unknown name, or one that only shares a hash, falls through to the type mismatch
        // error.
        switch (type.hashCode()) {
            case 97445748:
                if (type.equals("fixed")) {
                    FixedSizeTemplate fixedSizeTemplate = (FixedSizeTemplate) component.fixedSizeSerializer.getValue();
                    Object value = sizeTemplate != null ? sizeTemplate.value() : null;
                    FixedSizeValue fixedSizeValue = (FixedSizeValue) value;
                    fixedSizeTemplate.getClass();
                    FixedSizeValue resolve = FixedSizeTemplate.resolve(context, fixedSizeValue, jSONObject);
                    return new FixedHolder(resolve);
                }
                break;
            case 343327108:
                if (type.equals("wrap_content")) {
                    WrapContentTemplate wrapContentTemplate = (WrapContentTemplate) component.wrapContentSerializer.getValue();
                    Object value2 = sizeTemplate != null ? sizeTemplate.value() : null;
                    ExpressionValue resolve2 = wrapContentTemplate.resolve(context, (ExpressionValue) value2, jSONObject);
                    return new ValueHolder3(resolve2);
                }
                break;
            case 1386124388:
                if (type.equals("match_parent")) {
                    MatchParentTemplate matchParentTemplate = (MatchParentTemplate) component.matchParentSerializer.getValue();
                    Object value3 = sizeTemplate != null ? sizeTemplate.value() : null;
                    ThreeFieldTemplate resolve3 = matchParentTemplate.resolve(context, (ThreeFieldTemplate) value3, jSONObject);
                    return new MatchParentHolder(resolve3);
                }
                break;
        }
        // Thrown for any type string other than the three names when no template has rewritten it.
        throw ParsingExceptionKt.typeMismatch(jSONObject, "type", type);
    }

    @Override
    public final Object serialize(ParsingContext context, Object value) {
        // Serializer entry point; the cast throws ClassCastException if value is not a BaseHolder.
        return toJson(context, (BaseHolder) value);
    }
}
