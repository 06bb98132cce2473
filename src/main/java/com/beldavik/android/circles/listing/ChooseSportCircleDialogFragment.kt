/*
 * Shows a bottom-sheet style dialog that lists sport circles from the activity-scoped view model
 * and passes the tapped plan to a registered listener before it closes. The companion show()
 * reuses an instance already attached under its tag, or makes a new one, and always sets the
 * listener before showing. Circles are fetched in a coroutine tied to the view's lifecycle, and
 * the binding exists only between onCreateView and onDestroyView.
 */
package com.beldavik.android.circles.listing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.binding.FragmentChoosePodTypeBinding
import app.circle.ui.PlanAdapter
import app.circle.ui.PlanSelectAdapter
import app.util.InterestCategory
import com.beldavik.android.R
import com.beldavik.android.circles.viewmodel.SportCircleListingViewModel
import com.beldavik.android.data.models.CirclePlan
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChooseSportCircleDialogFragment : Hilt_ChooseSportCircleDialogFragment(),
    PlanSelectAdapter.PlanSelectListener {

    private var binding: FragmentChoosePodTypeBinding? = null
    /**
     * Throws if read while binding is null, that is, before onCreateView or after onDestroyView.
     */
    private val requireBinding: FragmentChoosePodTypeBinding
        get() = binding!!

    /**
     * Shared with the host activity, so the tag and fetched circles are the same ones other
     * screens of that activity see.
     */
    private val viewModel: SportCircleListingViewModel by activityViewModels()

    val adapter = PlanAdapter(this)

    /**
     * Not saved in the fragment's state, so a dialog the system recreates has no listener until
     * show() sets it again.
     */
    private var selectionListener: SportCircleSelection? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChoosePodTypeBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding.header.text = "Choose a team"
        requireBinding.recyclerPreset.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val fetchCircles = viewModel.fetchCircles()
            // A null result leaves the loading layout visible and the list empty.
            if (fetchCircles != null) {
                requireBinding.loadingLayout.visibility = View.GONE

                // Keeps sports circles whose tags contain the view model's tag, ignoring case;
                // e.g. tag "Chelsea" matches tags "football,chelsea", and an empty tag matches
                // every sports circle.
                adapter.submitList(fetchCircles.filter {
                    it.planGroup.category == InterestCategory.SPORTS.key
                            && it.planGroup.circleTags.lowercase().contains(viewModel.tag.lowercase())
                })
            }
        }
    }

    override fun onPlanSelected(circle: CirclePlan) {
        selectionListener?.onSelected(circle)
        dismiss()
    }

    fun setSelectionListener(selectionListener: SportCircleSelection?) {
        this.selectionListener = selectionListener
    }

    companion object {
        fun interface SportCircleSelection {
            fun onSelected(selection: CirclePlan)
        }

        fun show(
            fragmentManager: FragmentManager,
            sportCircleSelection: SportCircleSelection
        ) {
            // Looking up the tag first means a second call while the dialog is open only swaps the
            // listener instead of stacking another dialog.
            val dialogFragment =
                (fragmentManager.findFragmentByTag("ChooseSportCircleDialogFragment")
                        as? ChooseSportCircleDialogFragment)
                    ?: ChooseSportCircleDialogFragment()

            dialogFragment.setSelectionListener(sportCircleSelection)

            // Only shows when the instance is not already attached, so showing never runs twice
            // for one instance.
            if (!dialogFragment.isAdded) {
                dialogFragment.show(fragmentManager, "ChooseSportCircleDialogFragment")
            }
        }
    }
}
