// Stand-in: kotlin.collections.CollectionsKt (toSet, distinct, toList) under an alias name; hands on to the real library.
package util;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class ListUtils {
    public static <T> Set<T> toSet(Iterable<T> items) {
        return CollectionsKt.toSet(items);
    }

    public static <T> List<T> distinct(Iterable<T> items) {
        return CollectionsKt.distinct(items);
    }

    /** toList. */
    public static <T> List<T> asList(Iterable<T> items) {
        return CollectionsKt.toList(items);
    }
}
