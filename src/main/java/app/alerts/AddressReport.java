/*
 * Pairs a WatchAddress with a list of days and gives the pair value semantics. equals compares the
 * address with Objects.equals and the days lists with equals, hashCode mixes the same two fields,
 * and toString prints both.
 */
package app.alerts;

import java.util.ArrayList;
import java.util.Objects;

public final class AddressReport {
   public final WatchAddress address;
   public final ArrayList days;

   public AddressReport(WatchAddress address, ArrayList days) {
      this.address = address;
      this.days = days;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof AddressReport)) {
         return false;
      } else {
         AddressReport report = (AddressReport)other;
         WatchAddress otherAddress = report.address;
         if(!Objects.equals(this.address, otherAddress)) {
            return false;
         } else if(!this.days.equals(report.days)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // The hash is 31 * address hash + days hash, so two reports that are equal by equals also
      // hash alike.
      int addressHash = this.address.hashCode() * 31;
      return this.days.hashCode() + addressHash;
   }

   @Override
   public final String toString() {
      return "AddressReport(address=" + this.address + ", days=" + this.days + ")";
   }
}
