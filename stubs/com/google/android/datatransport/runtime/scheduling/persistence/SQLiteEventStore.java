// Stand-in: datatransport's SQLiteEventStore; plain, as datatransport is not on the class path.
package com.google.android.datatransport.runtime.scheduling.persistence;

public final class SQLiteEventStore {
    // Nothing in the app reads the store, so it keeps none of its arguments.
    public SQLiteEventStore(Object wallClock, Object clock, EventStoreConfig config, SchemaManager schemaManager, H2.a_2 packageName) {
    }
}
