// Stand-in: okhttp3.HttpUrl.Builder under its minified name; hands on to the real library.
package n3;

import okhttp3.HttpUrl;

public final class k_2 {
    private final HttpUrl.Builder builder;

    public k_2() {
        this(new HttpUrl.Builder());
    }

    k_2(HttpUrl.Builder builder) {
        this.builder = builder;
    }

    /** parse$okhttp(base, input). */
    public k_2 d(l_2 base, String input) {
        builder.parse$okhttp(base == null ? null : base.url, input);
        return this;
    }

    /** addQueryParameter. */
    public k_2 a(String name, String value) {
        builder.addQueryParameter(name, value);
        return this;
    }

    /** build. */
    public l_2 b() {
        return new l_2(builder.build());
    }
}
