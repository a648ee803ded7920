/*
 * Converts a solid background JSON object, holding only a color, into SolidBackground and back.
 * The static read and write methods hold no state, and the instance methods just cast and delegate
 * to them. Writing adds a "type" value of "solid", which reading does not check.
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

public final class ObjectFactoryFourteen
        implements Serializer, Deserializer {


    /**
     * Reads only "color" as a required color expression; every other key, including "type", is
     * ignored.
     */
    public static SolidBackground readSolid(ParsingContext parsingContext, JSONObject json) {
        Expression<Integer> jsonColor = JsonExpressionParser.readExpression(parsingContext, json, "color",
                TypeHelpersKt.TYPE_HELPER_COLOR, ParsingConvertersKt.STRING_TO_COLOR_INT);
        return new SolidBackground(jsonColor);
    }

    @Override
    public final Object deserialize(ParsingContext parsingContext, Object obj) {
        return readSolid(parsingContext, (JSONObject) obj);
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        SolidBackground value = (SolidBackground)obj;
        ParsingContext context = parsingContext;
        return writeSolid(context, value);
    }

    public static JSONObject writeSolid(ParsingContext context, SolidBackground instance) {
        JSONObject result = new JSONObject();
        JsonExpressionParser.writeExpression(context, result, "color", instance.color, ParsingConvertersKt.COLOR_INT_TO_STRING);
        // The type marker is written next to the color, even though readSolid never reads it back.
        JsonPropertyParser.write(context, result, "type", "solid");
        return result;
    }

}
