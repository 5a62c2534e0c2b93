// Stand-in: com.google.gson.JsonObject under its minified name; wraps the real JsonObject.
package y2;

import com.google.gson.JsonObject;

public final class q_2 extends n_2 {
    private final JsonObject object;
    /** members: a live view of the JsonObject's members. */
    public final A2.n_2 g;

    public q_2() {
        this(new JsonObject());
    }

    q_2(JsonObject object) {
        super(object);
        this.object = object;
        this.g = new A2.n_2(object.asMap());
    }

    /** addProperty(String, String). */
    public void g(String name, String value) {
        object.addProperty(name, value);
    }

    /** addProperty(String, Number). */
    public void f(String name, Number value) {
        object.addProperty(name, value);
    }

    /** get. */
    public n_2 h(String name) {
        return of(object.get(name));
    }
}
