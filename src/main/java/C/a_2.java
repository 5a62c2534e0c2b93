package C;

import android.widget.AutoCompleteTextView;

import app.alerts.ActivityRefreshLoop;

import rs.solbera.lite.MainActivity;

/**
 * Posted start-up and dropdown tasks, chosen by kind: 2 starts MainActivity's clock loop, 3 closes
 * the dropdown of a field whose item was picked.
 */
public final class a_2 implements Runnable {
    public final int kind;
    public final Object target;

    public a_2(int kind, Object target) {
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
