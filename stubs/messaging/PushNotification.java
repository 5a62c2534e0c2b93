// Stand-in: Firebase Cloud Messaging's RemoteMessage.Notification under a readable name. Google's servers can't be reached here, so this is a plain stand-in.
package messaging;

import push.NotificationBundle;

public final class PushNotification {
    public final String title;
    public final String body;

    public PushNotification(NotificationBundle params) {
        this.title = params.getString("gcm.n.title");
        this.body = params.getString("gcm.n.body");
    }
}
