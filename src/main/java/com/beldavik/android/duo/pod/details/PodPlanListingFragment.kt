/*
 * Shows a dialog that lists pod plans from the activity-scoped DuoDetailsViewModel, styled with
 * the bottom-sheet theme. The show helper either reuses the instance under the fixed tag or
 * creates one, then sets the arguments and the listener each time. A click on a plan passes the
 * plan, the session id and the entry point to SelectionListener and then dismisses the dialog.
 * binding exists only between onCreateView and onDestroyView, and requireBinding enforces that
 * window.
 */
package com.beldavik.android.duo.pod.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.beldavik.android.R
import com.beldavik.android.data.models.PodPlan
import com.beldavik.android.duo.viewmodels.DuoDetailsViewModel
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import app.binding.FragmentChoosePodTypeBinding
import app.pod.ui.PodPlanClickListener
import velvaren.PodPlanAdapter
import app.util.showNoInternetSheet as showDialog
import app.util.showErrorSnackbar as showErrorMessage
import java.util.UUID

class PodPlanListingFragment : Hilt_PodPlanListingFragment(), PodPlanClickListener {

    companion object {
        /**
         * Uses the same tag as show, so it finds only an instance that show added.
         */
        fun findFragment(fragmentManager: FragmentManager): PodPlanListingFragment? {
            val tag = "PodPlanListingFragment"
            return fragmentManager.findFragmentByTag(tag) as? PodPlanListingFragment
        }

        fun show(
            fragmentManager: FragmentManager,
            sessionId: String,
            entryPoint: String,
            topUpSelection: SelectionListener
        ) {
            val tag = "PodPlanListingFragment"
            // Reusing an existing instance means its arguments and listener are replaced below,
            // even while it is on screen.
            val dialogFragment = (fragmentManager.findFragmentByTag(tag) as? PodPlanListingFragment)
                ?: PodPlanListingFragment()

            dialogFragment.arguments = bundleOf(
                "sessionID" to sessionId,
                "entryPoint" to entryPoint
            )
            // The listener lives only in this field, not in the arguments. An instance recreated
            // from saved state starts with it null, and clicks are then passed to no one.
            dialogFragment.selectionListener = topUpSelection

            // An instance that is already added is not shown a second time, but it keeps the new
            // arguments and listener set just above.
            if (dialogFragment.isAdded) return

            dialogFragment.show(fragmentManager, tag)
        }

        interface SelectionListener {
            fun onPlanChosen(pod: PodPlan, sessionId: String, entryPoint: String?)
        }
    }

    private var binding: FragmentChoosePodTypeBinding? = null
    private val viewModel: DuoDetailsViewModel by activityViewModels()
    /**
     * The adapter is created with the fragment, so it outlives each view and is attached again in
     * onViewCreated.
     */
    val adapter = PodPlanAdapter(this)
    var selectionListener: SelectionListener? = null

    override fun onPlanClick(pod: PodPlan) {
        // If the argument is missing, each click makes a new random id, so two clicks give two
        // different session ids.
        val sessionId = arguments?.getString("sessionID") ?: UUID.randomUUID().toString()
        val entryPoint = arguments?.getString("entryPoint")
        selectionListener?.onPlanChosen(pod, sessionId, entryPoint)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentChoosePodTypeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun requireBinding(): FragmentChoosePodTypeBinding {
        // Throws IllegalStateException when called outside the view lifecycle, after onDestroyView
        // has set binding to null.
        return checkNotNull(binding)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().header.text = "Choose a pod"
        requireBinding().recyclerPreset.adapter = adapter
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
        // requireBinding is never called without a view.
        viewModel.plan.observe(viewLifecycleOwner) {
            when (it) {
                is LoadingState -> {
                    requireBinding().loadingLayout.visibility = View.VISIBLE
                }
                is DataResource -> {
                    requireBinding().loadingLayout.visibility = View.GONE
                    // If the data is null, the list is cleared rather than left as it was.
                    adapter.submitList(it.data?.pods)
                }
                is ErrorState -> {
                    requireBinding().loadingLayout.visibility = View.GONE
                    showErrorMessage(this, it.message)
                }
                is DialogState -> {
                    requireBinding().loadingLayout.visibility = View.GONE
                    // Calls the imported showNoInternetSheet helper through its alias, using the
                    // child fragment manager so the sheet belongs to this dialog.
                    showDialog(childFragmentManager)
                }
            }
        }
    }
}
