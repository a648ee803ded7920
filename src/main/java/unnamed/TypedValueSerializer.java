/*
 * Converts a count value to and from JSON by its type tag: "infinity" maps to ExpressionVariant
 * and "fixed" maps to SessionHolder via FixedCountSerializer. When reading, any other tag is
 * looked up as a registered template and resolved. Helper serializers and the resolver are fetched
 * lazily from the LazyRegistry, only on the branch that needs them. serialize is the untyped entry
 * point and only casts its argument to ResolvableValue.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.ParsingExceptionKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class TypedValueSerializer implements Serializer, Deserializer {

    public final LazyRegistry dependencies;

    public TypedValueSerializer(LazyRegistry dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * An ExpressionVariant is written as a bare type "infinity" object; the infinity serializer
     * entry is fetched but not otherwise used.
     */
    public final JSONObject serializeValue(ParsingContext context, ResolvableValue value) {
        boolean isInfinity = value instanceof ExpressionVariant;
        LazyRegistry dependencies = this.dependencies;
        if (isInfinity) {
            ((InfinityCountSerializer) dependencies.infinityCountSerializer.getValue()).getClass();
            JSONObject jsonObject = new JSONObject();
            JsonPropertyParser.write(context, jsonObject, "type", "infinity");
            return jsonObject;
        }
        // A SessionHolder writes its FixedCount through the static FixedCountSerializer.serialize.
        if (value instanceof SessionHolder) {
            FixedCountSerializer serializer = (FixedCountSerializer) dependencies.fixedCountSerializer.getValue();
            FixedCount session = ((SessionHolder) value).session;
            serializer.getClass();
            return FixedCountSerializer.serialize(context, session);
        }
        // Any other subtype reaches failUnexpected; if that returns, the result is null.
        Assertions.failUnexpected();
        return null;
    }

    public final Object deserialize(ParsingContext parsingContext, Object obj) {
        JSONObject jsonObject = (JSONObject) obj;
        // The type tag picks the branch; for example, type "fixed" yields a SessionHolder wrapping
        // the FixedCount parsed from the same object.
        String str = JsonPropertyParser.readString(parsingContext, jsonObject, "type");
        boolean isInfinity = Equality.areEqual(str, "infinity");
        LazyRegistry dependencies = this.dependencies;
        ResolvableValue resolvableValue;
        if (isInfinity) {
            ((InfinityCountSerializer) dependencies.infinityCountSerializer.getValue()).getClass();
            InfinityCount infinityCount = new InfinityCount();
            resolvableValue = new ExpressionVariant(infinityCount);
        } else if (Equality.areEqual(str, "fixed")) {
            ((FixedCountSerializer) dependencies.fixedCountSerializer.getValue()).getClass();
            FixedCount fixedCount = FixedCountSerializer.deserialize(parsingContext, jsonObject);
            resolvableValue = new SessionHolder(fixedCount);
        } else {
            // Any other tag is looked up by getOrThrow among the context's templates; a found
            // template that is not a CountTemplate raises a type mismatch on the type field.
            EntityTemplate orThrow = parsingContext.getTemplates().getOrThrow(str, jsonObject);
            CountTemplate countTemplate;
            if (orThrow instanceof CountTemplate) {
                countTemplate = (CountTemplate) orThrow;
            } else {
                countTemplate = null;
            }
            if (countTemplate == null) {
                throw ParsingExceptionKt.typeMismatch(jsonObject, "type", str);
            }
            // The resolver combines the template with this JSON object to produce the value.
            resolvableValue = ((CountTemplateResolver) dependencies.countTemplateResolver.getValue()).resolve(parsingContext, countTemplate, jsonObject);
        }
        return resolvableValue;
    }

    public final Object serialize(ParsingContext context, Object obj) {
        return serializeValue(context, (ResolvableValue) obj);
    }
}
