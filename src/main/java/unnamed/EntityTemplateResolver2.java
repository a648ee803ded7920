/*
 * Resolves entity templates by their concrete type. resolve casts to EntityTemplate2 and hands off
 * to resolveTemplate, which returns a DelegatingWrapper2 or an ItemWrapper around newly created
 * data objects. The parsing context and data arguments are never consulted, so the result depends
 * only on the template's class.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

public final class EntityTemplateResolver2 implements TemplateResolver {
    public final DivComponents component;

    public EntityTemplateResolver2(final DivComponents component) {
        this.component = component;
    }

    public final DelegateBase resolveTemplate(final EntityTemplate2 entityTemplate2) {
        if (entityTemplate2 instanceof DelegatingWrapper3) {
            ((EntityResolver) this.component.entityResolver.getValue()).getClass();
            return new DelegatingWrapper2(new DelegateData());
        }
        if (entityTemplate2 instanceof ItemTemplate) {
            ((ObjectFactory) this.component.objectFactory.getValue()).getClass();
            return new ItemWrapper(new ItemData());
        }

        // Templates of any other type reach Failures.noMatchingBranch(); the null below is
        // returned only if that call returns.
        Failures.noMatchingBranch();
        return null;
    }

    @NonNull
    @Override
    public Object resolve(@NonNull ParsingContext context, @NonNull EntityTemplate template, @NonNull Object data) {
        final EntityTemplate2 entityTemplate2 = (EntityTemplate2) template;

        return resolveTemplate(entityTemplate2);
    }
}
