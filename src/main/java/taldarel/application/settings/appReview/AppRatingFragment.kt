/*
 * Shows a full-screen rating dialog where the user picks one to five stars and then either leaves
 * a Play in-app review or goes on to a feedback step. onCreate fetches the shared
 * AppRatingViewModel before onCreateView binds it to the layout, and onActivityCreated wires every
 * button once the view exists. Star taps go through updateRatingStars, which keeps the view
 * model's rating and the highlighted stars in step. The exit paths report through the view model's
 * sendRating, displayFeedback and didExitRating callbacks; openAppRating drives the Play review
 * request and launch.
 */
package taldarel.application.settings.appReview

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.content.pm.PackageManager

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.taldarel.R
import com.taldarel.ptd.databinding.FragmentAppRatingBinding

import taldarel.coordinators.WorkoutCoordinator

class AppRatingFragment : DialogFragment() {

    // Binding object instance corresponding to the fragment_app_rating.xml layout
    private lateinit var binding: FragmentAppRatingBinding

    private lateinit var viewModel: AppRatingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ModalDialog)
        // The view model comes from WorkoutCoordinator rather than being created here, so it must
        // be assigned before onCreateView binds it to the layout.
        viewModel = WorkoutCoordinator.appRatingViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_app_rating, container, false)
        // Setting the lifecycle owner lets LiveData-backed expressions in the layout refresh while
        // this fragment is active.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // safety check
        val dialog = dialog ?: return
        // The window is resized here rather than in onCreate because the dialog and its window are
        // only available by this point.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window?.setWindowAnimations(R.style.AppTheme_Slide)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Assign the component to a property in the binding class
        binding.viewModel = viewModel

        // Star Button Listeners
        view!!.findViewById<ImageButton>(com.taldarel.ptd.R.id.rating1).setOnClickListener { updateRatingStars(1) }
        view!!.findViewById<ImageButton>(com.taldarel.ptd.R.id.rating2).setOnClickListener { updateRatingStars(2) }
        view!!.findViewById<ImageButton>(com.taldarel.ptd.R.id.rating3).setOnClickListener { updateRatingStars(3) }
        view!!.findViewById<ImageButton>(com.taldarel.ptd.R.id.rating4).setOnClickListener { updateRatingStars(4) }
        view!!.findViewById<ImageButton>(com.taldarel.ptd.R.id.rating5).setOnClickListener { updateRatingStars(5) }

        // A five-star rating only sets ratingComplete and leaves the dialog open. Any lower
        // rating, including zero when no star is picked, closes the dialog and passes the rating
        // on to displayFeedback.
        view!!.findViewById<Button>(com.taldarel.ptd.R.id.add_feedback_submit).setOnClickListener {
            if (viewModel.rating.value == 5) {
                viewModel.ratingComplete.value = true
            }
            else {
                dismiss()
                viewModel.sendRating(false)
                viewModel.displayFeedback.invoke(viewModel.rating.value ?: 0)
            }
        }
        // The leave_rating button starts the Play review flow and records the rating as sent.
        view!!.findViewById<Button>(com.taldarel.ptd.R.id.leave_rating).setOnClickListener {
            openAppRating()
            viewModel.sendRating(true)
        }
        view!!.findViewById<Button>(com.taldarel.ptd.R.id.rating_cancel).setOnClickListener {
            viewModel.sendRating(false)
            viewModel.didExitRating.invoke()
        }
        // The toolbar's navigation button closes the dialog. It sends a rating only if at least
        // one star was chosen, and it always signals didExitRating.
        view!!.findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar).setNavigationOnClickListener {
            dismiss()
            if ((viewModel.rating.value ?: 0) > 0) {
                viewModel.sendRating(false)
            }
            viewModel.didExitRating.invoke()
        }
        // Menu item clicks are reported as handled and do nothing else.
        view!!.findViewById<Toolbar>(com.taldarel.ptd.R.id.toolbar).setOnMenuItemClickListener {
            true
        }

        try {
            val icon: Drawable = requireContext().packageManager.getApplicationIcon(
                requireContext().applicationInfo
            )
            view!!.findViewById<ImageView>(com.taldarel.ptd.R.id.app_icon).setImageDrawable(icon)
        } catch (e: PackageManager.NameNotFoundException) {
            return
        }

        // recordPromptShown is reached only after the app icon has been looked up and set.
        viewModel.recordPromptShown()
    }

    /**
    Handle app rating viewing stars to indicate to the user the amount of stars receiving.
     */
    private fun updateRatingStars(rating: Int) {

        // if the user has picked the same number as previously, take away the rating
        if (viewModel.rating.value == rating) {
            // Tapping the star that matches the current rating clears it. For example, with a
            // rating of 3, tapping the third star again sets the rating to 0 and leaves every star
            // unselected.
            viewModel.rating.value = 0
        }
        else {
            viewModel.rating.value = rating
        }
        // The caption is refreshed from the stored rating after the toggle, so a cleared rating
        // passes 0.
        viewModel.setRatingCaption(viewModel.rating.value ?: 0)

        // Every star is reset before the first N are selected, so lowering the rating from 4 to 2
        // leaves only stars one and two highlighted.
        view!!.findViewById<ImageButton>(com.taldarel.ptd.R.id.rating1).isSelected = false
        view!!.findViewById<ImageButton>(com.taldarel.ptd.R.id.rating2).isSelected = false
        view!!.findViewById<ImageButton>(com.taldarel.ptd.R.id.rating3).isSelected = false
        view!!.findViewById<ImageButton>(com.taldarel.ptd.R.id.rating4).isSelected = false
        view!!.findViewById<ImageButton>(com.taldarel.ptd.R.id.rating5).isSelected = false

        if (viewModel.rating.value == 1) {
            view!!.findViewById<ImageButton>(com.taldarel.ptd.R.id.rating1).isSelected = true
        }
        else if (viewModel.rating.value == 2) {
            view!!.findViewById<ImageButton>(com.taldarel.ptd.R.id.rating1).isSelected = true
            view!!.findViewById<ImageButton>(com.taldarel.ptd.R.id.rating2).isSelected = true
        }
        else if (viewModel.rating.value == 3) {
            view!!.findViewById<ImageButton>(com.taldarel.ptd.R.id.rating1).isSelected = true
            view!!.findViewById<ImageButton>(com.taldarel.ptd.R.id.rating2).isSelected = true
            view!!.findViewById<ImageButton>(com.taldarel.ptd.R.id.rating3).isSelected = true
        }
        else if (viewModel.rating.value == 4) {
            view!!.findViewById<ImageButton>(com.taldarel.ptd.R.id.rating1).isSelected = true
            view!!.findViewById<ImageButton>(com.taldarel.ptd.R.id.rating2).isSelected = true
            view!!.findViewById<ImageButton>(com.taldarel.ptd.R.id.rating3).isSelected = true
            view!!.findViewById<ImageButton>(com.taldarel.ptd.R.id.rating4).isSelected = true
        }
        else if (viewModel.rating.value == 5) {
            view!!.findViewById<ImageButton>(com.taldarel.ptd.R.id.rating1).isSelected = true
            view!!.findViewById<ImageButton>(com.taldarel.ptd.R.id.rating2).isSelected = true
            view!!.findViewById<ImageButton>(com.taldarel.ptd.R.id.rating3).isSelected = true
            view!!.findViewById<ImageButton>(com.taldarel.ptd.R.id.rating4).isSelected = true
            view!!.findViewById<ImageButton>(com.taldarel.ptd.R.id.rating5).isSelected = true
        }
    }

    private fun openAppRating() {
        // The review manager is built from the hosting activity, so this call needs the fragment
        // to be attached.
        val manager = ReviewManagerFactory.create(requireActivity())

        var flow = manager.requestReviewFlow()

        // The request runs asynchronously, and its result only arrives in this listener.
        flow.addOnCompleteListener { task ->

            try {
                if (task.isSuccessful) {

                    // We got the ReviewInfo object
                    val reviewInfo: ReviewInfo = task.result
                    // Launching the flow needs the ReviewInfo from the successful request, so this
                    // call is nested inside the request's listener.
                    var flow = manager.launchReviewFlow(requireActivity(), reviewInfo)
                    // A launch that fails is not successful here, so this listener skips
                    // didExitRating and leaves the exit to the failure listener. That way each
                    // launch outcome calls didExitRating once.
                    flow.addOnCompleteListener { flowOutput ->
                        Log.i("app rating", "In-app review returned.")
                        Log.i("app rating", "${task.isSuccessful.toString()}")
                        // a failed flow exits through its failure listener
                        if (flowOutput.isSuccessful) viewModel.didExitRating.invoke()
                    }
                    flow.addOnFailureListener { exception ->
                        Log.i("app rating", "In-app review failed.")
                        Log.i("app rating", "${exception.toString()}")
                        viewModel.didExitRating.invoke()
                    }
                }
                else {
                    // There was some problem requesting the review flow
                    Log.i("app rating", "no successful")
                    // When the review request fails, the user still leaves the rating screen
                    // through didExitRating.
                    viewModel.didExitRating.invoke()
                }
            }
            catch (e: Exception) {
                // Exceptions thrown while reading the result or launching the flow are logged, and
                // the user is sent out through didExitRating just as on any other failure.
                Log.i("app rating", "Exception from openReview():", e)
                viewModel.didExitRating.invoke()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            AppRatingFragment().apply {
                // The fragment is created with an empty argument bundle.
                arguments = Bundle()
            }
    }
}
