/*
 * Gives JSON templates one shared writeToJSON, which fetches a serializer from the built-in parser
 * component and writes this template with the built-in parsing context.
 */
package unnamed;

import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public abstract class BaseJsonTemplate implements JSONSerializable, JsonTemplate {
   @Override
   public final JSONObject writeToJSON() {
      Object serializer = BuiltInParserKt.getBuiltInParserComponent().b8.getValue();
      ParsingContext context = BuiltInParserKt.getBuiltInParsingContext();
      // The cast requires that value to be a TemplateSerializer3 able to write any subclass passed
      // as this.
      return ((TemplateSerializer3)serializer).write(context, this);
   }
}
