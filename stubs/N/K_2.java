// Stand-in: androidx.core.view.ViewPropertyAnimatorCompat under its minified name (the real class is final); hands on to the real animator.
package N;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

public final class K_2 {
    private final ViewPropertyAnimatorCompat animator;

    K_2(ViewPropertyAnimatorCompat animator) {
        this.animator = animator;
    }

    /** alpha(value) */
    public void a(float value) {
        animator.alpha(value);
    }

    /** cancel() */
    public void b() {
        animator.cancel();
    }

    /** setListener(listener) */
    public void d(ViewPropertyAnimatorListener listener) {
        animator.setListener(listener);
    }
}
