/*
 * Wraps one unread-message count as a read-only integer, without data-class equality.
 */
package taldarel.model

class UnreadMessageCount(val count: Int)
