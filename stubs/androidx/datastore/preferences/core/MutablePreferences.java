// Stand-in: androidx.datastore.preferences.core.MutablePreferences; plain, as DataStore is not on the class path.
package androidx.datastore.preferences.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MutablePreferences extends Preferences {
    private final Map<Preferences.Key, Object> values = new LinkedHashMap<>();

    // a read-only copy, so the caller may change the preferences while it walks the entries
    public Map<Preferences.Key, Object> asMap() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public void set(Preferences.Key key, Object value) {
        values.put(key, value);
    }

    public Object remove(Preferences.Key key) {
        return values.remove(key);
    }
}
