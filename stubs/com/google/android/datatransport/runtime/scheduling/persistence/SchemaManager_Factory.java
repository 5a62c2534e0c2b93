// Stand-in: datatransport's SchemaManager_Factory; plain, as datatransport is not on the class path.
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

public final class SchemaManager_Factory implements Factory {
    @Override
    public Object get() {
        return new SchemaManager();
    }
}
