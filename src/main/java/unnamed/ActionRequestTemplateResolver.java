/*
 * Turns an action template plus its JSON into a ResolvedAction. The resolve entry point casts both
 * arguments and hands them to parseAction, which resolves four fields with readers and validators
 * taken from the shared registry.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionRequestTemplateResolver implements TemplateResolver {
    public final LazyRegistry templates;

    public ActionRequestTemplateResolver(LazyRegistry lazyRegistry) {
        this.templates = lazyRegistry;
    }

    public ResolvedAction parseAction(ParsingContext parsingContext, ActionTemplate actionTemplate, JSONObject jSONObject) throws JSONException {
        // Each field is resolved from its JSON key together with the matching template field:
        // container_id as a string expression, on_fail_actions and on_success_actions as optional
        // lists, and request as a required value cast to ResolvedRequest. The argument order must
        // match the ResolvedAction constructor.
        return new ResolvedAction(JsonFieldResolver.resolveExpression(parsingContext, actionTemplate.containerId, jSONObject, "container_id", TypeHelpersKt.TYPE_HELPER_STRING), JsonFieldResolver.resolveOptionalList(parsingContext, actionTemplate.onFailActions, jSONObject, "on_fail_actions", this.templates.actionReader, this.templates.actionValidator), JsonFieldResolver.resolveOptionalList(parsingContext, actionTemplate.onSuccessActions, jSONObject, "on_success_actions", this.templates.actionReader, this.templates.actionValidator), (ResolvedRequest) JsonFieldResolver.resolve(parsingContext, actionTemplate.request, jSONObject, "request", this.templates.requestReader, this.templates.requestValidator));
    }

    @Override // com.yandex.div.serialization.TemplateResolver
    public Object resolve(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) throws JSONException {
        return parseAction(parsingContext, (ActionTemplate) entityTemplate, (JSONObject) obj);
    }
}
