// Stand-in: Firebase Cloud Messaging's FirebaseMessagingService. Google's servers can't be reached here, so this plain stand-in only declares what the app's service overrides; a test hands the service a message through c.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import messaging.PushMessage;

public class FirebaseMessagingService extends Service {
    // onMessageReceived(message)
    public void c(PushMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
