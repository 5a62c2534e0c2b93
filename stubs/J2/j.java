// Stand-in: kotlin.collections.ArraysKt.filterNotNull under a minified name; hands on to the real library.
package J2;

import java.util.List;
import kotlin.collections.ArraysKt;

public final class j {
    public static List L(Object[] elements) {
        return ArraysKt.filterNotNull(elements);
    }
}
