// Stand-in: kotlin.jvm.functions.Function1 under its minified name (f = invoke); extends the real interface.
package V2;

import kotlin.jvm.functions.Function1;

public interface l_2 extends Function1 {
    Object f(Object value);

    @Override
    default Object invoke(Object value) {
        return f(value);
    }
}
