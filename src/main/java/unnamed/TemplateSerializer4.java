/*
 * JSON template that wraps one Field; writeToJSON produces its JSON by handing this object and the
 * built-in parsing context to the static TemplateJsonWriter.write, so the output depends on how
 * write reads this template and its field.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class TemplateSerializer4 implements JSONSerializable, JsonTemplate {
   public final Field field;

   public TemplateSerializer4(Field field) {
      this.field = field;
   }

   @Override
   public JSONObject writeToJSON() {
      TemplateJsonWriter writer = (TemplateJsonWriter)BuiltInParserKt.getBuiltInParserComponent().V9.getValue();
      ParsingContext context = BuiltInParserKt.getBuiltInParsingContext();
      return TemplateJsonWriter.write(context, this);
   }
}
