package taldarel.application.tracking.progressPhotos.list

import org.junit.Assert.assertEquals
import org.junit.Test
import taldarel.ServerTest

class ProgressPhotosListViewModelTest : ServerTest() {

    @Test
    fun aDeletedPhotoIsGoneFromTheList() {
        signIn()
        val viewModel = ProgressPhotosListViewModel({}, {}, {})
        assertEquals(listOf(1, 2), await { done -> viewModel.fetchItems(done) }.getOrThrow().map { it.id })

        assertEquals(true, await { done -> viewModel.deleteProgressPhoto(1, done) }.getOrThrow())
        assertEquals(listOf(2), await { done -> viewModel.fetchItems(done) }.getOrThrow().map { it.id })
    }
}
