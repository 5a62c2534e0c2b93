// Stand-in: androidx.appcompat.view.ActionMode under its minified name.
package k;

import androidx.appcompat.view.ActionMode;

public abstract class a_2 extends ActionMode {
}
