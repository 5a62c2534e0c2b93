// Stand-in: an OkHttp client type (okhttp3.Call.Factory, which OkHttpClient/n3.p_2 implements) under its minified name.
package n3;

import okhttp3.Call;

public interface n_2 extends Call.Factory {
}
