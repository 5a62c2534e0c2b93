// Stand-in: com.google.gson.JsonElement under its minified name; wraps the real Gson element (primitives use this class).
package y2;

import com.google.gson.JsonElement;

public class n_2 {
    final JsonElement element;

    n_2(JsonElement element) {
        this.element = element;
    }

    /** The wrapper for a Gson element: y2.q_2 object, y2.m_2 array, y2.p_2 null, y2.n_2 primitive; null for null. */
    public static n_2 of(JsonElement element) {
        if (element == null) {
            return null;
        }
        if (element.isJsonObject()) {
            return new q_2(element.getAsJsonObject());
        }
        if (element.isJsonArray()) {
            return new m_2(element.getAsJsonArray());
        }
        if (element.isJsonNull()) {
            return new p_2();
        }
        return new n_2(element);
    }

    /** getAsString. */
    public String e() {
        return element.getAsString();
    }

    /** getAsDouble. */
    public double a() {
        return element.getAsDouble();
    }

    /** getAsInt. */
    public int b() {
        return element.getAsInt();
    }

    /** getAsJsonObject. */
    public q_2 d() {
        return new q_2(element.getAsJsonObject());
    }

    /** getAsJsonArray. */
    public m_2 c() {
        return new m_2(element.getAsJsonArray());
    }

    /** Gson's JSON text. */
    @Override
    public String toString() {
        return element.toString();
    }
}
