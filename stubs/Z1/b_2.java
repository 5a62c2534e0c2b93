// Stand-in: kotlin ResultKt statics under a minified name; hands on to the real library.
package Z1;

import kotlin.ResultKt;

public final class b_2 {
    public static Object h(Throwable exception) {
        return new I2.e_2(exception);
    }

    public static void F(Object result) {
        Throwable exception = I2.f.a(result);
        ResultKt.throwOnFailure(exception != null ? ResultKt.createFailure(exception) : result);
    }
}
