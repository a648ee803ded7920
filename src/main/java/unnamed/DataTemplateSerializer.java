/*
 * Converts DataTemplate objects to and from JSON. Three keys are used: "data", an expression typed
 * as a JSON array; "data_element_name"; and "prototypes", a list handled by the registry's
 * prototype serializer. The generic serialize and deserialize entry points cast their argument and
 * delegate to this mapping.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONException;
import org.json.JSONObject;

public final class DataTemplateSerializer implements Serializer, Deserializer {

  /**
   * Supplies the prototype serializer used for both reading and writing the "prototypes" list.
   */
  public final LazyRegistry registry;

  public DataTemplateSerializer(LazyRegistry registry) {
    this.registry = registry;
  }

  public final JSONObject toJsonObject(ParsingContext parsingContext, DataTemplate dataTemplate) {
    JSONObject jSONObject = new JSONObject();
    // Written as an expression, so the JSON may hold either a literal array or an expression form
    // the parser accepts.
    JsonExpressionParser.writeExpression(parsingContext, jSONObject, "data", dataTemplate.data);
    JsonPropertyParser.write(parsingContext, jSONObject, "data_element_name",
        dataTemplate.dataElementName);
    JsonPropertyParser.writeList(parsingContext, jSONObject, "prototypes", dataTemplate.prototypes,
        registry.prototypeSerializer);
    return jSONObject;
  }

  @Override
  public final Object deserialize(ParsingContext parsingContext, Object obj) throws JSONException {
    JSONObject jSONObject = (JSONObject) obj;
    String elementName;
    // A missing "data_element_name" becomes "it". Writing always emits the field, so a
    // read-then-write round trip outputs "it" explicitly.
    return new DataTemplate(
        JsonExpressionParser.readExpression(parsingContext, jSONObject, "data",
            TypeHelpersKt.TYPE_HELPER_JSON_ARRAY),
        (elementName = (String) JsonPropertyParser.readOptional(parsingContext, jSONObject,
            "data_element_name")) == null ? "it" : elementName,
        JsonPropertyParser.readList(parsingContext, jSONObject, "prototypes",
            registry.prototypeSerializer, OffsetUtils.prototypeParser));
  }

  @Override
  public final Object serialize(ParsingContext parsingContext, Object obj) {
    return toJsonObject(parsingContext, (DataTemplate) obj);
  }
}
