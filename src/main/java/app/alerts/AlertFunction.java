package app.alerts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import rs.solbera.lite.MainActivity;

/**
 * One function object with three behaviours chosen by kind. The receiver's type must match the
 * kind: 0 is WarningSource, 1 is MainActivity, anything else is m2.j.
 */
public final class AlertFunction implements V2.l_2 {
    public final int kind;
    public final Object receiver;

    public AlertFunction(int kind, Object receiver) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object f(Object obj) {
        int kind = this.kind;
        Object receiver = this.receiver;
        switch (kind) {
            // Returns cleanMatch of capture group 1 of the match. A different argument type fails
            // with ClassCastException.
            case 0:
                d3.e_2 match = (d3.e_2) obj;
                Intrinsics.checkNotNullParameter(match, "match");
                String group = (String) ((d3.d_2) match.a()).get(1);
                ((AlertSources) receiver).getClass();
                return AlertSources.cleanText(group);
            case 1:
                // Parses one " - "-separated quake line and trims each part. For example "A - B -
                // C - D" gives magnitude from A, region from B, depth from C and extra from D.
                String line = (String) obj;
                int defaultState = MainActivity.$stable;
                Intrinsics.checkNotNullParameter(line, "line");
                Iterable parts = d3.k_2.f0(line, new String[]{" - "}, 0, 6);
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
                Iterator it = parts.iterator();
                while (it.hasNext()) {
                    arrayList.add(d3.k_2.m0((String) it.next()).toString());
                }
                // Lines with fewer than three parts yield null rather than a partial entry.
                if (arrayList.size() < 3) {
                    return null;
                }
                String magnitude = d3.k_2.b0((String) CollectionsKt.first(arrayList), "M");
                String depthText = (String) CollectionsKt.getOrNull(arrayList, 2);
                Integer depth = null;
                if (depthText != null) {
                    String trimmedDepth = d3.k_2.m0(d3.k_2.k0(depthText, " km")).toString();
                    if (trimmedDepth != null) {
                        depth = d3.r_2.G(trimmedDepth);
                    }
                }
                String regionText = (String) CollectionsKt.getOrNull(arrayList, 1);
                ((MainActivity) receiver).getClass();
                String region = MainActivity.cleanRegion(regionText == null ? "" : regionText);
                Pair regionParts = MainActivity.splitRegion(region);
                String primary = (String) regionParts.getFirst();
                String secondary = (String) regionParts.getSecond();
                Double parsedMagnitude = d3.q_2.F(magnitude);
                // An unparsable magnitude becomes 0.0, while the raw magnitude string is still
                // stored in the entry.
                double magnitudeValue = parsedMagnitude != null ? parsedMagnitude.doubleValue() : 0.0d;
                // Region fallback order: the cleaned region first, then the secondary part, then
                // the primary part.
                if (d3.k_2.W(region)) {
                    region = d3.k_2.W(secondary) ? primary : secondary;
                }
                String extra = (String) CollectionsKt.getOrNull(arrayList, 3);
                return new QuakeEntry("", magnitude, magnitudeValue, region, primary, secondary, depth, extra == null ? "" : extra, "", "", null, null, null, "");
            default:
                // Pass over the preference entries. Every Set-valued key keeps only today's marker
                // if it holds it and is removed otherwise. Entries that are not Sets are left
                // alone.
                X.b_2 preferences = (X.b_2) obj;
                m2.j storage = (m2.j) receiver;
                Iterator it2 = preferences.a().entrySet().iterator();
                long count = 0;
                while (it2.hasNext()) {
                    Map.Entry entry = (Map.Entry) it2.next();
                    if (entry.getValue() instanceof Set) {
                        X.d_2 key = (X.d_2) entry.getKey();
                        Set set = (Set) entry.getValue();
                        String today = storage.b(System.currentTimeMillis());
                        if (set.contains(today)) {
                            HashSet todaySet = new HashSet<>(1);
                            Objects.requireNonNull(today);
                            if (!todaySet.add(today)) {
                                throw new IllegalArgumentException("duplicate element: " + today);
                            }
                            preferences.d(key, Collections.unmodifiableSet(todaySet));
                            count++;
                        } else {
                            preferences.c(key);
                        }
                    }
                }
                // The number of keys kept is stored under m2.j.c. When it is zero the count key is
                // removed instead of storing 0.
                X.d_2 countKey = m2.j.c;
                if (count == 0) {
                    preferences.c(countKey);
                    return null;
                }
                preferences.d(countKey, count);
                return null;
        }
    }
}
