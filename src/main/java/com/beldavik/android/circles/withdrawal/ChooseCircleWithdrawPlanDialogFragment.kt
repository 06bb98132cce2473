/*
 * Shows a full-height bottom sheet listing an emergency fund and the locked savings plans, and on
 * a pick navigates to the top-up flow to move money from the circle plan held by the shared
 * activity view model into the chosen plan. Two view models feed two adapters: the fund's LiveData
 * fills a list adapter, and the plans' paging flow fills a paged adapter. Both adapters share one
 * ConcatAdapter, and the paged adapter's load states drive the loading layout, header visibility
 * and error messages. Each adapter calls back into onPlanSelected.
 */
package com.beldavik.android.circles.withdrawal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.filter
import androidx.recyclerview.widget.ConcatAdapter
import app.binding.ChooseCircleWithdrawPlanDialogBinding
import com.beldavik.android.R
import com.beldavik.android.circles.viewmodel.CirclePlanDetailsViewModel
import com.beldavik.android.data.models.EmergencyFund
import com.beldavik.android.data.models.IPlan
import com.beldavik.android.emergencyfund.viewmodels.EmergencyFundViewModel
import com.beldavik.android.user.plans.viewmodels.PlansViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import planlist.PlanPagedAdapter
import planlist.PlanSelectListener
import planlist.RegularPlanAdapter
import resource.DataResource
import app.util.MaturedPlanPayment
import app.util.navigateSafely as navigateTo
import app.util.showErrorSnackbar as showErrorMessage
import app.util.showNoInternetSheet as showNoInternetDialog

@AndroidEntryPoint
class ChooseCircleWithdrawPlanDialogFragment : Hilt_ChooseCircleWithdrawPlanDialogFragment(), PlanSelectListener {
    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws
     * IllegalStateException if read outside that window.
     */
    private var binding: ChooseCircleWithdrawPlanDialogBinding? = null
    private val requireBinding: ChooseCircleWithdrawPlanDialogBinding
        get() = checkNotNull(binding)

    private lateinit var regularAdapter: RegularPlanAdapter
    private lateinit var emergencyAdapter: PlanPagedAdapter

    private val plansViewModel: PlansViewModel by viewModels()
    private val emergencyFundViewModel: EmergencyFundViewModel by viewModels()
    private val circlePlanDetailsViewModel: CirclePlanDetailsViewModel by activityViewModels()

    override fun onPlanSelected(plan: IPlan) {
        // Reads the circle plan's current value directly; if either the LiveData value or its data
        // is null, the selection does nothing.
        circlePlanDetailsViewModel.plan.value?.let { planResource ->
            val circlePlan = planResource.data
            circlePlan?.let {
                // A fresh random id is made for every selection, so two picks of the same plan are
                // tracked as separate events.
                val clientId = UUID.randomUUID().toString()
                eventTracker.trackSavingsCircleTransferToSavings(
                    clientId,
                    plan.planType.key
                )
                // The target gets the chosen plan's id and type, plus a payment source made from
                // the circle plan's id and its category converted to a Double.
                findNavController().navigateTo(
                    R.id.action_chooseCircleWithdrawPlanDialogFragment_to_nav_graph_top_up_savings,
                    bundleOf(
                        "planID" to plan.id,
                        "paymentMethod" to MaturedPlanPayment(circlePlan.id, circlePlan.category!!.toDouble()),
                        "planType" to plan.planType
                    )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the bottom-sheet theme to apply.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChooseCircleWithdrawPlanDialogBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        // Cleared before the super call so no binding outlives its view.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            // With collapsing skipped, a swipe down hides the sheet instead of stopping at a peek
            // height.
            skipCollapsed = true
        }
        // The observer does nothing; registering it keeps the LiveData active while the view
        // lives, and onPlanSelected reads its value directly.
        circlePlanDetailsViewModel.plan.observe(viewLifecycleOwner) { }
        regularAdapter = RegularPlanAdapter(this)
        emergencyAdapter = PlanPagedAdapter(this)
        requireBinding.header.text = "Choose a Savings Plan"

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs from CREATED until the view is destroyed; collectLatest cancels the
            // suspended submitData of older PagingData when a new one arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                plansViewModel.plans.collectLatest {
                    // Only plans whose isLocked is true are shown.
                    regularAdapter.submitData(it.filter { plan ->
                        plan.isLocked
                    })
                }
            }
        }

        emergencyFundViewModel.fund.observe(viewLifecycleOwner) {
            // A fund resource with null data leaves the list untouched; a present fund becomes a
            // one-item list.
            it.data?.let { fund ->
                emergencyAdapter.submitList(listOf(fund))
            }
        }

        // A custom config for the ConcatAdapter instance. the setIsolateViewTypes is used to enable different adapters to share a common view pool
        val config = ConcatAdapter.Config.Builder()
            .setIsolateViewTypes(false)
            .build()

        // The emergency adapter comes first, so the fund row appears above the regular plans.
        requireBinding.plansRecyclerView.adapter = ConcatAdapter(config, emergencyAdapter, regularAdapter)
        regularAdapter.loadStateFlow.asLiveData().observe(viewLifecycleOwner) { combinedLoadStates ->
            // Showing a circular progress bar while the data is loading...
            var isLoading = regularAdapter.itemCount == 0
            if (isLoading) {
                val fund = emergencyFundViewModel.fund.value
                isLoading = if (fund is DataResource<*>) {
                    fund.data == null
                } else {
                    false
                }
            }

            // hide recycler view if the loading is still in progress
            requireBinding.plansRecyclerView.isVisible = !isLoading

            when(combinedLoadStates.refresh) {
                is LoadState.Loading -> {
                    requireBinding.header.isVisible = true
                    requireBinding.loadingLayout.isVisible = isLoading
                }
                else -> {
                    requireBinding.apply {
                        // the header stays hidden only while loading with a mediator whose source is not refreshing
                        header.isVisible = !isLoading
                                || combinedLoadStates.mediator == null
                                || combinedLoadStates.source.refresh is LoadState.Loading
                        loadingLayout.isVisible = false
                    }
                }
            }

            // Errors are checked in the order prepend, append, refresh, and only the first one
            // found is reported.
            val state = (combinedLoadStates.prepend as? LoadState.Error)
                ?: (combinedLoadStates.append as? LoadState.Error)
                ?: (combinedLoadStates.refresh as? LoadState.Error)
            state?.error?.apply {
                // An IOException opens the no-internet sheet; any other error shows its message in
                // a snackbar.
                if (this is IOException) {
                    showNoInternetDialog(childFragmentManager)
                } else {
                    // The label is needed because inside apply, this refers to the Throwable.
                    this@ChooseCircleWithdrawPlanDialogFragment.showErrorMessage(message)
                }
            }
        }
    }
}
