/*
 * Wraps one Field as a Div JSON template and serializes itself by passing itself, with the
 * built-in parsing context, to the serializer from ObjectFactoryFifteen.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class FieldJsonTemplate implements JSONSerializable, JsonTemplate {
    public final Field field;

    public FieldJsonTemplate(Field field) {
        this.field = field;
    }

    @Override
    public final JSONObject writeToJSON() {
        // The component is read from the built-in parser's o7 holder. The getClass call only fails
        // fast if it is null, since serialize is static.
        ObjectFactoryFifteen component = (ObjectFactoryFifteen) BuiltInParserKt.getBuiltInParserComponent().o7.getValue();
        ParsingContext context = BuiltInParserKt.getBuiltInParsingContext();
        component.getClass();
        return ObjectFactoryFifteen.serialize(context, this);
    }
}
