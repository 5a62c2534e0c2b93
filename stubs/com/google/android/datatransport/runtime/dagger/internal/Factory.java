// Stand-in: datatransport's (repackaged dagger) Factory; plain, as datatransport is not on the class path.
package com.google.android.datatransport.runtime.dagger.internal;

public interface Factory {
    Object get();
}
