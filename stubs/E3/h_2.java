// Stand-in: org.jsoup.internal.StringUtil (its padding table, read only) under its minified name.
package E3;

import org.jsoup.internal.StringUtil;

public final class h_2 {
    /** StringUtil.padding (package-private there): the paddings of width 0 to 20. */
    public static final String[] a = new String[21];

    static {
        for (int width = 0; width < a.length; width++) {
            a[width] = StringUtil.padding(width);
        }
    }
}
