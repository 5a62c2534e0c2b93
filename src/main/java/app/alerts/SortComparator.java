package app.alerts;

import java.util.Comparator;

/**
 * kind picks the compared field. Kind 0 and every kind above 4 both compare OfficialAlert dates.
 */
public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                return Z1.b_2.c(((OfficialAlert) first).date, ((OfficialAlert) second).date);
            case 1:
                return Z1.b_2.c(((WatchAddress) first).slot, ((WatchAddress) second).slot);
            case 2:
                // Both strings are normalized again on every comparison, so the order follows the
                // normalized forms rather than the raw text.
                String firstKey = AddressNormalizer.normalize((String) first);
                String secondKey = AddressNormalizer.normalize((String) second);
                return Z1.b_2.c(firstKey, secondKey);
            case 3:
                return Z1.b_2.c(((ReferenceHit) first).distanceKm, ((ReferenceHit) second).distanceKm);
            case 4:
                return Z1.b_2.c(((NearbyEarthquake) first).distanceKm, ((NearbyEarthquake) second).distanceKm);
            default:
                return Z1.b_2.c(((OfficialAlert) first).date, ((OfficialAlert) second).date);
        }
    }
}
