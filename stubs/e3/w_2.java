// Stand-in: kotlinx.coroutines.CoroutineDispatcher under its minified name; extends the real class (only tested with instanceof).
package e3;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class w_2 extends CoroutineDispatcher {
}
