package taldarel.application.coaching.textdocs

import taldarel.model.Attachment

// The text document in the main container, closed by going back
class TextDocViewerFragment : TextDocViewerDialogFragment {
    /**
     * The no-argument constructor is for recreation; the item comes back from the saved arguments.
     */
    constructor() : super()
    constructor(item: Attachment) : super(item)

    override fun close() = parentFragmentManager.popBackStack()
}
