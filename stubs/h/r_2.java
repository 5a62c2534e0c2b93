// Stand-in: AppCompatDelegateImpl's action-mode fade-out listener (R8 group, kind 2) under its minified name; its real end action touches package-private delegate members, so it keeps the adapter's no-op callbacks.
package h;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

public final class r_2 extends ViewPropertyAnimatorListenerAdapter {

    public r_2(int kind, Object owner) {
    }
}
