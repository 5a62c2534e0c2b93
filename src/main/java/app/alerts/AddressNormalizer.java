package app.alerts;

/** The address text rules under the name most callers use; they stand in Transliterator. */
public final class AddressNormalizer extends Transliterator {
   /** A place name as shown: its diacritic spelling where known (canonicalName). */
   public static String displayName(String value) {
      return canonicalName(value);
   }
}
