// Stand-in: okhttp3.Headers.Builder under an alias name; hands on to the real library.
package headers;

import http.HeaderSet;
import okhttp3.Headers;

public final class HeadersBuilder {
    private final Headers.Builder builder = new Headers.Builder();

    public HeadersBuilder set(String name, String value) {
        builder.set(name, value);
        return this;
    }

    public HeaderSet build() {
        return new HeaderSet(builder.build());
    }
}
