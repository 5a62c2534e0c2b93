// Stand-in: androidx.datastore.preferences.core.MutablePreferences under its minified name; plain, as DataStore is not on the class path.
package X;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class b_2 {
    private final Map<d_2, Object> values = new LinkedHashMap<>();

    // asMap(): a read-only copy, so the caller may change the preferences while it walks the entries
    public Map<d_2, Object> a() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    // set(key, value)
    public void d(d_2 key, Object value) {
        values.put(key, value);
    }

    // remove(key)
    public Object c(d_2 key) {
        return values.remove(key);
    }
}
