package app.alerts;

import android.widget.AutoCompleteTextView;

import rs.solbera.lite.MainActivity;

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
            e3.A_2.n(androidx.lifecycle.H_2.d(activity), null, null, (scope, continuation) -> loop.run(scope, continuation), 3);
        } else {
            ((AutoCompleteTextView) target).dismissDropDown();
        }
    }
}
