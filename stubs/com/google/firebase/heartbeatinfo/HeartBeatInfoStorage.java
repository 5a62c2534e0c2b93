// Stand-in: Firebase's HeartBeatInfoStorage (firebase-common); plain, as Firebase is not on the class path.
package com.google.firebase.heartbeatinfo;

import androidx.datastore.preferences.core.Preferences;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public final class HeartBeatInfoStorage {
    // the key of the stored heartbeat count
    public static final Preferences.Key HEART_BEAT_COUNT_TAG = new Preferences.Key("fire-count");

    // the UTC date, e.g. "2024-05-31"
    public String getFormattedDate(long millis) {
        return Instant.ofEpochMilli(millis).atOffset(ZoneOffset.UTC).toLocalDate().format(DateTimeFormatter.ISO_LOCAL_DATE);
    }
}
