/*
 * Wraps a template Field so it can be written out as JSON. writeToJSON fetches the shared
 * serializer and parsing context from the built-in parser component and passes this wrapper to the
 * serializer.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class TemplateJsonWrapper implements JSONSerializable, JsonTemplate {
    public final Field field;

    public TemplateJsonWrapper(Field field) {
        this.field = field;
    }

    @Override
    public final JSONObject writeToJSON() {
        TemplateSerializer2 serializer = (TemplateSerializer2) BuiltInParserKt.getBuiltInParserComponent().z.getValue();
        ParsingContext parsingContext = BuiltInParserKt.getBuiltInParsingContext();
        // Throws NullPointerException if the component returned a null serializer; serialize
        // itself is static and needs no instance.
        serializer.getClass();
        return TemplateSerializer2.serialize(parsingContext, this);
    }
}
