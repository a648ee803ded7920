/*
 * Wraps one template Field and turns itself into JSON by fetching a shared template serializer
 * from the built-in parser component, along with the built-in parsing context. The static
 * serialize call then does the work.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class TemplateHolder implements JSONSerializable, JsonTemplate {
    public final Field template;

    public TemplateHolder(Field field) {
        this.template = field;
    }

    @Override
    public JSONObject writeToJSON() {
        TemplateSerializer serializer = (TemplateSerializer) BuiltInParserKt.getBuiltInParserComponent().t.getValue();
        ParsingContext context = BuiltInParserKt.getBuiltInParsingContext();
        // getClass throws NullPointerException if the resolved serializer is null, before
        // serialize runs.
        serializer.getClass();
        return TemplateSerializer.serialize(context, this);
    }
}
