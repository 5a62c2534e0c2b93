// Stand-in: okhttp3.Request under its minified name; holds the real Request.
package P0;

import okhttp3.Request;

public final class h_2 {
    public final Request request;

    public h_2(Request request) {
        this.request = request;
    }
}
