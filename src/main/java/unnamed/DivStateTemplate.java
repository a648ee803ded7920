/*
 * JSON template holding two fields, div and state_id, and writing them back to a JSON object
 * through the shared built-in parser component.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class DivStateTemplate implements JSONSerializable, JsonTemplate {

    public final Field div;
    public final Field stateId;

    public DivStateTemplate(Field div, Field stateId) {
        this.div = div;
        this.stateId = stateId;
    }

    public final JSONObject writeToJSON() {
        // The serializer and parsing context both come from the global built-in parser component,
        // so writeToJSON needs nothing from the caller.
        StateTemplateSerializer serializer = ((StateTemplateSerializer) BuiltInParserKt.getBuiltInParserComponent().stateTemplateSerializer.getValue());
        ParsingContext builtInParsingContext = BuiltInParserKt.getBuiltInParsingContext();
        serializer.getClass();
        JSONObject jSONObject = new JSONObject();
        // div is written with the template provider's div serializer, while state_id is written as
        // a plain field without a serializer.
        JsonFieldParser.writeField(builtInParsingContext, jSONObject, "div", this.div, serializer.templateProvider.divSerializer);
        JsonFieldParser.writeField(builtInParsingContext, jSONObject, "state_id", this.stateId);
        return jSONObject;
    }
}
