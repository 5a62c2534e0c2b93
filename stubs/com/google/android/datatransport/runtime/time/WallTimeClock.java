// Stand-in: datatransport's WallTimeClock (the wall-time Clock that SQLiteEventStore takes; the app had it in an R8 class group, kind 6); plain, as datatransport is not on the class path.
package com.google.android.datatransport.runtime.time;

public final class WallTimeClock {
}
