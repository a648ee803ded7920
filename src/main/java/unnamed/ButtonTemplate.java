/*
 * Holds three template fields and turns itself into JSON by passing this object and the built-in
 * parsing context to the ButtonTemplateWriter held in the parser component's o1 value.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public final class ButtonTemplate implements JSONSerializable, JsonTemplate {
    public final Field leftField;
    public final Field middleField;
    public final Field rightField;

    public ButtonTemplate(Field left, Field middle, Field right) {
        this.leftField = left;
        this.middleField = middle;
        this.rightField = right;
    }

    @Override
    public final JSONObject writeToJSON() {
        // The writer builds the JSON; the three fields are not read directly here.
        return ((ButtonTemplateWriter) BuiltInParserKt.getBuiltInParserComponent().o1.getValue()).write(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
