// Stand-in: datatransport's UptimeClock (the monotonic Clock that SQLiteEventStore takes; the app had it in an R8 class group, kind 6); plain, as datatransport is not on the class path.
package com.google.android.datatransport.runtime.time;

public final class UptimeClock {
}
