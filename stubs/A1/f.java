// Stand-in: com.google.android.material.dialog.MaterialAlertDialogBuilder under its minified name; hands on to the real builder.
package A1;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import h.b_2;

public final class f extends MaterialAlertDialogBuilder {
    /** The builder's AlertParams (P); the real one is private, so the code fills this one and b() copies it over. */
    public final b_2 h_3;

    public f(Context context) {
        super(context);
        this.h_3 = new b_2(getContext());
    }

    /** create(), after applying the fields set on h_3. */
    public AlertDialog b() {
        b_2 params = h_3;
        setTitle(params.d);
        setMessage(params.f);
        setPositiveButton(params.g, params.h);
        setNegativeButton(params.i, null);
        setView(params.m);
        return create();
    }
}
