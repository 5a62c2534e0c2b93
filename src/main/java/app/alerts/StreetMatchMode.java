/*
 * Two modes of street matching: the whole street, or a number or range.
 */
package app.alerts;

public enum StreetMatchMode {
    WHOLE_STREET,
    NUMBER_OR_RANGE
}
