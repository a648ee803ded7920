/*
 * Converts HTTP request data to and from JSON under three keys: headers as a list through the
 * owner's header parser, method as an expression through the method enum converters, and url as a
 * URI expression. deserialize reads headers and method as optional and url as required; serialize
 * casts its argument and delegates to serializeRequest.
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

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class HttpRequestSerializer implements Serializer, Deserializer {
    /**
     * Supplies the header parser used in both directions.
     */
    public final ParserComponent owner;

    public HttpRequestSerializer(ParserComponent component) {
        this.owner = component;
    }

    public final JSONObject serializeRequest(ParsingContext parsingContext, HttpRequestData request) {
        JSONObject jSONObject = new JSONObject();
        JsonPropertyParser.writeList(parsingContext, jSONObject, "headers", request.headers, this.owner.headerParser);
        JsonExpressionParser.writeExpression(parsingContext, jSONObject, "method", request.method, EnumConverters.methodToString);
        JsonExpressionParser.writeExpression(parsingContext, jSONObject, "url", request.url, ParsingConvertersKt.URI_TO_STRING);
        return jSONObject;
    }

    @Override // com.yandex.div.serialization.Deserializer
    public final Object deserialize(ParsingContext parsingContext, Object obj) throws JSONException {
        // The input must be a JSONObject; anything else throws ClassCastException.
        JSONObject jSONObject = (JSONObject) obj;
        List readOptionalList = JsonPropertyParser.readOptionalList(parsingContext, jSONObject, "headers", this.owner.headerParser);
        // A missing method gets the default; the null check below also maps a null result to that
        // same default.
        Expression method = JsonExpressionParser.readOptionalExpression(parsingContext, jSONObject, "method", HttpRequestDefaults.methodTypeHelper, EnumConverters.methodFromString, HttpRequestDefaults.methodDefault);
        if (method == null) {
            method = HttpRequestDefaults.methodDefault;
        }
        // url has no default: it is read with readExpression rather than the optional variant,
        // typed and converted as a URI.
        return new HttpRequestData(readOptionalList, method, JsonExpressionParser.readExpression(parsingContext, jSONObject, "url", TypeHelpersKt.TYPE_HELPER_URI, ParsingConvertersKt.ANY_TO_URI));
    }

    @Override // com.yandex.div.serialization.Serializer
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        // The object must be HttpRequestData, or the cast throws ClassCastException.
        return serializeRequest(parsingContext, (HttpRequestData) obj);
    }
}
