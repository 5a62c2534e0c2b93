// Stand-in: kotlin.text.StringsKt (StringsJVM part) under a minified name; hands on to the real library.
package d3;

import kotlin.text.StringsKt;

public final class s_2 {
    public static String L(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    public static boolean N(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static String K(String text, char oldChar, char newChar) {
        return StringsKt.replace(text, oldChar, newChar, false);
    }

    public static boolean I(String text, String other) {
        return StringsKt.equals(text, other, true);
    }
}
