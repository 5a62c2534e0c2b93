// Stand-in: com.google.android.gms.tasks.TaskCompletionSource (only a key of a pending-request map); plain, as Play services are not on the class path.
package com.google.android.gms.tasks;

public final class TaskCompletionSource {
}
