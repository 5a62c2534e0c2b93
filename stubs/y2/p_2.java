// Stand-in: com.google.gson.JsonNull under its minified name; wraps JsonNull.INSTANCE.
package y2;

import com.google.gson.JsonNull;

public final class p_2 extends n_2 {
    p_2() {
        super(JsonNull.INSTANCE);
    }
}
