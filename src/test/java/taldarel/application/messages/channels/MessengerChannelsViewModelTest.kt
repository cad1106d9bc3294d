package taldarel.application.messages.channels

import org.junit.Assert.assertEquals
import org.junit.Test
import taldarel.ServerTest

class MessengerChannelsViewModelTest : ServerTest() {

    @Test
    fun theUsersChannelsAreFetchedAndSearched() {
        signIn()
        val viewModel = MessengerChannelsViewModel {}
        viewModel.fetchChannels {}
        waitFor { viewModel.channels.value != null }
        assertEquals(listOf("Taylor Trainer", "Strength Group"), viewModel.channels.value!!.map { it.name })

        viewModel.search("STRENGTH")
        assertEquals(listOf("g10"), viewModel.results.value!!.map { it.channel_id })
    }
}
