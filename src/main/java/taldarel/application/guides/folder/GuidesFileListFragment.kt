/*
 * Lists the files of one guides folder, reusing the guides menu's search adapter for the rows. The
 * view model comes from the coaching coordinator. Tapping a row calls the view model's
 * showAttachment, and the toolbar's navigation button pops the back stack.
 */
package taldarel.application.guides.folder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.taldarel.R
import com.taldarel.ptd.databinding.FragmentGuidesFileListBinding

import taldarel.application.guides.menu.GuidesMenuSearchAdapter
import taldarel.coordinators.CoachingCoordinator

class GuidesFileListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = CoachingCoordinator.fileListViewModel
        val binding: FragmentGuidesFileListBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_guides_file_list, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.filesList.layoutManager = LinearLayoutManager(context)
        // didSelect is read from the view model once, when the view is built, so a later change to
        // showAttachment does not reach this adapter.
        binding.filesList.adapter = GuidesMenuSearchAdapter(requireContext()).apply { didSelect = viewModel.showAttachment }
        binding.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        binding.viewModel = viewModel
        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance() = GuidesFileListFragment()
    }
}
