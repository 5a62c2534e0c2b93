// Stand-in: kotlinx.coroutines.Job under its minified name; the member the code calls.
package e3;

import java.util.concurrent.CancellationException;

public interface f0_2 {
    /** cancel(CancellationException). */
    void a(CancellationException cause);
}
