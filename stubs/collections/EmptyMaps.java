// Stand-in: kotlin.collections.EmptyMap under an alias name; the real empty map.
package collections;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class EmptyMaps {
    public static final Map<Object, Object> INSTANCE = MapsKt.emptyMap();
}
