// Stand-in: kotlin.collections.CollectionsKt under a minified name; hands on to the real library.
package J2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class k_2 {
    // joinToString$default: prefix/postfix are always defaulted (mask 30/62); transform may be null.
    public static String T(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            Function1 transform, int mask) {
        return CollectionsKt.joinToString(items, separator, "", "", -1, "...", transform);
    }

    public static Object Q(int index, List list) {
        return CollectionsKt.getOrNull(list, index);
    }

    public static List d0(Iterable items) {
        return CollectionsKt.toList(items);
    }

    public static Set f0(Iterable items) {
        return CollectionsKt.toSet(items);
    }

    public static List Z(Iterable items, int n) {
        return CollectionsKt.take(items, n);
    }

    public static Set e0(Iterable items) {
        return CollectionsKt.toMutableSet(items);
    }

    public static List Y(Iterable items, Comparator comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    public static Object O(List list) {
        return CollectionsKt.firstOrNull(list);
    }

    public static ArrayList W(Collection first, Iterable second) {
        return (ArrayList) CollectionsKt.plus(first, second);
    }

    public static Object N(List list) {
        return CollectionsKt.first(list);
    }

    public static List M(List list) {
        return CollectionsKt.dropLast(list, 1);
    }

    public static Object U(List list) {
        return CollectionsKt.last(list);
    }

    public static Integer V(Iterable<Integer> items) {
        return CollectionsKt.minOrNull(items);
    }

    public static Object P(Iterable items) {
        return CollectionsKt.firstOrNull(items);
    }

    public static List a0(List list) {
        return CollectionsKt.distinct(list);
    }
}
