// Stand-in: androidx.appcompat.view.menu.MenuWrapperICS under its minified name; hands on to the real library.
package l;

import android.content.Context;

import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.core.internal.view.SupportMenu;

public final class B_2 extends MenuWrapperICS {

    public B_2(Context context, SupportMenu menu) {
        super(context, menu);
    }
}
