package alerts;

import java.util.Map;

/**
 * Learned locality hints, by municipality key: street key to LocalityEntry, and "street|number" to
 * LocalityEntry.
 */
public final class AlertSet {
   public final Map byMunicipalityAndStreet;
   public final Map byMunicipalityStreetAndNumber;

   public AlertSet(Map byMunicipalityAndStreet, Map byMunicipalityStreetAndNumber) {
      this.byMunicipalityAndStreet = byMunicipalityAndStreet;
      this.byMunicipalityStreetAndNumber = byMunicipalityStreetAndNumber;
   }
}
