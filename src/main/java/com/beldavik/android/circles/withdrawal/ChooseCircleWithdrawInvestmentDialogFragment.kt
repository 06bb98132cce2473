/*
 * Shows a bottom-sheet dialog where the user picks the investment that a savings circle withdrawal
 * is sent to, with dollar (eurobond) investments listed above naira (non-eurobond) investments in
 * one list. Two paged adapters are each fed by their own collector on the fragment-scoped
 * investments view model. Each adapter's load-state observer drives the shared list, header and
 * loading views and reports errors. Picking an investment reads the circle plan from the
 * activity-scoped view model, records a tracking event and navigates to the top-up flow.
 */
package com.beldavik.android.circles.withdrawal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.ConcatAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import com.beldavik.android.R
import com.beldavik.android.circles.viewmodel.CirclePlanDetailsViewModel
import com.beldavik.android.data.models.CirclePlan
import com.beldavik.android.data.models.IInvestment
import com.beldavik.android.user.plans.viewmodels.InvestmentsViewModel
import app.binding.ChooseCircleWithdrawPlanDialogBinding
import app.util.MaturedPlanPayment
import app.util.navigateSafely as safeNavigate
import app.util.showErrorSnackbarForFragment
import app.util.showNoInternetSheet as showNoInternetDialog
import planlist.InvestmentClickListener
import planlist.InvestmentPagedAdapter
import resource.Resource
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChooseCircleWithdrawInvestmentDialogFragment :
    Hilt_ChooseCircleWithdrawInvestmentDialogFragment(), InvestmentClickListener {

    /**
     * Set only between onCreateView and onDestroyView, so the fragment does not hold on to a
     * destroyed view hierarchy.
     */
    private var _binding: ChooseCircleWithdrawPlanDialogBinding? = null
    /**
     * Scoped to this fragment, so each dialog instance gets its own paging streams.
     */
    private val investmentsViewModel: InvestmentsViewModel by viewModels()
    /**
     * Scoped to the activity, so the plan loaded by the hosting screen is the one read in
     * onInvestmentSelected.
     */
    private val planDetailsViewModel: CirclePlanDetailsViewModel by activityViewModels()
    /**
     * Both adapters are created again on each onViewCreated and are unusable before it.
     */
    private lateinit var nairaInvestmentAdapter: InvestmentPagedAdapter
    private lateinit var dollarInvestmentAdapter: InvestmentPagedAdapter

    /**
     * Throws if called before onCreateView or after onDestroyView, for example from a callback
     * that runs after the view is gone.
     */
    private fun getBinding(): ChooseCircleWithdrawPlanDialogBinding {
        return _binding!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the bottom-sheet theme to apply.
        setStyle(
            STYLE_NORMAL,
            com.beldavik.android.R.style.AppBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ChooseCircleWithdrawPlanDialogBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        // Cleared before super so nothing touches the binding while the view is being torn down.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bottomSheetDialog = dialog as? BottomSheetDialog
        // The safe cast makes this a no-op if the dialog is not a BottomSheetDialog. Skipping the
        // collapsed state means the sheet opens fully and hides directly when dragged down.
        bottomSheetDialog?.behavior?.let { behaviour ->
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            behaviour.skipCollapsed = true
        }
        planDetailsViewModel.plan.observe(this.viewLifecycleOwner, ::onPlanChanged)
        // Passing this as the listener routes item taps from both sections to
        // onInvestmentSelected.
        nairaInvestmentAdapter = InvestmentPagedAdapter(this)
        dollarInvestmentAdapter = InvestmentPagedAdapter(this)

        getBinding().header.text = "Choose an Investment"

        // submitData suspends until the next PagingData arrives, so collectLatest cancels the old
        // submission when a new one comes. repeatOnLifecycle restarts collection if the view
        // lifecycle returns to CREATED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                investmentsViewModel.nonEurobondPortfolioInvestments.collectLatest {
                    nairaInvestmentAdapter.submitData(it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                investmentsViewModel.eurobondPortfolioInvestments.collectLatest {
                    dollarInvestmentAdapter.submitData(it)
                }
            }
        }

        // Not isolating view types lets both child adapters share view type ids and one
        // view-holder pool, which holds because both are the same adapter class.
        val adapterConfig = ConcatAdapter.Config.Builder()
            .setIsolateViewTypes(false)
            .build()
        // The order of the arguments puts all dollar items before all naira items.
        getBinding().plansRecyclerView.adapter =
            ConcatAdapter(adapterConfig, dollarInvestmentAdapter, nairaInvestmentAdapter)

        // The naira and dollar observers write the same header and loading views, so whichever
        // state arrives later sets their visibility; the list shows while either section has items.
        nairaInvestmentAdapter.loadStateFlow.asLiveData().observe(viewLifecycleOwner, { state ->
            if (nairaInvestmentAdapter.itemCount + dollarInvestmentAdapter.itemCount == 0) {
                // Counts both sections, so the list stays visible while, say, naira has 0 items
                // and dollar has 3.
                getBinding().plansRecyclerView.visibility = View.GONE
            } else {
                getBinding().plansRecyclerView.visibility = View.VISIBLE
            }
            when (state.refresh) {
                is LoadState.Loading -> {
                    getBinding().header.visibility = View.VISIBLE
                    // Only this section's count decides the spinner. With 0 naira items and 3
                    // dollar items, a naira refresh still shows the loading layout.
                    if (nairaInvestmentAdapter.itemCount == 0) {
                        getBinding().loadingLayout.visibility = View.VISIBLE
                    } else {
                        getBinding().loadingLayout.visibility = View.GONE
                    }
                }
                else -> {
                    // The header is hidden only for an empty list backed by a mediator whose source is not loading
                    getBinding().header.visibility =
                        if (nairaInvestmentAdapter.itemCount != 0 || state.mediator == null || state.source.refresh is LoadState.Loading) View.VISIBLE else View.GONE
                    getBinding().loadingLayout.visibility = View.GONE
                }
            }
            when {
                // Only the first error found is reported, checked in the order prepend, append,
                // refresh. A state with both an append error and a refresh error reports only the
                // append error.
                state.prepend is LoadState.Error -> (state.prepend as LoadState.Error).error
                state.append is LoadState.Error -> (state.append as LoadState.Error).error
                state.refresh is LoadState.Error -> (state.refresh as LoadState.Error).error
                else -> null
            }?.let { error ->
                when (error) {
                    is IOException -> {
                        // IOException is treated as lost connectivity and gets the no-internet
                        // sheet instead of a snackbar.
                        showNoInternetDialog(childFragmentManager)
                    }
                    else -> {
                        showErrorSnackbarForFragment(this, error.message)
                    }
                }
            }
        })

        // Mirrors the naira observer, but this section's dollar count drives the spinner and
        // header.
        dollarInvestmentAdapter.loadStateFlow.asLiveData().observe(viewLifecycleOwner, { state ->
            if (nairaInvestmentAdapter.itemCount + dollarInvestmentAdapter.itemCount == 0) {
                getBinding().plansRecyclerView.visibility = View.GONE
            } else {
                getBinding().plansRecyclerView.visibility = View.VISIBLE
            }
            when (state.refresh) {
                is LoadState.Loading -> {
                    getBinding().header.visibility = View.VISIBLE
                    if (dollarInvestmentAdapter.itemCount == 0) {
                        getBinding().loadingLayout.visibility = View.VISIBLE
                    } else {
                        getBinding().loadingLayout.visibility = View.GONE
                    }
                }
                else -> {
                    // The header is hidden only for an empty list backed by a mediator whose source is not loading
                    getBinding().header.visibility =
                        if (dollarInvestmentAdapter.itemCount != 0 || state.mediator == null || state.source.refresh is LoadState.Loading) View.VISIBLE else View.GONE
                    getBinding().loadingLayout.visibility = View.GONE
                }
            }
            when {
                state.prepend is LoadState.Error -> (state.prepend as LoadState.Error).error
                state.append is LoadState.Error -> (state.append as LoadState.Error).error
                state.refresh is LoadState.Error -> (state.refresh as LoadState.Error).error
                else -> null
            }?.let { error ->
                when (error) {
                    is IOException -> {
                        showNoInternetDialog(childFragmentManager)
                    }
                    else -> {
                        showErrorSnackbarForFragment(this, error.message)
                    }
                }
            }
        })
    }

    private fun onPlanChanged(resource: Resource<CirclePlan>) {
    }

    override fun onInvestmentSelected(investment: IInvestment) {
        // If the plan has not loaded (no value or no data), the tap is ignored with no feedback.
        planDetailsViewModel.plan.value?.data?.let { plan ->
            val operationId = UUID.randomUUID().toString()
            // A fresh operation id is made per selection, together with the chosen investment's
            // asset type key.
            eventTracker.trackSavingsCircleTransferToInvestment(
                operationId,
                investment.assetType.key
            )
            // The bundle keys must match the argument names of the top-up graph. plan.category
            // must be non-null and is passed as a Double inside the payment method.
            findNavController().safeNavigate(
                R.id.action_chooseCircleWithdrawPlanDialogFragment_to_nav_graph_top_up_investment,
                bundleOf(
                    "planID" to investment.id,
                    "paymentMethod" to MaturedPlanPayment(plan.id, plan.category!!.toDouble()),
                    "planType" to investment.assetType
                )
            )
        }
    }
}
