// Stand-in: androidx.core.view.ViewCompat (animate) under its minified name; hands on to the real library.
package N;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class I {

    /** animate(view) */
    public static K_2 a(View view) {
        return new K_2(ViewCompat.animate(view));
    }
}
