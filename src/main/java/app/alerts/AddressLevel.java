package app.alerts;

/**
 * The address field that changed: the address itself (municipality, street, number), the locality
 * or the postal code. The ordinals (0, 1, 2) are what the address methods switch on.
 */
public enum AddressLevel {
    ADDRESS,
    LOCALITY,
    POSTAL_CODE
}
