// Stand-in: androidx.appcompat.app.AppCompatDelegateImpl under its minified name; the real class and these members are package-private, so this only holds the fields the code uses.
package h;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.appcompat.view.ActionMode;
import androidx.core.view.ViewPropertyAnimatorCompat;

public final class z_2 {
    public ActionMode A;        // mActionMode
    public View B;              // mActionModeView
    public PopupWindow C_3;     // mActionModePopup
    public Runnable D;          // mShowActionModePopup
    public ViewPropertyAnimatorCompat E; // mFadeAnim
    public ViewGroup G;         // mSubDecor
    public Window r;            // mWindow

    /** updateBackInvokedCallbackState: package-private in the real class, so there is nothing to hand on to. */
    public void H() {
    }
}
