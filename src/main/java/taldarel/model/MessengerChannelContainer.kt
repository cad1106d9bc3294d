/*
 * Wraps a list of messenger channels that can be replaced as a whole.
 */
package taldarel.model

data class MessengerChannelContainer (
	var channels: List<MessengerChannel>
)
