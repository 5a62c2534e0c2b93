// Stand-in: androidx.activity.result.ActivityResultLauncher under a readable name (launched with an Intent); hands on to the real launcher.
package activity;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

public class IntentLauncher {
    protected final ActivityResultLauncher<Object> launcher;

    public IntentLauncher(ActivityResultLauncher<Object> launcher) {
        this.launcher = launcher;
    }

    public void launch(Intent intent) {
        launcher.launch(intent);
    }
}
