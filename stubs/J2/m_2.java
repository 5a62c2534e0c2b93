// Stand-in: kotlin CollectionsKt.collectionSizeOrDefault under a minified name; hands on to the real library.
package J2;

import kotlin.collections.CollectionsKt;

public final class m_2 {
    public static int I(Iterable items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
