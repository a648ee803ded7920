/*
 * Holds one shared constant expression that always evaluates to false.
 */
package unnamed

import com.yandex.div.json.expressions.Expression

public object FalseDefaults {
  @JvmField
  public val defaultFalse: Expression<Boolean> = Expression.constant(false)
}
