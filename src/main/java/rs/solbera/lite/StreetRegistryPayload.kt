/*
 * Holds a map from municipality names to their street lists, empty by default.
 */
package rs.solbera.lite

data class StreetRegistryPayload(
    val municipalities: Map<String, List<String>> = emptyMap(),
)
