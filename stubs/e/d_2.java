// Stand-in: androidx.activity.result.ActivityResultLauncher under its minified name; hands on to the real launcher.
package e;

import activity.IntentLauncher;

import androidx.activity.result.ActivityResultLauncher;

public final class d_2 extends IntentLauncher {

    public d_2(ActivityResultLauncher<Object> launcher) {
        super(launcher);
    }

    /** launch(input) */
    public void U(Object input) {
        launcher.launch(input);
    }
}
