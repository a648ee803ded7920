/*
 * Holds shared defaults for a layout's properties. These are constant expressions for scale,
 * alignment, start delay, the enabled and flag switches, orientation and visibility, plus fixed
 * background, border and ellipsis specs. It also holds type helpers that pair a fallback enum
 * value with an enum check, and number validators chosen by an integer code. Every field is built
 * once, when the object is initialized. @JvmField makes each one a static field for Java callers,
 * so all users read the same instances.
 */
package unnamed

import com.yandex.div.internal.parser.TypeHelper
import com.yandex.div.json.expressions.Expression

/**
 * Справочник значений по умолчанию или предопределённых дескрипторов и валидаторов.
 */
object DefaultValues {
    /**
     * A constant scale of 1.0, returned as the default scale expression.
     */
    @JvmField
    val defaultScale: Expression<Double> = Expression.constant(1.0)

    @JvmField
    val defaultAlignmentHorizontal: Expression<ContentAlignment> =
        Expression.constant(ContentAlignment.START)

    @JvmField
    val defaultStartDelay: Expression<Long> = Expression.constant(0L)

    /**
     * A background spec whose template has all three arguments null.
     */
    @JvmField
    val defaultBackground: BackgroundSpec = BackgroundSpec(BackgroundTemplate(null, null, null))

    @JvmField
    val defaultEnabled: Expression<Boolean> = Expression.constant(false)

    /**
     * A border spec built from a constant 0L expression.
     */
    @JvmField
    val defaultBorder: BorderSpec =
        BorderSpec(Expression.constant(0L))

    @JvmField
    val defaultOrientation: Expression<LayoutOrientation> = Expression.constant(
        LayoutOrientation.HORIZONTAL
    )

    /**
     * Kept apart from defaultEnabled, although both hold false.
     */
    @JvmField
    val defaultFlag: Expression<Boolean> = Expression.constant(false)

    /**
     * The vertical default is CENTER, while the horizontal default above is START.
     */
    @JvmField
    val defaultAlignmentVertical: Expression<ContentAlignment> =
        Expression.constant(ContentAlignment.CENTER)

    @JvmField
    val defaultVisibility: Expression<VisibilityMode> = Expression.constant(
        VisibilityMode.VISIBLE
    )

    @JvmField
    val defaultEllipsis: EllipsisSpec =
        EllipsisSpec(EllipsisTemplate(null, null, null))

    /**
     * Takes its fallback from ArrayHelpers.first over HorizontalAlignment.values() and pairs it
     * with the HORIZONTAL_ALIGNMENT check; scaleType below follows the same pattern.
     */
    @JvmField
    val alignmentHorizontalType: TypeHelper<HorizontalAlignment> = TypeHelper.from(
        ArrayHelpers.first(HorizontalAlignment.values()), EnumTypeChecks.HORIZONTAL_ALIGNMENT
    )

    @JvmField
    val scaleType: TypeHelper<ScaleMode> = TypeHelper.from(
        ArrayHelpers.first(ScaleMode.values()), EnumTypeChecks.SCALE_MODE
    )

    /**
     * Its fallback is START, unlike defaultAlignmentVertical, which is CENTER.
     */
    @JvmField
    val alignmentVerticalType: TypeHelper<ContentAlignment> = TypeHelper.from(
        ContentAlignment.START, EnumTypeChecks.ALIGNMENT_VERTICAL
    )

    @JvmField
    val orientationType: TypeHelper<LayoutOrientation> = TypeHelper.from(LayoutOrientation.HORIZONTAL,
        EnumTypeChecks.ORIENTATION
    )

    @JvmField
    val alignmentCenterType: TypeHelper<ContentAlignment> = TypeHelper.from(ContentAlignment.CENTER,
        EnumTypeChecks.ALIGNMENT_CENTER
    )

    @JvmField
    val visibilityType: TypeHelper<VisibilityMode> = TypeHelper.from(VisibilityMode.VISIBLE,
        EnumTypeChecks.VISIBILITY
    )

    /**
     * These five validators differ only in the integer code given to NumberValidator, and each
     * code from 1 to 5 is used once.
     */
    @JvmField
    val positiveNumberValidator: NumberValidator = NumberValidator(1)

    @JvmField
    val nonNegativeValidator: NumberValidator = NumberValidator(2)

    @JvmField
    val durationValidator: NumberValidator = NumberValidator(3)

    @JvmField
    val opacityValidator: NumberValidator = NumberValidator(4)

    @JvmField
    val radiusValidator: NumberValidator = NumberValidator(5)
}
