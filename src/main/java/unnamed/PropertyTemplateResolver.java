/*
 * Turns a variant template plus its JSON into a concrete Variant by checking the template's
 * subclass. Int-value and expression templates both read the "value" field as an integer
 * expression and differ only in validator and wrapper type. Start and holder templates carry no
 * fields and yield fresh StartTrigger and Holder objects. Each branch first fetches its resolver
 * from the lazy registry, and an unrecognised template type goes to Assertions.failUnexpected and
 * yields null.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class PropertyTemplateResolver implements TemplateResolver {
   public final LazyRegistry templates;

   public PropertyTemplateResolver(LazyRegistry templates) {
      this.templates = templates;
   }

   public final Variant resolveTemplate(ParsingContext context, VariantTemplate template, JSONObject json) {
      if (template instanceof IntValueVariantTemplate) {
         // The registry's resolver is only null-checked; the parsing itself runs through
         // JsonFieldResolver.
         IntValueResolver intResolver = (IntValueResolver)this.templates.intValueResolver.getValue();
         TemplateSerializer4 intTemplate = ((IntValueVariantTemplate)template).template;
         intResolver.getClass();
         // Numbers are converted with NUMBER_TO_INT and checked by ServerUtil.valueValidator.
         IntValueVariant intVariant = new IntValueVariant(new IntValue(
            JsonFieldResolver.resolveExpression(context, intTemplate.valueField, json, "value", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, ServerUtil.valueValidator)
         ));
         return intVariant;
      } else if (template instanceof ExpressionVariantTemplate) {
         ExpressionValueResolver expressionResolver = (ExpressionValueResolver)this.templates.expressionResolver.getValue();
         ExpressionTemplate expressionTemplate = ((ExpressionVariantTemplate)template).template;
         expressionResolver.getClass();
         // Same field and converter as the int branch, but checked by CornerKeys.intValidator.
         ExpressionVariant expressionVariant = new ExpressionVariant(new ExpressionHashable(
            JsonFieldResolver.resolveExpression(context, expressionTemplate.valueField, json, "value", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, CornerKeys.intValidator)
         ));
         return expressionVariant;
      } else if (template instanceof StartVariantTemplate) {
         ((StartTriggerResolver)this.templates.startTriggerResolver.getValue()).getClass();
         StartVariant startVariant = new StartVariant(new StartTrigger());
         return startVariant;
      } else if (template instanceof HolderVariantTemplate) {
         ((HolderResolver)this.templates.holderResolver.getValue()).getClass();
         HolderVariant holderVariant = new HolderVariant(new Holder());
         return holderVariant;
      } else {
         Assertions.failUnexpected();
         return null;
      }
   }

   @Override
   public Object resolve(ParsingContext context, EntityTemplate template, Object json) {
      // Casts its arguments, so a template that is not a VariantTemplate, or JSON that is not a
      // JSONObject, throws ClassCastException.
      return this.resolveTemplate(context, (VariantTemplate)template, (JSONObject)json);
   }
}
