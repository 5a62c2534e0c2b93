// Stand-in: okhttp3.internal.connection.RealCall under its minified name (forWebSocket = false); hands on to the real library.
package r3;

import n3.p_2;
import n3.s_2;
import okhttp3.internal.connection.RealCall;

public final class i {
    private final RealCall call;

    public i(p_2 client, P0.h_2 request) {
        this.call = new RealCall(client, request.request, false);
    }

    /** execute. */
    public s_2 c() {
        return new s_2(call.execute());
    }
}
