// Stand-in: okhttp3.Headers under an alias name; holds the real Headers.
package http;

import okhttp3.Headers;

public final class HeaderSet {
    public final Headers headers;

    public HeaderSet(Headers headers) {
        this.headers = headers;
    }
}
