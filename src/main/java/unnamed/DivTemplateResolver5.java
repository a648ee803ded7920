/*
 * Turns a parsed action template plus its JSON into a concrete action result, choosing a branch by
 * which Entry subtype the template is. Complex kinds are handed to a per-kind resolver taken from
 * the shared LazyRegistry. Simple kinds fetch their resolver only to null-check it, then resolve
 * their fields inline through JsonFieldResolver, each under its own JSON key. Every resolved
 * action is wrapped in the matching Result type. A template of no known subtype reaches
 * Assertions.failUnexpected.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.internal.template.Field;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONException;
import org.json.JSONObject;

public final class DivTemplateResolver5 implements TemplateResolver {

    /**
     * Source of the per-kind resolvers, each read through getValue in the branch that needs it.
     */
    public final LazyRegistry component;

    public DivTemplateResolver5(LazyRegistry component) {
        this.component = component;
    }

    /**
     * No branch catches JSONException, so a failure while resolving any field propagates to the
     * caller. Each branch returns as soon as its subtype matches.
     */
    public final TemplateResult resolveTemplate(ParsingContext context, Entry template, JSONObject json) throws JSONException {
        if (template instanceof AnimatorStartEntry) {
            // Delegating branches pass the entry's inner template, along with the same context and
            // JSON, to that kind's resolver and wrap the action it returns.
            AnimatorStartAction value = ((AnimatorStartResolver) component.animatorStartResolver.getValue()).resolveTemplate(context, ((AnimatorStartEntry) template).template, json);
            return new AnimatorStartResult(value);
        }
        if (template instanceof AnimatorStopEntry) {
            AnimatorStopResolver resolver = (AnimatorStopResolver) component.animatorStopResolver.getValue();
            AnimatorStopTemplate data = ((AnimatorStopEntry) template).template;
            // Here getClass only forces a null check on the resolver; its own members are not
            // used, because the field is resolved right below.
            resolver.getClass();
            // animator_id is resolved as a plain String, not as an Expression like most fields in
            // this method.
            String animatorId = (String) JsonFieldResolver.resolve(context, data.animatorId, json, "animator_id");
            AnimatorStopAction value = new AnimatorStopAction(animatorId);
            return new AnimatorStopResult(value);
        }
        if (template instanceof ArrayInsertEntry) {
            ArrayInsertAction value = ((ArrayInsertResolver) component.arrayInsertResolver.getValue()).resolveTemplate(context, ((ArrayInsertEntry) template).template, json);
            return new ArrayInsertResult(value);
        }
        if (template instanceof ArrayRemoveEntry) {
            ArrayRemoveResolver resolver = (ArrayRemoveResolver) component.arrayRemoveResolver.getValue();
            ArrayRemoveTemplate data = ((ArrayRemoveEntry) template).template;
            resolver.getClass();
            // index becomes an int Expression, with NUMBER_TO_INT converting the JSON number.
            // variable_name becomes a string Expression with no converter.
            Expression index = JsonFieldResolver.resolveExpression(context, data.index, json, "index",
                    TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT);
            Expression variableName = JsonFieldResolver.resolveExpression(context, data.variableName, json, "variable_name",
                    TypeHelpersKt.TYPE_HELPER_STRING);
            ArrayRemoveAction value = new ArrayRemoveAction(index, variableName);
            return new ArrayRemoveResult(value);
        }
        if (template instanceof ArraySetEntry) {
            ArraySetAction value = ((ArraySetResolver) component.arraySetResolver.getValue()).resolveTemplate(context, ((ArraySetEntry) template).template, json);
            return new ArraySetResult(value);
        }
        // Clear-focus carries no fields: the resolver is fetched and null-checked, and the JSON is
        // never read.
        if (template instanceof ClearFocusEntry) {
            ((ClearFocusResolver) component.clearFocusResolver.getValue()).getClass();
            ClearFocusAction value = new ClearFocusAction();
            return new ClearFocusResult(value);
        }
        if (template instanceof CopyToClipboardEntry) {
            CopyToClipboardResolver resolver = (CopyToClipboardResolver) component.copyToClipboardResolver.getValue();
            CopyToClipboardTemplate data = ((CopyToClipboardEntry) template).template;
            resolver.getClass();
            // Content is a nested object rather than a scalar, so it needs the registry's
            // dedicated resolver and parser, reached through the resolver's own component, instead
            // of a type helper.
            Field field = data.content;
            LazyRegistry registry = resolver.component;
            ClipboardContent content = (ClipboardContent) JsonFieldResolver.resolve(context, field, json, "content",
                    registry.clipboardContentResolver, registry.clipboardContentParser);
            CopyToClipboardAction value = new CopyToClipboardAction(content);
            return new CopyToClipboardResult(value);
        }
        if (template instanceof DictSetEntry) {
            DictSetAction value = ((DictSetResolver) component.dictSetResolver.getValue()).resolveTemplate(context, ((DictSetEntry) template).template, json);
            return new DictSetResult(value);
        }
        if (template instanceof DownloadEntry) {
            DownloadAction value = ((DownloadResolver) component.downloadResolver.getValue()).resolveTemplate(context, ((DownloadEntry) template).template, json);
            return new DownloadResult(value);
        }
        if (template instanceof FocusElementEntry) {
            FocusElementResolver resolver = (FocusElementResolver) component.focusElementResolver.getValue();
            FocusElementTemplate data = ((FocusElementEntry) template).template;
            resolver.getClass();
            // element_id is a required string Expression.
            Expression elementId = JsonFieldResolver.resolveExpression(context, data.elementId, json, "element_id",
                    TypeHelpersKt.TYPE_HELPER_STRING);
            FocusElementAction value = new FocusElementAction(elementId);
            return new FocusElementResult(value);
        }
        if (template instanceof HideTooltipEntry) {
            HideTooltipResolver resolver = (HideTooltipResolver) component.hideTooltipResolver.getValue();
            HideTooltipTemplate data = ((HideTooltipEntry) template).template;
            resolver.getClass();
            // Both tooltip kinds read their id from the "id" key as a string Expression; hiding
            // needs nothing else.
            Expression id = JsonFieldResolver.resolveExpression(context, data.id, json, "id",
                    TypeHelpersKt.TYPE_HELPER_STRING);
            HideTooltipAction value = new HideTooltipAction(id);
            return new HideTooltipResult(value);
        }
        if (template instanceof ScrollByEntry) {
            ScrollByResolver resolver = (ScrollByResolver) component.scrollByResolver.getValue();
            ScrollByTemplate data = ((ScrollByEntry) template).template;
            resolver.getClass();
            // ScrollBy and SetState resolve through static methods, so the fetched instance only
            // serves the null check.
            ScrollByAction value = ScrollByResolver.resolveTemplate(context, data, json);
            return new ScrollByResult(value);
        }
        if (template instanceof ScrollToEntry) {
            // ScrollTo, SetStoredValue, SetVariable and Submit call differently named entry points
            // (resolveAction, resolveVariable, parseAction), but each follows the same
            // delegate-and-wrap shape.
            ScrollToAction value = ((ScrollToResolver) component.scrollToResolver.getValue()).resolveAction(context, ((ScrollToEntry) template).template, json);
            return new ScrollToResult(value);
        }
        if (template instanceof SetStateEntry) {
            SetStateResolver resolver = (SetStateResolver) component.setStateResolver.getValue();
            SetStateTemplate data = ((SetStateEntry) template).template;
            resolver.getClass();
            SetStateAction value = SetStateResolver.resolveTemplate(context, data, json);
            return new SetStateResult(value);
        }
        if (template instanceof SetStoredValueEntry) {
            SetStoredValueAction value = ((SetStoredValueResolver) component.setStoredValueResolver.getValue()).resolveVariable(context, ((SetStoredValueEntry) template).template, json);
            return new SetStoredValueResult(value);
        }
        if (template instanceof SetVariableEntry) {
            SetVariableAction value = ((SetVariableResolver) component.setVariableResolver.getValue()).resolveVariable(context, ((SetVariableEntry) template).template, json);
            return new SetVariableResult(value);
        }
        if (template instanceof ShowTooltipEntry) {
            ShowTooltipResolver resolver = (ShowTooltipResolver) component.showTooltipResolver.getValue();
            ShowTooltipTemplate data = ((ShowTooltipEntry) template).template;
            resolver.getClass();
            Expression id = JsonFieldResolver.resolveExpression(context, data.id, json, "id",
                    TypeHelpersKt.TYPE_HELPER_STRING);
            // multiple is the only optional field in this method: it goes through
            // resolveOptionalExpression, and ANY_TO_BOOLEAN converts the raw JSON value.
            Expression multiple = JsonFieldResolver.resolveOptionalExpression(context, data.multiple, json, "multiple",
                    TypeHelpersKt.TYPE_HELPER_BOOLEAN, ParsingConvertersKt.ANY_TO_BOOLEAN);
            ShowTooltipAction value = new ShowTooltipAction(id, multiple);
            return new ShowTooltipResult(value);
        }
        if (template instanceof SubmitEntry) {
            SubmitAction value = ((SubmitResolver) component.submitResolver.getValue()).parseAction(context, ((SubmitEntry) template).template, json);
            return new SubmitResult(value);
        }
        if (template instanceof TimerEntry) {
            TimerResolver resolver = (TimerResolver) component.timerResolver.getValue();
            TimerTemplate data = ((TimerEntry) template).template;
            resolver.getClass();
            // action is an enum Expression: TimerCommandHelper supplies the type check and
            // TIMER_ACTION converts the raw value.
            Expression action = JsonFieldResolver.resolveExpression(context, data.action, json, "action",
                    TimerCommandHelper.TYPE_HELPER, EnumConverters.TIMER_ACTION);
            Expression id = JsonFieldResolver.resolveExpression(context, data.id, json, "id",
                    TypeHelpersKt.TYPE_HELPER_STRING);
            TimerAction value = new TimerAction(action, id);
            return new TimerResult(value);
        }
        if (template instanceof UpdateStructureEntry) {
            UpdateStructureAction value = ((UpdateStructureResolver) component.updateStructureResolver.getValue()).resolveTemplate(context, ((UpdateStructureEntry) template).template, json);
            return new UpdateStructureResult(value);
        }
        if (template instanceof VideoEntry) {
            VideoResolver resolver = (VideoResolver) component.videoResolver.getValue();
            VideoTemplate data = ((VideoEntry) template).template;
            resolver.getClass();
            // Same pattern as the timer branch, using the video type helper and converter.
            Expression action = JsonFieldResolver.resolveExpression(context, data.action, json, "action",
                    VideoCommandHelper.TYPE_HELPER, EnumConverters.VIDEO_ACTION);
            Expression id = JsonFieldResolver.resolveExpression(context, data.id, json, "id",
                    TypeHelpersKt.TYPE_HELPER_STRING);
            VideoAction value = new VideoAction(action, id);
            return new VideoResult(value);
        }
        // Reached only when the template matches none of the Entry subtypes above. The null return
        // covers the case where failUnexpected returns normally.
        Assertions.failUnexpected();
        return null;
    }

    @Override
    public final Object resolve(ParsingContext context, EntityTemplate template, Object json) throws JSONException {
        // Entry point for TemplateResolver. It casts to Entry and JSONObject, so an argument of
        // any other type throws ClassCastException before resolution begins.
        return resolveTemplate(context, (Entry) template, (JSONObject) json);
    }
}
