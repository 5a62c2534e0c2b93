// Stand-in: androidx.core.view.OnApplyWindowInsetsListener under its minified name; k = onApplyWindowInsets.
package N;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public interface o_2 extends OnApplyWindowInsetsListener {

    g0_2 k(View view, g0_2 insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return k(view, new g0_2(insets)).insets;
    }
}
