// Stand-in: okhttp3.HttpUrl.Builder under an alias name; hands on to the real library.
package http;

import okhttp3.HttpUrl;

public final class UrlBuilder {
    private final HttpUrl.Builder builder;

    public UrlBuilder() {
        this(new HttpUrl.Builder());
    }

    UrlBuilder(HttpUrl.Builder builder) {
        this.builder = builder;
    }

    /** parse$okhttp(base, input). */
    public UrlBuilder parse(RequestUrl base, String input) {
        builder.parse$okhttp(base == null ? null : base.url, input);
        return this;
    }

    /** addQueryParameter. */
    public UrlBuilder add(String name, String value) {
        builder.addQueryParameter(name, value);
        return this;
    }

    public RequestUrl build() {
        return new RequestUrl(builder.build());
    }
}
