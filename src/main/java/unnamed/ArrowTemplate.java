/*
 * Holds three template fields and turns them back into JSON by handing itself to the
 * ArrowTemplateSerializer that the built-in parser component supplies.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public final class ArrowTemplate implements JSONSerializable, JsonTemplate {
    public final Field first;
    public final Field second;
    public final Field third;

    public ArrowTemplate(Field field, Field field2, Field field3) {
        this.first = field;
        this.second = field2;
        this.third = field3;
    }

    @Override // com.yandex.div.json.JSONSerializable
    public final JSONObject writeToJSON() {
        // The serializer is fetched on every call from the shared component's j0 holder, and the
        // built-in parsing context is used instead of one from the caller.
        return ((ArrowTemplateSerializer) BuiltInParserKt.getBuiltInParserComponent().j0.getValue())
                .serializeTemplate(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
