// Stand-in: okhttp3.HttpUrl under its minified name; hands on to the real library.
package n3;

import okhttp3.HttpUrl;

public final class l_2 {
    public final HttpUrl url;
    /** The url text (HttpUrl.toString). */
    public final String h;

    public l_2(HttpUrl url) {
        this.url = url;
        this.h = url.toString();
    }

    /** newBuilder. */
    public k_2 f() {
        return new k_2(url.newBuilder());
    }
}
