// Stand-in: R8 outlines (data-class hashCode step, Pattern replace, string concat), not a library class; plain Java.
package util;

import java.util.regex.Pattern;

public final class HashUtils {
    /** (hash + value.hashCode()) * factor. */
    public static int combine(int hash, int factor, String value) {
        return (hash + value.hashCode()) * factor;
    }

    /** (hash + value.hashCode()) * factor. */
    public static int addHash(int hash, int factor, String value) {
        return (hash + value.hashCode()) * factor;
    }

    /** Pattern.compile(regex).matcher(input).replaceAll(replacement); the two labels are the outline's null-check messages. */
    public static String replaceRegex(String regex, String compileLabel, String input, String replacement, String replaceLabel) {
        return Pattern.compile(regex).matcher(input).replaceAll(replacement);
    }

    public static String joinParts(String first, String second, String third) {
        return first + second + third;
    }
}
