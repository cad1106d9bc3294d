/*
 * Holds one guides folder's name and files as LiveData for binding, plus a replaceable callback
 * for opening an attachment. Nothing in the class changes the values after construction.
 */
package taldarel.application.guides.folder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import taldarel.model.Attachment
import taldarel.model.GuidesFolder

class GuidesFileListViewModel(
    val folder: GuidesFolder,
    files: List<Attachment>,
    var showAttachment: (Attachment) -> Unit
) : ViewModel() {
    val folderName: LiveData<String> = MutableLiveData(folder.name)
    val files: LiveData<List<Attachment>> = MutableLiveData(files)
}
