/*
 * Swipe directions as an enum, plus integer constants on separate bits that can be OR'd together.
 */
package taldarel.shared.ui.swipeactionview

enum class SwipeDirection {
    Left,
    Right;

    companion object {
        const val LEFT = 0x01
        const val RIGHT = 0x02
    }

}
