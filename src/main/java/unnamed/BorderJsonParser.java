/*
 * Converts a stroke or border JSON object into StrokeData and back. Deserializing reads four keys
 * (color, style, unit, width). Style goes through the registry's styleConverter, and style, unit
 * and width fall back to StrokeDefaults values when missing. Serializing writes the same four keys
 * with matching converters, so output can be read back by deserialize. The injected LazyRegistry
 * is the only state, and it is shared by both directions.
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

public final class BorderJsonParser implements Serializer, Deserializer {

    /**
     * Supplies the styleConverter used both to read and to write the nested "style" object.
     */
    public final LazyRegistry helper;

    public BorderJsonParser(LazyRegistry helper) {
        this.helper = helper;
    }



    @Override
    public final Object deserialize(ParsingContext parsingContext, Object obj) {
        JSONObject context = (JSONObject)obj;


        // Color uses the non-optional reader with no default, unlike the other three keys, and hex
        // strings are turned into color ints by STRING_TO_COLOR_INT.
        Expression<Integer> color = JsonExpressionParser.readExpression(parsingContext, context,
                "color", TypeHelpersKt.TYPE_HELPER_COLOR, ParsingConvertersKt.STRING_TO_COLOR_INT);
        DelegateBase style = (DelegateBase) JsonPropertyParser.readOptional(parsingContext,context,
                "style", this.helper.styleConverter);
        // A missing or unreadable style yields null here, so the shared default style object is
        // substituted.
        if(style==null){
            style = StrokeDefaults.DEFAULT_STYLE;
        }

        Expression<SizeUnit> value = JsonExpressionParser.readOptionalExpression(parsingContext,context,
                "unit", StrokeDefaults.TYPE_HELPER_UNIT, SizeUnit.STRING_TO_UNIT, StrokeDefaults.DEFAULT_UNIT);
        // The reader is already given DEFAULT_UNIT as its fallback; this null check is a second
        // guard so the unit is never null.
        Expression<SizeUnit> widthUnit = value ==null? StrokeDefaults.DEFAULT_UNIT : value;

        // Width must be a number accepted by VALIDATOR_WIDTH, converted to Double, with
        // DEFAULT_WIDTH as the fallback.
        Expression<Double> value2 = JsonExpressionParser.readOptionalExpression(parsingContext,
                context, "width", TypeHelpersKt.TYPE_HELPER_DOUBLE,
                ParsingConvertersKt.NUMBER_TO_DOUBLE, StrokeDefaults.VALIDATOR_WIDTH,
                StrokeDefaults.DEFAULT_WIDTH);

        Expression<Double> widthValue = value2 ==null? StrokeDefaults.DEFAULT_WIDTH : value2;


        return new StrokeData(
                color,
                style,
                widthUnit,
                widthValue
        );
    }



    @Override
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        StrokeData value = (StrokeData)obj;
        ParsingContext context = parsingContext;
        return this.serializeBorder(context, value);
    }

    public final JSONObject serializeBorder(ParsingContext context, StrokeData value) {
        LazyRegistry serializationHelper =  helper;


        JSONObject jsonObject0 = new JSONObject();
        ParsingContext context3 = context;
        JSONObject target = jsonObject0;
        // The color int is turned back into its string form, the reverse of the converter used on
        // read.
        JsonExpressionParser.writeExpression(context3, target, "color", value.color, ParsingConvertersKt.COLOR_INT_TO_STRING);

        JsonPropertyParser.write(context3, target, "style", value.style, serializationHelper.styleConverter);

        JsonExpressionParser.writeExpression(context3, target, "unit", value.unit, SizeUnit.UNIT_TO_STRING);

        // Width is written as is, with no converter, because it is already a Double expression.
        JsonExpressionParser.writeExpression(context3, target, "width", value.width);
        return jsonObject0;
    }



}
