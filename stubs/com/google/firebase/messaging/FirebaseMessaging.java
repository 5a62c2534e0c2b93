// Stand-in: Firebase Cloud Messaging's FirebaseMessaging. Google's servers can't be reached here, so this plain stand-in hands out a token made on the device, without network.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task getToken() {
        return new Task(token);
    }
}
