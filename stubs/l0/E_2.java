// Stand-in: RecyclerView.LayoutManager's ViewBoundsCheck.Callback (horizontal/vertical merged) under its minified name; that interface is package-private, so the callback methods are left abstract.
package l0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class E_2 {
    public int a;       // kind: 0 = horizontal, 1 = vertical
    public Manager b;   // the owning LayoutManager

    /** getChildEnd(child) */
    public abstract int a(View child);

    /** getChildStart(child) */
    public abstract int b(View child);

    /** getParentEnd() */
    public abstract int c();

    /** getParentStart() */
    public abstract int d();

    /** RecyclerView.LayoutManager as the code reads it; hands on to the real one. */
    public static final class Manager {
        private final RecyclerView.LayoutManager layoutManager;

        public Manager(RecyclerView.LayoutManager layoutManager) {
            this.layoutManager = layoutManager;
        }

        /** getChildAt(index) */
        public View u(int index) {
            return layoutManager.getChildAt(index);
        }
    }
}
