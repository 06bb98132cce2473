/*
 * Presents a bottom sheet where the user picks an existing investment to top up, with shortcuts to
 * start a new fund instead. On first creation it may skip straight ahead when the nav-graph-scoped
 * top-up view model already holds a plan id. Otherwise it sets up the header, the new-plan button
 * and the empty-state card from the payment method and plan type. Up to three optional section
 * adapters fed by activity-scoped LiveData sit in a ConcatAdapter ahead of a paged adapter, and
 * each source's observer decides whether to hide the list by reading the others' latest values.
 * Picking an item writes plan type and id into the shared view model, then dismisses or navigates
 * onward.
 */
package com.beldavik.android.user.other.addmoney

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.beldavik.android.R
import com.beldavik.android.data.models.BloomNote
import com.beldavik.android.data.models.IndexInvestment
import com.beldavik.android.data.models.IInvestment
import com.beldavik.android.data.models.Investment
import com.beldavik.android.data.models.ManagedPortfolioInvestment
import com.beldavik.android.mutualfunds.regularportfolio.listing.MutualFundListActivity
import com.beldavik.android.mutualfunds.regularportfolio.onboarding.PlanTypeOnBoardingDialogFragment
import com.beldavik.android.savings.topup.viewmodels.TopUpInvestmentViewModel
import com.beldavik.android.user.plans.viewmodels.BloomNotesViewModel
import com.beldavik.android.user.plans.viewmodels.InvestmentsViewModel
import com.beldavik.android.user.plans.viewmodels.UsdAssetsViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.binding.ChoosePlanDialogBinding
import app.investments.list.InvestmentListItem
import app.util.FeatureFlags
import app.util.InvestmentProduct
import app.util.MaturedPlanPayment
import app.util.navigateTo as navigateSafely
import app.util.showNoInternetSheet as showErrorDialog
import app.util.showErrorSnackbar as showErrorDialog
import app.util.showNoInternetSheet as showNoInternetDialog
import dagger.hilt.android.AndroidEntryPoint
import navargs.ChooseInvestmentDialogFragmentArgs
import planlist.PlanAdapter
import planlist.InvestmentClickListener
import planlist.PlanSectionAdapter
import resource.DataResource
import resource.LoadingState
import resource.Resource
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Implements InvestmentClickListener so the paged adapter and every section adapter report taps
 * back to onInvestmentSelected.
 */
@AndroidEntryPoint
class ChooseInvestmentDialogFragment : Hilt_ChooseInvestmentDialogFragment(), InvestmentClickListener {

    /**
     * isPopUp decides whether a selection just dismisses the sheet and whether the automatic
     * forward in onViewCreated is skipped.
     */
    private val navArgs: ChooseInvestmentDialogFragmentArgs by navArgs()
    /**
     * Set in onCreateView and cleared in onDestroyView, so requireBinding throws outside that
     * window; every observer below uses viewLifecycleOwner so it stops before the binding is
     * cleared.
     */
    private var binding: ChoosePlanDialogBinding? = null
    private val requireBinding: ChoosePlanDialogBinding get() = binding!!
    /**
     * Activity-scoped, so loaded lists outlive this sheet and are already filled when it is
     * reopened.
     */
    private val investmentsViewModel: InvestmentsViewModel by activityViewModels()
    private val usdAssetsViewModel: UsdAssetsViewModel by activityViewModels()
    private val bloomNotesViewModel: BloomNotesViewModel by activityViewModels()

    /**
     * Scoped to the top-up nav graph, so the plan id, amount and payment method written here are
     * seen by the later destinations in that graph.
     */
    private val topUpInvestmentViewModel: TopUpInvestmentViewModel by hiltNavGraphViewModels(R.id.nav_graph_top_up_investment)
    /**
     * Generated when the instance is constructed, so a recreated fragment reports a different id
     * to analytics and to the fund listing screens.
     */
    private val sessionId = UUID.randomUUID().toString()

    /**
     * Lazy because findNavController needs the fragment attached to its NavHost. The value is
     * resolved on first read and then cached, falling back to "savings" when the graph entry has
     * no such argument.
     */
    private val entryPointLazy: String by lazy {
        val nav = findNavController()
        nav.getBackStackEntry(R.id.nav_graph_top_up_investment).arguments?.getString("entryPoint")
            ?: "savings"
    }
    val entryPoint: String
        get() = entryPointLazy
    /**
     * The paged adapter is assigned on every onViewCreated. Each section adapter is assigned only
     * when its show flag is true and is read only under that same flag.
     */
    private lateinit var adapter: PlanAdapter
    private lateinit var indexInvestmentAdapter: PlanSectionAdapter
    private lateinit var managedPortfolioInvestmentAdapter: PlanSectionAdapter
    private lateinit var bloomNotesAdapter: PlanSectionAdapter

    /** True when the resource has loaded successfully with no items. */
    private fun isEmptyResult(res: Resource<*>?): Boolean =
        res is DataResource<*> && (res.data as Collection<*>?).isNullOrEmpty()

    /**
     * Wired only when the payment method is a MaturedPlanPayment, so the cast holds on that path.
     * The listing is shown on the activity's fragment manager so it outlives this sheet, which is
     * dismissed right after without requiring saved state to be clean.
     */
    private fun onSelectExistingInvestmentsClick(v: View) {
        activity?.let {
            val fm = it.supportFragmentManager
            val eligibleInvestment =
                topUpInvestmentViewModel.paymentMethod.value as MaturedPlanPayment
            RecommendedMutualFundListingFragment.show(
                fm,
                eligibleInvestment,
                sessionId,
                entryPoint
            )
            dismissAllowingStateLoss()
        }
    }

    /**
     * Tracks the selection with the dollar flag false, then opens the fund list. This sheet is
     * left open behind it.
     */
    private fun onCreateNairaInvestmentClick(v: View) {
        beldavikEvent.trackMutualFundSelected(
            sessionId,
            entryPoint,
            customDataSource.isNewUser(),
            false
        )
        startActivity(
            Intent(requireContext(), MutualFundListActivity::class.java)
                .putExtra("sessionID", sessionId)
                .putExtra("entryPoint", entryPoint)
        )
    }

    /**
     * Same flow as the naira shortcut, but the event's last argument is true and the list is
     * opened with isEuroBond set. Unlike the naira shortcut, this sheet is then dismissed.
     */
    private fun onDollarPlanClick(v: View) {
        beldavikEvent.trackMutualFundSelected(
            sessionId,
            entryPoint,
            customDataSource.isNewUser(),
            true
        )
        startActivity(
            Intent(requireContext(), MutualFundListActivity::class.java)
                .putExtra("isEuroBond", true)
                .putExtra("sessionID", sessionId)
                .putExtra("entryPoint", entryPoint)
        )
        dismiss()
    }

    /**
     * Opens onboarding for the NAIRA_MF product on the activity's fragment manager so it survives
     * this sheet's dismissal.
     */
    private fun onNairaPlanClick(v: View) {
        activity?.supportFragmentManager?.let { fm ->
            PlanTypeOnBoardingDialogFragment.show(
                fm,
                InvestmentProduct.NAIRA_MF.toString(),
                entryPoint,
            )
        }
        dismiss()
    }

    /**
     * Plan type and id are written before navigating so the next destination reads them. Example:
     * with amount "5000" the user goes straight to toAddMoneyInvestment; with an empty amount they
     * go to the amount screen first.
     */
    override fun onInvestmentSelected(item: IInvestment) {
        topUpInvestmentViewModel.setPlanType(item.assetType)
        topUpInvestmentViewModel.planId.value = item.id
        if (navArgs.isPopUp) {
            dismissAllowingStateLoss()
        } else if (topUpInvestmentViewModel.amount.value.isNullOrEmpty()) {
            findNavController().navigateSafely(
                ChooseInvestmentDialogDirections.toAddMoneyAmountInvestment()
            )
        } else {
            findNavController().navigateSafely(ChooseInvestmentDialogDirections.toAddMoneyInvestment())
        }
        // Analytics use the view model's sessionId and entryPoint, not this fragment's. An
        // IndexInvestment matches no branch and sends no event.
        when (item) {
            is Investment, is ManagedPortfolioInvestment -> {
                beldavikEvent.trackMutualFundTopupStarted(
                    topUpInvestmentViewModel.sessionId,
                    topUpInvestmentViewModel.entryPoint,
                    item.imageUrl
                )
            }

            is BloomNote -> {
                beldavikEvent.trackHighYieldPlanTopUpStarted(
                    topUpInvestmentViewModel.sessionId,
                    topUpInvestmentViewModel.entryPoint
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the bottom-sheet theme to apply.
        setStyle(
            STYLE_NORMAL, R.style.AppBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ChoosePlanDialogBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Auto-forward runs only on a fresh creation outside pop-up mode. Example: amount "5000"
        // with a plan id goes to confirmation; a plan id with no amount goes to the amount screen;
        // no plan id shows the sheet.
        if (savedInstanceState == null && !navArgs.isPopUp) {
            val amount = topUpInvestmentViewModel.amount.value
            if (!amount.isNullOrEmpty() && topUpInvestmentViewModel.planId.value != null) {
                findNavController().navigateSafely(ChooseInvestmentDialogDirections.toAddMoneyInvestment())
                return
            } else if (topUpInvestmentViewModel.planId.value != null) {
                findNavController().navigateSafely(
                    ChooseInvestmentDialogDirections.toAddMoneyAmountInvestment()
                )
                return
            }
        }
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
        // Read from the graph's back-stack entry; a missing argument compares as false.
        val showCreateNairaFund = findNavController().getBackStackEntry(R.id.nav_graph_top_up_investment).arguments?.getBoolean("showCreateNairaFund") == true

        val paymentMethod = topUpInvestmentViewModel.paymentMethod.value
        val planType = topUpInvestmentViewModel.planType.value
        val isMaturedInvestmentPayment = paymentMethod is MaturedPlanPayment

        // The new-plan row is never shown in pop-up mode.
        requireBinding.newPlanGroup.isVisible =
            !navArgs.isPopUp && (isMaturedInvestmentPayment || showCreateNairaFund)

        // A matured payment takes priority over showCreateNairaFund when both hold.
        if (isMaturedInvestmentPayment) {
            requireBinding.header.text = "Select from existing investments"
            requireBinding.newPlanButton.setOnClickListener(::onSelectExistingInvestmentsClick)
        } else if (showCreateNairaFund) {
            requireBinding.newPlanButton.text = "Create a naira investment"
            requireBinding.header.text = "Select from existing investments"
            requireBinding.newPlanButton.setOnClickListener(::onCreateNairaInvestmentClick)
        } else {
            requireBinding.header.text = "Choose an investment plan"
            // A null plan type falls through to the naira empty card.
            if (planType?.isUsdDenominated() == true) {
                requireBinding.noDataGroup.header.text = "Time to Invest!"
              requireBinding.noDataGroup.image.setImageDrawable(AppCompatResources.getDrawable(
                  requireContext(),
                  R.drawable.ic_dollar
              ))
                requireBinding.noDataGroup.subText.text = "Get started with a dollar mutual fund."
                requireBinding.noDataGroup.button.setOnClickListener(::onDollarPlanClick)
            } else {
                requireBinding.noDataGroup.header.text = "Time to Invest!"
                requireBinding.noDataGroup.image.setImageDrawable(
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_naira
                    )
                )
                requireBinding.noDataGroup.subText.text = "Get started with a Naira mutual fund."
                requireBinding.noDataGroup.button.setOnClickListener(::onNairaPlanClick)
            }
        }
        adapter = PlanAdapter(this)

        val isFlagOneSet = FeatureFlags.isFlagOneSet()
        val isFlagThreeSet = FeatureFlags.isFlagThreeSet()

        // For a matured payment, no section is shown and only the paged list appears. For a USD
        // plan, the index section needs flag one. For a non-USD plan, the managed portfolio
        // section is always shown and bloom notes need flag three. With a null plan type, no
        // section is shown because both comparisons fail.
        val showIndexInvestmentSection = isFlagOneSet && !isMaturedInvestmentPayment && planType?.isUsdDenominated() == true
        val showManagedPortfolioSection = !isMaturedInvestmentPayment && planType?.isUsdDenominated() == false
        val showBloomNotesSection = isFlagThreeSet && !isMaturedInvestmentPayment && planType?.isUsdDenominated() == false

        if (showIndexInvestmentSection) {
            indexInvestmentAdapter = PlanSectionAdapter(this)
            // The list is also submitted while still loading, so cached items stay visible during
            // a reload. Null data leaves the previous list in place.
            usdAssetsViewModel.assets.observe(viewLifecycleOwner) { resource ->
                if (resource is LoadingState<*> || resource is DataResource<*>) {
                    (resource.data as List<*>?)?.let {
                        indexInvestmentAdapter.submitList(InvestmentListItem.buildIndexItems(it.filterIsInstance<IndexInvestment>()))
                    }
                }
                // The list is hidden only if this source loaded empty, the paged adapter holds
                // nothing, and every other shown section also loaded empty. A section still
                // loading, failed or not yet emitted counts as non-empty, so the list stays
                // visible.
                val shouldHideList = isEmptyResult(resource) &&
                    adapter.itemCount == 0 &&
                    (!showManagedPortfolioSection || isEmptyResult(investmentsViewModel.eurobondInvestmentsLiveData.value)) &&
                    (!showBloomNotesSection || isEmptyResult(bloomNotesViewModel.notes.value))
                requireBinding.plansRecyclerView.isVisible = !shouldHideList
            }
        }

        if (showManagedPortfolioSection) {
            managedPortfolioInvestmentAdapter = PlanSectionAdapter(this)
            investmentsViewModel.eurobondInvestmentsLiveData.observe(viewLifecycleOwner) { resource ->
                if (resource is LoadingState<*> || resource is DataResource<*>) {
                    (resource.data as List<*>?)?.let {
                        managedPortfolioInvestmentAdapter.submitList(InvestmentListItem.buildManagedItems(it.filterIsInstance<ManagedPortfolioInvestment>()))
                    }
                }
                // Same rule as the index observer, with this source's own resource checked first.
                val shouldHideList = isEmptyResult(resource) &&
                    adapter.itemCount == 0 &&
                    (!showIndexInvestmentSection || isEmptyResult(usdAssetsViewModel.assets.value)) &&
                    (!showBloomNotesSection || isEmptyResult(bloomNotesViewModel.notes.value))
                requireBinding.plansRecyclerView.isVisible = !shouldHideList
            }
        }

        if (showBloomNotesSection) {
            bloomNotesAdapter = PlanSectionAdapter(this)
            bloomNotesViewModel.notes.observe(viewLifecycleOwner) { resource ->
                if (resource is LoadingState<*> || resource is DataResource<*>) {
                    (resource.data as List<*>?)?.let {
                        bloomNotesAdapter.submitList(InvestmentListItem.buildBloomItems(it.filterIsInstance<BloomNote>()))
                    }
                }
                // Same rule again, so whichever source emits last settles visibility.
                val shouldHideList = isEmptyResult(resource) &&
                    adapter.itemCount == 0 &&
                    (!showIndexInvestmentSection || isEmptyResult(usdAssetsViewModel.assets.value)) &&
                    (!showManagedPortfolioSection || isEmptyResult(investmentsViewModel.eurobondInvestmentsLiveData.value))
                requireBinding.plansRecyclerView.isVisible = !shouldHideList
            }
        }

        // With view-type isolation off, child adapters share one view-type space, so matching item
        // layouts can reuse ViewHolders across sections.
        requireBinding.plansRecyclerView.adapter = ConcatAdapter(
            ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(false)
                .build(),
            mutableListOf<RecyclerView.Adapter<*>>().apply {
                // Order on screen is index, bloom notes, managed portfolio, then the paged list
                // last.
                if (showIndexInvestmentSection) add(indexInvestmentAdapter)
                if (showBloomNotesSection) add(bloomNotesAdapter)
                if (showManagedPortfolioSection) add(managedPortfolioInvestmentAdapter)
                add(adapter)
            }
        )

        viewLifecycleOwner.lifecycleScope.launch {
            // The source flow is chosen each time the block starts. collectLatest cancels an
            // unfinished submitData when a newer PagingData arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                val isFromMaturedInvestment =
                    topUpInvestmentViewModel.paymentMethod.value is MaturedPlanPayment
                // Matured payment gives allInvestments; a USD plan type gives eurobondInvestments;
                // anything else, including a null plan type, gives nonEurobondInvestments.
                val data = when {
                    isFromMaturedInvestment -> {
                        investmentsViewModel.allInvestments
                    }

                    topUpInvestmentViewModel.planType.value?.isUsdDenominated() == true -> {
                        investmentsViewModel.eurobondInvestments
                    }

                    else -> {
                        investmentsViewModel.nonEurobondInvestments
                    }
                }
                data.collectLatest { adapter.submitData(it) }
            }
        }

        adapter.loadStateFlow
            .asLiveData()
            .observe(viewLifecycleOwner) { state ->
                val isListEmpty = adapter.itemCount == 0
                // Uses the same hide rule as the section observers, with the paged adapter's own
                // count as its source.
                val shouldHideList = isListEmpty &&
                    (!showIndexInvestmentSection || isEmptyResult(usdAssetsViewModel.assets.value)) &&
                    (!showManagedPortfolioSection || isEmptyResult(investmentsViewModel.eurobondInvestmentsLiveData.value)) &&
                    (!showBloomNotesSection || isEmptyResult(bloomNotesViewModel.notes.value))
                requireBinding.plansRecyclerView.isVisible = !shouldHideList

                if (state.refresh is LoadState.Loading) {
                    requireBinding.header.isVisible = true
                    // The loading layout appears only when a refresh is running and nothing else
                    // would be on screen.
                    requireBinding.loadingLayout.isVisible = shouldHideList
                    requireBinding.noDataGroup.root.isVisible = false
                } else {
                    requireBinding.loadingLayout.isVisible = false
                    // Outside matured payments, this branch leaves the header and empty card as
                    // they were.
                    if (topUpInvestmentViewModel.paymentMethod.value is MaturedPlanPayment) {
                        // The empty card replaces the header only when a RemoteMediator is present
                        // and the local source's refresh has also finished, so an empty cache
                        // mid-load does not flash the card.
                        val shouldCollapseBackgound = shouldHideList &&
                            state.mediator != null &&
                            state.source.refresh !is LoadState.Loading
                        requireBinding.header.isVisible = !shouldCollapseBackgound
                        requireBinding.noDataGroup.root.isVisible = shouldCollapseBackgound
                    }
                }

                // Errors are checked in prepend, append, refresh order, and only the first found
                // is shown. An IOException opens the no-internet sheet; any other error shows its
                // message.
                when (val throwable =
                    ((state.prepend as? LoadState.Error) ?: (state.append as? LoadState.Error)
                    ?: (state.refresh as? LoadState.Error))?.error) {
                    null -> return@observe
                    is IOException -> showNoInternetDialog(childFragmentManager)
                    else -> showErrorDialog(throwable.message)
                }
            }

    }
}
