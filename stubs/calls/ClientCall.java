// Stand-in: okhttp3.internal.connection.RealCall under an alias name (forWebSocket = false); hands on to the real library.
package calls;

import http.CallResponse;
import http.HttpClient;
import messages.HttpRequest;
import okhttp3.internal.connection.RealCall;

public final class ClientCall {
    private final RealCall call;

    public ClientCall(HttpClient client, HttpRequest request) {
        this.call = new RealCall(client, request.request, false);
    }

    public CallResponse execute() {
        return new CallResponse(call.execute());
    }
}
