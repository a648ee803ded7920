/*
 * Immutable template of three fields that serializes itself to JSON through a serializer taken
 * from the shared built-in parser component.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public final class ThreeFieldTemplate implements JSONSerializable, JsonTemplate {
    public final Field first;
    public final Field second;
    public final Field third;

    public ThreeFieldTemplate(Field field, Field field2, Field field3) {
        this.first = field;
        this.second = field2;
        this.third = field3;
    }

    @Override
    public final JSONObject writeToJSON() {
        // Takes the component's W4 entry and passes it the shared parsing context and this whole
        // template.
        return ((ThreeFieldSerializer) BuiltInParserKt.getBuiltInParserComponent().W4.getValue()).serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
