// Stand-in: androidx.appcompat.app.AppCompatActivity under its minified name; l = ComponentActivity.registerForActivityResult.
package h;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;

public class i extends AppCompatActivity {

    /** registerForActivityResult; the real launcher comes back wrapped in e.d_2 (whose U is launch). */
    public final e.d_2 l(ActivityResultContract<Object, Object> contract, ActivityResultCallback<Object> callback) {
        return new e.d_2(registerForActivityResult(contract, callback));
    }
}
