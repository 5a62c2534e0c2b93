// Stand-in: okhttp3.Request under an alias name; holds the real Request.
package messages;

import java.util.Map;

import http.HeaderSet;
import http.RequestUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class HttpRequest {
    public final Request request;

    public HttpRequest(Request request) {
        this.request = request;
    }

    public HttpRequest(RequestUrl url, String method, HeaderSet headers, RequestBody body, Map<Class<?>, ?> tags) {
        this(new Request(url.url, method, headers.headers, body, tags));
    }
}
