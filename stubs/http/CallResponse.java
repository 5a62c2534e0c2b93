// Stand-in: okhttp3.Response under an alias name; hands on to the real library.
package http;

import java.io.Closeable;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class CallResponse implements Closeable {
    private final Response response;
    public final ResponseContent body;

    public CallResponse(Response response) {
        this.response = response;
        ResponseBody content = response.body();
        this.body = content == null ? null : new ResponseContent(content);
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    @Override
    public void close() {
        response.close();
    }
}
