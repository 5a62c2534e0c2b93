// Stand-in: kotlin.text.StringsKt.toIntOrNull under an alias name; hands on to the real library.
package text;

import kotlin.text.StringsKt;

public final class Numbers {
    public static Integer parseIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
