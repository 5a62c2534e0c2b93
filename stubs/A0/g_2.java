// Stand-in: androidx.work.impl.Processor under its minified name; holds the real WorkManager Processor.
package A0;

import androidx.work.impl.Processor;

public final class g_2 {
    public final Processor processor;

    public g_2(Processor processor) {
        this.processor = processor;
    }
}
