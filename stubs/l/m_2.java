// Stand-in: androidx.appcompat.view.menu.MenuBuilder under its minified name; hands on to the real library.
package l;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

public class m_2 extends MenuBuilder {

    public m_2(Context context) {
        super(context);
    }
}
