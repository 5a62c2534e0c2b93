// Stand-in: okhttp3.ResponseBody under an alias name; hands on to the real library.
package http;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class ResponseContent {
    private final ResponseBody body;

    ResponseContent(ResponseBody body) {
        this.body = body;
    }

    /** An IOException passes unchecked, as from Kotlin. */
    public String string() {
        try {
            return body.string();
        } catch (IOException e) {
            throw ResponseContent.<RuntimeException>unchecked(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T unchecked(Throwable e) throws T {
        throw (T) e;
    }
}
