/*
 * Base for three result holder variants that each wrap a payload. It gives them a shared content
 * accessor, a cached hash, and JSON output through the built-in parser component's serializer.
 * Each method picks the variant by instanceof, and any other subclass reaches
 * Assertions.failUnexpected.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public abstract class ResultBase implements JSONSerializable, Hashable {
    public Integer cachedHash;

    /**
     * Returns null only if Assertions.failUnexpected returns instead of throwing.
     */
    public final Named getContent() {
        if (this instanceof ResultHolder2) {
            return ((ResultHolder2) this).payload;
        }
        if (this instanceof ResultHolder1) {
            return ((ResultHolder1) this).payload;
        }
        if (this instanceof PayloadHolder) {
            return ((PayloadHolder) this).payload;
        }
        Assertions.failUnexpected();
        return null;
    }

    @Override
    public final int hash() {
        // The hash is cached after the first computation, and later calls return the cached value.
        // An unknown subclass returns 0 and nothing is cached.
        Integer num = this.cachedHash;
        if (num != null) {
            return num.intValue();
        }
        int hashCode = ClassRefs.get(getClass()).hashCode();
        int hash;
        if (this instanceof ResultHolder2) {
            hash = ((ResultHolder2) this).payload.hash();
        } else if (this instanceof ResultHolder1) {
            hash = ((ResultHolder1) this).payload.hash();
        } else {
            if (!(this instanceof PayloadHolder)) {
                Assertions.failUnexpected();
                return 0;
            }
            hash = ((PayloadHolder) this).payload.hash();
        }
        // The holder's class hash is added to the payload hash. Example: a class hash of 10 plus a
        // payload hash of 5 caches 15.
        int result = hashCode + hash;
        this.cachedHash = result;
        return result;
    }

    @Override
    public final JSONObject writeToJSON() {
        return ((ResultSerializer) BuiltInParserKt.getBuiltInParserComponent().s4.getValue())
                .toJson(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
