/*
 * Template that holds two fields; writing it to JSON is delegated to
 * PairTemplateParser.writeTemplate with the built-in parsing context.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class PairTemplate2 implements JSONSerializable, JsonTemplate {
    public final Field firstField;
    public final Field secondField;

    public PairTemplate2(Field firstField, Field secondField) {
        this.firstField = firstField;
        this.secondField = secondField;
    }

    @Override
    public JSONObject writeToJSON() {
        PairTemplateParser pairDeserializer = (PairTemplateParser) BuiltInParserKt.getBuiltInParserComponent().na.getValue();
        ParsingContext context2 = BuiltInParserKt.getBuiltInParsingContext();
        // getClass() throws NullPointerException if the component yields null; the static
        // writeTemplate then serializes this template.
        pairDeserializer.getClass();
        return PairTemplateParser.writeTemplate(context2, this);
    }

}
