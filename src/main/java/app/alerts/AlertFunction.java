/*
 * A single Function1 whose behaviour is picked by kind at call time, with the receiver supplying
 * the helper each branch calls. Kind 0 turns a regex match into cleaned text, kind 1 parses a line
 * of parts separated by " - " into a QuakeEntry, and any other kind prunes stored set-valued
 * preferences down to today's date and updates their count. A receiver of the wrong type for its
 * kind fails with ClassCastException when a branch reaches its cast.
 */
package app.alerts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import com.google.firebase.heartbeatinfo.HeartBeatInfoStorage;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;
import rs.solbera.lite.MainActivity;
import kotlin.jvm.functions.Function1;

/**
 * One function object with three behaviours chosen by kind. The receiver's type must match the
 * kind: 0 is WarningSource, 1 is MainActivity, anything else is HeartBeatInfoStorage.
 */
public final class AlertFunction implements Function1 {
    /**
     * Selects the branch in invoke and is fixed at construction.
     */
    public final int kind;
    public final Object receiver;

    public AlertFunction(int kind, Object receiver) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Object receiver = this.receiver;
        switch (kind) {
            case 0:
                // The match must have a group 1, otherwise get(1) throws
                // IndexOutOfBoundsException; the group's text goes to AlertSources.cleanText.
                MatchResult match = (MatchResult) obj;
                Intrinsics.checkNotNullParameter(match, "match");
                String group = match.getGroupValues().get(1);
                ((AlertSources) receiver).getClass();
                return AlertSources.cleanText(group);
            case 1:
                String line = (String) obj;
                int defaultState = MainActivity.$stable;
                Intrinsics.checkNotNullParameter(line, "line");
                // Splits on " - " and trims each part, so "M4.2 - Region - 10 km - more" gives the
                // parts M4.2, Region, 10 km and more.
                Iterable parts = StringsKt.split(line, new String[]{" - "}, false, 0);
                ArrayList trimmedParts = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
                Iterator it = parts.iterator();
                while (it.hasNext()) {
                    trimmedParts.add(StringsKt.trim((String) it.next()).toString());
                }
                // With fewer than three parts there is no depth field, so the line yields null.
                if (trimmedParts.size() < 3) {
                    return null;
                }
                // Only a leading M is stripped: M4.2 becomes 4.2 and 4.2 stays as it is; this text
                // form is kept alongside the parsed number.
                String magnitude = StringsKt.removePrefix((String) CollectionsKt.first(trimmedParts), "M");
                String depthText = (String) CollectionsKt.getOrNull(trimmedParts, 2);
                Integer depth = null;
                if (depthText != null) {
                    // Depth is the text before " km", or the whole part when " km" is absent,
                    // parsed as an integer: "10 km" gives 10, while "10.5 km" or any non-integer
                    // text gives null.
                    String trimmedDepth = StringsKt.trim(StringsKt.substringBefore(depthText, " km", depthText)).toString();
                    if (trimmedDepth != null) {
                        depth = StringsKt.toIntOrNull(trimmedDepth);
                    }
                }
                String regionText = (String) CollectionsKt.getOrNull(trimmedParts, 1);
                ((MainActivity) receiver).getClass();
                // A missing region part becomes the empty string before cleaning, and the cleaned
                // region is then split into primary and secondary parts.
                String region = MainActivity.cleanRegion(regionText == null ? "" : regionText);
                Pair regionParts = MainActivity.splitRegion(region);
                String primary = (String) regionParts.getFirst();
                String secondary = (String) regionParts.getSecond();
                Double parsedMagnitude = StringsKt.toDoubleOrNull(magnitude);
                // A magnitude that does not parse as a double is stored as 0.0 while its text form
                // is still kept.
                double magnitudeValue = parsedMagnitude != null ? parsedMagnitude.doubleValue() : 0.0d;
                // A blank cleaned region falls back to secondary, or to primary when secondary is
                // blank too.
                if (StringsKt.isBlank(region)) {
                    region = StringsKt.isBlank(secondary) ? primary : secondary;
                }
                // The optional fourth part is passed as extra text, empty when absent; the
                // remaining QuakeEntry arguments are empty strings or null.
                String extra = (String) CollectionsKt.getOrNull(trimmedParts, 3);
                return new QuakeEntry("", magnitude, magnitudeValue, region, primary, secondary, depth, extra == null ? "" : extra, "", "", null, null, null, "");
            default:
                MutablePreferences preferences = (MutablePreferences) obj;
                HeartBeatInfoStorage storage = (HeartBeatInfoStorage) receiver;
                // Only entries whose value is a Set are touched; other preference types pass
                // through. A set containing today's formatted date is replaced by an unmodifiable
                // one-element set holding only that date, and the key of any other set is removed.
                Iterator entries = preferences.asMap().entrySet().iterator();
                long count = 0;
                while (entries.hasNext()) {
                    Map.Entry entry = (Map.Entry) entries.next();
                    if (entry.getValue() instanceof Set) {
                        Preferences.Key key = (Preferences.Key) entry.getKey();
                        Set set = (Set) entry.getValue();
                        String today = storage.getFormattedDate(System.currentTimeMillis());
                        if (set.contains(today)) {
                            HashSet todaySet = new HashSet<>(1);
                            Objects.requireNonNull(today);
                            if (!todaySet.add(today)) {
                                throw new IllegalArgumentException("duplicate element: " + today);
                            }
                            preferences.set(key, Collections.unmodifiableSet(todaySet));
                            // count ends as the number of set-valued keys kept; for example, three
                            // sets of which two hold today give a count of 2 and one removed key.
                            count++;
                        } else {
                            preferences.remove(key);
                        }
                    }
                }
                // The number of keys kept is stored under HEART_BEAT_COUNT_TAG. When it is zero the count key is
                // removed instead of storing 0.
                Preferences.Key countKey = HeartBeatInfoStorage.HEART_BEAT_COUNT_TAG;
                if (count == 0) {
                    preferences.remove(countKey);
                    return null;
                }
                preferences.set(countKey, count);
                return null;
        }
    }
}
