// Stand-in: Firebase Cloud Messaging's NotificationParams under a readable name. Google's servers can't be reached here, so this is a plain stand-in (keys with the "gcm.n." prefix).
package push;

import android.os.Bundle;

public final class NotificationBundle {
    private final Bundle data;

    public NotificationBundle(Bundle data) {
        this.data = data;
    }

    // A notification message carries "gcm.n.e" = "1".
    public static boolean isNotification(Bundle data) {
        return "1".equals(data.getString("gcm.n.e"));
    }

    public String getString(String key) {
        return data.getString(key);
    }
}
