/*
 * Runs the guides part of the main screen: start shows the guides menu in the main container, and
 * the menu's view model calls back when a folder or attachment is chosen. Picking a folder stores
 * that folder and its files, then swaps in the file list screen, whose view model is built lazily
 * from that stored pair and cached. Attachments open by type, either as another activity, an
 * external viewer found through a view intent, or a text fragment in the same container.
 * didSelectFolder must run before fileListViewModel is first read, or the lateinit fields throw.
 */
package taldarel.coordinators

import android.content.Intent
import android.net.Uri

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.taldarel.R

import taldarel.application.coaching.menu.CoachingMenuViewModel
import taldarel.application.coaching.textdocs.TextDocViewerFragment
import taldarel.application.guides.folder.GuidesFileListFragment
import taldarel.application.guides.folder.GuidesFileListViewModel
import taldarel.application.guides.menu.GuidesMenuFragment
import taldarel.application.guides.menu.GuidesMenuViewModel
import taldarel.model.Attachment
import taldarel.model.AttachmentType
import taldarel.model.GuidesFolder
import taldarel.shared.ui.VideoPlayerActivity

object CoachingCoordinator : ViewModelProvider.AndroidViewModelFactory(), Coordinator {

    private lateinit var activity: FragmentActivity
    private lateinit var selectedFolder: GuidesFolder
    private lateinit var fileList: List<Attachment>
    /**
     * Cleared on each folder selection so a fresh view model is built for the new folder.
     */
    private var fileListVM : GuidesFileListViewModel? = null
    private var fileListFragment : GuidesFileListFragment? = null

    val coachingMenuViewModel: CoachingMenuViewModel
    get() = create(CoachingMenuViewModel::class.java)

    val guidesMenuViewModel: GuidesMenuViewModel
        get() = create(GuidesMenuViewModel::class.java)

    // Cached until another folder is selected
    val fileListViewModel: GuidesFileListViewModel
        get() { if (fileListVM == null) { fileListVM = create(GuidesFileListViewModel::class.java) }
        return fileListVM as GuidesFileListViewModel
    }

    override fun start(activity: FragmentActivity) {
        this.activity = activity
        showGuidesMenu()
    }

    override fun update(activity: FragmentActivity) {
        this.activity = activity
    }

    /**
     * Nulling the cache makes the next read of fileListViewModel build a view model over these
     * files instead of returning the previous folder's; the back-stack entry lets back return to
     * the menu.
     */
    internal fun didSelectFolder(folder : GuidesFolder, files : List<Attachment>) {
        selectedFolder = folder
        fileList = files
        fileListVM = null
        fileListFragment = GuidesFileListFragment.newInstance()
        activity.supportFragmentManager
            .beginTransaction()
            .replace(R.id.mainContainer, fileListFragment!!)
            .addToBackStack(null)
            .commit()
    }

    private fun showGuidesMenu() {
        activity.supportFragmentManager
            .beginTransaction()
            .replace(R.id.mainContainer, GuidesMenuFragment.newInstance())
            .commit()
    }

    internal fun showAttachment(attachment: Attachment) {
        // Attachment types with no branch are ignored and nothing opens.
        when (attachment.attachmentType) {
            AttachmentType.Video -> showVideo(attachment)
            AttachmentType.Pdf -> showPdf(attachment)
            AttachmentType.Spreadsheet -> showSpreadsheet(attachment)
            AttachmentType.Doc -> showTextDoc(attachment)
            else -> return
        }
    }

    private fun showPdf(item: Attachment) {
        // The URL goes to any installed app that handles view intents; if none does, startActivity
        // throws ActivityNotFoundException.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(item.url))
        activity.startActivity(intent)
    }

    private fun showVideo(item: Attachment) {
        val intent = VideoPlayerActivity.newIntent(activity)
        // The receiving activity must read the attachment under this same key.
        intent.putExtra("item", item)
        activity.startActivity(intent)
    }

    private fun showTextDoc(item: Attachment) {
        activity.supportFragmentManager
            .beginTransaction()
            .replace(R.id.mainContainer, TextDocViewerFragment(item))
            .addToBackStack(null)
            .commit()
    }

    private fun showSpreadsheet(item: Attachment) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(item.url))
        activity.startActivity(intent)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when (modelClass) {
            CoachingMenuViewModel::class.java -> CoachingMenuViewModel()
            GuidesMenuViewModel::class.java -> GuidesMenuViewModel(::didSelectFolder, ::showAttachment)
            // Reads selectedFolder and fileList, both lateinit, so this branch throws if no folder
            // has been selected yet.
            GuidesFileListViewModel::class.java -> GuidesFileListViewModel(selectedFolder, fileList, ::showAttachment)
            else -> throw IllegalArgumentException("No ViewModel registered for $modelClass")
        } as T
    }
}
