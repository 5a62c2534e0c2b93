// Stand-in: okhttp3.Response under its minified name; hands on to the real library.
package n3;

import java.io.Closeable;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class s_2 implements Closeable {
    private final Response response;
    /** code. */
    public final int j;
    /** body. */
    public final t_2 m;

    public s_2(Response response) {
        this.response = response;
        this.j = response.code();
        ResponseBody body = response.body();
        this.m = body == null ? null : new t_2(body);
    }

    /** isSuccessful. */
    public boolean b() {
        return response.isSuccessful();
    }

    @Override
    public void close() {
        response.close();
    }
}
