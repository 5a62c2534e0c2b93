package app.alerts;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/**
 * kind picks the compared field. Kind 0 and every kind above 4 both compare OfficialAlert dates.
 */
public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ComparisonsKt.compareValues(((OfficialAlert) obj).date, ((OfficialAlert) obj2).date);
            case 1:
                return ComparisonsKt.compareValues(((WatchAddress) obj).slot, ((WatchAddress) obj2).slot);
            case 2:
                // Both strings are normalized again on every comparison, so the order follows the
                // normalized forms rather than the raw text.
                String normalized = AddressNormalizer.normalize((String) obj);
                String normalized2 = AddressNormalizer.normalize((String) obj2);
                return ComparisonsKt.compareValues(normalized, normalized2);
            case 3:
                return ComparisonsKt.compareValues(((ReferenceHit) obj).distanceKm, ((ReferenceHit) obj2).distanceKm);
            case 4:
                return ComparisonsKt.compareValues(((NearbyEarthquake) obj).distanceKm, ((NearbyEarthquake) obj2).distanceKm);
            default:
                return ComparisonsKt.compareValues(((OfficialAlert) obj).date, ((OfficialAlert) obj2).date);
        }
    }
}
