/*
 * Holds three template fields and serializes itself to JSON by taking a serializer from the
 * built-in parser component and passing it this template together with the built-in parsing
 * context.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public final class TripleFieldTemplate implements JSONSerializable, JsonTemplate {

   public final Field firstField;

   public final Field secondField;

   public final Field thirdField;

   @Override
   public final JSONObject writeToJSON() {
      return ((TripleFieldTemplateSerializer) BuiltInParserKt.getBuiltInParserComponent().e2.getValue()).serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
   }

   public TripleFieldTemplate(Field first, Field second, Field third) {
      this.firstField = first;
      this.secondField = second;
      this.thirdField = third;
   }
}
