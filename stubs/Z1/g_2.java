// Stand-in: com.google.firebase.FirebaseApp under its minified name; plain, as Firebase is not on the class path.
package Z1;

import android.content.Context;

public final class g_2 {
    // applicationContext
    public final Context a;
    private final String persistenceKey;

    public g_2(Context applicationContext, String persistenceKey) {
        this.a = applicationContext;
        this.persistenceKey = persistenceKey;
    }

    // checkNotDeleted(): this stand-in is never deleted
    public void a() {
    }

    // getPersistenceKey()
    public String c() {
        return persistenceKey;
    }
}
