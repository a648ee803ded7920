/*
 * Holds a template's "name" and "value" fields and writes them as one JSON object. Both fields are
 * written as expression fields through the library's built-in parsing context.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class ExpressionPairTemplate implements JSONSerializable, JsonTemplate {
    public final Field nameField;
    public final Field valueField;

    public ExpressionPairTemplate(Field field, Field field2) {
        this.nameField = field;
        this.valueField = field2;
    }

    @Override // com.yandex.div.json.JSONSerializable
    public final JSONObject writeToJSON() {
        NameValueTemplateParser parser = (NameValueTemplateParser) BuiltInParserKt.getBuiltInParserComponent().expressionPairTemplateParser.getValue();
        ParsingContext context = BuiltInParserKt.getBuiltInParsingContext();
        JSONObject json = new JSONObject();
        // Each field is written under a fixed key with the same parsing context, so the JSON keys
        // are "name" and "value" whatever the field contents are.
        JsonFieldParser.writeExpressionField(context, json, "name", this.nameField);
        JsonFieldParser.writeExpressionField(context, json, "value", this.valueField);
        return json;
    }
}
