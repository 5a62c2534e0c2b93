// Stand-in: kotlinx.coroutines.CoroutineScope under an alias name; extends the real interface.
package scopes;

import kotlinx.coroutines.CoroutineScope;

public interface Scope extends CoroutineScope {
}
