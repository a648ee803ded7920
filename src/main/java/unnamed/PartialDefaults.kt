/*
 * Provides PARTIAL fill-mode defaults: a constant expression, a type helper seeded with PARTIAL
 * and the fill-mode check, and a value validator.
 */
package unnamed

import com.yandex.div.internal.parser.TypeHelper
import com.yandex.div.json.expressions.Expression

public object PartialDefaults {
  @JvmField
  public val partialExpression: Expression<FillMode> = Expression.constant(FillMode.PARTIAL)

  /**
   * The helper's default is PARTIAL, and it accepts values only through
   * TypeCheckers.FILL_MODE_CHECK.
   */
  @JvmField
  public val partialTypeHelper: TypeHelper<FillMode> = TypeHelper.Companion.from(FillMode.PARTIAL, TypeCheckers.FILL_MODE_CHECK)

  @JvmField
  public val partialValidator: ValueValidator = ValueValidator(7)
}
