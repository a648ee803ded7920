/*
 * Value object for a shape given by a corner radius expression and an optional stroke. It caches a
 * structural hash and writes JSON through the shared built-in parser component and parsing
 * context.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class CornerStrokeShape implements JSONSerializable, Hashable {
    public final Expression cornerRadius;
    /**
     * Filled on the first hash() call and returned as is on every later call.
     */
    public Integer hashCache;
    public final Stroke stroke;

    public CornerStrokeShape(Expression cornerRadius, Stroke stroke) {
        this.cornerRadius = cornerRadius;
        this.stroke = stroke;
    }

    @Override
    public final int hash() {
        Integer nullable = hashCache;
        if (nullable != null) {
            return nullable.intValue();
        }
        Expression expression = this.cornerRadius;
        // The hash is a plain sum of the class reference's hash, the expression's hashCode and the
        // stroke's own hash(). A null field adds 0.
        int someHash = ReflectionHelper.referenceOf(CornerStrokeShape.class).hashCode() +
                (expression != null ? expression.hashCode() : 0);
        Stroke stroke = this.stroke;
        int thatHash = someHash + (stroke != null ? stroke.hash() : 0);
        hashCache = Integer.valueOf(thatHash);
        return thatHash;
    }

    @Override
    public final JSONObject writeToJSON() {
        CornerStrokeParser componentParser = (CornerStrokeParser) BuiltInParserKt.getBuiltInParserComponent().cornerStrokeParser.getValue();
        ParsingContext parsingContext = BuiltInParserKt.getBuiltInParsingContext();
        JSONObject jSONObject = new JSONObject();
        JsonExpressionParser.writeExpression(parsingContext, jSONObject, "corner_radius", cornerRadius);
        // The stroke is written through the registry's strokeProvider, reached via the corner
        // stroke parser. No "type" key is written here.
        JsonPropertyParser.write(parsingContext, jSONObject, "stroke", stroke, componentParser.components.strokeProvider);
        return jSONObject;
    }
}
