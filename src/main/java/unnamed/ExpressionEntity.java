/*
 * Serializable, hashable pair of a string key and an expression value. hash() computes its value
 * once and then serves the cached result. writeToJSON() hands the entity to EntitySerializer,
 * together with the built-in parsing context.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class ExpressionEntity implements JSONSerializable, Hashable {

    public final String key;
    public final Expression value;
    /**
     * Stays null until the first hash() call. Both inputs are final fields, so the cached sum
     * stays tied to them.
     */
    public Integer hashCache;

    public ExpressionEntity(Expression value, String key) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final int hash() {
        Integer cache = this.hashCache;
        if (cache != null) {
            return cache.intValue();
        }
        // Adds the class-derived hash, the key hash and the value hash. Int addition wraps
        // silently if the sum overflows.
        int hash = ReflectionHelper.forClass(ExpressionEntity.class).hashCode() + this.key.hashCode() + this.value.hashCode();
        this.hashCache = hash;
        return hash;
    }

    @Override
    public final JSONObject writeToJSON() {
        EntitySerializer serializer = (EntitySerializer) BuiltInParserKt.getBuiltInParserComponent().d.getValue();
        ParsingContext context = BuiltInParserKt.getBuiltInParsingContext();
        serializer.getClass();
        return EntitySerializer.toJson(context, this);
    }
}
