/*
 * Builds the coaching menu from the stored current user's coaching flags.
 */
package taldarel.application.coaching.menu

import androidx.lifecycle.ViewModel

import taldarel.model.CoachingMenuItem
import taldarel.store.UserPreferences

// The kinds of coaching files the client has
class CoachingMenuViewModel : ViewModel() {
    /**
     * Recomputed on every read. No user or coaching data gives an empty list, and the order is
     * always Videos, Pdfs, Spreadsheets, TextDocs. For example, only has_videos and has_texts true
     * gives [Videos, TextDocs].
     */
    val items: List<CoachingMenuItem>
        get() {
            val coaching = UserPreferences().currentUser?.has?.coaching ?: return emptyList()
            return listOfNotNull(
                CoachingMenuItem.Videos.takeIf { coaching.has_videos },
                CoachingMenuItem.Pdfs.takeIf { coaching.has_pdfs },
                CoachingMenuItem.Spreadsheets.takeIf { coaching.has_spreadsheets },
                CoachingMenuItem.TextDocs.takeIf { coaching.has_texts }
            )
        }
}
