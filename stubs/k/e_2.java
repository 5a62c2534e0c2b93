// Stand-in: androidx.appcompat.view.SupportActionModeWrapper under its minified name; hands on to the real library.
package k;

import android.content.Context;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportActionModeWrapper;

public final class e_2 extends SupportActionModeWrapper {

    public e_2(Context context, ActionMode supportActionMode) {
        super(context, supportActionMode);
    }
}
