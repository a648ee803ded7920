/*
 * Wraps one Field as the value of an index action and turns itself into JSON through
 * IndexSerializer.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class FieldTemplate implements JSONSerializable, JsonTemplate {
   public final Field field;

   public FieldTemplate(Field field) {
      super();
      this.field = field;
   }

   @Override
   public JSONObject writeToJSON() {
      LazyRegistry parser = BuiltInParserKt.getBuiltInParserComponent();
      IndexSerializer value = (IndexSerializer) parser.indexComponent.getValue();
      ParsingContext ctx = BuiltInParserKt.getBuiltInParsingContext();
      // Uses the global built-in parsing context rather than one from a caller.
      JSONObject result = IndexSerializer.write(ctx, this);

      return result;
   }
}
