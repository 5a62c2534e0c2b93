// Stand-in: com.google.firebase.FirebaseApp; plain, as Firebase is not on the class path.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    public final Context applicationContext;
    private final String persistenceKey;

    public FirebaseApp(Context applicationContext, String persistenceKey) {
        this.applicationContext = applicationContext;
        this.persistenceKey = persistenceKey;
    }

    // This stand-in is never deleted.
    public void checkNotDeleted() {
    }

    public String getPersistenceKey() {
        return persistenceKey;
    }
}
