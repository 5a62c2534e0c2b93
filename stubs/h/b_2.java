// Stand-in: androidx.appcompat.app.AlertController.AlertParams under its minified name (its outer class is package-private, so A1.f copies these fields onto the real builder).
package h;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public final class b_2 {
    public final Context a;                   // mContext
    public CharSequence d;                    // mTitle
    public CharSequence f;                    // mMessage
    public CharSequence g;                    // mPositiveButtonText
    public DialogInterface.OnClickListener h; // mPositiveButtonListener
    public CharSequence i;                    // mNegativeButtonText
    public View m;                            // mView

    public b_2(Context context) {
        this.a = context;
    }
}
