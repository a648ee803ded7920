/*
 * Serializes to a JSON object carrying only a type property set to modal, since the class holds no
 * fields. It fetches modalTemplateParser from the built-in component, but that parser only goes
 * through a getClass null check; the object is built here directly.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class ModalTemplate2 implements JSONSerializable, JsonTemplate {
    @Override // com.yandex.div.json.JSONSerializable
    public final JSONObject writeToJSON() {
        ModalTemplateParser value = (ModalTemplateParser) BuiltInParserKt.getBuiltInParserComponent().modalTemplateParser.getValue();
        ParsingContext context = BuiltInParserKt.getBuiltInParsingContext();
        value.getClass();
        JSONObject jSONObject = new JSONObject();
        JsonPropertyParser.write(context, jSONObject, "type", "modal");
        return jSONObject;
    }
}
