// Stand-in: androidx.core.view.ViewCompat (requestApplyInsets) under its minified name; hands on to the real library.
package N;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class y_2 {

    /** requestApplyInsets(view) */
    public static void c(View view) {
        ViewCompat.requestApplyInsets(view);
    }
}
