/*
 * A JSON template holding two fields. writeToJSON takes the TemplateSerializer lazily from the
 * built-in parser component and serializes this object with the built-in parsing context. The
 * getClass call only forces a null check before the static toJson call.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class PairTemplate implements JSONSerializable, JsonTemplate {
    public final Field first;
    public final Field second;

    public PairTemplate(Field field, Field field2) {
        this.first = field;
        this.second = field2;
    }

    @Override
    public final JSONObject writeToJSON() {
        TemplateSerializer serializer = (TemplateSerializer) BuiltInParserKt.getBuiltInParserComponent().i1.getValue();
        ParsingContext parsingContext = BuiltInParserKt.getBuiltInParsingContext();
        serializer.getClass();
        return TemplateSerializer.toJson(parsingContext, this);
    }
}
