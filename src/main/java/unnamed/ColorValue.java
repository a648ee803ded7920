/*
 * Holds one color expression, serializes it into a JSON object under the color key, and computes
 * its hash once, then serves it from a cache.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class ColorValue implements JSONSerializable, Hashable {
    public final Expression<Integer> color;
    public Integer hashCache;

    /**
     * Combines the expression's hashCode with the class's; because color is final, the cached
     * value stays valid after the first call.
     */
    @Override
    public int hash() {
        Integer num = this.hashCache;
        if (num != null) {
            return num.intValue();
        }
        int result = color.hashCode() + ReflectionHelper.classOf(ColorValue.class).hashCode();
        this.hashCache = Integer.valueOf(result);
        return result;
    }

    /**
     * The parser component is only fetched and null-checked; the JSON comes from writeExpression
     * with the color-to-string converter.
     */
    @Override
    public JSONObject writeToJSON() {
        Parser parser = (Parser) BuiltInParserKt.getBuiltInParserComponent().J4.getValue();
        ParsingContext context = BuiltInParserKt.getBuiltInParsingContext();
        parser.getClass();
        JSONObject object = new JSONObject();
        JsonExpressionParser.writeExpression(context, object, "color", color,
                ParsingConvertersKt.COLOR_INT_TO_STRING);
        return object;
    }

    public ColorValue(Expression<Integer> color) {
        this.color = color;
    }
}
