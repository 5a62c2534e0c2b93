// Stand-in: androidx.core.view.WindowInsetsCompat.Impl under its minified name; hands on to the real insets.
package N;

import androidx.core.view.WindowInsetsCompat;

public final class e0_2 {
    private final WindowInsetsCompat insets;

    e0_2(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    /** getInsets(typeMask) */
    public Sides f(int typeMask) {
        return new Sides(insets.getInsets(typeMask).bottom);
    }

    /** androidx.core.graphics.Insets as the code reads it: d = bottom. */
    public static final class Sides {
        public final int d;

        Sides(int bottom) {
            this.d = bottom;
        }
    }
}
