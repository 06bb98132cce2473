/*
 * Shows a bottom sheet where the user picks which savings plan to top up. Four adapters, each fed
 * by its own view model, are joined in one ConcatAdapter. Regular, duo and circle plans arrive as
 * paged data collected from flows, while the emergency fund arrives as LiveData and becomes a
 * header plus one item. The paged adapters' load states and the emergency fund result together
 * decide whether the list, a loading layout or an empty-state group is visible. Picking a plan
 * stores its type and id in the nav-graph-scoped TopUpViewModel, then either closes the sheet or
 * moves on to the amount or confirmation screen.
 */
package com.beldavik.android.user.other.addmoney

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import com.beldavik.android.R
import com.beldavik.android.circles.viewmodel.CircleListingViewModel
import com.beldavik.android.data.models.IPlan
import com.beldavik.android.data.models.Plan
import com.beldavik.android.data.models.SavingsPlanUiModel
import com.beldavik.android.duo.viewmodels.DuoListingViewModel
import com.beldavik.android.emergencyfund.viewmodels.EmergencyFundViewModel
import com.beldavik.android.mutualfunds.regularportfolio.onboarding.PlanTypeOnBoardingDialogFragment
import com.beldavik.android.savings.topup.viewmodels.TopUpViewModel
import com.beldavik.android.user.plans.viewmodels.PlansViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.binding.ChoosePlanDialogBinding
import dagger.hilt.android.AndroidEntryPoint
import app.util.SavingsPlanType
import app.util.navigateTo
import app.util.showErrorSnackbar as showErrorMessage
import app.util.showNoInternetSheet as showNetworkError
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navargs.ChoosePlanDialogFragmentArgs
import planlist.PlanSelectListener
import planlist.SavingsPlanAdapter
import planlist.SavingsPlanPagedAdapter
import resource.DataResource
import java.io.IOException

@AndroidEntryPoint
class ChoosePlanDialogFragment : Hilt_ChoosePlanDialogFragment(), PlanSelectListener {
    private val args by navArgs<ChoosePlanDialogFragmentArgs>()
    /**
     * Scoped to the top-up nav graph, so the selected plan and amount are shared with the other
     * screens of that graph, while the four view models below are shared across the activity.
     */
    private val topUpViewModel by hiltNavGraphViewModels<TopUpViewModel>(R.id.nav_graph_top_up_savings)
    private val plansViewModel by activityViewModels<PlansViewModel>()
    private val emergencyFundViewModel by activityViewModels<EmergencyFundViewModel>()
    private val circleListingViewModel by activityViewModels<CircleListingViewModel>()
    private val duoListingViewModel by activityViewModels<DuoListingViewModel>()

    private lateinit var regularAdapter: SavingsPlanPagedAdapter
    private lateinit var duoAdapter: SavingsPlanPagedAdapter
    private lateinit var emergencyAdapter: SavingsPlanAdapter
    private lateinit var circlePlanAdapter: SavingsPlanPagedAdapter

    private var _binding: ChoosePlanDialogBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before the dialog is built, so the bottom sheet theme takes effect.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ChoosePlanDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * The adapters are assigned in onViewCreated, which runs before onResume, so they are
     * initialised here. Every resume reloads the paged lists and the emergency fund plan id, so
     * plans created elsewhere appear when the sheet comes back.
     */
    override fun onResume() {
        super.onResume()
        regularAdapter.refresh()
        duoAdapter.refresh()
        circlePlanAdapter.refresh()
        emergencyFundViewModel.refreshPlanId()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skips ahead only on first creation and when not shown as a popup, so a restored sheet
        // does not navigate again. For example, an amount of "500" with a plan id set goes to the
        // confirmation screen. A plan id with a null or empty amount goes to the amount screen.
        // With no plan id, the sheet stays.
        if (savedInstanceState == null && !args.isPopUp) {
            if (!topUpViewModel.amount().value.isNullOrEmpty() && topUpViewModel.selectedPlanId()
                    .value != null
            ) {
                navigateTo(
                    findNavController(),
                    ChoosePlanDialogDirections.toAddMoneySavings()
                )
            } else if (topUpViewModel.selectedPlanId().value != null) {
                navigateTo(
                    findNavController(),
                    ChoosePlanDialogDirections.toAddMoneyAmountSavings()
                )
            }
        }

        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // Opens fully and skips the collapsed state, so dragging down goes straight to hidden.
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }

        // Each adapter gets this fragment as its PlanSelectListener, so taps in every section
        // reach onPlanSelected.
        regularAdapter = SavingsPlanPagedAdapter(this)
        duoAdapter = SavingsPlanPagedAdapter(this)
        emergencyAdapter = SavingsPlanAdapter(this)
        circlePlanAdapter = SavingsPlanPagedAdapter(this)

        // collectLatest drops an unfinished submitData when a newer PagingData arrives, and
        // collection continues for as long as the view lifecycle is at least CREATED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                plansViewModel.items.collectLatest { regularAdapter.submitData(it) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                circleListingViewModel.itemsFlow.collectLatest { circlePlanAdapter.submitData(it) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                duoListingViewModel.headersFlow.collectLatest { duoAdapter.submitData(it) }
            }
        }

        // The emergency section is only replaced when data is non-null, so a null result leaves
        // the previous list in place. The empty check is repeated here because fund changes emit
        // no paging load states. It counts as empty only if all three paged adapters have no items
        // and the result is a DataResource with null data.
        emergencyFundViewModel.fund.observe(viewLifecycleOwner) { res ->
            res.data?.let { fund ->
                emergencyAdapter.submitList(
                    listOf(
                        SavingsPlanUiModel.Header("Emergency"),
                        SavingsPlanUiModel.Item(fund)
                    )
                )
            }

            val noData =
                regularAdapter.itemCount == 0 && circlePlanAdapter.itemCount == 0 && duoAdapter.itemCount == 0 && res is DataResource && res.data == null
            binding.plansRecyclerView.visibility = if (noData) View.GONE else View.VISIBLE
        }

        // The adapter order sets the section order: regular, duo, emergency, circle. With view
        // types not isolated, sections share view type ids, so equal ids must mean the same layout
        // in every adapter.
        binding.plansRecyclerView.adapter = ConcatAdapter(
            ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
            regularAdapter, duoAdapter, emergencyAdapter, circlePlanAdapter
        )

        // All three paged adapters report to the same bindLoadStates. That method recomputes
        // emptiness from every adapter's count, so visibility follows the latest emission from any
        // of them.
        regularAdapter.loadStateFlow.asLiveData().observe(viewLifecycleOwner, ::bindLoadStates)
        circlePlanAdapter.loadStateFlow.asLiveData().observe(viewLifecycleOwner, ::bindLoadStates)
        duoAdapter.loadStateFlow.asLiveData().observe(viewLifecycleOwner, ::bindLoadStates)

        binding.noDataGroup.image.setImageDrawable(
            AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.ic_lock
            )
        )
        binding.noDataGroup.button.setOnClickListener {
            openPlanTypeOnboarding(it)
        }
    }

    private fun openPlanTypeOnboarding(view: View) {
        //we launch plan type onboarding
        activity?.supportFragmentManager?.let {
            // Shown on the activity's fragment manager, so it outlives the dismiss() that follows.
            // If the activity is null, nothing is shown and the sheet stays open.
            PlanTypeOnBoardingDialogFragment.show(
                it,
                SavingsPlanType.REGULAR.toString(),
                "create_from_topup_screen"
            )
            dismiss()
        }
    }

    private fun bindLoadStates(loadState: CombinedLoadStates) {
        val emergencyFund = emergencyFundViewModel.fund.value
        val noData = regularAdapter.itemCount == 0 && duoAdapter.itemCount == 0
                && circlePlanAdapter.itemCount == 0
                && emergencyFund is DataResource && emergencyFund.data == null
        binding.plansRecyclerView.visibility = if (noData) View.GONE else View.VISIBLE

        // During a refresh, the loading layout appears only while there is nothing to show.
        // Otherwise the empty state needs no data, a mediator, and a source refresh that is not
        // loading. A pager without a RemoteMediator therefore never shows the empty state and
        // keeps the header.
        if (loadState.refresh is LoadState.Loading) {
            binding.header.visibility = View.VISIBLE
            binding.loadingLayout.visibility = if (noData) View.VISIBLE else View.GONE
            binding.noDataGroup.root.visibility = View.GONE
        } else {
            val mediatorLoadStates = loadState.mediator
            val showNoDataView = noData && mediatorLoadStates != null &&
                    loadState.source.refresh !is LoadState.Loading
            binding.header.visibility = if (showNoDataView) View.GONE else View.VISIBLE
            binding.loadingLayout.visibility = View.GONE
            binding.noDataGroup.root.visibility =
                if (showNoDataView) View.VISIBLE else View.GONE
        }

        // Errors are picked in the order prepend, append, refresh. An IOException opens the
        // no-internet sheet, and any other error shows its message in a snackbar.
        val error = loadState.prepend as? LoadState.Error
            ?: loadState.append as? LoadState.Error
            ?: loadState.refresh as? LoadState.Error

        error?.let {
            when (it.error) {
                is IOException -> showNetworkError(childFragmentManager)
                else -> showErrorMessage(this@ChoosePlanDialogFragment, it.error.message)
            }
        }
    }

    override fun onPlanSelected(plan: IPlan) {
        // The plan type is set before the id, and both stay in the shared TopUpViewModel for the
        // next screen, or for the caller when this is a popup.
        topUpViewModel.selectPlanType(plan.planType)
        topUpViewModel.selectedPlanId().value = plan.id
        if (args.isPopUp) {
            dismiss()
        } else {
            // An empty or null amount sends the user to enter one first; otherwise the flow goes
            // straight to the confirmation screen.
            val directions =
                if (topUpViewModel.amount().value.isNullOrEmpty()) ChoosePlanDialogDirections.toAddMoneyAmountSavings() else ChoosePlanDialogDirections.toAddMoneySavings()
            navigateTo(findNavController(), directions)
        }
        // Runs after dismissing or navigating. The goal flag is false for any IPlan that is not a
        // Plan.
        eventTracker.trackPlanSelected(
            topUpViewModel.source(),
            plan.planType,
            plan is Plan && plan.isAGoal,
            topUpViewModel.flowType()
        )
    }
}
