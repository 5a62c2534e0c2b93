// Stand-in: androidx.core.content.ContextCompat (checkSelfPermission) under a readable name; hands on to the real library.
package permissions;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class PermissionCheck {

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
