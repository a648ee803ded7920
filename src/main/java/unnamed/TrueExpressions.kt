/*
 * Exposes one shared constant true expression as a static field.
 */
package unnamed

import com.yandex.div.json.expressions.Expression

object TrueExpressions {
    @JvmField
    val defaultTrue: Expression<Boolean> = Expression.constant(true)
}
