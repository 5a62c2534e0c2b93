// Stand-in: kotlin.jvm.internal.Intrinsics under an alias name; hands on to the real library.
package checks;

import kotlin.jvm.internal.Intrinsics;

public final class Checks {
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
