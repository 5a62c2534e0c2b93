// Stand-in: kotlin.SynchronizedLazyImpl (by lazy) under its minified name; hands on to the real kotlin.Lazy.
package I2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class g_2 {
    private final Lazy lazy;

    public g_2(Function0 initializer) {
        this.lazy = LazyKt.lazy(initializer);
    }

    public Object a() {
        return lazy.getValue();
    }

    public Object getValue() {
        return lazy.getValue();
    }
}
