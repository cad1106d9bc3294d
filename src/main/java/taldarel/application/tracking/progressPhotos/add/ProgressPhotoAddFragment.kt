/*
 * Full-screen dialog that uploads a progress photo with a date and a caption. onCreate takes the
 * view model from TrackingCoordinator, and onCreateView binds it to the data-binding layout and
 * builds the form inside the layout's recycler view. The photo button toggles: with no photo it
 * opens the system content picker, and with one it clears it. The picked Uri comes back through
 * onActivityResult into the view model. Saving starts from the toolbar action, shows a loading
 * overlay while the view model works, and either dismisses the dialog or offers a retry.
 */
package taldarel.application.tracking.progressPhotos.add

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.taldarel.R
import com.taldarel.ptd.databinding.FragmentProgressPhotoAddBinding
import com.thejuki.kformmaster.helper.FormBuildHelper
import com.thejuki.kformmaster.helper.form

import taldarel.coordinators.TrackingCoordinator
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType

class ProgressPhotoAddFragment : DialogFragment() {
    private lateinit var binding: FragmentProgressPhotoAddBinding
    private lateinit var formBuilder: FormBuildHelper
    private lateinit var viewModel: ProgressPhotoAddViewModel

    /**
     * The ordinals of these entries are the tags that submitForm searches the form elements for.
     */
    enum class Tag { Date, Caption }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
        viewModel = TrackingCoordinator.progressPhotoAddViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_progress_photo_add, container, false)
        binding.viewModel = viewModel
        // With a lifecycle owner set, LiveData bound in the layout, such as the photo, updates the
        // views as it changes.
        binding.lifecycleOwner = this
        // This must run after inflation because the form renders into binding.recyclerView.
        formBuilder = form(requireContext(), binding.recyclerView, init = ProgressPhotoAddFragmentFormFields)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener { dismiss() }
        toolbar.inflateMenu(R.menu.save_action)
        // Returning true marks the menu click as handled.
        toolbar.setOnMenuItemClickListener {
            submitForm()
            true
        }
        binding.progressPhotoAddPhoto.setOnClickListener {
            if (viewModel.photo.value == null) {
                // PICK_PHOTO ties this request to the check in onActivityResult.
                startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO)
            } else {
                viewModel.setPhoto(null)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or another request code leaves the current photo unchanged.
        if (requestCode == PICK_PHOTO && resultCode == Activity.RESULT_OK) {
            // A null Intent gives a null Uri, which leaves the view model with no photo.
            viewModel.setPhoto(data?.data)
        }
    }

    private fun submitForm() {
        // Nothing happens unless every field validates and a photo is set; no message is shown in
        // that case.
        if (!formBuilder.isValidForm || viewModel.photo.value == null) return
        // first throws NoSuchElementException if no form element carries the tag.
        val date = formBuilder.elements.first { it.tag == Tag.Date.ordinal }.valueAsString
        val caption = formBuilder.elements.first { it.tag == Tag.Caption.ordinal }.valueAsString
        binding.loadingOverlay.visibility = View.VISIBLE
        // The callback hides the overlay before handling either outcome.
        viewModel.saveProgressPhoto(requireContext(), caption, date) { result ->
            binding.loadingOverlay.visibility = View.GONE
            if (result.isSuccess) {
                dismiss()
            } else {
                // The retry reruns the whole submit, so the fields are reread and the checks are
                // applied again.
                activity?.let { ErrorDialog.displayError(it, ErrorType.Saving) { submitForm() } }
            }
        }
    }

    companion object {
        /**
         * Request code matched against incoming results in onActivityResult.
         */
        private const val PICK_PHOTO = 1

        @JvmStatic
        fun newInstance() = ProgressPhotoAddFragment().apply { arguments = Bundle() }

        /**
         * A data-binding adapter for the photo attribute, which has Glide load the bound Uri into
         * the ImageView.
         */
        @JvmStatic
        @BindingAdapter("photo")
        fun loadImage(view: ImageView, uri: Uri?) {
            Glide.with(view).load(uri).into(view)
        }
    }
}
