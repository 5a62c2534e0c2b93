// Stand-in: kotlinx.coroutines.CoroutineScope under its minified name; extends the real interface.
package e3;

import kotlinx.coroutines.CoroutineScope;

public interface y_2 extends CoroutineScope {
}
