// Stand-in: Firebase Messaging's RequestDeduplicator (its map of pending requests) under a project-package name; plain, as Firebase is not on the class path.
package app.core;

import androidx.collection.ArrayMap;

import java.util.Map;

public final class PendingRequests {
    public final Map<u1.h_2, u1.m_2> pending = new ArrayMap<>();
}
