// Stand-in: kotlin.jvm.functions.Function0 under its minified name (a = invoke); extends the real interface.
package V2;

import kotlin.jvm.functions.Function0;

public interface a_2 extends Function0 {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
