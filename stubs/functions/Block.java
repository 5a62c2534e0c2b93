// Stand-in: kotlin.jvm.functions.Function2 under an alias name; extends the real interface (invoke).
package functions;

import kotlin.jvm.functions.Function2;

public interface Block extends Function2<Object, Object, Object> {
}
