// Stand-in: two library classes that R8 merged under this project-package name: WorkManager's TaskExecutor (execute) and AppCompat's SupportActionModeWrapper.CallbackWrapper (callback, menus, context, wrap).
package app.core;

import android.content.Context;
import android.view.ActionMode;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.HashMap;
import java.util.Map;

public final class CallbackExecutor {
    private final TaskExecutor taskExecutor;
    public final ActionMode.Callback callback;
    public final r.i menus;
    public final Context context;
    private final Map<k.a_2, k.e_2> wrappers;

    public CallbackExecutor(TaskExecutor taskExecutor) {
        this.taskExecutor = taskExecutor;
        this.callback = null;
        this.menus = null;
        this.context = null;
        this.wrappers = null;
    }

    public CallbackExecutor(Context context, ActionMode.Callback callback) {
        this.taskExecutor = null;
        this.callback = callback;
        this.menus = new r.i();
        this.context = context;
        this.wrappers = new HashMap<>();
    }

    // TaskExecutor.executeOnTaskThread(runnable)
    public void execute(Runnable runnable) {
        taskExecutor.executeOnTaskThread(runnable);
    }

    // CallbackWrapper.getActionModeWrapper(mode): one framework wrapper per support action mode
    public k.e_2 wrap(k.a_2 mode) {
        k.e_2 wrapper = wrappers.get(mode);
        if (wrapper == null) {
            wrapper = new k.e_2(context, mode);
            wrappers.put(mode, wrapper);
        }
        return wrapper;
    }
}
