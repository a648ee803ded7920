/*
 * Turns a parsed value template and its JSON into a resolved result, choosing the path by the
 * template's subtype. Payload templates go to the payload resolver taken from the registry.
 * Raw-text templates read an optional string locale expression and the raw_text_variable field.
 * Variable templates read raw_text_variable into a Payload. resolve is the TemplateResolver entry
 * point: it casts its arguments and delegates to resolveValue.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONException;
import org.json.JSONObject;

public final class ValueTemplateResolver2 implements TemplateResolver {
    public final LazyRegistry container;

    public ValueTemplateResolver2(LazyRegistry lazyRegistry) {
        this.container = lazyRegistry;
    }

    public final ResultBase resolveValue(ParsingContext parsingContext, ValueTemplate valueTemplate, JSONObject jSONObject) throws JSONException {
        if (valueTemplate instanceof PayloadValueTemplate) {
            return new ResultHolder2(((PayloadResolver) this.container.payloadResolver.getValue()).resolve(parsingContext, ((PayloadValueTemplate) valueTemplate).payloadTemplate, jSONObject));
        } else if (valueTemplate instanceof RawTextValueTemplate) {
            RawTextTemplateResolver rawTextTemplateResolver = (RawTextTemplateResolver) this.container.rawTextTemplateResolver.getValue();
            RawTextTemplate rawTextTemplate = ((RawTextValueTemplate) valueTemplate).rawTemplate;
            rawTextTemplateResolver.getClass();
            // locale is resolved as an optional string expression, while raw_text_variable goes
            // through the plain resolve call and is cast to String.
            return new StringResult(new StringExpressionValue(JsonFieldResolver.resolveOptionalExpression(parsingContext, rawTextTemplate.locale, jSONObject, "locale", TypeHelpersKt.TYPE_HELPER_STRING), (String) JsonFieldResolver.resolve(parsingContext, rawTextTemplate.rawTextVariable, jSONObject, "raw_text_variable")));
        } else if (valueTemplate instanceof VariableValueTemplate) {
            VariableTemplateResolver variableTemplateResolver = (VariableTemplateResolver) this.container.variableResolver.getValue();
            VariableTemplate variableTemplate = ((VariableValueTemplate) valueTemplate).variableTemplate;
            variableTemplateResolver.getClass();
            // Only the raw_text_variable field is read, and its string becomes the Payload.
            return new PayloadHolder(new Payload((String) JsonFieldResolver.resolve(parsingContext, variableTemplate.rawTextVariable, jSONObject, "raw_text_variable")));
        } else {
            // Any other template subtype is reported as unexpected, and null is returned.
            Assertions.failUnexpected();
            return null;
        }
    }

    @Override
    public final Object resolve(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) throws JSONException {
        // The casts throw ClassCastException if the template is not a ValueTemplate or the data is
        // not a JSONObject.
        return resolveValue(parsingContext, (ValueTemplate) entityTemplate, (JSONObject) obj);
    }
}
