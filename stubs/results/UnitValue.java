// Stand-in: kotlin.Unit under an alias name; the real Unit.
package results;

import kotlin.Unit;

public final class UnitValue {
    public static final Unit instance = Unit.INSTANCE;
}
