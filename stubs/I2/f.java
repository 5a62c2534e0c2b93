// Stand-in: kotlin.Result (a = exceptionOrNull) under its minified name, for failures made by Z1.b_2.h.
package I2;

public final class f {
    public static Throwable a(Object result) {
        return result instanceof e_2 ? ((e_2) result).exception : null;
    }
}
