// Stand-in: kotlin.text.StringsKt (StringsJVM startsWith) under an alias name; hands on to the real library.
package text;

import kotlin.text.StringsKt;

public final class TextMatch {
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
