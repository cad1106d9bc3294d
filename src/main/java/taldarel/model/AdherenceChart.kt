/*
 * Mutable record pairing six meal values and one drink value with a date string, all kept as plain
 * strings.
 */
package taldarel.model

data class AdherenceChart (
    var meal1: String,
    var meal2: String,
    var meal3: String,
    var meal4: String,
    var meal5: String,
    var meal6: String,
    var drink: String,
    var date: String
)
