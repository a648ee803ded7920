/*
 * Range bounded by minimum and maximum expressions in a given unit. Its content hash is cached
 * after first use, and JSON output is delegated to a shared built-in serializer.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public final class ValueRange implements JSONSerializable, Hashable {
   public final Expression minValue;
   public final Expression maxValue;
   public final RangeUnit rangeUnit;
   public Integer hashCache;

   public ValueRange(final RangeUnit rangeUnit, final Expression minValue, final Expression maxValue) {
      this.minValue = minValue;
      this.maxValue = maxValue;
      this.rangeUnit = rangeUnit;
   }

   @Override
   public final int hash() {
      final Integer cached = this.hashCache;
      if (cached != null) {
         return cached.intValue();
      }
      // Computed once, then served from the cache
      int result = ReflectionHelper.classOf(ValueRange.class).hashCode() + this.minValue.hashCode() + this.maxValue.hashCode() + this.rangeUnit.hash();
      this.hashCache = result;
      return result;
   }

   @Override
   public final JSONObject writeToJSON() {
      // The serializer is fetched from the built-in parser component on each call and is given the
      // built-in parsing context.
      ValueRangeSerializer serializer = (ValueRangeSerializer) BuiltInParserKt.getBuiltInParserComponent().G0.getValue();
      return serializer.serializeValue(BuiltInParserKt.getBuiltInParsingContext(), this);
   }
}
