/*
 * Shared type helper built from all EnumType constants and the FROM_STRING converter.
 */
package unnamed;

import com.yandex.div.internal.parser.TypeHelper;

public abstract class TypeHelperHolder {

    public static final TypeHelper TYPE_HELPER = TypeHelper.Companion_2
            .from(ArrayHelpers.toSet(EnumType.values()), Converters.FROM_STRING);
}
