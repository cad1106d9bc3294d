/*
 * Enumerates five input kinds: int, decimal, string, time and date.
 */
package taldarel.model

enum class ResultUnitInputType {
    int, decimal, string, time, date
}
