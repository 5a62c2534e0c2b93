/*
 * Turns incoming push messages into local notifications and registers each new push token. The
 * title and body come first from the data map, then from the notification payload. A missing title
 * falls back to the app name, but a missing body drops the message. The "important" and
 * "targetSection" data fields choose the notification's kind and target section, and nothing is
 * shown unless notification permission is granted.
 */
package rs.solbera.lite;

import app.alerts.Notifications;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.NotificationParams;
import com.google.firebase.messaging.RemoteMessage;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class BgAlarmiFirebaseMessagingService extends FirebaseMessagingService {
  @Override
  public final void onMessageReceived(RemoteMessage message) {
    String title = message.getData().get("title");
    if (title == null) {
      // The notification payload is built from the message bundle only when it is absent and the
      // bundle carries notification parameters, so later reads reuse it.
      if (message.notification == null && NotificationParams.isNotification(message.bundle)) {
        message.notification = new RemoteMessage.Notification(new NotificationParams(message.bundle));
      }
      RemoteMessage.Notification notification = message.notification;
      if (notification != null) {
        title = notification.title;
      } else {
        title = null;
      }
      if (title == null) {
        title = getApplicationContext().getString(R.string.app_name);
      }
    }
    String body = message.getData().get("body");
    if (body == null) {
      if (message.notification == null && NotificationParams.isNotification(message.bundle)) {
        message.notification = new RemoteMessage.Notification(new NotificationParams(message.bundle));
      }
      RemoteMessage.Notification notification = message.notification;
      if (notification == null) {
        // Without a body anywhere, the message is ignored and no notification is posted.
        return;
      }
      body = notification.body;
      if (body == null) {
        return;
      }
    }
    // Only the exact string "1" marks a message important; "true" or a missing value gives false.
    boolean important = Intrinsics.areEqual(message.getData().get("important"), "1");
    String target = message.getData().get("targetSection");
    if (target == null) {
      // For example, important "1" with no targetSection opens "emergency"; otherwise it defaults
      // to "addresses".
      target = important ? "emergency" : "addresses";
    }
    // 0 is PackageManager.PERMISSION_GRANTED; without the permission the message is silently
    // dropped.
    if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.POST_NOTIFICATIONS") == 0) {
      Notifications.showNotification(getApplicationContext(), title, body, important, target, true);
    }
  }
  @Override
  public final void onNewToken(String token) {
    Notifications.registerDevice(getApplicationContext(), null, token, 2);
  }
}
