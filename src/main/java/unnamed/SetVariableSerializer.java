/*
 * Converts set_variable action templates between JSON and SetVariableTemplate. Reading builds a
 * fresh template from two keys: "value", whose content is parsed by the registry's value
 * component, and "variable_name", a string that may be an expression. Writing emits the same two
 * keys after a "type" of "set_variable". When a parent template is given, its matching field is
 * passed to each read.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.internal.template.Field;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONObject;

public final class SetVariableSerializer implements Serializer, TemplateDeserializer {
   public final LazyRegistry components;

   public SetVariableSerializer(LazyRegistry components) {
      super();
      this.components = components;
   }

   public SetVariableTemplate readVariableSet(ParsingContext context, SetVariableTemplate template, JSONObject data) {
      // The caller's permission is captured first. The restricted context c is what both field
      // readers receive, while v carries the original flag.
      boolean v = context.getAllowPropertyOverride();
      ParsingContext c = ParsingContextKt.restrictPropertyOverride(context);
      Field parent = template != null ? template.value : null;
      Field v1 = JsonFieldParser.readField(c, data, "value", v, parent, this.components.valueComponent);
      // The same local is reused for the second field's parent, so the order of these reads
      // matters.
      parent = template != null ? template.variableName : null;
      SetVariableTemplate value1 = new SetVariableTemplate(
              v1,
              JsonFieldParser.readFieldWithExpression(c, data, "variable_name", TypeHelpersKt.TYPE_HELPER_STRING, v, parent));
      return value1;
   }

   public JSONObject writeVariableSet(ParsingContext context, SetVariableTemplate value) {
      // "type" is written before the fields, so the output always carries the tag even though
      // reading never checks it.
      JSONObject result = ExternalHelpers.newJsonWith(context, "type", "set_variable");
      JsonFieldParser.writeField(context, result, "value", value.value, this.components.valueComponent);
      JsonFieldParser.writeExpressionField(context, result, "variable_name", value.variableName);
      return result;
   }

   @Override
   public EntityTemplate deserialize(ParsingContext context, EntityTemplate template, Object obj) {
      return (EntityTemplate)this.readVariableSet(context, (SetVariableTemplate)template, (JSONObject)obj);
   }

   @Override
   public Object serialize(ParsingContext context, Object obj) {
      return this.writeVariableSet(context, (SetVariableTemplate)obj);
   }
}
