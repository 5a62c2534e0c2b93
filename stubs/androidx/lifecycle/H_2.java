// Stand-in: androidx.lifecycle.LifecycleOwnerKt under its minified name; hands on to the real library.
package androidx.lifecycle;

public final class H_2 {
    /** getLifecycleScope. */
    public static LifecycleCoroutineScope d(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
