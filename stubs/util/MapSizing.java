// Stand-in: kotlin.collections.MapsKt.mapCapacity under an alias name; hands on to the real library.
package util;

import kotlin.collections.MapsKt;

public final class MapSizing {
    public static int mapCapacity(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
