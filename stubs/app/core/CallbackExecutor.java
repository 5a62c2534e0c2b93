// Stand-in: AppCompat's SupportActionModeWrapper.CallbackWrapper (callback, menus, context, wrap) under a project-package name; its fields are package-private, so this holds them.
package app.core;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;

import androidx.appcompat.view.SupportActionModeWrapper;
import androidx.collection.SimpleArrayMap;

import java.util.HashMap;
import java.util.Map;

public final class CallbackExecutor {
    public final ActionMode.Callback callback;
    public final SimpleArrayMap<Menu, Menu> menus;
    public final Context context;
    private final Map<androidx.appcompat.view.ActionMode, SupportActionModeWrapper> wrappers;

    public CallbackExecutor(Context context, ActionMode.Callback callback) {
        this.callback = callback;
        this.menus = new SimpleArrayMap<>();
        this.context = context;
        this.wrappers = new HashMap<>();
    }

    // CallbackWrapper.getActionModeWrapper(mode): one framework wrapper per support action mode
    public SupportActionModeWrapper wrap(androidx.appcompat.view.ActionMode mode) {
        SupportActionModeWrapper wrapper = wrappers.get(mode);
        if (wrapper == null) {
            wrapper = new SupportActionModeWrapper(context, mode);
            wrappers.put(mode, wrapper);
        }
        return wrapper;
    }
}
