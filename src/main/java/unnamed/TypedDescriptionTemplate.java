/*
 * Template with a description field and a type field that writes both into a fresh JSON object
 * using the built-in parsing context.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class TypedDescriptionTemplate implements JSONSerializable, JsonTemplate {
    public final Field description;
    public final Field type;

    public TypedDescriptionTemplate(Field description, Field type) {
        this.description = description;
        this.type = type;
    }

    public JSONObject writeToJSON() {
        ObjectFactoryTwentyFour serializer = (ObjectFactoryTwentyFour) BuiltInParserKt.getBuiltInParserComponent().E8.getValue();
        ParsingContext context = BuiltInParserKt.getBuiltInParsingContext();

        JSONObject object = new JSONObject();
        // description is written as an expression field, while type goes through
        // ContentTypeConverter.TO_STRING so that its value is stored as a string.
        JsonFieldParser.writeExpressionField(context, object, "description", this.description);
        JsonFieldParser.writeField(context, object, "type", this.type, ContentTypeConverter.TO_STRING);
        return object;
    }
}
