/*
 * Wraps a single Boolean status flag; the result carries nothing else.
 */
package taldarel.model

data class AdherenceChartPostResult (
    val status: Boolean
)
