package app.alerts;

/**
 * A geocoded or saved locality and postal code of an address, with its coordinates when known.
 * The one class behind AddressUpdate, ResolvedLocality and LocalityDetails.
 */
public final class ResolvedAddress {
   public final String locality;
   public final String postalCode;
   public final Double latitude;
   public final Double longitude;

   public ResolvedAddress(String locality, String postalCode, Double latitude, Double longitude) {
      this.locality = locality;
      this.postalCode = postalCode;
      this.latitude = latitude;
      this.longitude = longitude;
   }
}
