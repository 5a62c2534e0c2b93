// Stand-in: kotlin SetsKt.setOf / RangesKt.coerceAtLeast under a minified name; hands on to the real library.
package z0;

import java.util.Set;
import kotlin.collections.SetsKt;
import kotlin.ranges.RangesKt;

public final class D_2 {
    public static Set M(Object element) {
        return SetsKt.setOf(element);
    }

    public static long j(long value, long minimum) {
        return RangesKt.coerceAtLeast(value, minimum);
    }
}
