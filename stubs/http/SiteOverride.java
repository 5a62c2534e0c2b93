// The site setting: with -Dbgalarmi.sites=http://127.0.0.1:8080 every request of the app goes to that server (same path and query, original host in X-Original-Host); off unless given. Added with apply() wherever the app builds an OkHttpClient.
package http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class SiteOverride implements Interceptor {
    /** Adds the interceptor, which reads the system property bgalarmi.sites at each request. */
    public static OkHttpClient.Builder apply(OkHttpClient.Builder builder) {
        return builder.addInterceptor(new SiteOverride());
    }

    @Override
    public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String sites = System.getProperty("bgalarmi.sites");
        if (sites == null || sites.isEmpty()) {
            return chain.proceed(request);
        }
        HttpUrl site = HttpUrl.get(sites);
        HttpUrl url = request.url().newBuilder().scheme(site.scheme()).host(site.host()).port(site.port()).build();
        return chain.proceed(request.newBuilder().url(url).header("X-Original-Host", request.url().host()).build());
    }
}
