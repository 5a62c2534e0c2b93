// Stand-in: androidx.core.os.CancellationSignal.OnCancelListener under its minified name; l = onCancel.
package J;

import androidx.core.os.CancellationSignal;

public interface b_2 extends CancellationSignal.OnCancelListener {

    void l();

    @Override
    default void onCancel() {
        l();
    }
}
