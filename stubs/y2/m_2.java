// Stand-in: com.google.gson.JsonArray under its minified name; wraps the real JsonArray.
package y2;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

public final class m_2 extends n_2 {
    /** elements, wrapped; add() also adds to the JsonArray. */
    public final ArrayList<n_2> g;

    public m_2() {
        this(new JsonArray());
    }

    m_2(JsonArray array) {
        super(array);
        ArrayList<n_2> items = new ArrayList<>();
        for (JsonElement item : array) {
            items.add(of(item));
        }
        this.g = new Elements(items);
    }

    private final class Elements extends ArrayList<n_2> {
        Elements(List<n_2> items) {
            super(items);
        }

        @Override
        public boolean add(n_2 item) {
            ((JsonArray) element).add(item.element);
            return super.add(item);
        }
    }
}
