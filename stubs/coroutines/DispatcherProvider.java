// Stand-in: kotlinx.coroutines.Dispatchers (its Default field) under an alias name; a dispatcher that hands on to the real Dispatchers.Default.
package coroutines;

import scheduling.SchedulerDispatcher;

public final class DispatcherProvider {
    public static final SchedulerDispatcher defaultDispatcher = new SchedulerDispatcher();
}
