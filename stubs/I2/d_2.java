// Stand-in: kotlin.Pair under its minified name (g = first, h = second); the real class is final.
package I2;

public final class d_2 {
    public final Object g;
    public final Object h;

    public d_2(Object first, Object second) {
        this.g = first;
        this.h = second;
    }

    // Kotlin callers read them as first and second.
    public Object getFirst() {
        return this.g;
    }

    public Object getSecond() {
        return this.h;
    }
}
