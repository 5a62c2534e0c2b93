package alerts;

import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * One row of the area table: a locality of a municipality, its postal code, the street keys that
 * point to it, and whether it is the municipality-wide default. The last constructor argument is
 * the mask of arguments left at their defaults: 8 for no street keys, 16 for not a default.
 */
public final class RegionEntry {
   public final String municipality;
   public final String locality;
   public final String postalCode;
   public final List streetKeys;
   public final boolean municipalityDefault;

   public RegionEntry(String municipality, String locality, String postalCode, List streetKeys, boolean municipalityDefault, int defaultsMask) {
      this.municipality = municipality;
      this.locality = locality;
      this.postalCode = postalCode;
      this.streetKeys = (defaultsMask & 8) != 0 ? CollectionsKt.emptyList() : streetKeys;
      this.municipalityDefault = (defaultsMask & 16) == 0 && municipalityDefault;
   }

   public final String getLocality() {
      return locality;
   }

   public final boolean getMunicipalityDefault() {
      return municipalityDefault;
   }
}
