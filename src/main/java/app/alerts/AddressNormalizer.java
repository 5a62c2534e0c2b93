package app.alerts;

/** The address text rules under the name most callers use; they stand in Transliterator. */
public final class AddressNormalizer extends Transliterator {
}
