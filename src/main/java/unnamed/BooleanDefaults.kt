/*
 * Shared constant boolean expressions: the enabled and visible defaults evaluate to false, the
 * third to true.
 */
package unnamed

import com.yandex.div.json.expressions.Expression

public object BooleanDefaults {
  @JvmField
  public val isEnabledDefault: Expression<Boolean> = Expression.constant(false)

  @JvmField
  public val isVisibleDefault: Expression<Boolean> = Expression.constant(false)

  @JvmField
  public val isTrueDefault: Expression<Boolean> = Expression.constant(true)
}
