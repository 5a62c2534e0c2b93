// Stand-in: okhttp3.OkHttpClient under its minified name; a real OkHttpClient (with the site setting, see http.SiteOverride).
package n3;

import http.SiteOverride;
import okhttp3.OkHttpClient;

public class p_2 extends OkHttpClient implements n_2 {
    public p_2() {
        super(SiteOverride.apply(new OkHttpClient.Builder()));
    }
}
