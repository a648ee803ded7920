/*
 * Builds one zo1 value from an hp1 template and a JSON object by resolving every property through
 * JsonFieldResolver, key by key. Plain values go through type helpers, converters and validators.
 * Nested objects and lists are parsed with resolver and parser pairs taken from the LazyRegistry
 * given at construction. The TemplateResolver entry point resolve only casts its arguments and
 * hands them to parse, so all fallbacks and non-optional reads live in parse.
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

/**
 * Holds no state besides the final registry reference, and parse writes none.
 */
public final class DivTextTemplateParser implements TemplateResolver {
    /**
     * Resolves keys in alphabetical order and passes them to the zo1 constructor in that same
     * order. Optional results may come back null, and only the fields given a fallback below are
     * replaced. A null registry makes the first nested lookup throw NullPointerException.
     */
    public final zo1 parse(ParsingContext context, hp1 template, JSONObject data) throws JSONException {
        // Nested objects use the registry's matching template resolver and parser, and the result
        // is cast, so that parser must yield an AccessibilitySpec or a ClassCastException follows.
        AccessibilitySpec accessibility = (AccessibilitySpec) JsonFieldResolver.resolveOptional(context, template.accessibility, data, "accessibility", parent.accessibilityTemplateResolver, parent.accessibilityParser);
        // Both alignments map strings through AlignmentConverters with their own SelectDefaults
        // type helpers and get no fallback.
        Expression alignmentHorizontal = JsonFieldResolver.resolveOptionalExpression(context, template.alignmentHorizontal, data, "alignment_horizontal", SelectDefaults.TYPE_HELPER_ALIGNMENT_HORIZONTAL, AlignmentConverters.HORIZONTAL_FROM_STRING);
        Expression alignmentVertical = JsonFieldResolver.resolveOptionalExpression(context, template.alignmentVertical, data, "alignment_vertical", SelectDefaults.TYPE_HELPER_ALIGNMENT_VERTICAL, AlignmentConverters.VERTICAL_FROM_STRING);
        // alpha gets a validator and a default in the call. If null still comes back, the same
        // default is assigned below, so alpha is never null when zo1 is built.
        Expression alpha = JsonFieldResolver.resolveOptionalExpression(context, template.alpha, data, "alpha", TypeHelpersKt.TYPE_HELPER_DOUBLE, ParsingConvertersKt.NUMBER_TO_DOUBLE, SelectDefaults.ALPHA_VALIDATOR, SelectDefaults.DEFAULT_ALPHA);

        if (alpha == null) {
            alpha = SelectDefaults.DEFAULT_ALPHA;
        }
        // Lists use resolveOptionalList with a registry pair, and no optional list here gets a
        // fallback, so any null reaches zo1 as is.
        List animators = JsonFieldResolver.resolveOptionalList(context, template.animators, data, "animators", parent.animatorTemplateResolver, parent.animatorParser);
        List background = JsonFieldResolver.resolveOptionalList(context, template.background, data, "background", parent.backgroundTemplateResolver, parent.backgroundParser);
        BorderSpec border = (BorderSpec) JsonFieldResolver.resolveOptional(context, template.border, data, "border", parent.borderTemplateResolver, parent.borderParser);
        // columnSpan, like fontWeightValue, lineHeight and rowSpan, is validated but has no
        // default, so it may stay null.
        Expression columnSpan = JsonFieldResolver.resolveOptionalExpression(context, template.columnSpan, data, "column_span", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, SelectDefaults.COLUMN_SPAN_VALIDATOR);
        List disappearActions = JsonFieldResolver.resolveOptionalList(context, template.disappearActions, data, "disappear_actions", parent.disappearActionTemplateResolver, parent.disappearActionParser);
        List extensions = JsonFieldResolver.resolveOptionalList(context, template.extensions, data, "extensions", parent.extensionTemplateResolver, parent.extensionParser);
        FocusSpec focus = (FocusSpec) JsonFieldResolver.resolveOptional(context, template.focus, data, "focus", parent.focusTemplateResolver, parent.focusParser);

        // fontFamily, hintText and reuseId take only the string type helper, with no converter,
        // validator or default.
        Expression fontFamily = JsonFieldResolver.resolveOptionalExpression(context, template.fontFamily, data, "font_family", TypeHelpersKt.TYPE_HELPER_STRING);
        // Validated and defaulted in the call, then defaulted again if null, the same pattern as
        // alpha.
        Expression fontSize = JsonFieldResolver.resolveOptionalExpression(context, template.fontSize, data, "font_size", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, SelectDefaults.FONT_SIZE_VALIDATOR, SelectDefaults.DEFAULT_FONT_SIZE);
        if (fontSize == null) {
            fontSize = SelectDefaults.DEFAULT_FONT_SIZE;
        }
        // The unit string is converted by SizeUnitConverters.FROM_STRING and, like fontSize, falls
        // back to its SelectDefaults value.
        Expression fontSizeUnit = JsonFieldResolver.resolveOptionalExpression(context, template.fontSizeUnit, data, "font_size_unit", SelectDefaults.FONT_SIZE_UNIT_VALIDATOR, SizeUnitConverters.FROM_STRING, SelectDefaults.DEFAULT_FONT_SIZE_UNIT);
        if (fontSizeUnit == null) {
            fontSizeUnit = SelectDefaults.DEFAULT_FONT_SIZE_UNIT;
        }
        // Read with the dictionary type helper and left null when nothing comes back.
        Expression fontVariationSettings = JsonFieldResolver.resolveOptionalExpression(context, template.fontVariationSettings, data, "font_variation_settings", TypeHelpersKt.TYPE_HELPER_DICT);
        // Converts a string through FontWeightConverters.FROM_STRING and has no fallback, so it
        // and fontWeightValue may both be null.
        Expression fontWeight = JsonFieldResolver.resolveOptionalExpression(context, template.fontWeight, data, "font_weight", SelectDefaults.FONT_WEIGHT_VALIDATOR, FontWeightConverters.FROM_STRING);
        Expression fontWeightValue = JsonFieldResolver.resolveOptionalExpression(context, template.fontWeightValue, data, "font_weight_value", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, SelectDefaults.FONT_WEIGHT_VALUE_VALIDATOR);
        List functions = JsonFieldResolver.resolveOptionalList(context, template.functions, data, "functions", parent.functionTemplateResolver, parent.functionParser);
        // height and width share the size resolver and parser pair, and each falls back to its own
        // SelectDefaults size.
        SizeSpec height = (SizeSpec) JsonFieldResolver.resolveOptional(context, template.height, data, "height", parent.sizeTemplateResolver, parent.sizeParser);
        if (height == null) {
            height = SelectDefaults.DEFAULT_HEIGHT;
        }
        // Colour strings are converted to int by STRING_TO_COLOR_INT, and the value falls back to
        // DEFAULT_HINT_COLOR.
        Expression hintColor = JsonFieldResolver.resolveOptionalExpression(context, template.hintColor, data, "hint_color", TypeHelpersKt.TYPE_HELPER_COLOR, ParsingConvertersKt.STRING_TO_COLOR_INT, SelectDefaults.DEFAULT_HINT_COLOR);
        if (hintColor == null) {
            hintColor = SelectDefaults.DEFAULT_HINT_COLOR;
        }

        Expression hintText = JsonFieldResolver.resolveOptionalExpression(context, template.hintText, data, "hint_text", TypeHelpersKt.TYPE_HELPER_STRING);
        // id is read as a plain String, not an Expression, and passed to zo1 as is.
        String id = (String) JsonFieldResolver.resolveOptional(context, template.id, data, "id");
        LayoutProviderSpec layoutProvider = (LayoutProviderSpec) JsonFieldResolver.resolveOptional(context, template.layoutProvider, data, "layout_provider", parent.layoutProviderTemplateResolver, parent.layoutProviderParser);

        // The local only aliases the shared double helper. letterSpacing, unlike alpha, gets no
        // validator, only a default.
        TypeHelper TYPE_HELPER_DOUBLE = TypeHelpersKt.TYPE_HELPER_DOUBLE;
        Expression letterSpacing = JsonFieldResolver.resolveOptionalExpression(context, template.letterSpacing, data, "letter_spacing", TYPE_HELPER_DOUBLE, ParsingConvertersKt.NUMBER_TO_DOUBLE, SelectDefaults.DEFAULT_LETTER_SPACING);
        if (letterSpacing == null) {
            letterSpacing = SelectDefaults.DEFAULT_LETTER_SPACING;
        }
        Expression lineHeight = JsonFieldResolver.resolveOptionalExpression(context, template.lineHeight, data, "line_height", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, SelectDefaults.LINE_HEIGHT_VALIDATOR);
        // margins and paddings are parsed with the same edge-insets pair.
        EdgeInsetsSpec margins = (EdgeInsetsSpec) JsonFieldResolver.resolveOptional(context, template.margins, data, "margins", parent.edgeInsetsTemplateResolver, parent.edgeInsetsParser);

        // options is the only list read with resolveList rather than resolveOptionalList, checked
        // as a whole by OPTIONS_VALIDATOR. It and value_variable are the only keys parse reads
        // through non-optional calls.
        List options = JsonFieldResolver.resolveList(context, template.options, data, "options", parent.optionTemplateResolver, parent.optionParser, SelectDefaults.OPTIONS_VALIDATOR);
        EdgeInsetsSpec paddings = (EdgeInsetsSpec) JsonFieldResolver.resolveOptional(context, template.paddings, data, "paddings", parent.edgeInsetsTemplateResolver, parent.edgeInsetsParser);
        Expression reuseId = JsonFieldResolver.resolveOptionalExpression(context, template.reuseId, data, "reuse_id", TypeHelpersKt.TYPE_HELPER_STRING);
        Expression rowSpan = JsonFieldResolver.resolveOptionalExpression(context, template.rowSpan, data, "row_span", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, SelectDefaults.ROW_SPAN_VALIDATOR);
        // selectedActions uses the registry's general action pair.
        List selectedActions = JsonFieldResolver.resolveOptionalList(context, template.selectedActions, data, "selected_actions", parent.actionTemplateResolver, parent.actionParser);

        // Same colour conversion as hintColor, falling back to DEFAULT_TEXT_COLOR.
        Expression textColor = JsonFieldResolver.resolveOptionalExpression(context, template.textColor, data, "text_color", TypeHelpersKt.TYPE_HELPER_COLOR, ParsingConvertersKt.STRING_TO_COLOR_INT, SelectDefaults.DEFAULT_TEXT_COLOR);
        if (textColor == null) {
            textColor = SelectDefaults.DEFAULT_TEXT_COLOR;
        }
        List tooltips = JsonFieldResolver.resolveOptionalList(context, template.tooltips, data, "tooltips", parent.tooltipTemplateResolver, parent.tooltipParser);
        TransformSpec transform = (TransformSpec) JsonFieldResolver.resolveOptional(context, template.transform, data, "transform", parent.transformTemplateResolver, parent.transformParser);
        ChangeTransitionSpec transitionChange = (ChangeTransitionSpec) JsonFieldResolver.resolveOptional(context, template.transitionChange, data, "transition_change", parent.changeTransitionTemplateResolver, parent.changeTransitionParser);

        // transitionIn and transitionOut share the appearance-transition pair.
        AppearanceTransitionSpec transitionIn = (AppearanceTransitionSpec) JsonFieldResolver.resolveOptional(context, template.transitionIn, data, "transition_in", parent.appearanceTransitionTemplateResolver, parent.appearanceTransitionParser);
        AppearanceTransitionSpec transitionOut = (AppearanceTransitionSpec) JsonFieldResolver.resolveOptional(context, template.transitionOut, data, "transition_out", parent.appearanceTransitionTemplateResolver, parent.appearanceTransitionParser);
        // Trigger strings are mapped by DivConverters.TRANSITION_TRIGGER_CONVERTER, and the list
        // is checked by TRANSITION_TRIGGERS_VALIDATOR instead of going through a registry parser.
        List transitionTriggers = JsonFieldResolver.resolveOptionalList(context, template.transitionTriggers, data, "transition_triggers", DivConverters.TRANSITION_TRIGGER_CONVERTER, SelectDefaults.TRANSITION_TRIGGERS_VALIDATOR);
        // Read with resolve, not resolveOptional, as the variable name zo1 receives.
        String valueVariable = (String) JsonFieldResolver.resolve(context, template.valueVariable, data, "value_variable");
        List variableTriggers = JsonFieldResolver.resolveOptionalList(context, template.variableTriggers, data, "variable_triggers", parent.variableTriggerTemplateResolver, parent.variableTriggerParser);
        List variables = JsonFieldResolver.resolveOptionalList(context, template.variables, data, "variables", parent.variableTemplateResolver, parent.variableParser);

        // Converted by DivConverters.VISIBILITY_CONVERTER and defaulted twice, like alpha.
        Expression visibility = JsonFieldResolver.resolveOptionalExpression(context, template.visibility, data, "visibility", SelectDefaults.TYPE_HELPER_VISIBILITY, DivConverters.VISIBILITY_CONVERTER, SelectDefaults.DEFAULT_VISIBILITY);
        if (visibility == null) {
            visibility = SelectDefaults.DEFAULT_VISIBILITY;
        }
        // The single visibilityAction and the visibilityActions list share one resolver and parser
        // pair.
        VisibilityActionSpec visibilityAction = (VisibilityActionSpec) JsonFieldResolver.resolveOptional(context, template.visibilityAction, data, "visibility_action", parent.visibilityActionTemplateResolver, parent.visibilityActionParser);
        List visibilityActions = JsonFieldResolver.resolveOptionalList(context, template.visibilityActions, data, "visibility_actions", parent.visibilityActionTemplateResolver, parent.visibilityActionParser);
        SizeSpec width = (SizeSpec) JsonFieldResolver.resolveOptional(context, template.width, data, "width", parent.sizeTemplateResolver, parent.sizeParser);
        if (width == null) {
            width = SelectDefaults.DEFAULT_WIDTH;
        }

        // Arguments are positional and many share the type Expression or List, so swapping two of
        // them still compiles. This order must match the zo1 constructor.
        return new zo1(accessibility, alignmentHorizontal, alignmentVertical, alpha, animators, background, border, columnSpan, disappearActions, extensions, focus, fontFamily, fontSize, fontSizeUnit, fontVariationSettings, fontWeight, fontWeightValue, functions, height, hintColor, hintText, id, layoutProvider, letterSpacing, lineHeight, margins, options, paddings, reuseId, rowSpan, selectedActions, textColor, tooltips, transform, transitionChange, transitionIn, transitionOut, transitionTriggers, valueVariable, variableTriggers, variables, visibility, visibilityAction, visibilityActions, width);
    }




    @Override
    public final Object resolve(ParsingContext context, EntityTemplate template, Object data) throws JSONException {
        // Throws ClassCastException if the template is not an hp1 or the data is not a JSONObject.
        return parse(context, (hp1) template, (JSONObject) data);
    }

    /**
     * Supplies every nested resolver and parser used in parse, and is set once in the constructor.
     */
    public final LazyRegistry parent;

    public DivTextTemplateParser(final LazyRegistry repository) {
        this.parent = repository;
    }

}
