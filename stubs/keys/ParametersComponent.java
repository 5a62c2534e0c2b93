// Stand-in: R8 string-concat outlines, not a library class; plain Java.
package keys;

public final class ParametersComponent {
    public static String createKey(String prefix, int slot) {
        return prefix + slot;
    }

    public static String withSuffix(String key, String suffix) {
        return key + suffix;
    }
}
