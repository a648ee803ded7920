/*
 * Converts a colour-and-position template to and from JSON. deserialize builds a
 * ColorPositionTemplate from the "color" and "position" fields of a JSONObject, and serialize
 * writes the same two fields back. Both fields may hold expressions. The colour passes through
 * string-to-int and int-to-string converters. The position is read as a double and checked by a
 * validator.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONObject;

public final class ColorPositionSerializer implements Serializer, TemplateDeserializer {
   @Override
   public final EntityTemplate deserialize(ParsingContext env, EntityTemplate prev, Object data) {
      // The data must be a JSONObject, or this cast throws ClassCastException.
      final JSONObject jsonObject = (JSONObject)data;

      // The override flag is read from the incoming context before that context is replaced by a
      // restricted one. The field reads below use this captured flag but receive the restricted
      // context.
      boolean allowOverridePropertyOrCallGet = env.getAllowPropertyOverride();
      env = ParsingContextKt.restrictPropertyOverride(env);
      // A non-null prev must be a ColorPositionTemplate. Its matching field is passed to each read
      // together with the override flag. A null prev passes null for both fields.
      return new ColorPositionTemplate(
              JsonFieldParser.readFieldWithExpression(env, jsonObject, "color", TypeHelpersKt.TYPE_HELPER_COLOR, allowOverridePropertyOrCallGet, prev != null ? ((ColorPositionTemplate) prev).color : null, ParsingConvertersKt.STRING_TO_COLOR_INT),
              JsonFieldParser.readFieldWithExpression(env, jsonObject, "position", TypeHelpersKt.TYPE_HELPER_DOUBLE, allowOverridePropertyOrCallGet, prev != null ? ((ColorPositionTemplate) prev).position : null, ParsingConvertersKt.NUMBER_TO_DOUBLE, ThrowableUtil.POSITION_VALIDATOR)
      );
   }

   @Override
   public final Object serialize(ParsingContext context, Object value) {
      // The value must be a ColorPositionTemplate, or the cast throws.
      ColorPositionTemplate src = (ColorPositionTemplate)value;
      JSONObject result = new JSONObject();
      JsonFieldParser.writeExpressionField(context, result, "color", src.color, ParsingConvertersKt.COLOR_INT_TO_STRING);
      // Unlike the colour, the position is written with no converter.
      JsonFieldParser.writeExpressionField(context, result, "position", src.position);
      return result;
   }
}
