/*
 * Immutable value for one watched address: a slot number and five strings, all six of which equals
 * and hashCode use. copy rebuilds it with a new locality and postal code unless mask bits keep the
 * old ones.
 */
package app.alerts;

import kotlin.jvm.internal.Intrinsics;

public final class WatchAddress {
   public final int slot;
   public final String municipality;
   public final String street;
   public final String number;
   public final String locality;
   public final String postalCode;

   /**
    * Only street and number are checked for null here; municipality, locality and postal code may
    * arrive null.
    */
   public WatchAddress(int slot, String municipality, String street, String number, String locality, String postalCode) {
      Intrinsics.checkNotNullParameter(street, "street");
      Intrinsics.checkNotNullParameter(number, "number");
      this.slot = slot;
      this.municipality = municipality;
      this.street = street;
      this.number = number;
      this.locality = locality;
      this.postalCode = postalCode;
   }

   // Mask bit 16 keeps the current locality, bit 32 the current postal code.
   public static WatchAddress copy(WatchAddress address, String locality, String postalCode, int mask) {
      int slot = address.slot;
      String municipality = address.municipality;
      String street = address.street;
      String number = address.number;
      // Other mask bits are ignored; mask 15, which collectCandidates passes, keeps neither value,
      // so both come from the arguments.
      String newLocality = locality;
      if ((mask & 16) != 0) {
         newLocality = address.locality;
      }

      String newPostalCode = postalCode;
      if ((mask & 32) != 0) {
         newPostalCode = address.postalCode;
      }

      Intrinsics.checkNotNullParameter(street, "street");
      Intrinsics.checkNotNullParameter(number, "number");
      // Unlike the constructor, copy throws when the chosen locality or postal code is null.
      Intrinsics.checkNotNullParameter(newLocality, "locality");
      Intrinsics.checkNotNullParameter(newPostalCode, "postalCode");
      return new WatchAddress(slot, municipality, street, number, newLocality, newPostalCode);
   }

   @Override
   public final boolean equals(Object other) {
      // Compares slot first, then each string with the null-tolerant Intrinsics.areEqual, stopping
      // at the first difference.
      if (this == other) {
         return true;
      } else if (!(other instanceof WatchAddress)) {
         return false;
      } else {
         WatchAddress that = (WatchAddress)other;
         if (this.slot != that.slot) {
            return false;
         } else if (!Intrinsics.areEqual(this.municipality, that.municipality)) {
            return false;
         } else if (!Intrinsics.areEqual(this.street, that.street)) {
            return false;
         } else if (!Intrinsics.areEqual(this.number, that.number)) {
            return false;
         } else if (!Intrinsics.areEqual(this.locality, that.locality)) {
            return false;
         } else if (!Intrinsics.areEqual(this.postalCode, that.postalCode)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Uses the usual 31-multiplier chain over the same six fields that equals compares, so equal
      // addresses give equal hashes; postalCode enters last.
      return this.postalCode.hashCode()
         + ((((Integer.hashCode(this.slot) * 31 + this.municipality.hashCode()) * 31 + this.street.hashCode()) * 31 + this.number.hashCode()) * 31 + this.locality.hashCode()) * 31;
   }

   @Override
   public final String toString() {
      // Lists every field in declaration order.
      return "WatchAddress(slot="
         + this.slot
         + ", municipality="
         + this.municipality
         + ", street="
         + this.street
         + ", number="
         + this.number
         + ", locality="
         + this.locality
         + ", postalCode="
         + this.postalCode
         + ")";
   }
}
