// Stand-in: kotlin.coroutines.CoroutineContext.Element under its minified name; extends the real interface.
package M2;

import kotlin.coroutines.CoroutineContext;

public interface g_2 extends CoroutineContext.Element {
}
