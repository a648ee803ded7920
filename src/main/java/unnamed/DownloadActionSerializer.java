/*
 * Converts a download action between JSON and a DownloadAction. parse reads the on_fail_actions
 * and on_success_actions lists with the component's action parser, and reads url as a URI
 * expression. write emits the same keys plus a type of download. deserialize and serialize are the
 * untyped entry points, which cast their argument and delegate to these two.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadActionSerializer implements Serializer, Deserializer {
   /**
    * Supplies the action parser for both nested action lists, on read and on write.
    */
   public final DivComponents parserComponent;

   public DownloadActionSerializer(DivComponents parserComponent) {
      this.parserComponent = parserComponent;
   }

   public final DownloadAction parse(ParsingContext context, JSONObject data) throws JSONException {
      PropertyParser actionParser = this.parserComponent.actionParser;
      // Both lists are read as optional; url goes through readExpression with URI type checking
      // and conversion.
      List onFailActions = JsonPropertyParser.readOptionalList(context, data, "on_fail_actions", actionParser);
      List onSuccessActions = JsonPropertyParser.readOptionalList(context, data, "on_success_actions", actionParser);
      return new DownloadAction(onFailActions, onSuccessActions, JsonExpressionParser.readExpression(context, data, "url", TypeHelpersKt.TYPE_HELPER_URI, ParsingConvertersKt.ANY_TO_URI));
   }

   public final JSONObject write(ParsingContext context, DownloadAction action) {
      JSONObject result = new JSONObject();
      List onFailActions = action.onFailActions;
      PropertyParser actionParser = this.parserComponent.actionParser;
      JsonPropertyParser.writeList(context, result, "on_fail_actions", onFailActions, actionParser);
      JsonPropertyParser.writeList(context, result, "on_success_actions", action.onSuccessActions, actionParser);
      // type is written on output only; parse never reads it.
      JsonPropertyParser.write(context, result, "type", "download");
      // URI values are converted back to strings for the JSON output.
      JsonExpressionParser.writeExpression(context, result, "url", action.url, ParsingConvertersKt.URI_TO_STRING);
      return result;
   }

   @Override
   public final Object deserialize(ParsingContext context, Object data) throws JSONException {
      // Input that is not a JSONObject fails this cast with a ClassCastException.
      return this.parse(context, (JSONObject)data);
   }

   @Override
   public final Object serialize(ParsingContext context, Object value) {
      return this.write(context, (DownloadAction)value);
   }
}
