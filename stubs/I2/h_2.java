// Stand-in: kotlin.Triple under its minified name (g/h/i = first/second/third); the real class is final.
package I2;

public final class h_2 {
    public final Object g;
    public final Object h;
    public final Object i;

    public h_2(Object first, Object second, Object third) {
        this.g = first;
        this.h = second;
        this.i = third;
    }
}
