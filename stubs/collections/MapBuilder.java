// Stand-in: kotlin.collections.MapsKt (mapOf, mapCapacity) under an alias name; hands on to the real library.
package collections;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import pairs.LocalityAlias;

public final class MapBuilder {
    @SuppressWarnings("unchecked")
    public static Map<Object, Object> mapOf(LocalityAlias[] aliases) {
        Pair<Object, Object>[] pairs = new Pair[aliases.length];
        for (int i = 0; i < aliases.length; i++) {
            pairs[i] = aliases[i].pair;
        }
        return MapsKt.mapOf(pairs);
    }

    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
