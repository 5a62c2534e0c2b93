// Stand-in: kotlin.text.StringsKt.toIntOrNull under a minified name; hands on to the real library.
package d3;

import kotlin.text.StringsKt;

public final class r_2 {
    public static Integer G(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
