// Stand-in: kotlin.collections.SetsKt (setOf, plus) under a minified name; hands on to the real library.
package J2;

import java.util.Set;
import kotlin.collections.SetsKt;

public final class y_2 {
    public static Set V(Object[] elements) {
        return SetsKt.setOf(elements);
    }

    public static Set U(Set set, Iterable elements) {
        return SetsKt.plus(set, elements);
    }
}
