/*
 * Turns a custom div template plus a JSON data object into a finished CustomDiv. The
 * TemplateResolver entry point casts its arguments and hands off to resolveDiv, which reads each
 * property in turn. Each read pairs the template's field with the JSON key of that property.
 * Nested objects and lists also take a resolver and parser from the shared LazyRegistry, while
 * scalar expressions take type helpers, converters and validators from CustomDivDefaults. Alpha,
 * visibility, height and width get defaults when resolution gives null, the other properties may
 * stay null, and all results go positionally into the CustomDiv constructor.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelper;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class DivTemplateResolver2 implements TemplateResolver {
    /**
     * Holds the resolvers and parsers for nested entity types; resolveDiv only reads it, copying
     * it into a local once per call.
     */
    public final LazyRegistry templates;

    public DivTemplateResolver2(LazyRegistry templates) {
        this.templates = templates;
    }

    @Override
    public final Object resolve(ParsingContext parsingContext, EntityTemplate entityTemplate, Object object) throws JSONException {
        // Both casts throw ClassCastException when the caller passes a template other than
        // CustomDivTemplate or data that is not a JSONObject.
        return this.resolveDiv(parsingContext, (CustomDivTemplate)entityTemplate, (JSONObject)object);
    }

    public final CustomDiv resolveDiv(ParsingContext parsingContext, CustomDivTemplate template, JSONObject data) throws JSONException {
        LazyRegistry registry = this.templates;
        // Optional object fields share one shape: template field, data, JSON key, then the
        // registry's resolver and parser for that type, with the result cast to the expected
        // class.
        Accessibility accessibility = (Accessibility)JsonFieldResolver.resolveOptional(parsingContext, template.accessibility, data, "accessibility", registry.accessibilityResolver, registry.accessibilityParser);
        Expression alignmentHorizontal = JsonFieldResolver.resolveOptionalExpression(parsingContext, template.alignmentHorizontal, data, "alignment_horizontal", CustomDivDefaults.ALIGNMENT_HORIZONTAL_TYPE_HELPER, AlignmentConverters.HORIZONTAL_FROM_STRING);
        Expression alignmentVertical = JsonFieldResolver.resolveOptionalExpression(parsingContext, template.alignmentVertical, data, "alignment_vertical", CustomDivDefaults.ALIGNMENT_VERTICAL_TYPE_HELPER, AlignmentConverters.VERTICAL_FROM_STRING);
        // Alpha is the only numeric field that also gets a default; ALPHA_DEFAULT is passed into
        // the call and is used again on the next line if the call still returns null.
        Expression resolvedAlpha = JsonFieldResolver.resolveOptionalExpression(parsingContext, template.alpha, data, "alpha", TypeHelpersKt.TYPE_HELPER_DOUBLE, ParsingConvertersKt.NUMBER_TO_DOUBLE, CustomDivDefaults.ALPHA_VALIDATOR, CustomDivDefaults.ALPHA_DEFAULT);
        Expression alpha = resolvedAlpha != null ? resolvedAlpha : CustomDivDefaults.ALPHA_DEFAULT;
        List animators = JsonFieldResolver.resolveOptionalList(parsingContext, template.animators, data, "animators", registry.animatorResolver, registry.animatorParser);
        List background = JsonFieldResolver.resolveOptionalList(parsingContext, template.background, data, "background", registry.backgroundResolver, registry.backgroundParser);
        Border border = (Border)JsonFieldResolver.resolveOptional(parsingContext, template.border, data, "border", registry.borderResolver, registry.borderParser);
        // One int type helper and number-to-int converter serve both column_span and row_span; the
        // two reads differ only in their validators.
        TypeHelper intHelper = TypeHelpersKt.TYPE_HELPER_INT;
        Function1 intConverter = ParsingConvertersKt.NUMBER_TO_INT;
        Expression columnSpan = JsonFieldResolver.resolveOptionalExpression(parsingContext, template.columnSpan, data, "column_span", intHelper, intConverter, CustomDivDefaults.COLUMN_SPAN_VALIDATOR);
        // custom_props is read with no resolver or parser and cast straight to JSONObject, as id
        // is cast to String further down.
        JSONObject customProps = (JSONObject)JsonFieldResolver.resolveOptional(parsingContext, template.customProps, data, "custom_props");
        // custom_type is the only property read with resolve rather than an optional variant, and
        // it gets no null fallback.
        String customType = (String)JsonFieldResolver.resolve(parsingContext, template.customType, data, "custom_type");
        List disappearActions = JsonFieldResolver.resolveOptionalList(parsingContext, template.disappearActions, data, "disappear_actions", registry.disappearActionResolver, registry.disappearActionParser);
        List extensions = JsonFieldResolver.resolveOptionalList(parsingContext, template.extensions, data, "extensions", registry.extensionResolver, registry.extensionParser);
        Focus focus = (Focus)JsonFieldResolver.resolveOptional(parsingContext, template.focus, data, "focus", registry.focusResolver, registry.focusParser);
        List functions = JsonFieldResolver.resolveOptionalList(parsingContext, template.functions, data, "functions", registry.functionResolver, registry.functionParser);
        // height and width share the registry's size resolver and parser and fall back to
        // HEIGHT_DEFAULT and WIDTH_DEFAULT, so data without a height still yields a div whose
        // height is HEIGHT_DEFAULT.
        FilterUnion resolvedHeight = (FilterUnion)JsonFieldResolver.resolveOptional(parsingContext, template.height, data, "height", registry.sizeResolver, registry.sizeParser);
        FilterUnion height = resolvedHeight == null ? CustomDivDefaults.HEIGHT_DEFAULT : resolvedHeight;
        String id = (String)JsonFieldResolver.resolveOptional(parsingContext, template.id, data, "id");
        // Child items go through the registry's div resolver and parser, so nested divs in the
        // list are resolved with the same registry.
        List items = JsonFieldResolver.resolveOptionalList(parsingContext, template.items, data, "items", registry.divResolver, registry.divParser);
        LayoutProvider layoutProvider = (LayoutProvider)JsonFieldResolver.resolveOptional(parsingContext, template.layoutProvider, data, "layout_provider", registry.layoutProviderResolver, registry.layoutProviderParser);
        EdgeInsets margins = (EdgeInsets)JsonFieldResolver.resolveOptional(parsingContext, template.margins, data, "margins", registry.edgeInsetsResolver, registry.edgeInsetsParser);
        // margins and paddings share the edge-insets resolver and parser and have the same type,
        // so swapping them here or in the constructor call would still compile.
        EdgeInsets paddings = (EdgeInsets)JsonFieldResolver.resolveOptional(parsingContext, template.paddings, data, "paddings", registry.edgeInsetsResolver, registry.edgeInsetsParser);
        // reuse_id is read as a string expression with no converter and no validator.
        Expression reuseId = JsonFieldResolver.resolveOptionalExpression(parsingContext, template.reuseId, data, "reuse_id", TypeHelpersKt.TYPE_HELPER_STRING);
        Expression rowSpan = JsonFieldResolver.resolveOptionalExpression(parsingContext, template.rowSpan, data, "row_span", intHelper, intConverter, CustomDivDefaults.ROW_SPAN_VALIDATOR);
        List selectedActions = JsonFieldResolver.resolveOptionalList(parsingContext, template.selectedActions, data, "selected_actions", registry.actionResolver, registry.actionParser);
        List tooltips = JsonFieldResolver.resolveOptionalList(parsingContext, template.tooltips, data, "tooltips", registry.tooltipResolver, registry.tooltipParser);
        Transform transform = (Transform)JsonFieldResolver.resolveOptional(parsingContext, template.transform, data, "transform", registry.transformResolver, registry.transformParser);
        ChangeTransition transitionChange = (ChangeTransition)JsonFieldResolver.resolveOptional(parsingContext, template.transitionChange, data, "transition_change", registry.changeTransitionResolver, registry.changeTransitionParser);
        // transition_in and transition_out also share one resolver and parser and one type, so
        // they are just as easy to swap unnoticed.
        AppearanceTransition transitionIn = (AppearanceTransition)JsonFieldResolver.resolveOptional(parsingContext, template.transitionIn, data, "transition_in", registry.appearanceTransitionResolver, registry.appearanceTransitionParser);
        AppearanceTransition transitionOut = (AppearanceTransition)JsonFieldResolver.resolveOptional(parsingContext, template.transitionOut, data, "transition_out", registry.appearanceTransitionResolver, registry.appearanceTransitionParser);
        // transition_triggers is the only list built from a string converter and a validator
        // rather than a registry resolver and parser.
        List transitionTriggers = JsonFieldResolver.resolveOptionalList(parsingContext, template.transitionTriggers, data, "transition_triggers", EnumConverters.TRANSITION_TRIGGER_FROM_STRING, CustomDivDefaults.TRANSITION_TRIGGERS_VALIDATOR);
        List variableTriggers = JsonFieldResolver.resolveOptionalList(parsingContext, template.variableTriggers, data, "variable_triggers", registry.triggerResolver, registry.triggerParser);
        List variables = JsonFieldResolver.resolveOptionalList(parsingContext, template.variables, data, "variables", registry.variableResolver, registry.variableParser);
        // Visibility follows the same pattern as alpha: its default goes into the call, and a null
        // result is still replaced by VISIBILITY_DEFAULT.
        Expression resolvedVisibility = JsonFieldResolver.resolveOptionalExpression(parsingContext, template.visibility, data, "visibility", CustomDivDefaults.VISIBILITY_TYPE_HELPER, EnumConverters.VISIBILITY_FROM_STRING, CustomDivDefaults.VISIBILITY_DEFAULT);
        Expression visibility = resolvedVisibility != null ? resolvedVisibility : CustomDivDefaults.VISIBILITY_DEFAULT;
        VisibilityAction visibilityAction = (VisibilityAction)JsonFieldResolver.resolveOptional(parsingContext, template.visibilityAction, data, "visibility_action", registry.visibilityActionResolver, registry.visibilityActionParser);
        // visibility_action and visibility_actions use the same resolver and parser; the first
        // yields one VisibilityAction and the second a list of them.
        List visibilityActions = JsonFieldResolver.resolveOptionalList(parsingContext, template.visibilityActions, data, "visibility_actions", registry.visibilityActionResolver, registry.visibilityActionParser);
        FilterUnion resolvedWidth = (FilterUnion)JsonFieldResolver.resolveOptional(parsingContext, template.width, data, "width", registry.sizeResolver, registry.sizeParser);
        FilterUnion width = resolvedWidth == null ? CustomDivDefaults.WIDTH_DEFAULT : resolvedWidth;
        // The 35 arguments are positional and follow the JSON keys in alphabetical order, so the
        // order must match the CustomDiv constructor exactly.
        return new CustomDiv(accessibility, alignmentHorizontal, alignmentVertical, alpha, animators, background, border, columnSpan, customProps, customType, disappearActions, extensions, focus, functions, height, id, items, layoutProvider, margins, paddings, reuseId, rowSpan, selectedActions, tooltips, transform, transitionChange, transitionIn, transitionOut, transitionTriggers, variableTriggers, variables, visibility, visibilityAction, visibilityActions, width);
    }
}
