// Stand-in: com.google.android.material.textfield.DropdownMenuEndIconDelegate under its minified name; the real class is package-private, so this only holds the member the code uses.
package V1;

public final class j {

    /** showHideDropdown(): private in the real delegate, so there is nothing to hand on to. */
    public void u() {
    }
}
