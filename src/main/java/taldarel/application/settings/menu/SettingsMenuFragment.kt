/*
 * Shows a full-screen settings dialog for the current account, or for the client a trainer is
 * viewing, and lets the user change the profile photo, toggle event scheduling, pick an alert
 * time, log out, open feedback or privacy, and rate the app. onCreate fetches the view model from
 * SettingsCoordinator, and onActivityCreated reads UserPreferences to fill and wire the views, so
 * both must run before any listener fires. Tapping the photo leads through permission checks to
 * the camera or a content picker. onActivityResult packs the chosen image into a multipart part
 * and passes it to the view model. A successful upload writes the new URL back to the preferences,
 * reloads the photo and calls didUpdateProfileImage.
 */
package taldarel.application.settings.menu

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.play.core.review.ReviewManagerFactory
import com.taldarel.R

import java.io.ByteArrayOutputStream

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

import taldarel.application.authentication.trainer.TrainerIntroductionFragment
import taldarel.coordinators.SettingsCoordinator
import taldarel.model.AlertTime
import taldarel.model.UserType
import taldarel.shared.ui.ErrorDialog
import taldarel.shared.ui.ErrorType
import taldarel.store.UserPreferences

import pub.devrel.easypermissions.EasyPermissions

/*
A fragment that displays the users settings panel. This holds key settings for the authorised user such as their name, email, profile image and settings set in the app.
A trainer can open the trainer introduction from here.
*/
class SettingsMenuFragment : DialogFragment(), EasyPermissions.PermissionCallbacks {

    /**
     * Request codes that onActivityResult uses to tell the two results apart; the permission
     * requests use 201 and 203 instead, which onPermissionsGranted matches.
     */
    private val SELECT_FILE = 100
    private val REQUEST_PHOTO = 101
    /**
     * Created in onActivityCreated; every listener reads and writes settings through this object.
     */
    private lateinit var prefs : UserPreferences
    /**
     * Assigned in onCreate from the coordinator; internal visibility lets code in the same module
     * read or replace it.
     */
    internal lateinit var viewModel : SettingsMenuViewModel
    private lateinit var profileImage: ImageView
    private lateinit var scheduleSwitch : Switch
    private lateinit var selectedAlert: TextView
    private lateinit var alertContainer : LinearLayout
    private lateinit var feedbackContainer: LinearLayout
    /**
     * Called only after an upload succeeds and the preferences hold the new URL; the default does
     * nothing, so callers may leave it unset.
     */
    var didUpdateProfileImage: () -> Unit = {}

    // kept in the arguments, so that the system can recreate the dialog
    private val viewAsTrainer: Boolean get() = requireArguments().getBoolean("viewAsTrainer")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_settings_menu, container, false)
    }

    companion object {
        @JvmStatic
        fun newInstance(trainer : Boolean) = SettingsMenuFragment().apply {
            arguments = Bundle().apply { putBoolean("viewAsTrainer", trainer) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, which is why it is called here and not
        // in onActivityCreated.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ModalDialog)
        viewModel = SettingsCoordinator.getSettingsViewModel()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        prefs = UserPreferences()
        profileImage = requireView().findViewById(com.taldarel.ptd.R.id.profile_image)
        scheduleSwitch = requireView().findViewById(com.taldarel.ptd.R.id.schedule_switch)
        selectedAlert = requireView().findViewById(com.taldarel.ptd.R.id.alert_selected)
        alertContainer = requireView().findViewById(com.taldarel.ptd.R.id.alert_container)
        feedbackContainer = requireView().findViewById(com.taldarel.ptd.R.id.feedback_container)

        // Clips the photo to its view's outline, so the shape of the view's background also shapes
        // the loaded image.
        profileImage.clipToOutline = true

        // getDrawable can return null; the safe call skips tinting and Glide then receives a null
        // placeholder.
        val photoPlaceholder =  ContextCompat.getDrawable(requireContext(),R.drawable.icon_user_large)
        photoPlaceholder?.setTint(ContextCompat.getColor(requireContext(),R.color.colorPrimary))

        // && binds tighter than ||, so this reads (trainer && viewAsTrainer) || client. A client,
        // or a trainer viewing as trainer, sees their own user; a trainer with viewAsTrainer
        // false, or any other user type, sees trainerViewingAsClient.
        if(prefs.userType == UserType.trainer && viewAsTrainer || prefs.userType == UserType.client) {
            Glide.with(profileImage).load(prefs.currentUser?.profile_image)
                    .transform(CenterCrop())
                    .placeholder(photoPlaceholder)
                    .into(profileImage)
            requireView().findViewById<TextView>(com.taldarel.ptd.R.id.settings_name).text = prefs.currentUser?.fullname
            requireView().findViewById<TextView>(com.taldarel.ptd.R.id.settings_email).text = prefs.currentUser?.email
        } else {
            Glide.with(profileImage).load(prefs.trainerViewingAsClient?.profile_image)
                    .transform(CenterCrop())
                    .placeholder(photoPlaceholder)
                    .into(profileImage)
            requireView().findViewById<TextView>(com.taldarel.ptd.R.id.settings_name).text = prefs.trainerViewingAsClient?.fullname
            requireView().findViewById<TextView>(com.taldarel.ptd.R.id.settings_email).text = prefs.trainerViewingAsClient?.email

        }

        // Both values are set before the listeners below are attached, so filling them in here
        // writes nothing back to the preferences.
        scheduleSwitch.isChecked = prefs.scheduleEvents
        // scheduleEventTime is used as an id here and as a list index at the alert picker, so the
        // two must line up.
        selectedAlert.text = AlertTime.alertTimeForId(prefs.scheduleEventTime).label


        requireView().findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar).setNavigationOnClickListener {
            dismiss()
        }

        requireView().findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar).setOnMenuItemClickListener {

            true
        }

        profileImage.setOnClickListener {
            chooseMediaDialog()
        }

        // Every toggle is written to the preferences immediately; there is no save step.
        scheduleSwitch.setOnCheckedChangeListener { _, _ -> prefs.scheduleEvents = scheduleSwitch.isChecked }

        requireView().findViewById<Button>(com.taldarel.ptd.R.id.log_out_btn).setOnClickListener {
            viewModel.didSelectLogout()
        }

        alertContainer.setOnClickListener {

            val mBuilder = AlertDialog.Builder(requireContext())
            mBuilder.setTitle("Select Alert Time")
            val itemsArray = AlertTime.labels.toTypedArray()
            // The stored value preselects the row, and the tapped index i is saved as is. This
            // works only while the order of AlertTime.labels matches the ids that alertTimeForId
            // accepts.
            mBuilder.setSingleChoiceItems(itemsArray, prefs.scheduleEventTime
            ) { dialogInterface, i ->
                prefs.scheduleEventTime = i
                selectedAlert.text = AlertTime.alertTimeForId(prefs.scheduleEventTime).label
                dialogInterface.dismiss()
            }
            val mDialog = mBuilder.create()
            mDialog.show()
        }

        feedbackContainer.setOnClickListener {
            viewModel.didSelectAppFeedback()
        }

        requireView().findViewById<LinearLayout>(com.taldarel.ptd.R.id.privacy_container).setOnClickListener {
            viewModel.didSelectPrivacyPolicy()
        }

        requireView().findViewById<ConstraintLayout>(com.taldarel.ptd.R.id.appRating).setOnClickListener {
            openAppRating()
        }

        // Hidden by default; only the trainer branch below shows it again.
        requireView().findViewById<ConstraintLayout>(com.taldarel.ptd.R.id.contentBlocker).visibility = View.GONE

        // Three outcomes: a client sees everything; a trainer viewing as trainer loses the
        // settings panel; a trainer viewing as client gets the blocker, whose alert opens the
        // introduction.
        if(prefs.userType == UserType.trainer) {

            // hide the settings panel
            if (viewAsTrainer) {

                requireView().findViewById<LinearLayout>(com.taldarel.ptd.R.id.settingsPanel).visibility = View.GONE

            } else {
                // block the content, tapping the alert opens the trainer introduction
                requireView().findViewById<ConstraintLayout>(com.taldarel.ptd.R.id.contentBlocker).visibility = View.VISIBLE

                requireView().findViewById<ConstraintLayout>(com.taldarel.ptd.R.id.disabledAlert).setOnClickListener { showTrainerIntro() }
            }
        }
    }

    /**
     * Replaced with a new instance on each call to showTrainerIntro.
     */
    private lateinit var trainerIntro: TrainerIntroductionFragment

    /**
     * Shows the introduction through the activity's fragment manager with a back-stack entry, so
     * popping the back stack removes it. The dismiss handler is attached after show is called.
     */
    private fun showTrainerIntro() {
        var transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.addToBackStack(null)

        trainerIntro = TrainerIntroductionFragment()

        trainerIntro.show(transaction, "trainerIntro")
        trainerIntro.onDismiss = SettingsMenuFragmentTrainerIntroDismiss
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result other than RESULT_OK, such as a cancelled picker or camera, is ignored.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == SELECT_FILE) {
                // A null data, a null uri or a stream that cannot be opened uploads nothing. use
                // closes the stream, and the whole file is read into memory before sending.
                data?.data?.let { uri ->
                    requireActivity().contentResolver.openInputStream(uri)?.use { inputStream ->

                        val imageBytes = inputStream.readBytes()
                        val photoData = imageBytes.toRequestBody("image/jpeg".toMediaType())
                        val typeData = "image".toRequestBody("text/plain".toMediaType())
                        // The form field is "user_image" with a fixed file name, sent alongside a
                        // plain-text "image" body as the type.
                        val photoDataMultipart = MultipartBody.Part.createFormData("user_image", "user_image.jpg", photoData)

                        // On failure, an error dialog is shown only while the fragment still has
                        // an activity, and the early return leaves the preferences and the photo
                        // unchanged.
                        viewModel.uploadProfileImage(photoDataMultipart, typeData) { result ->
                            val profileImageUrl = result.getOrElse {
                                activity?.let { ErrorDialog.displayError(it, ErrorType.Saving) }
                                return@uploadProfileImage
                            }
                            val currentUser = prefs.currentUser
                            currentUser?.profile_image = profileImageUrl
                            // The user is assigned back through the property so its setter sees
                            // the changed URL; if currentUser is null, null is stored again.
                            prefs.currentUser = currentUser
                            Glide.with(profileImage).load(prefs.currentUser?.profile_image).apply(RequestOptions.circleCropTransform()).into(profileImage)
                            didUpdateProfileImage()
                        }

                    }
                }
            }else if(requestCode == REQUEST_PHOTO){
                // ACTION_IMAGE_CAPTURE without an output URI returns only a small bitmap in the
                // "data" extra; if it is missing or not a Bitmap, the method returns silently.
                val bitmap = data?.extras?.get("data") as? Bitmap ?: return
                val file = ByteArrayOutputStream()
                // Re-encodes the bitmap as JPEG at quality 90 into an in-memory buffer.
                bitmap.compress(Bitmap.CompressFormat.JPEG,90,file)

                val tempByteArray = file.toByteArray()

                val photoData = tempByteArray.toRequestBody("image/jpeg".toMediaType())
                val typeData = "image".toRequestBody("text/plain".toMediaType())
                val photoDataMultipart = MultipartBody.Part.createFormData("user_image", "user_image.jpg", photoData)

                viewModel.uploadProfileImage(photoDataMultipart, typeData) { result ->
                    val profileImageUrl = result.getOrElse {
                        activity?.let { ErrorDialog.displayError(it, ErrorType.Saving) }
                        return@uploadProfileImage
                    }
                    val currentUser = prefs.currentUser
                    currentUser?.profile_image = profileImageUrl
                    prefs.currentUser = currentUser
                    Glide.with(profileImage).load(prefs.currentUser?.profile_image).apply(RequestOptions.circleCropTransform()).into(profileImage)
                    didUpdateProfileImage()
                }

                // The bytes were already copied into tempByteArray, so the upload no longer needs
                // the bitmap's pixels.
                bitmap.recycle()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to EasyPermissions, which in turn calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Resumes the action the user chose: 201 is sent by both storage requests, 203 by the
        // camera request.
        when(requestCode) {
            201 -> showMediaLibrary()
            203 -> showPhotoCamera()
        }
    }

    /**
     * Nothing happens on denial; the next tap goes through mayRequest again, which may then send
     * the user to the settings dialog.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {

    }

    /**
     * Row 0 is the camera and row 1 the library. For each: launch if permission is held; otherwise
     * request it if mayRequest allows; otherwise explain and offer the app's system settings page.
     */
    private fun chooseMediaDialog() {
        val dialogBuilder = android.app.AlertDialog.Builder(context)

        dialogBuilder.setTitle("Edit Profile Image")

        dialogBuilder.setItems(arrayOf("Take Photo", "Choose from Library")) { dialog, which ->
            when (which) {
                0 -> {

                    if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.CAMERA)) {
                        showPhotoCamera()
                    } else {
                        if (mayRequest(Manifest.permission.CAMERA)) {
                            EasyPermissions.requestPermissions(this, "Camera access is required so that you can capture photos & videos to share with your trainer.", 203, Manifest.permission.CAMERA)
                        } else {
                            val alertDialog: android.app.AlertDialog.Builder = android.app.AlertDialog.Builder(context)
                            alertDialog.setTitle("Camera Permissions")
                            alertDialog.setMessage("Camera access is required so that you can capture photos & videos to share with your trainer.")
                            alertDialog.setPositiveButton("Open Settings") { dialog, which ->
                                val intent = Intent()
                                // This action string is the value of
                                // Settings.ACTION_APPLICATION_DETAILS_SETTINGS, and the package
                                // URI points it at this app's own page.
                                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                                val uri = Uri.fromParts("package", requireContext().packageName, null)
                                intent.data = uri
                                startActivity(intent)
                            }

                            val dialog: android.app.AlertDialog = alertDialog.create()
                            dialog.show()
                        }
                    }
                }
                1 -> {
                    // Either permission is enough, since READ_MEDIA_IMAGES exists only from
                    // Android 13 (TIRAMISU) on; the version check below picks which one to
                    // request.
                    if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) || EasyPermissions.hasPermissions(requireContext(), Manifest.permission.READ_MEDIA_IMAGES)) {
                        showMediaLibrary()
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            if (mayRequest(Manifest.permission.READ_MEDIA_IMAGES)) {
                                EasyPermissions.requestPermissions(this, "Storage access is required so that you can save photos and videos and share with your trainer.", 201, Manifest.permission.READ_MEDIA_IMAGES)
                            } else {
                                val alertDialog: android.app.AlertDialog.Builder = android.app.AlertDialog.Builder(context)
                                alertDialog.setTitle("Storage Permissions")
                                alertDialog.setMessage("Storage access is required so that you can save photos and videos and share with your trainer.")
                                alertDialog.setPositiveButton("Open Settings") { dialog, which ->
                                    val intent = Intent()
                                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                                    val uri = Uri.fromParts("package", requireContext().packageName, null)
                                    intent.data = uri
                                    startActivity(intent)
                                }

                                val dialog: android.app.AlertDialog = alertDialog.create()
                                dialog.show()
                            }
                        } else {
                            if (mayRequest(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                EasyPermissions.requestPermissions(this, "Storage access is required so that you can save photos and videos and share with your trainer.", 201, Manifest.permission.READ_EXTERNAL_STORAGE)
                            } else {
                                val alertDialog: android.app.AlertDialog.Builder = android.app.AlertDialog.Builder(context)
                                alertDialog.setTitle("Storage Permissions")
                                alertDialog.setMessage("Storage access is required so that you can save photos and videos and share with your trainer.")
                                alertDialog.setPositiveButton("Open Settings") { dialog, which ->
                                    val intent = Intent()
                                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                                    val uri = Uri.fromParts("package", requireContext().packageName, null)
                                    intent.data = uri
                                    startActivity(intent)
                                }

                                val dialog: android.app.AlertDialog = alertDialog.create()
                                dialog.show()
                            }
                        }
                    }
                }
            }
        }

        dialogBuilder.setCancelable(true)

        // The empty listener still closes the dialog, because dialog buttons dismiss by default.
        dialogBuilder.setNeutralButton("Cancel") { _, _ -> }

        // create and show the alert dialog
        val dialog = dialogBuilder.create()
        dialog.show()
    }

    // Before its first request the system gives no rationale either: a permission never asked for is requested, not sent to the settings
    private fun mayRequest(permission: String): Boolean {
        val asked = PreferenceManager.getDefaultSharedPreferences(requireContext())
        // The flag is stored per permission and written on every call, so neverAsked is true only
        // on the first call. Trace: first tap requests; after one denial the rationale is true and
        // it requests again; after a permanent denial the rationale is false and the settings
        // dialog is shown.
        val neverAsked = !asked.getBoolean("ptd.permission.asked.$permission", false)
        // apply writes asynchronously; the value read just above is already held, so the result
        // does not depend on this write.
        asked.edit().putBoolean("ptd.permission.asked.$permission", true).apply()
        return neverAsked || ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)
    }

    private fun showPhotoCamera(){
        // No output URI is given, so the result carries only the thumbnail that onActivityResult
        // reads from the extras.
        startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PHOTO)
    }

    private fun showMediaLibrary(){
        val mimeTypes = arrayOf("image/*", "video/*")
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        // The wildcard type together with EXTRA_MIME_TYPES lets the picker offer both images and
        // videos; the result comes back under SELECT_FILE.
        intent.setType("*/*")
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        startActivityForResult(intent, SELECT_FILE)
    }

    // ensures the dialog fills the entire screen
    override fun onStart() {
        super.onStart()

        // The dialog's window exists only from onStart on, so the size and the slide animation are
        // set here and not in onCreate.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog?.window?.setWindowAnimations(R.style.AppTheme_Slide)
    }

    private fun openAppRating() {
        // Asks for review info first. On success it launches the in-app flow and opens the store
        // page once that flow completes. A failed request, an exception or a cancelled request
        // also falls back to the store page. context?.let skips this if the fragment has detached.
        val manager = ReviewManagerFactory.create(requireActivity())
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            try {
                if (task.isSuccessful) {
                    val reviewInfo = task.result

                    // requireActivity throws if the fragment has detached by the time the callback
                    // runs; the catch below logs it, and the fallback then does nothing because
                    // context is null.
                    val flow = manager.launchReviewFlow(requireActivity(), reviewInfo)
                    flow.addOnCompleteListener {
                        Log.i("app rating", "In-app review returned.")
                        Log.i("app rating", task.isSuccessful.toString())
                        context?.let { openGooglePlayStorePage(it) }
                    }

                    flow.addOnFailureListener { e ->
                        Log.i("app rating", "In-app review failed.")
                        Log.i("app rating", e.toString())
                    }

                } else {
                    Log.i("app rating", "not successful")
                    context?.let { openGooglePlayStorePage(it) }
                }
            } catch (e: Exception) {
                Log.i("app rating", "Exception from openReview():", e)
                context?.let { openGooglePlayStorePage(it) }
            }
        }
        request.addOnCanceledListener {
            context?.let { openGooglePlayStorePage(it) }
        }
    }

    /**
     * Tries the store's market scheme first. When no installed app handles it,
     * ActivityNotFoundException triggers the web page for the same fixed package id instead.
     */
    private fun openGooglePlayStorePage(context: Context) {
        val packageName = "com.taldarel"
        val uri = Uri.parse("market://details?id=$packageName")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // NEW_TASK is needed because the Context passed in may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val webUri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            val webIntent = Intent(Intent.ACTION_VIEW, webUri)
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(webIntent)
        }
    }

}
