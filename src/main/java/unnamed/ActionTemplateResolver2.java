/*
 * Turns a shape template and its JSON into a parsed shape. resolve casts the generic inputs and
 * passes them to parseAction. parseAction picks a parser from the shared LazyRegistry by the
 * template's concrete type and wraps that parser's result in the matching shape class.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionTemplateResolver2 implements TemplateResolver {
    public final LazyRegistry component;
    public ActionTemplateResolver2(LazyRegistry componentV2) {
        component = componentV2;
    }

    /**
     * Only ActionTemplateValue and SourceHolder2 templates are handled. Any other template reaches
     * Assertions.unexpectedBranch, and null is returned only if that call comes back.
     */
    public final Shape parseAction(ParsingContext context, ShapeTemplate shapeTemplate, JSONObject jsonObject) throws JSONException {
        if (shapeTemplate instanceof ActionTemplateValue) {
            ParticlesShapeValue particlesShapeValue = ((ActionJsonParserValue) component.actionJsonParserValue.getValue()).parse(context, ((ActionTemplateValue) shapeTemplate).template, jsonObject);
            return new ParticlesShape(particlesShapeValue);
        }
        // This branch parses with the static ActionJsonParserLink.parse. The instance taken from
        // the registry is only dereferenced, so a missing parser fails here before any parsing
        // happens.
        if (shapeTemplate instanceof SourceHolder2) {
            ActionJsonParserLink actionJsonParserLink = (ActionJsonParserLink) component.actionJsonParserLink.getValue();
            SolidShapeTemplate template = ((SourceHolder2) shapeTemplate).template;
            actionJsonParserLink.getClass();
            SolidShapeValue solidShapeValue = ActionJsonParserLink.parse(context, template, jsonObject);
            return new SourceHolderV1(solidShapeValue);
        }
        Assertions.unexpectedBranch();
        return null;
    }

    @Override
    public final Object resolve(ParsingContext context, EntityTemplate entityTemplate, Object obj) throws JSONException {
        return parseAction(context, (ShapeTemplate) entityTemplate, (JSONObject) obj);
    }
}
