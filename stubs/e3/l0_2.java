// Stand-in: the Job that kotlinx.coroutines launch returns (StandaloneCoroutine) under its minified name; holds the real Job.
package e3;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

public final class l0_2 implements f0_2 {
    private final Job job;

    l0_2(Job job) {
        this.job = job;
    }

    @Override
    public void a(CancellationException cause) {
        job.cancel(cause);
    }
}
