/*
 * Holds five template Field values and serializes itself by handing itself to the shared built-in
 * template writer. The JSON layout is decided by that writer and the built-in parsing context, not
 * by this class.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public final class FiveFieldTemplate implements JSONSerializable, JsonTemplate {
    public final Field alphaField, betaField, gammaField, deltaField, epsilonField;

    public FiveFieldTemplate(Field alphaField, Field betaField, Field gammaField, Field deltaField, Field epsilonField) {
        this.alphaField = alphaField;
        this.betaField = betaField;
        this.gammaField = gammaField;
        this.deltaField = deltaField;
        this.epsilonField = epsilonField;
    }

    @Override
    public @NonNull
    JSONObject writeToJSON() {
        // The writer is taken lazily from the built-in parser component on each call, so every
        // template of this type shares it.
        return ((TemplateWriter) BuiltInParserKt.getBuiltInParserComponent().templateWriter.getValue()).write(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
