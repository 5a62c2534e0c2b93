// Stand-in: com.google.android.material.textfield.ClearTextEndIconDelegate under its minified name; the real class is package-private, so this only holds the members the code uses.
package V1;

import android.widget.EditText;

public final class d_2 {
    public EditText i; // editText

    /** refreshIconState(): package-private in the real delegate, so there is nothing to hand on to. */
    public void q() {
    }
}
