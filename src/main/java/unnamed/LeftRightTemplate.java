/*
 * Holds three template fields and serializes itself by passing this object, together with the
 * built-in parsing context, to the SetStoredValueTemplate taken from the built-in parser
 * component.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public final class LeftRightTemplate implements JSONSerializable, JsonTemplate {
    public final Field leftField;
    public final Field middleField;
    public final Field rightField;

    public LeftRightTemplate(Field left, Field middle, Field right) {
        this.leftField = left;
        this.middleField = middle;
        this.rightField = right;
    }

    @Override
    public final JSONObject writeToJSON() {
        // writeStoredValue builds the JSON; the three fields are not read directly here.
        return ((SetStoredValueTemplate) BuiltInParserKt.getBuiltInParserComponent().H0.getValue()).writeStoredValue(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
