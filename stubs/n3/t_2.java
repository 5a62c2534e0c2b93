// Stand-in: okhttp3.ResponseBody under its minified name; hands on to the real library.
package n3;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class t_2 {
    private final ResponseBody body;

    t_2(ResponseBody body) {
        this.body = body;
    }

    /** string; an IOException passes unchecked, as from Kotlin. */
    public String e() {
        try {
            return body.string();
        } catch (IOException e) {
            throw t_2.<RuntimeException>unchecked(e);
        }
    }

    /** bytes; an IOException passes unchecked, as from Kotlin. */
    public byte[] a() {
        try {
            return body.bytes();
        } catch (IOException e) {
            throw t_2.<RuntimeException>unchecked(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T unchecked(Throwable e) throws T {
        throw (T) e;
    }
}
