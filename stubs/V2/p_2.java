// Stand-in: kotlin.jvm.functions.Function2 under its minified name (e = invoke); extends the real interface.
package V2;

import kotlin.jvm.functions.Function2;

public interface p_2 extends Function2<Object, Object, Object> {
    Object e(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return e(first, second);
    }
}
