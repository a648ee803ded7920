/*
 * Provides transition defaults as static fields. These are constant expressions for duration, edge
 * position, interpolation and start delay, type helpers with fallbacks, and two validators chosen
 * by integer code.
 */
package unnamed

import com.yandex.div.internal.parser.TypeHelper
import com.yandex.div.json.expressions.Expression

/**
 * Справочник значений по умолчанию или предопределённых дескрипторов и валидаторов.
 */
object TransitionDefaults {
    /**
     * 0x00c8L equals 200.
     */
    @JvmField
    val defaultDuration: Expression<Long> = Expression.constant(0x00c8L)

    @JvmField
    val defaultPosition: Expression<EdgePosition> = Expression.constant(
        EdgePosition.BOTTOM
    )

    @JvmField
    val defaultInterpolator: Expression<Interpolation> = Expression.constant(
        Interpolation.EASE_IN_OUT
    )

    @JvmField
    val defaultStartDelay: Expression<Long> = Expression.constant(0L)

    /**
     * The fallbacks of both type helpers match the constant defaults above: BOTTOM and
     * EASE_IN_OUT.
     */
    @JvmField
    val positionType: TypeHelper<EdgePosition> = TypeHelper.from(
        EdgePosition.BOTTOM, TransitionTypeChecks.POSITION
    )

    @JvmField
    val interpolatorType: TypeHelper<Interpolation> = TypeHelper.from(
        Interpolation.EASE_IN_OUT, TransitionTypeChecks.INTERPOLATOR
    )

    /**
     * Validators built from TransitionValidator with codes 3 and 4.
     */
    @JvmField
    val durationValidator: TransitionValidator = TransitionValidator(3)

    @JvmField
    val startDelayValidator: TransitionValidator = TransitionValidator(4)
}
