/*
 * Enumerates result units, each carrying a fixed string code in unit.
 */
package taldarel.model

enum class ResultUnit(val unit: String) {
    kgs("1"),
    reps("2"),
    time("3"),
    ltrs("4"),
    mm("6"),
    prcnt("7"),
    risers("13"),
    meters("14"),
    bandStrength("15"),
    degrees("16"),
    other("")
}
