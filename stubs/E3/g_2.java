// Stand-in: org.jsoup.internal.StringUtil.StringJoiner under its minified name; the real class.
package E3;

import org.jsoup.internal.StringUtil;

public final class g_2 extends StringUtil.StringJoiner {
    public g_2(String separator) {
        super(separator);
    }
}
