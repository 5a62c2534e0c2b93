// Stand-in: kotlin.Pair (final, so this holds one) under an alias name; collections.MapBuilder.mapOf reads the real pair.
package pairs;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class LocalityAlias {
    public final Pair<Object, Object> pair;

    public LocalityAlias(Object first, Object second) {
        this.pair = TuplesKt.to(first, second);
    }
}
