// Stand-in: Play services' com.google.android.gms.tasks.Task, for Firebase Cloud Messaging, which can't reach Google's servers here: a plain task that has already succeeded.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class Task {
    private final Object result;

    public Task(Object result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        return true;
    }

    public Object getResult() {
        return result;
    }

    // Only the tasks of Play services' Rpc take a success continuation, and the Rpc can't send here.
    public Task onSuccessTask(Executor executor, Object successContinuation) {
        throw new UnsupportedOperationException("Play services are not available");
    }

    // As in Play services, the listener runs later on the main thread, even when the task is already complete.
    public Task addOnCompleteListener(OnCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
