// Stand-in: kotlin.collections.CollectionsKt.collectionSizeOrDefault under an alias name; hands on to the real library.
package collections;

import kotlin.collections.CollectionsKt;

public final class CollectionCopy {
    public static int sizeOrDefault(Iterable<?> items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }

    public static int collectionSize(Iterable<?> items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
