// Stand-in: Firebase Messaging's RequestDeduplicator (its map of pending requests); plain, as Firebase is not on the class path.
package com.google.firebase.messaging;

import androidx.collection.ArrayMap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;

public final class RequestDeduplicator {
    public final Map<TaskCompletionSource, Task> getTokenRequests = new ArrayMap<>();
}
