// Stand-in: kotlin.TuplesKt.to under an alias name; the pair is a pairs.LocalityAlias holding the real Pair.
package tuples;

import pairs.LocalityAlias;

public final class Tuples {
    public static LocalityAlias pairOf(Object first, Object second) {
        return new LocalityAlias(first, second);
    }
}
