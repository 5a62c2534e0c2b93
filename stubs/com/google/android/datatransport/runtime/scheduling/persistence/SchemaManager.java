// Stand-in: datatransport's SchemaManager; plain, as datatransport is not on the class path.
package com.google.android.datatransport.runtime.scheduling.persistence;

public final class SchemaManager {
}
