// Stand-in: androidx.core.view.WindowInsetsCompat under its minified name; wraps the real insets.
package N;

import androidx.core.view.WindowInsetsCompat;

public final class g0_2 {
    public final e0_2 a; // mImpl
    final WindowInsetsCompat insets;

    g0_2(WindowInsetsCompat insets) {
        this.insets = insets;
        this.a = new e0_2(insets);
    }
}
