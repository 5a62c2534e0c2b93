// Stand-in: kotlin.collections.CollectionsKt.listOf under an alias name; hands on to the real library.
package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListBuilder {
    public static <T> List<T> of(T[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static <T> List<T> listOf(T[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
