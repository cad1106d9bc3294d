/*
 * Formats integer counts as zero-padded clock strings: 12345 hundredths gives "02:03.45", 3725
 * seconds gives "01:02:05".
 */
package taldarel.shared.helpers

fun Int.stopwatchFormat(): String = String.format("%02d:%02d.%02d", (this / 100) / 60 % 60, (this / 100) % 60, this % 100)
fun Int.timerFormat(): String = String.format("%02d:%02d:%02d", this / 3600, this / 60 % 60, this % 60)
fun Int.intervalFormat(): String = String.format("%02d:%02d", this / 60 % 60, this % 60)
