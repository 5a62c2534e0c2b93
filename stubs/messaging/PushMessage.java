// Stand-in: Firebase Cloud Messaging's RemoteMessage under a readable name. Google's servers can't be reached here, so this is a plain stand-in built from the message Bundle.
package messaging;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import java.util.Map;

public final class PushMessage {
    public final Bundle bundle;
    public PushNotification notification;

    public PushMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    // The data payload: the String values, less the keys that FCM keeps for itself.
    public Map<String, String> getData() {
        ArrayMap<String, String> data = new ArrayMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }
}
