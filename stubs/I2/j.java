// Stand-in: kotlin.Unit under its minified name (a = INSTANCE); the real object is final, so this is its own.
package I2;

public final class j {
    public static final j a = new j();

    private j() {
    }
}
