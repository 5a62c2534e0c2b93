package alerts;

/** A resolved locality and its postal code (empty when the locality has none of its own). */
public final class LocalityEntry {
   public final String locality;
   public final String postalCode;

   public LocalityEntry(String locality, String postalCode) {
      this.locality = locality;
      this.postalCode = postalCode;
   }
}
