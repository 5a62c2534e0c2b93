/*
 * Lists the two utility kinds handled: power and water.
 */
package app.alerts;

public enum UtilityType {
    POWER,
    WATER
}
