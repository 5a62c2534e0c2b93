/*
 * Compares two objects by a field that kind selects: alert dates for 0 and any unlisted kind,
 * address slots for 1, normalized strings for 2, and distances for 3 and 4.
 */
package app.alerts;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // compareValues orders null before any non-null value, so alerts without a date sort first
        // in ascending order. The casts require both arguments to be of the type the kind expects.
        switch (this.kind) {
            case 0:
                return ComparisonsKt.compareValues(((OfficialAlert) first).date, ((OfficialAlert) second).date);
            case 1:
                return ComparisonsKt.compareValues(((WatchAddress) first).slot, ((WatchAddress) second).slot);
            case 2:
                String firstKey = AddressNormalizer.normalize((String) first);
                String secondKey = AddressNormalizer.normalize((String) second);
                return ComparisonsKt.compareValues(firstKey, secondKey);
            case 3:
                return ComparisonsKt.compareValues(((ReferenceHit) first).distanceKm, ((ReferenceHit) second).distanceKm);
            case 4:
                return ComparisonsKt.compareValues(((NearbyEarthquake) first).distanceKm, ((NearbyEarthquake) second).distanceKm);
            default:
                return ComparisonsKt.compareValues(((OfficialAlert) first).date, ((OfficialAlert) second).date);
        }
    }
}
