// Stand-in: okhttp3.OkHttpClient.Builder under an alias name; its two timeouts (ms) that HttpClient hands to the real builder.
package http;

public final class ClientBuilder {
    public int connectTimeout;
    public int readTimeout;
}
