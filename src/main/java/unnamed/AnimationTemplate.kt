/*
 * Holds an animation's duration, interpolator and start delay as template fields of expressions,
 * and writes them back to JSON through the serializer in the built-in parser component.
 */
package unnamed

import com.yandex.div.internal.template.Field
import com.yandex.div.json.JSONSerializable
import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.expressions.Expression
import com.yandex.div.serialization.builtInParserComponent
import com.yandex.div.serialization.builtInParsingContext

import org.json.JSONObject

public class AnimationTemplate(
  @JvmField public val duration: Field<Expression<Long>>,
  @JvmField public val interpolator: Field<Expression<Interpolation>>,
  @JvmField public val startDelay: Field<Expression<Long>>
) : JsonTemplate<AnimationData>, JSONSerializable {
  /**
   * The cast throws ClassCastException if the component holds a serializer of another type.
   */
  public override fun writeToJSON(): JSONObject =
    (builtInParserComponent.P1.value as AnimationTemplateSerializer).serialize(builtInParsingContext, this)

  public companion object {
    init {
      Expression.constant(200L)
      Expression.constant(Interpolation.EASE_IN_OUT)
      Expression.constant(0L)
    }
  }
}
