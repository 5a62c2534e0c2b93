// Stand-in: Play services' com.google.android.gms.tasks.Task, for Firebase Cloud Messaging, which can't reach Google's servers here: a plain task that has already succeeded.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import tasks.TaskCallback;
import tasks.TokenTask;

public final class Task implements TokenTask {
    private final Object result;

    public Task(Object result) {
        this.result = result;
    }

    @Override
    public boolean isSuccessful() {
        return true;
    }

    @Override
    public Object getResult() {
        return result;
    }

    // As in Play services, the listener runs later on the main thread, even when the task is already complete.
    public Task addOnCompleteListener(TaskCallback listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
