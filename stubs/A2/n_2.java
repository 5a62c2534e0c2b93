// Stand-in: com.google.gson.internal.LinkedTreeMap (JsonObject members) under its minified name; a view of the real map.
package A2;

import java.util.Map;

import com.google.gson.JsonElement;

public final class n_2 {
    private final Map<String, JsonElement> members;

    public n_2(Map<String, JsonElement> members) {
        this.members = members;
    }

    /** get, wrapped (y2.n_2.of). */
    public y2.n_2 get(Object key) {
        return y2.n_2.of(members.get(key));
    }
}
