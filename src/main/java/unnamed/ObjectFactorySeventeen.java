/*
 * Converts between JSON and DashedStroke for the div serialization framework.
 */
package unnamed;

import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class ObjectFactorySeventeen implements Serializer, Deserializer {
   @Override
   public Object deserialize(ParsingContext context, Object data) {
      JSONObject json = (JSONObject)data;
      // No JSON fields are read, so every call yields a fresh DashedStroke.
      return new DashedStroke();
   }

   @Override
   public Object serialize(ParsingContext context, Object value) {
      DashedStroke stroke = (DashedStroke)value;
      // The output holds only the type tag "dashed".
      return ExternalHelpers.newJsonWith(context, "type", "dashed");
   }
}
