// Stand-in: Firebase Cloud Messaging's NotificationParams. Google's servers can't be reached here, so this is a plain stand-in (keys with the "gcm.n." prefix).
package com.google.firebase.messaging;

import android.os.Bundle;

public final class NotificationParams {
    private final Bundle data;

    public NotificationParams(Bundle data) {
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
