/*
 * Builds a VariableAssignment from its template and JSON. The "value" field is resolved through
 * the registry's variable-value resolver and parser, and the "variable_name" field as a string
 * expression. resolve is the TemplateResolver entry point and casts its arguments to the expected
 * types.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONException;
import org.json.JSONObject;

public final class VariableTemplateResolver2 implements TemplateResolver {
   public final LazyRegistry templates;

   public VariableTemplateResolver2(LazyRegistry templates) {
      this.templates = templates;
   }

   public final VariableAssignment resolveVariable(ParsingContext context, VariableAssignmentTemplate template, JSONObject json) throws JSONException {
      LazyRegistry registry = this.templates;
      // Resolved before the name; a JSONException from either field propagates to the caller.
      VariableValue componentHelper = (VariableValue)JsonFieldResolver.resolve(context, template.valueField, json, "value", registry.variableValueResolver, registry.variableValueParser);
      return new VariableAssignment(componentHelper, JsonFieldResolver.resolveExpression(context, template.variableNameField, json, "variable_name", TypeHelpersKt.TYPE_HELPER_STRING));
   }

   @Override
   public Object resolve(ParsingContext context, EntityTemplate template, Object json) throws JSONException {
      return this.resolveVariable(context, (VariableAssignmentTemplate)template, (JSONObject)json);
   }
}
