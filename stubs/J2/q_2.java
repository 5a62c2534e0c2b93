// Stand-in: kotlin CollectionsKt.addAll (arguments reversed) under a minified name; hands on to the real library.
package J2;

import java.util.Collection;
import kotlin.collections.CollectionsKt;

public final class q_2 {
    public static boolean K(Iterable elements, Collection destination) {
        return CollectionsKt.addAll(destination, elements);
    }
}
