/*
 * This class reads and writes the update_structure action of a Div JSON template. deserialize
 * reads path, value and variable_name, each falling back to the same field of an optional parent
 * template. serialize writes those fields plus a fixed type tag. The two Object-typed overrides
 * only cast and delegate, so the typed methods serve the generic Serializer and
 * TemplateDeserializer interfaces.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONObject;

public final class UpdateStructureSerializer implements Serializer, TemplateDeserializer {
  public final LazyRegistry templateParser;

  public UpdateStructureSerializer(LazyRegistry templateParser) {
    this.templateParser = templateParser;
  }

  
  public final UpdateStructureTemplate deserialize(ParsingContext context, UpdateStructureTemplate template, JSONObject data) {
    // The override flag is taken from the incoming context before restricting it; each field read
    // gets that flag together with the restricted propContext.
    boolean parentOverride = context.getAllowPropertyOverride();
    ParsingContext propContext = ParsingContextKt.restrictPropertyOverride(context);
    // A null template gives null fallbacks. path is also checked by PATH_VALIDATOR, and value is
    // parsed with templateParser.typedValueParser.
    return new UpdateStructureTemplate(
    JsonFieldParser.readFieldWithExpression(propContext, data, "path", TypeHelpersKt.TYPE_HELPER_STRING, parentOverride, template!=null ? template.path : null, Assertions2.PATH_VALIDATOR),
    JsonFieldParser.readField(propContext, data, "value", parentOverride, template!=null ? template.value : null, templateParser.typedValueParser),
    JsonFieldParser.readFieldWithExpression(propContext, data, "variable_name", TypeHelpersKt.TYPE_HELPER_STRING, parentOverride, template!=null ? template.variableName : null)
    );
  }

  
  public final JSONObject serialize(ParsingContext context, UpdateStructureTemplate value) {
    JSONObject result = new JSONObject();
    JsonFieldParser.writeExpressionField(context, result, "path", value.path);
    // The type tag is written out, but deserialize never reads it back.
    JsonPropertyParser.write(context, result, "type", "update_structure");
    JsonFieldParser.writeField(context, result, "value", value.value, templateParser.typedValueParser);
    JsonFieldParser.writeExpressionField(context, result, "variable_name", value.variableName);
    return result;
  }

  @Override
  public final EntityTemplate deserialize(ParsingContext context, EntityTemplate template, Object data) {
    // A template of another class, or data that is not a JSONObject, throws ClassCastException
    // here.
    return deserialize(context, (UpdateStructureTemplate) template, (JSONObject) data);
  }

  @Override
  public final Object serialize(ParsingContext context, Object value) {
    return serialize(context, (UpdateStructureTemplate) value);
  }
}
