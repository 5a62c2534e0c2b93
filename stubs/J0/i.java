// Stand-in: androidx.work.impl.utils.StopWorkRunnable under its minified name; hands on to the real runnable.
package J0;

import androidx.work.impl.utils.StopWorkRunnable;

public final class i implements Runnable {
    private final StopWorkRunnable runnable;

    public i(A0.g_2 processor, A0.m_2 token, boolean stopInForeground, int reason) {
        this.runnable = new StopWorkRunnable(processor.processor, token.token, stopInForeground, reason);
    }

    @Override
    public void run() {
        runnable.run();
    }
}
