// Stand-in: com.google.android.material.textfield.PasswordToggleEndIconDelegate under its minified name; the real class is package-private, so this only holds the members the code uses.
package V1;

import android.widget.EditText;

public final class v_2 {
    public EditText f; // editText

    /** refreshIconState(): package-private in the real delegate, so there is nothing to hand on to. */
    public void q() {
    }
}
