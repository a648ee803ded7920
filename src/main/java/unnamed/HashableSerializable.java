/*
 * Base for values that turn into JSON through a shared built-in serializer and have a lazily
 * cached hash. The hash is the class's hash plus the wrapped source's hash; it is stored in
 * cachedHash on the first call, so later calls return it without recomputing.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public abstract class HashableSerializable implements JSONSerializable, Hashable {
    public Integer cachedHash;

    @Override
    public final JSONObject writeToJSON() {
        return ((HashableSerializer) BuiltInParserKt.getBuiltInParserComponent().S8.getValue())
                .toJson(BuiltInParserKt.getBuiltInParsingContext(), this);
    }

    @Override
    public final int hash() {
        Number number = this.cachedHash;
        if (number != null) {
            return number.intValue();
        }
        int hashCode = ReflectionHelper.classOf(getClass()).hashCode();
        int hash;
        // Only the two source wrapper subclasses are handled; any other subclass reaches
        // failUnexpected, which throws ErrorReporter.
        if (this instanceof SourceWrapper2) {
            hash = ((SourceWrapper2) this).source.hash();
        } else {
            if (!(this instanceof SourceWrapper1)) {
                Assertions.failUnexpected();
                return 0;
            }
            hash = ((SourceWrapper1) this).source.hash();
        }
        // The sum may overflow and wrap around, which still gives a usable int hash.
        int i = hashCode + hash;
        this.cachedHash = i;
        return i;
    }
}
