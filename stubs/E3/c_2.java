// Stand-in: an R8 group of jsoup Supplier lambdas: 0 = org.jsoup.internal.SoftPool's initial value, new SoftReference<>(new Stack<>()).
package E3;

import java.lang.ref.SoftReference;
import java.util.Stack;
import java.util.function.Supplier;

public final class c_2 implements Supplier<Object> {
    /** kind 0, the only kind used. */
    public c_2(int kind) {
    }

    @Override
    public Object get() {
        return new SoftReference<>(new Stack<>());
    }
}
