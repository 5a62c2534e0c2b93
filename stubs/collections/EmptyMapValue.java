// Stand-in: kotlin.collections.EmptyMap (final, so not extended) under an alias name; a read-only map viewing the real empty map.
package collections;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.MapsKt;

public final class EmptyMapValue extends AbstractMap<Object, Object> {
    public static final EmptyMapValue instance = new EmptyMapValue();

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        return MapsKt.emptyMap().entrySet();
    }
}
