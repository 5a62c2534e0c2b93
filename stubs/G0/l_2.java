// Stand-in: okhttp3.Request.Builder under its minified name; hands on to the real library.
package G0;

import okhttp3.Request;

public final class l_2 {
    private final Request.Builder builder = new Request.Builder();
    /** The url field, when set directly; applied by g(). */
    public n3.l_2 g;

    /** url(String). */
    public l_2 u(String url) {
        builder.url(url);
        return this;
    }

    /** header. */
    public l_2 o(String name, String value) {
        builder.header(name, value);
        return this;
    }

    /** build. */
    public P0.h_2 g() {
        if (g != null) {
            builder.url(g.url);
        }
        return new P0.h_2(builder.build());
    }
}
