/*
 * Exercises the progress photos grid and the screens reached from it: viewing one photo, comparing
 * two, deleting one, and adding one through the system image picker. photos opens the screen from
 * the tracking menu. listed and dates look the grid up through shown every time instead of keeping
 * the first view. Long clicks select photos, and the activity's menu items then act on that
 * selection. The add flow is driven through the shadow activity and content resolver, and outcomes
 * are checked on both the grid and the stored photos.
 */
package taldarel.application.tracking.progressPhotos

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.taldarel.R
import java.io.ByteArrayInputStream
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import taldarel.application.messages.chat.MessengerChatPhotoViewerFragment
import taldarel.application.tracking.TrackingTest
import taldarel.application.tracking.progressPhotos.add.ProgressPhotoAddFragment
import taldarel.application.tracking.progressPhotos.compare.ProgressPhotoCompareFragment
import taldarel.application.tracking.progressPhotos.list.ProgressPhotosListFragment
import taldarel.back
import taldarel.model.TrackingMenuItem

/** Progress photos: the grid, one opened full, two compared, one deleted, one added. */
class ProgressPhotosTest : TrackingTest() {

    private fun photos(): RecyclerView {
        open<ProgressPhotosListFragment>(TrackingMenuItem.ProgressPhotos)
        return listed()
    }

    /**
     * Finds the grid inside whichever ProgressPhotosListFragment is shown at the time of the call.
     */
    private fun listed(): RecyclerView = shown<ProgressPhotosListFragment>().requireView().findViewById(R.id.progressPhotosList)

    /**
     * Maps each of the expected count of rows to its date text, in grid order.
     */
    private fun dates(count: Int) = listed().rows(count).map { it.text(R.id.progressPhotoDate) }

    @Test
    fun theGridShowsEachPhotoAndATapOpensItFull() {
        photos()
        assertEquals(listOf("Mon 5 Jan 26", "Mon 12 Jan 26"), dates(2))
        // Taps the second photo; the full-size viewer is recognised by its fragment tag, not by a
        // class of its own.
        listed().getChildAt(1).performClick()
        assertEquals("progress-photo", shown<MessengerChatPhotoViewerFragment>().tag)
    }

    @Test
    fun twoPhotosHeldDownAreComparedSideBySide() {
        // Both photos are held down to select them, and the compare action then uses that
        // selection.
        photos().rows(2).forEach { it.performLongClick() }
        shadowOf(main).clickMenuItem(R.id.action_compare_photos)
        val compare = shown<ProgressPhotoCompareFragment>().requireView()
        assertEquals(listOf("Week 1", "Week 2"), listOf(compare.text(R.id.progress_photo_1_label), compare.text(R.id.progress_photo_2_label)))
        // With two photos, each label gets one caption and the second row of the compare screen
        // stays GONE.
        assertEquals(View.GONE, compare.findViewById<View>(R.id.progress_photo_row_2).visibility)
    }

    @Test
    fun aPhotoHeldDownIsDeleted() {
        photos().rows(2)[0].performLongClick()
        shadowOf(main).clickMenuItem(R.id.action_delete_photo)
        // After the first photo is deleted only the second date is left, and the store keeps only
        // the photo with id 2.
        assertEquals(listOf("Mon 12 Jan 26"), dates(1))
        assertEquals(listOf(2), stored { getProgressPhotos(10, 1) }.map { it.id })
    }

    /** Taps the form's "Add photo" and picks an image of [bytes]. */
    private fun pickImage(add: View, bytes: ByteArray) {
        add.findViewById<View>(R.id.progressPhotoAddPhoto).performClick()
        // Tapping Add photo must start an activity for a result, and that next started activity
        // must be a GET_CONTENT picker.
        val picker = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val image = Uri.parse("content://media/external/images/1")
        // The bytes are registered under the content URI before the result arrives, so the form
        // can read the image once it gets the URI.
        shadowOf(main.contentResolver).registerInputStream(image, ByteArrayInputStream(bytes))
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(image))
        // The button's text changing to Remove photo is the sign that the picked image was taken
        // in.
        waitFor { add.findViewById<Button>(R.id.progressPhotoAddPhoto).text == "Remove photo" }
    }

    @Test
    fun aPhotoIsOnlyUploadedOnceAnImageIsPicked() {
        photos().rows(2)
        shadowOf(main).clickMenuItem(R.id.action_add_photo)
        val add = shown<ProgressPhotoAddFragment>().requireView()
        add.findViewById<RecyclerView>(R.id.recyclerView).field("Caption").setText("Week 3")
        // Saving with only a caption and no image stores nothing, so the count stays at two.
        add.save()
        assertEquals(2, stored { getProgressPhotos(10, 1) }.size)

        val bytes = byteArrayOf(1, 2, 3)
        pickImage(add, bytes)
        add.save()

        assertEquals(3, dates(3).size)
        val uploaded = stored { getProgressPhotos(10, 1) }.last()
        assertEquals("Week 3", uploaded.text)
        // Reads the uploaded photo's URL back; it must give exactly the picked bytes.
        assertArrayEquals(bytes, URL(uploaded.photo_url).readBytes())
    }

    @Test
    fun aSaveThatFailsAfterTheFormIsClosedLeavesTheGridAsItWas() {
        photos().rows(2)
        shadowOf(main).clickMenuItem(R.id.action_add_photo)
        val add = shown<ProgressPhotoAddFragment>().requireView()
        pickImage(add, byteArrayOf(1, 2, 3))
        // With the server stopped the upload fails. Back and executePendingTransactions close the
        // form before that failure is handled.
        server.stop()
        add.save()
        add.back()
        main.supportFragmentManager.executePendingTransactions()
        // the save fails once the form is closed
        waitFor { add.findViewById<View>(R.id.loadingOverlay).visibility == View.GONE }
        // Once no add form is left, the grid must still list only the two original photos.
        waitFor { main.supportFragmentManager.fragments.none { it is ProgressPhotoAddFragment } }
        assertEquals(listOf("Mon 5 Jan 26", "Mon 12 Jan 26"), dates(2))
    }
}
