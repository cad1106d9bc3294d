/*
 * Shows two to four progress photos side by side in a full-screen dialog for comparison. The list
 * comes from the view model held by TrackingCoordinator and is read in onCreate, so that view
 * model must be set before the fragment is created. Once the activity is created, the views are
 * looked up, the toolbar's navigation button is wired to dismiss, and updatePhotos fills each slot
 * with a photo's date, text and image. Unused slots are hidden.
 */
package taldarel.application.tracking.progressPhotos.compare

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.taldarel.R
import com.taldarel.ptd.R as PtdR
import taldarel.coordinators.TrackingCoordinator

class ProgressPhotoCompareFragment : DialogFragment() {

    private lateinit var viewModel: ProgressPhotoCompareViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Applies the full-screen dialog theme; onStart additionally stretches the window to fill
        // its parent.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)

        viewModel = TrackingCoordinator.progressPhotoCompareViewModel

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_progress_photo_compare, container, false)
    }

    /**
     * These are assigned in onActivityCreated. row is hidden when there are two photos, and photo4
     * when there are three.
     */
    private lateinit var row: LinearLayout
    private lateinit var photo1: LinearLayout
    private lateinit var photo2: LinearLayout
    private lateinit var photo3: LinearLayout
    private lateinit var photo4: LinearLayout

    /**
     * The view already exists here, so requireView returns it. The slots are filled once per view
     * creation and are not refreshed on any later change.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        row = requireView().findViewById(PtdR.id.progress_photo_row_2)
        photo1 = requireView().findViewById(PtdR.id.progress_photo_1)
        photo2 = requireView().findViewById(PtdR.id.progress_photo_2)
        photo3 = requireView().findViewById(PtdR.id.progress_photo_3)
        photo4 = requireView().findViewById(PtdR.id.progress_photo_4)

        val toolbar = requireView().findViewById<Toolbar>(PtdR.id.toolbar)

        toolbar.setNavigationOnClickListener {
            dismiss()
        }

        updatePhotos()
    }

    /**
     * Needs at least two items, because items[0] and items[1] are read unconditionally. With three
     * items, row stays visible, slots one to three are filled and photo4 is hidden. With more than
     * four, neither when branch runs, so slots three and four keep whatever the layout gives them.
     */
    private fun updatePhotos() {
        if (viewModel.items.size == 2) row.visibility = View.GONE

        val photo1Date = requireView().findViewById<TextView>(PtdR.id.progress_photo_1_date)
        photo1Date.text = viewModel.items[0].date

        val photo1Label = requireView().findViewById<TextView>(PtdR.id.progress_photo_1_label)
        photo1Label.text = viewModel.items[0].text

        // Glide.with on a view ties the load to the lifecycle of that view's host, and into
        // replaces any earlier request on the same ImageView.
        val photo1Manager = Glide.with(requireView().findViewById<ImageView>(PtdR.id.progress_photo_1_image))

        photo1Manager
            .load(viewModel.items[0].photo_url)
            .into(requireView().findViewById<ImageView>(PtdR.id.progress_photo_1_image))

        val photo2Date = requireView().findViewById<TextView>(PtdR.id.progress_photo_2_date)
        photo2Date.text = viewModel.items[1].date

        val photo2Label = requireView().findViewById<TextView>(PtdR.id.progress_photo_2_label)
        photo2Label.text = viewModel.items[1].text

        val photo2Manager = Glide.with(requireView().findViewById<ImageView>(PtdR.id.progress_photo_2_image))

        photo2Manager
            .load(viewModel.items[1].photo_url)
            .into(requireView().findViewById<ImageView>(PtdR.id.progress_photo_2_image))

        // Only sizes 3 and 4 fill slots three and four; size 2 was already handled by hiding row.
        when (viewModel.items.size) {
            3 -> {
                photo4.visibility = View.GONE

                val photo3Date = requireView().findViewById<TextView>(PtdR.id.progress_photo_3_date)
                photo3Date.text = viewModel.items[2].date

                val photo3Label = requireView().findViewById<TextView>(PtdR.id.progress_photo_3_label)
                photo3Label.text = viewModel.items[2].text

                val photo3Manager = Glide.with(requireView().findViewById<ImageView>(PtdR.id.progress_photo_3_image))

                photo3Manager
                    .load(viewModel.items[2].photo_url)
                    .into(requireView().findViewById<ImageView>(PtdR.id.progress_photo_3_image))
            }
            4 -> {
                val photo3Date = requireView().findViewById<TextView>(PtdR.id.progress_photo_3_date)
                photo3Date.text = viewModel.items[2].date

                val photo3Label = requireView().findViewById<TextView>(PtdR.id.progress_photo_3_label)
                photo3Label.text = viewModel.items[2].text

                val photo3Manager = Glide.with(requireView().findViewById<ImageView>(PtdR.id.progress_photo_3_image))

                photo3Manager
                    .load(viewModel.items[2].photo_url)
                    .into(requireView().findViewById<ImageView>(PtdR.id.progress_photo_3_image))

                val photo4Date = requireView().findViewById<TextView>(PtdR.id.progress_photo_4_date)
                photo4Date.text = viewModel.items[3].date

                val photo4Label = requireView().findViewById<TextView>(PtdR.id.progress_photo_4_label)
                photo4Label.text = viewModel.items[3].text

                val photo4Manager = Glide.with(requireView().findViewById<ImageView>(PtdR.id.progress_photo_4_image))

                photo4Manager
                    .load(viewModel.items[3].photo_url)
                    .into(requireView().findViewById<ImageView>(PtdR.id.progress_photo_4_image))

            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog and its window exist by onStart, so the size and slide animation can be
        // applied here.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setWindowAnimations(R.style.AppTheme_Slide)
    }

    companion object {

        /**
         * Arguments are an empty Bundle, because the photos come from TrackingCoordinator rather
         * than from arguments.
         */
        @JvmStatic
        fun newInstance(): ProgressPhotoCompareFragment {
            return ProgressPhotoCompareFragment().apply {
                arguments = Bundle()
            }
        }
    }

}
