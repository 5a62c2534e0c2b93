// Stand-in: androidx.core.view.ViewCompat (setOnApplyWindowInsetsListener) under its minified name; hands on to the real library.
package N;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

public final class A_2 {

    /** setOnApplyWindowInsetsListener(view, listener) */
    public static void l(View view, OnApplyWindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
}
