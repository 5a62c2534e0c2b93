// Stand-in: kotlin.collections.MapsKt under a minified name; hands on to the real library.
package J2;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class x_2 {
    public static int D(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    public static Map H(Map map) {
        return MapsKt.toMap(map);
    }

    public static void F(Map map, I2.d_2[] pairs) {
        MapsKt.putAll(map, toPairs(pairs));
    }

    public static Map E(I2.d_2[] pairs) {
        return MapsKt.mapOf(toPairs(pairs));
    }

    private static Pair[] toPairs(I2.d_2[] pairs) {
        Pair[] result = new Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            result[i] = new Pair(pairs[i].g, pairs[i].h);
        }
        return result;
    }
}
