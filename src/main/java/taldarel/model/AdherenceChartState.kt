/*
 * Four adherence states, each mapped to the lowercase string held in value.
 */
package taldarel.model

enum class AdherenceChartState (val value: String) {
    Missed("missed"),
    Compliant("compliant"),
    Noncompliant("noncompliant"),
    NA("na")
}
