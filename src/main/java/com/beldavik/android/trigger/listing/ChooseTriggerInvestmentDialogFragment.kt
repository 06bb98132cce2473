/*
 * Shows a bottom sheet listing the user's non-Eurobond investments from a paged flow. Tapping one
 * opens the trigger discovery screen with that investment's id, code, product key and session id.
 * Launcher.show reuses any fragment already registered under the tag, writes the session id and
 * entry point into its arguments, and shows it only when not yet added. onViewCreated connects the
 * adapter to the investments flow and sends the adapter's load states to onLoadStateChanged, which
 * switches between the loading, empty and list views and reports errors.
 */
package com.beldavik.android.trigger.listing

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.beldavik.android.R
import com.beldavik.android.data.models.IInvestment
import com.beldavik.android.mutualfunds.regularportfolio.listing.MutualFundListActivity
import com.beldavik.android.mutualfunds.regularportfolio.onboarding.PlanTypeOnBoardingDialogFragment
import com.beldavik.android.trigger.DiscoverTriggersActivity
import com.beldavik.android.trigger.viewmodel.UserTriggersViewModel
import com.beldavik.android.user.plans.viewmodels.InvestmentsViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ChoosePlanDialogBinding
import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import planlist.InvestmentClickListener
import planlist.PlanAdapter
import resource.Resource
import app.util.InvestmentProduct
import app.util.SavingsPlanType
import app.util.showErrorSnackbar as showErrorMessage
import app.util.showNoInternetSheet as showNoInternetDialog

@AndroidEntryPoint
class ChooseTriggerInvestmentDialogFragment : BaseBottomSheetDialogFragment(), InvestmentClickListener {
    private var binding: ChoosePlanDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * because binding is null then.
     */
    private val requiredBinding get() = binding!!

    /**
     * Assigned in onViewCreated before the load-state observer is registered, since
     * onLoadStateChanged reads itemCount from it.
     */
    lateinit var adapter: PlanAdapter

    companion object Launcher {
        fun show(fragmentManager: FragmentManager, sessionId: String, entryPoint: String) {
            val dialog = fragmentManager.findFragmentByTag("ChooseTriggerInvestmentDialogFragment")
                    as? ChooseTriggerInvestmentDialogFragment
                    ?: ChooseTriggerInvestmentDialogFragment()
            // Arguments are replaced even when an existing instance is found, so a dialog that is
            // already showing keeps running but later reads the new values.
            dialog.arguments = bundleOf(
                "sessionID" to sessionId,
                "entryPoint" to entryPoint
            )
            // The isAdded check stops a second tap from adding the same fragment twice under one
            // tag.
            if (!dialog.isAdded) dialog.show(fragmentManager, "ChooseTriggerInvestmentDialogFragment")
        }
    }

    private val investmentsViewModel by activityViewModels<InvestmentsViewModel>()
    private val userTriggersViewModel by activityViewModels<UserTriggersViewModel>()

    private fun onPlanTypeClicked(view: View) {
        activity?.let {
            // Opens the regular plan onboarding flow with a fixed entry label, then closes this
            // sheet; nothing happens if the fragment is detached.
            PlanTypeOnBoardingDialogFragment.show(
                it.supportFragmentManager,
                SavingsPlanType.REGULAR.toString(),
                "create_from_topup_screen"
            )
            dismiss()
        }
    }

    private fun onMutualFundClicked(view: View) {
        startActivity(Intent(requireContext(), MutualFundListActivity::class.java))
        dismiss()
    }

    private fun onTriggersChanged(triggers: Resource<*>?) {
    }

    private fun onLoadStateChanged(loadState: CombinedLoadStates?) {
        // The list is hidden whenever the adapter holds no items, whatever the load state.
        val isEmpty = adapter.itemCount == 0
        requiredBinding.plansRecyclerView.isVisible = !isEmpty
        when {
            // Shows the spinner only when nothing is loaded yet, so a refresh over existing items
            // leaves the list visible.
            loadState?.refresh is LoadState.Loading -> {
                requiredBinding.header.isVisible = true
                requiredBinding.noDataGroup.root.isGone = true
                requiredBinding.loadingLayout.isVisible = isEmpty
            }
            else ->  {
                requiredBinding.loadingLayout.isGone = true
                // The empty view appears only after a completed refresh with zero items. With a
                // refresh error and no items, neither the spinner nor the empty view is shown.
                requiredBinding.noDataGroup.root.isVisible = isEmpty && loadState?.refresh is LoadState.NotLoading
            }
        }
        // Checks prepend, then append, then refresh and reports the first error found. An
        // IOException opens the no-internet sheet; any other error shows its message in a
        // snackbar.
        loadState?.let { combinedLoadStates ->
            val errorState = combinedLoadStates.prepend as? LoadState.Error
                ?: combinedLoadStates.append as? LoadState.Error
                ?: combinedLoadStates.refresh as? LoadState.Error
            errorState?.error?.let {
                when(it) {
                    is IOException -> {
                        showNoInternetDialog(childFragmentManager)
                    }
                    else -> {
                        showErrorMessage(it.message)
                    }
                }
            }
        }
    }

    override fun onInvestmentSelected(investment: IInvestment) {
        // The setup event is tracked only when the triggers resource already holds a non-empty
        // list. The random UUID and default entry point are used for the event alone; the
        // sessionID extra below may still be null.
        userTriggersViewModel.userTriggers.value?.data?.let {
            if(it.isNotEmpty()) {
                beldavikEvent.trackSubsequentTriggerSetupStarted(
                    sessionId = requireArguments().getString("sessionID") ?: UUID.randomUUID().toString(),
                    entryPoint = requireArguments().getString("entryPoint") ?: "naira_mutual_funds"
                )
            }
        }
        startActivity(Intent(requireContext(), DiscoverTriggersActivity::class.java)
                        .putExtra("planID", investment.id)
                        .putExtra("cardID", investment.code)
                        .putExtra("planType", InvestmentProduct.NAIRA_MF.key)
                        .putExtra("sessionID", requireArguments().getString("sessionID")))
        // Allows state loss so dismissing right after startActivity does not throw if state has
        // already been saved.
        dismissAllowingStateLoss()
    }

    //region fragment lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created, for the bottom sheet
        // theme to apply.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChoosePlanDialogBinding.inflate(inflater, container, false)
        return requiredBinding.root
    }

    override fun onDestroyView() {
        // Clearing the binding releases the view hierarchy, which the fragment may outlive.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.let { dialog ->
            if (dialog is BottomSheetDialog) {
                // Opens fully expanded and skips the collapsed state, so dragging down dismisses
                // the sheet instead of leaving it half open.
                dialog.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                dialog.behavior?.skipCollapsed = true
            }
        }

        userTriggersViewModel.userTriggers.observe(viewLifecycleOwner, ::onTriggersChanged)

        requiredBinding.noDataGroup.image.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_lock))
        requiredBinding.noDataGroup.button.setOnClickListener(::onPlanTypeClicked)

        requiredBinding.header.text = "Connect Triggers to..."
        requiredBinding.noDataGroup.header.text = "Time to Invest!"

        // Replaces the lock image set above, so the empty view shows the naira icon.
        requiredBinding.noDataGroup.image.setImageDrawable(
            AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.ic_naira
            )
        )
        requiredBinding.noDataGroup.subText.text = "Get started with a Naira mutual fund."
        requiredBinding.noDataGroup.button.apply {
            // setOnClickListener replaces the earlier listener, so the empty-state button opens
            // the mutual fund list.
            setOnClickListener(::onMutualFundClicked)
        }

        adapter = PlanAdapter().apply { setClickListener(this@ChooseTriggerInvestmentDialogFragment) }
        requiredBinding.plansRecyclerView.adapter = adapter

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest cancels a pending submitData when newer PagingData arrives, so
                // only the latest list is shown.
                investmentsViewModel.nonEurobondInvestments.collectLatest { pagingData ->
                    adapter.submitData(pagingData)
                }
            }
        }

        // Observed with the view lifecycle, so callbacks stop before binding is cleared in
        // onDestroyView.
        adapter.loadStateFlow.asLiveData().observe(viewLifecycleOwner) { loadState -> onLoadStateChanged(loadState) }
    }
    //endregion
}
