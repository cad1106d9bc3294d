package taldarel.application.tracking.resultsTracking.addEdit

import org.junit.Assert.assertEquals
import org.junit.Test
import taldarel.ServerTest
import taldarel.application.tracking.resultsTracking.detail.ResultTrackingDetailViewModel
import taldarel.model.ResultRecord
import taldarel.model.ResultSetRecord
import taldarel.model.ResultTracking

class ResultTrackingAddResultViewModelTest : ServerTest() {

    @Test
    fun anAddedResultShowsInTheItemsResults() {
        signIn()
        val item = ResultTracking("31", "Body weight", "1", "", emptyList(), null, null)
        val record = ResultRecord("Mon Jan 12 2026 7:00:00 AM", "", null, listOf(ResultSetRecord(null, "1", "81.9", null)), null)
        var saved = false
        ResultTrackingAddResultViewModel(item) {}.apply { saveComplete = { saved = true } }.saveRecord(record) {}
        waitFor { saved }

        val detail = ResultTrackingDetailViewModel(item, {}, { _, _, _, _ -> }, {}, {})
        detail.fetchResultItem {}
        waitFor { detail.result.value != null }
        assertEquals(listOf("82.5", "81.9"), detail.result.value!!.recordsByDaySorted.map { it.sets.single().recordValue("1") })
    }
}
