package taldarel.model

import org.junit.Assert.assertEquals
import org.junit.Test

/** The reminder lead times of the settings. A plain JVM test: here an option, not the companion, is the first use of the class. */
class AlertTimeTest {

    @Test
    fun everyLeadTimeIsLabelledWhenAnOptionIsUsedFirst() {
        // Reading an option before the labels must still leave the label list complete and in
        // order.
        assertEquals(5, AlertTime.FiveMin.mins)
        assertEquals(listOf("At time of event", "5 minutes before", "10 minutes before", "15 minutes before",
            "30 minutes before", "1 hour before", "2 hours before"), AlertTime.labels)
    }
}
