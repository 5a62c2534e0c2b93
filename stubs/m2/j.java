// Stand-in: Firebase's HeartBeatInfoStorage (firebase-common) under its minified name; plain, as Firebase is not on the class path.
package m2;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public final class j {
    // HEART_BEAT_COUNT_TAG: the key of the stored heartbeat count
    public static final X.d_2 c = new X.d_2("fire-count");

    // getFormattedDate(millis): the UTC date, e.g. "2024-05-31"
    public String b(long millis) {
        return Instant.ofEpochMilli(millis).atOffset(ZoneOffset.UTC).toLocalDate().format(DateTimeFormatter.ISO_LOCAL_DATE);
    }
}
