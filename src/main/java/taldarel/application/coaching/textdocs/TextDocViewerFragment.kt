package taldarel.application.coaching.textdocs

import taldarel.model.Attachment

// The text document in the main container, closed by going back
class TextDocViewerFragment(item: Attachment) : TextDocViewerDialogFragment(item) {
    override fun close() = parentFragmentManager.popBackStack()
}
