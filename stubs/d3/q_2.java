// Stand-in: kotlin.text.StringsKt.toDoubleOrNull under a minified name; hands on to the real library.
package d3;

import kotlin.text.StringsKt;

public final class q_2 {
    public static Double F(String text) {
        return StringsKt.toDoubleOrNull(text);
    }
}
