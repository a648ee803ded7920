/*
 * Turns a parsed action template into a resolved action by checking the template's runtime
 * subtype; the parsing context and the data play no part in the choice.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

public final class ActionTemplateResolver implements TemplateResolver {
    public final LazyRegistry divProvider;

    public ActionTemplateResolver(LazyRegistry first) {
        this.divProvider = first;
    }

    @Override
    public final Object resolve(ParsingContext context, EntityTemplate template, Object data) {
        ActionTemplate actionTemplate = (ActionTemplate) template;
        return resolveController(actionTemplate);
    }

    /**
     * PrimaryActionTemplate yields a PrimaryResolvedAction and SecondaryActionTemplate yields a
     * SecondaryResolvedAction, each wrapping a newly built action. Any other subtype reaches
     * Assertions.unreachable, and null is returned if that call returns.
     */
    public final ResolvedAction resolveController(ActionTemplate template) {
        if (template instanceof PrimaryActionTemplate) {
            ((PrimaryActionFactory) this.divProvider.primaryActionFactory.getValue()).getClass();
            return new PrimaryResolvedAction(new PrimaryAction());
        }
        if (template instanceof SecondaryActionTemplate) {
            ((SecondaryActionFactory) this.divProvider.secondaryActionFactory.getValue()).getClass();
            return new SecondaryResolvedAction(new SecondaryAction());
        }
        Assertions.unreachable();
        return null;
    }
}
