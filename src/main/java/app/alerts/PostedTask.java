package app.alerts;

import android.widget.AutoCompleteTextView;

import rs.solbera.lite.MainActivity;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Posted start-up and dropdown tasks, chosen by kind: 2 starts MainActivity's clock loop, 3 closes
 * the dropdown of a field whose item was picked.
 */
public final class PostedTask implements Runnable {
    public final int kind;
    public final Object target;

    public PostedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            MainActivity activity = (MainActivity) target;
            ActivityRefreshLoop loop = new ActivityRefreshLoop(activity);
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> loop.run(scope, continuation));
        } else {
            ((AutoCompleteTextView) target).dismissDropDown();
        }
    }
}
