// Stand-in: kotlin.text.StringsKt under a minified name; hands on to the real library.
package d3;

import java.util.List;
import kotlin.text.StringsKt;

public final class k_2 {
    public static boolean O(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean W(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static CharSequence m0(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static String k0(String text, String delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    // split$default: limit is passed (0 when defaulted), ignoreCase is always defaulted.
    public static List f0(CharSequence text, String[] delimiters, int limit, int mask) {
        return StringsKt.split(text, delimiters, false, limit);
    }

    public static String l0(String text, int n) {
        return StringsKt.take(text, n);
    }

    public static boolean Q(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    public static c3.e_2 Y(CharSequence text) {
        return new c3.e_2(StringsKt.lineSequence(text));
    }

    // indexOf$default: startIndex and ignoreCase are passed as their defaults (mask 6).
    public static int U(CharSequence text, String string, int startIndex, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(text, string, startIndex, ignoreCase);
    }

    public static boolean P(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    public static List g0(CharSequence text, char[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static String b0(String text, CharSequence prefix) {
        return StringsKt.removePrefix(text, prefix);
    }

    public static String c0(String text, CharSequence suffix) {
        return StringsKt.removeSuffix(text, suffix);
    }

    public static String i0(String text, String delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfter(text, delimiter, missingDelimiterValue);
    }
}
