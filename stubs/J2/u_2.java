// Stand-in: kotlin.collections.EmptyMap under its minified name (g = INSTANCE); hands on to the real one.
package J2;

import java.util.AbstractMap;
import java.util.Set;
import kotlin.collections.MapsKt;

public final class u_2 extends AbstractMap {
    public static final u_2 g = new u_2();

    private u_2() {
    }

    @Override
    public Set entrySet() {
        return MapsKt.emptyMap().entrySet();
    }
}
