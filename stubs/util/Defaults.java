// Stand-in: kotlin.collections.EmptySet under an alias name; the real empty set.
package util;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class Defaults {
    public static final Set<Object> EMPTY_SET = SetsKt.emptySet();
}
