/*
 * Gradient stop made of a color expression and a position expression. It offers a hash that is
 * computed once and cached, and it writes JSON through the built-in parsing context.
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

public final class GradientStop implements JSONSerializable, Hashable {
    public final Expression color;
    public final Expression position;
    public Integer cachedHash;

    public GradientStop(Expression color, Expression position) {
        this.color = color;
        this.position = position;
    }

    @Override // com.yandex.div.data.Hashable
    public int hash() {
        // The first call computes and stores the hash; later calls return cachedHash without
        // touching the expressions.
        Integer num = this.cachedHash;
        if (num != null) {
            return num.intValue();
        }
        // Sum of the class hash and both expression hashes; int overflow simply wraps around.
        int hashValue = ReflectionHelper.classOf(GradientStop.class).hashCode() + color.hashCode() + position.hashCode();
        this.cachedHash = Integer.valueOf(hashValue);
        return hashValue;
    }

    @Override // com.yandex.div.json.JSONSerializable
    public JSONObject writeToJSON() {
        GradientStopJsonParser h = (GradientStopJsonParser) BuiltInParserKt.getBuiltInParserComponent().S4.getValue();
        ParsingContext context = BuiltInParserKt.getBuiltInParsingContext();
        h.getClass();

        JSONObject jsonObject = new JSONObject();

        // Color is written through the int-to-string color converter, while position is written
        // without a converter, under the keys color and position.
        JsonExpressionParser.writeExpression(context, jsonObject, "color", color, ParsingConvertersKt.COLOR_INT_TO_STRING);
        JsonExpressionParser.writeExpression(context, jsonObject, "position", position);
        return jsonObject;
    }
}
