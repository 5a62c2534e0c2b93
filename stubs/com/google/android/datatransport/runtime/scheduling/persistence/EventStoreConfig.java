// Stand-in: datatransport's EventStoreConfig; plain, as datatransport is not on the class path.
package com.google.android.datatransport.runtime.scheduling.persistence;

public final class EventStoreConfig {
    public static final EventStoreConfig DEFAULT = new EventStoreConfig();
}
