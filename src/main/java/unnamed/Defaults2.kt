/*
 * Exposes one shared default offset built on the constant expression 10.
 */
package unnamed

import com.yandex.div.json.expressions.Expression

abstract class Defaults2 {

    companion object {
        @JvmField
        val defaultOffset = DefaultOffsetValue(Expression.constant(10L))
    }
}
