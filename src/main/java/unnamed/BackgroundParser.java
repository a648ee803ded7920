/*
 * Routes background JSON to a concrete parser by its "type" field, and routes objects back to
 * JSON. The built-in types "gradient" and "radial_gradient" go to the linear and radial gradient
 * parsers, which are fetched lazily from the shared registry. Any other type name is looked up as
 * a template in the parsing context and expanded by the background template parser. Serialization
 * unwraps the wrapper and hands its inner value to the matching parser.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.ParsingExceptionKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class BackgroundParser implements Serializer, Deserializer {
    public final LazyRegistry components;

    public BackgroundParser(LazyRegistry jsonParserComponent) {
        this.components = jsonParserComponent;
    }

    /**
     * Only the two gradient wrappers are handled here. Any other Background reaches
     * Assertions.failUnexpected, and the null after it is what the method yields if that call
     * returns.
     */
    public final JSONObject toJson(ParsingContext parsingContext, Background value) {
        if (value instanceof LinearGradientBackground) {
            return ((LinearGradientParser) this.components.linearGradientParser.getValue()).serialize(parsingContext, ((LinearGradientBackground) value).value);
        }
        if (value instanceof RadialGradientBackground) {
            return ((RadialGradientParser) this.components.radialGradientParser.getValue()).serialize(parsingContext, ((RadialGradientBackground) value).value);
        }
        Assertions.failUnexpected();
        return null;
    }

    @Override // com.yandex.div.serialization.Deserializer
    public final Object deserialize(ParsingContext parsingContext, Object obj) throws JSONException {
        Background background;
        JSONObject jSONObject = (JSONObject) obj;
        String str = JsonPropertyParser.readString(parsingContext, jSONObject, "type");
        if (Equality.isEqual(str, "gradient")) {
            background = new LinearGradientBackground(((LinearGradientParser) this.components.linearGradientParser.getValue()).deserialize(parsingContext, jSONObject));
        } else if (Equality.isEqual(str, "radial_gradient")) {
            background = new RadialGradientBackground(((RadialGradientParser) this.components.radialGradientParser.getValue()).deserialize(parsingContext, jSONObject));
        } else {
            // An unknown type string is treated as a template name, and getOrThrow fails when no
            // template is registered under it.
            EntityTemplate entityTemplate = parsingContext.getTemplates().getOrThrow(str, jSONObject);
            BaseJsonTemplate baseJsonTemplate = entityTemplate instanceof BaseJsonTemplate ? (BaseJsonTemplate) entityTemplate : null;
            // A registered template of another kind is reported as a type mismatch on the "type"
            // field instead of being parsed.
            if (baseJsonTemplate == null) {
                throw ParsingExceptionKt.typeMismatch(jSONObject, "type", str);
            }
            // The template parser receives both the resolved template and the raw JSON object to
            // build the background.
            background = ((BackgroundTemplateParser) this.components.backgroundTemplateParser.getValue()).deserialize(parsingContext, baseJsonTemplate, jSONObject);
        }
        return background;
    }

    @Override // com.yandex.div.serialization.Serializer
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        return toJson(parsingContext, (Background) obj);
    }
}
