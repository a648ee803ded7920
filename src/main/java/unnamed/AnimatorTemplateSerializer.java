/*
 * Converts animator templates to and from JSON by delegating to one of two parsers taken from the
 * shared registry. When serializing, the concrete template class picks the parser; when
 * deserializing, the JSON "type" field picks it. If that type names a template already registered
 * in the parsing context, that template decides the animator kind instead, and its inner value is
 * handed to the parser as the base to read over.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.ParsingExceptionKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnimatorTemplateSerializer implements Serializer, Deserializer {
   public final LazyRegistry holder;

   public AnimatorTemplateSerializer(LazyRegistry holder) {
      this.holder = holder;
   }

   /**
    * Only the two known template classes are handled; anything else reaches unreachable, and null
    * is returned if that call returns.
    */
   public final JSONObject serializeTemplate(ParsingContext context, AnimatorTemplate template) {
      if (template instanceof ColorAnimatorTemplate) {
         return ((ColorAnimatorParser)this.holder.colorAnimatorParser.getValue()).serialize(context, ((ColorAnimatorTemplate)template).value);
      } else if (template instanceof NumberAnimatorTemplate) {
         return ((NumberAnimatorParser)this.holder.numberAnimatorParser.getValue()).serialize(context, ((NumberAnimatorTemplate)template).value);
      } else {
         Assertions.unreachable();
         return null;
      }
   }

   @Override
   public final Object deserialize(ParsingContext context, Object data) throws JSONException {
      JSONObject json = (JSONObject)data;
      String type = JsonPropertyParser.readString(context, json, "type");
      // The type string may be a built-in kind or the key of a stored template. A stored
      // AnimatorTemplate overrides type with its own kind, so a key naming a color template is
      // read as "color_animator".
      EntityTemplate entity = context.getTemplates().get(type);
      AnimatorTemplate parent = entity instanceof AnimatorTemplate ? (AnimatorTemplate)entity : null;
      if (parent != null) {
         if (parent instanceof ColorAnimatorTemplate) {
            type = "color_animator";
         } else {
            if (!(parent instanceof NumberAnimatorTemplate)) {
               Assertions.unreachable();
               return null;
            }

            type = "number_animator";
         }
      }

      if (Equality.equal(type, "color_animator")) {
         ColorAnimatorParser colorParser = (ColorAnimatorParser)this.holder.colorAnimatorParser.getValue();
         // parentValue stays null when no parent template was found, so the parser reads the JSON
         // with no base.
         Object parentValue = parent;
         if (parent != null) {
            if (parent instanceof ColorAnimatorTemplate) {
               parentValue = ((ColorAnimatorTemplate)parent).value;
            } else {
               if (!(parent instanceof NumberAnimatorTemplate)) {
                  Assertions.unreachable();
                  return null;
               }

               parentValue = ((NumberAnimatorTemplate)parent).value;
            }
         }

         // In this branch a non-null parent is always a ColorAnimatorTemplate, because type was
         // set from it, so the cast holds.
         ColorAnimatorValue colorValue = colorParser.deserialize(context, (ColorAnimatorValue)parentValue, json);
         return new ColorAnimatorTemplate(colorValue);
      } else if (Equality.equal(type, "number_animator")) {
         NumberAnimatorParser numberParser = (NumberAnimatorParser)this.holder.numberAnimatorParser.getValue();
         Object parentValue = parent;
         if (parent != null) {
            if (parent instanceof ColorAnimatorTemplate) {
               parentValue = ((ColorAnimatorTemplate)parent).value;
            } else {
               if (!(parent instanceof NumberAnimatorTemplate)) {
                  Assertions.unreachable();
                  return null;
               }

               parentValue = ((NumberAnimatorTemplate)parent).value;
            }
         }

         // For the same reason, a non-null parent here is always a NumberAnimatorTemplate.
         NumberAnimatorValue numberValue = numberParser.deserialize(context, (NumberAnimatorValue)parentValue, json);
         return new NumberAnimatorTemplate(numberValue);
      } else {
         // Any other type string, including an unknown template key, is reported as a type
         // mismatch on the "type" field.
         throw ParsingExceptionKt.typeMismatch(json, "type", type);
      }
   }

   @Override
   public final Object serialize(ParsingContext context, Object value) {
      // A value that is not an AnimatorTemplate fails the cast.
      return serializeTemplate(context, (AnimatorTemplate)value);
   }
}
