// Stand-in: a Firebase/Play services internal (its map of pending requests, keyed by each request's
// TaskCompletionSource) under a project-package name; plain, as Firebase is not on the class path.
package app.core;

import androidx.collection.ArrayMap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;

public final class PendingRequests {
    public final Map<TaskCompletionSource, Task> pending = new ArrayMap<>();
}
