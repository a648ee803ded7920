/*
 * Immutable holder of an expression and three item lists, with a cached content hash and JSON
 * serialization through the built-in parser component's ListTemplateJsonWriter.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.BuiltInParserKt;

import java.util.List;

import org.json.JSONObject;

public final class ListTemplate implements JSONSerializable,
Hashable {
    public Integer _hash;
    public final List firstList;
    public final List secondList;
    public final List thirdList;
    public final Expression expression;

    public ListTemplate(Expression expression, List list, List list2, List list3) {
        this.firstList = list;
        this.secondList = list2;
        this.thirdList = list3;
        this.expression = expression;
    }

    /**
     * Computed once and kept in _hash, so later changes to the lists' contents do not change the
     * returned value.
     */
    @Override
    public final int hash() {
        Integer n = this._hash;
        if (n != null) {
            return n;
        }
        int n2 = ReflectionHelper.classOf(ListTemplate.class).hashCode();
        int n6 = 0;
        List list = this.firstList;
        int n3;
        // Each list contributes the plain sum of its items' hash() values, and a null list
        // contributes 0. Item order therefore does not matter, and a null list hashes the same as
        // an empty one. Example: first-list items hashing 3 and 5 add 8.
        if (list != null) {
            n3 = 0;
            for (ActionItem actionItem : (List<ActionItem>) list) {
                n3 += actionItem.hash();
            }
        } else {
            n3 = 0;
        }
        int n4 = n2 + n3;
        List list2 = this.secondList;
        int n5;
        if (list2 != null) {
            n5 = 0;
            for (FirstListItem item : (List<FirstListItem>) list2) {
                n5 += item.hash();
            }
        } else {
            n5 = 0;
        }
        int n7 = n4 + n5;
        List list3 = this.thirdList;
        if (list3 != null) {
            for (ThirdListItem item : (List<ThirdListItem>) list3) {
                n6 += item.hash();
            }
        }
        int n8 = n7 + n6;
        // expression is dereferenced here and must be non-null; all additions wrap on int
        // overflow.
        int result = this.expression.hashCode() + n8;
        this._hash = result;
        return result;
    }

    /**
     * Delegates serialization to the ListTemplateJsonWriter from the built-in parser component,
     * with the built-in parsing context.
     */
    @Override
    public final JSONObject writeToJSON() {
        return ((ListTemplateJsonWriter) BuiltInParserKt.getBuiltInParserComponent().G8.getValue())
                .serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
