// Stand-in: an R8 outline class (string concatenation, data-class hash step) under a minified name; plain Java.
package F;

public final class e_2 {
    public static String s(String first, String second) {
        return first + second;
    }

    public static String g(String text, int value) {
        return text + value;
    }

    public static String i(String first, String second) {
        return first + second;
    }

    public static String l(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static int e(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }
}
