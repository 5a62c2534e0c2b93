// Stand-in: okhttp3.internal.Util (checkDuration, EMPTY_BYTE_ARRAY) under an alias name; hands on to the real library.
package httputil;

import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;

public final class HttpUtil {
    public static final byte[] EMPTY_BYTES = Util.EMPTY_BYTE_ARRAY;

    /** checkDuration("timeout", 10, unit) in ms; the call site's constant duration was folded away, 10 is OkHttp's default. */
    public static int toDuration(TimeUnit unit) {
        return Util.checkDuration("timeout", 10, unit);
    }
}
