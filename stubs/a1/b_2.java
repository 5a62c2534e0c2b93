// Stand-in: com.google.android.gms.cloudmessaging.Rpc under its minified name; plain, as Play services are not on the class path.
package a1;

import android.os.Bundle;

public final class b_2 {
    // send(data): there is no Play services process here to send it to
    public u1.m_2 a(Bundle data) {
        throw new UnsupportedOperationException("Play services are not available");
    }
}
