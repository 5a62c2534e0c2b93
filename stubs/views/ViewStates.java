// Stand-in: androidx.core.view.ViewCompat's static view map under a readable name; the real map is private, so this is an empty map of its own.
package views;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewStates {
    public static final WeakHashMap<View, Object> viewMap = new WeakHashMap<>();
}
