// Stand-in: an R8 outline (data-class hashCode step), not a library class; plain Java.
package hashing;

public final class HashUtils {
    /** (hash + value.hashCode()) * factor. */
    public static int combine(int hash, int factor, String value) {
        return (hash + value.hashCode()) * factor;
    }
}
