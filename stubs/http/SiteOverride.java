// The site setting: with -Dbgalarmi.sites=http://127.0.0.1:8080 every request of the app goes to that server (same path and query, original host in X-Original-Host); off unless given.
package http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class SiteOverride implements Interceptor {
    private final HttpUrl site;

    private SiteOverride(HttpUrl site) {
        this.site = site;
    }

    /** Adds the interceptor when the system property bgalarmi.sites is set; read when a client is built. */
    public static OkHttpClient.Builder apply(OkHttpClient.Builder builder) {
        String sites = System.getProperty("bgalarmi.sites");
        if (sites != null && !sites.isEmpty()) {
            builder.addInterceptor(new SiteOverride(HttpUrl.get(sites)));
        }
        return builder;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url().newBuilder().scheme(site.scheme()).host(site.host()).port(site.port()).build();
        return chain.proceed(request.newBuilder().url(url).header("X-Original-Host", request.url().host()).build());
    }
}
