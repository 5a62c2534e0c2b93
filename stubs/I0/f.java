// Stand-in: kotlin.math.MathKt (roundToInt) under a minified name; hands on to the real library.
package I0;

import kotlin.math.MathKt;

public final class f {
    public static int s(double value) {
        return MathKt.roundToInt(value);
    }
}
