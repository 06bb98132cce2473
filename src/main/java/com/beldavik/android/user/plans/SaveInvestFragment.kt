/*
 * Builds one balance screen that serves as either the Save list or the Invest list, chosen by the
 * isSavingsPlan argument. It routes taps on balance rows and action cards to activities, dialogs
 * or navigation destinations. onViewCreated binds the layout, wires three adapters, and observes
 * the Duo list, interest rates, balance summary, plan summary and balance-visibility LiveData.
 * Each data observer reads the latest value of the other sources and calls updateSummary, so the
 * cards are rebuilt from whatever has arrived, in any order of emissions. The trigger banner's
 * visibility is recomputed from the balance and plan summaries, and its click handler is attached
 * only after the user's triggers load.
 */
package com.beldavik.android.user.plans

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.viewpager2.widget.ViewPager2
import com.beldavik.android.R
import com.beldavik.android.bloomnote.details.BloomNotePlanDetailsActivity
import com.beldavik.android.circles.CircleActivity
import com.beldavik.android.data.models.ActionCard
import com.beldavik.android.data.models.ActionCardContent
import com.beldavik.android.data.models.BalanceContent
import com.beldavik.android.data.models.BalanceItem
import com.beldavik.android.data.models.BalanceSummary
import com.beldavik.android.data.models.InterestRateResponse
import com.beldavik.android.duo.notifications.DuoNotificationsActivity
import com.beldavik.android.duo.onboarding.DuoOnboardingActivity
import com.beldavik.android.duo.viewmodels.DuoCreationViewModel
import com.beldavik.android.emergencyfund.EmergencyFundCreationFlowActivity
import com.beldavik.android.emergencyfund.EmergencyFundPlanDetailsActivity
import com.beldavik.android.mutualfunds.managedportfolio.MutualFundTypeActivity
import com.beldavik.android.mutualfunds.regularportfolio.listing.MutualFundListActivity
import com.beldavik.android.mutualfunds.regularportfolio.onboarding.PlanTypeOnBoardingDialogFragment
import com.beldavik.android.savings.createplan.CreatePlanActivity
import com.beldavik.android.trigger.listing.ChooseTriggerInvestmentDialogFragment
import com.beldavik.android.trigger.listing.ChooseTriggerPlanDialogFragment
import com.beldavik.android.trigger.listing.TriggerOnboardingDialogFragment
import com.beldavik.android.trigger.viewmodel.UserTriggersViewModel
import com.beldavik.android.jalrotia.creation.CreateJalroTiaActivity
import com.beldavik.android.jalrotia.details.UsdPlanDetailsActivity
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.plans.viewmodels.BloomNotesViewModel
import com.beldavik.android.user.plans.viewmodels.PlansViewModel
import com.beldavik.android.user.plans.viewmodels.UsdAssetsViewModel
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.beldavik.android.user.viewmodels.BalanceSummaryViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import app.binding.BalanceScreenBinding
import app.home.ActionCardAdapter
import app.home.BalanceAdapter
import app.home.BalanceClickListener
import app.home.BalanceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.FeatureFlags
import app.util.InvestmentProduct as InvestmentProductType
import app.util.navigateSafely
import app.util.showErrorSnackbar
import app.util.showNoInternetSheet as showGenericError
import java.util.UUID

/**
 * balanceAdapter and actionCardAdapter receive this instance as their listener, so balance rows
 * call onBalanceClick and action cards call onCardClick. totalBalanceAdapter uses its own lambda
 * instead.
 */
@AndroidEntryPoint
class SaveInvestFragment : Hilt_SaveInvestFragment(R.layout.fragment_save_invest),
    ActionCardAdapter.ActionCardClickListener,
    BalanceClickListener {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so the fragment holds no view references
     * once its view is gone.
     */
    private var _binding: BalanceScreenBinding? = null
    /**
     * Read once, on first use. When the key is absent the screen defaults to Save, and
     * requireArguments throws IllegalStateException if the fragment has no arguments at all. Every
     * screen branch below keys off this value.
     */
    private val isSavingsPlan: Boolean by lazy { requireArguments().getBoolean("isSavingsPlan", true) }

    /**
     * The activityViewModels instances are shared with other fragments of the host activity. The
     * two viewModels() instances live only as long as this fragment.
     */
    private val balanceSummaryViewModel: BalanceSummaryViewModel by activityViewModels()
    private val accountViewModel: AccountViewModel by activityViewModels()
    private val typeActionCardsViewModel: UserTriggersViewModel by viewModels()
    private val plansViewModel: PlansViewModel by viewModels()
    private val usdAssetsViewModel: UsdAssetsViewModel by activityViewModels()
    private val bloomNotesViewModel: BloomNotesViewModel by activityViewModels()
    private val duoCreationViewModel: DuoCreationViewModel by activityViewModels()

    private lateinit var balanceAdapter: BalanceAdapter
    private lateinit var totalBalanceAdapter: BalanceAdapter
    private lateinit var actionCardAdapter: ActionCardAdapter
    /**
     * Recomputed on every read. It is true for users who are not halal, or when the remote config
     * key or the first feature flag is on. It decides whether the Invest screen gets a second,
     * dollar balance page and a page indicator.
     */
    private val showHalalDollar: Boolean
        get() = !customDataSource.isHalalUser() ||
                FirebaseRemoteConfig.getInstance().getBoolean("has_halal_dollar_mf") ||
                FeatureFlags.isFlagOneSet()

    // This property is only valid between onViewCreated and onDestroyView.
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = BalanceScreenBinding.bind(view)
        binding.swipeRefresh.setColorSchemeResources(
            R.color.refresh_progress_1,
            R.color.refresh_progress_2,
            R.color.refresh_progress_3
        )

        // A pull to refresh reloads the Duo list and the balance summary on both screens. Bloom
        // notes and USD assets are reloaded only on the Invest screen.
        binding.swipeRefresh.setOnRefreshListener {
            duoCreationViewModel.fetchIxvaRio()
            balanceSummaryViewModel.refreshBalanceSummary()
            if (!isSavingsPlan) {
                bloomNotesViewModel.refresh()
                usdAssetsViewModel.refresh()
            }
        }

        // The empty observer keeps user observed for the view's lifetime. onCardClick later reads
        // user.value to tag Duo analytics as new_user or existing_user.
        accountViewModel.user.observe(viewLifecycleOwner) {}

        binding.title.text = if (isSavingsPlan) "Save" else "Invest"

        // Tapping a total balance page flips the shared flag. A null flag is treated as false, so
        // the first tap stores true, which the getPortfolioBalance observer below passes to
        // setBalanceHidden on both adapters.
        totalBalanceAdapter = BalanceAdapter(BalanceType.OTHERS) {
            val visibility = balanceSummaryViewModel.getPortfolioBalance().value ?: false
            balanceSummaryViewModel.updateBalanceVisibility(!visibility)
        }

        // The top-up destination depends on the screen. updateSummary shows or hides the button
        // itself from canTopUp.
        binding.topUpBtn.setOnClickListener {
            analytics.trackAddMoneyScreenLaunched("save_list_screen")
            findNavController().navigateSafely(
                if (isSavingsPlan) R.id.action_save_to_nav_graph_top_up_savings else R.id.action_action_invest_to_add_money_where
            )
        }

        binding.balancePager.adapter = totalBalanceAdapter
        // Keeps the dot indicator in step with the swiped balance page.
        binding.balancePager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    binding.pageIndicatorView.selection = position
                }
            }
        )
        // Only the Invest screen can have a second page (the dollar balance). The indicator is
        // therefore hidden on Save, and also when dollar balances are not shown.
        binding.pageIndicatorView.visibility = if (!isSavingsPlan && showHalalDollar) View.VISIBLE
        else View.GONE

        binding.planTypeExplainer.text =
            if (isSavingsPlan) "Learn more about savings" else "Learn more about investments"
        binding.planTypeExplainer.setOnClickListener {
            PlanTypeOnBoardingDialogFragment.show(
                childFragmentManager,
                if (isSavingsPlan) "savings" else "investment",
                "save_list_screen"
            )
        }
        // The explainer text and click handler are set for both screens, but the link is visible
        // only on Invest.
        binding.planTypeExplainer.isVisible = !isSavingsPlan

        balanceAdapter = BalanceAdapter(BalanceType.ACTION_CARD, this)
        actionCardAdapter = ActionCardAdapter(if (isSavingsPlan) 5 else 1, this)
        // ConcatAdapter places the balance rows above the action cards in one recycler list.
        binding.cardRecycler.adapter = ConcatAdapter(balanceAdapter, actionCardAdapter)

        // LoadingState is handled like DataResource, so data carried by a loading emission still
        // redraws the cards. A null list skips the update, while an empty list means hasIxvaRio is
        // false.
        duoCreationViewModel.ixvaRio.observe(viewLifecycleOwner) {
            // This observer and the balance summary observer both drive the spinner, so the most
            // recent emission of either decides whether it shows.
            binding.swipeRefresh.isRefreshing = it is LoadingState
            when (it) {
                is LoadingState,
                is DataResource -> {
                    val duoCards = it.data

                    if (duoCards != null) {
                        // The balance summary may not have arrived yet; in that case updateSummary
                        // does nothing.
                        val balanceSummary = balanceSummaryViewModel.balanceSummaryResults.value?.data
                        updateSummary(
                            balanceSummary = balanceSummary,
                            hasIxvaRio = duoCards.isNotEmpty(),
                            interestRateResp = plansViewModel.rates.value?.data
                        )
                    }
                }
                is ErrorState -> {
                    (activity as? HomeActivity)?.showErrorSnackbar(it.message)
                }

                is DialogState -> {
                    childFragmentManager.showGenericError()
                }

                else -> {}
            }
        }

        // show interest rate on save card only for savings plan list screen
        val shouldAugmentSavingsCard =
            isSavingsPlan && FirebaseRemoteConfig.getInstance()
                .getBoolean("show_interest_rate_on_card")
        // When this observer is not registered, the other observers pass whatever rates value is
        // already held, possibly null, and the savings cards are then built without interest
        // rates.
        if (shouldAugmentSavingsCard) {
            plansViewModel.rates.observe(viewLifecycleOwner) {
                val interestRateResp = it.data
                if (interestRateResp != null) {
                    val balanceSummary = balanceSummaryViewModel.balanceSummaryResults.value?.data
                    val duoCards = duoCreationViewModel.ixvaRio.value?.data

                    updateSummary(
                        balanceSummary,
                        hasIxvaRio = !duoCards.isNullOrEmpty(),
                        interestRateResp = interestRateResp
                    )
                }
            }
        }

        // Runs for every state, errors included, so the trigger banner is recomputed before the
        // state itself is handled.
        balanceSummaryViewModel.balanceSummaryResults.observe(viewLifecycleOwner) {
            val hasPlansWithActionCards =
                plansViewModel.summary.value.run { !this.isNullOrEmpty() }
            val balanceSummary = it.data
            val hasSavings = balanceSummary?.savings?.hasSavings ?: false
            val hasInvestments = balanceSummary?.investments?.hasInvestment ?: false

            // On Save the banner shows when the plan summary is non-empty or the summary reports
            // savings. On Invest only hasInvestment counts, as updateTriggerBanner checks.
            updateTriggerBanner(
                hasSavings = hasPlansWithActionCards,
                hasDuoNotes = hasSavings,
                hasMutualFunds = hasInvestments
            )

            binding.swipeRefresh.isRefreshing = it is LoadingState
            when (it) {
                is LoadingState,
                is DataResource -> {
                    val balanceSummary = it.data

                    // Missing data, such as a loading emission with no summary, leaves the current
                    // cards unchanged.
                    if (balanceSummary != null) {
                        val duoCards = duoCreationViewModel.ixvaRio.value?.data
                        updateSummary(
                            balanceSummary = balanceSummary,
                            hasIxvaRio = !duoCards.isNullOrEmpty(),
                            interestRateResp = plansViewModel.rates.value?.data
                        )
                    }
                }
                is ErrorState -> {
                    (activity as? HomeActivity)?.showErrorSnackbar(it.message)
                }

                is DialogState -> {
                    childFragmentManager.showGenericError()
                }

                else -> {}
            }
        }

        // Passed to setBalanceHidden, so true hides amounts on both the total pages and the
        // per-plan rows. A null value is ignored.
        balanceSummaryViewModel.getPortfolioBalance().observe(viewLifecycleOwner) {
            if (it != null) {
                totalBalanceAdapter.setBalanceHidden(it)
                balanceAdapter.setBalanceHidden(it)
            }
        }

        // These empty observers keep assets and notes observed only on the Invest screen with the
        // matching feature flag on. onBalanceClick reads their first item for the globe and bloom
        // note rows, and does nothing if they hold none.
        if (!isSavingsPlan && FeatureFlags.isFlagOneSet()) {
            usdAssetsViewModel.assets.observe(viewLifecycleOwner) {}
        }

        if (!isSavingsPlan && FeatureFlags.isFlagThreeSet()) {
            bloomNotesViewModel.notes.observe(viewLifecycleOwner) {}
        }

        // Mirrors the banner update in the balance summary observer, so the banner is right
        // whichever of the two sources emits last.
        plansViewModel.summary.observe(viewLifecycleOwner) {
            val hasPlansWithActionCards = it.run { !it.isNullOrEmpty() }
            val hasSavings =
                balanceSummaryViewModel.balanceSummaryResults.value?.data?.savings?.hasSavings ?: false
            val hasInvestments =
                balanceSummaryViewModel.balanceSummaryResults.value?.data?.investments?.hasInvestment ?: false
            updateTriggerBanner(
                hasSavings = hasPlansWithActionCards,
                hasDuoNotes = hasSavings,
                hasMutualFunds = hasInvestments
            )
        }
        // Show triggers for savings and investments
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view lifecycle scope, so it is cancelled when the view is destroyed.
            // Until it returns, the banner has no click listener and taps on it do nothing.
            val triggers = typeActionCardsViewModel.loadUserTriggers()
            withContext(Dispatchers.Main) {
                binding.triggerBanner.setOnClickListener {
                    showTriggerDialog(triggers)
                }
            }
        }
    }

    /**
     * Does nothing when balanceSummary is null. Otherwise it fills the total balance pages, the
     * per-plan balance rows and the action cards from the summary, and sets the top-up button's
     * visibility.
     */
    private fun updateSummary(
        balanceSummary: BalanceSummary?,
        hasIxvaRio: Boolean,
        interestRateResp: InterestRateResponse?
    ) {
        if (balanceSummary != null) {
            // Savings yields one page. Investments yield a naira page plus a dollar page when
            // showHalalDollar holds; for example, a non-halal user gets two pages and a two-dot
            // indicator.
            totalBalanceAdapter.run {
                val balanceItems: List<BalanceContent> =
                    if (isSavingsPlan)
                        listOf(
                            BalanceContent(
                                1,
                                "Total Savings",
                                "\u20A6",
                                balanceSummary.totalBalance.savings
                            )
                        )
                    else buildList {
                        add(
                            BalanceContent(
                                1,
                                "Naira Balance",
                                "\u20A6",
                                balanceSummary.totalBalance.nairaInvestments
                            )
                        )
                        if (showHalalDollar) {
                            add(
                                BalanceContent(
                                    2,
                                    "Dollar Balance",
                                    "$",
                                    balanceSummary.totalBalance.usdInvestments
                                )
                            )
                        }
                    }

                submitList(balanceItems)
                binding.pageIndicatorView.count = itemCount
            }

            // Each screen reads canTopUp from its own section of the summary.
            binding.topUpBtn.visibility =
                if (isSavingsPlan) {
                    if (balanceSummary.savings.canTopUp) View.VISIBLE else View.GONE
                } else {
                    if (balanceSummary.investments.canTopUp) View.VISIBLE else View.GONE
                }

            balanceAdapter.run {
                val balanceItems =
                    if (isSavingsPlan)
                        // Savings rows also depend on hasIxvaRio, while investment rows come from
                        // the investments section alone.
                        BalanceItem.buildSavingItems(
                            balanceSummary.savings,
                            hasIxvaRio
                        )
                    else BalanceItem.buildInvestmentItems(balanceSummary.investments)
                submitList(balanceItems)
            }

            actionCardAdapter.run {
                // The savings cards take the three interest rates, each null when no rate response
                // is held, plus the halal flag. The investment cards take a dollar flag computed
                // like showHalalDollar but without FeatureFlags.isFlagOneSet.
                val actionCards =
                    if (isSavingsPlan) ActionCard.buildSavingCards(
                        balanceSummary.savings,
                        hasIxvaRio,
                        interestRateResp?.interestRate,
                        interestRateResp?.circleInterestRate,
                        interestRateResp?.emergencyInterestRate,
                        customDataSource.isHalalUser()
                    )
                    else ActionCard.buildInvestmentCards(
                        balanceSummary.investments,
                        !customDataSource.isHalalUser() ||
                                FirebaseRemoteConfig.getInstance().getBoolean("has_halal_dollar_mf")
                    )
                submitList(actionCards)
            }
        }
    }

    /**
     * Because && binds tighter than ||, the banner shows on Invest when hasMutualFunds is true and
     * on Save when hasSavings or hasDuoNotes is true. The other screen's flags are ignored.
     */
    private fun updateTriggerBanner(
        hasSavings: Boolean,
        hasDuoNotes: Boolean,
        hasMutualFunds: Boolean
    ) {
        binding.triggerBanner.visibility =
            if (!isSavingsPlan && hasMutualFunds || isSavingsPlan && (hasSavings || hasDuoNotes)) View.VISIBLE
            else View.GONE
    }

    /**
     * A new journeyId is made for each tap. With no triggers (null or empty) the onboarding dialog
     * opens. Otherwise Save opens the plan chooser and Invest opens the investment chooser.
     */
    private fun showTriggerDialog(triggers: List<*>?) {
        val journeyId = UUID.randomUUID().toString()
        if (triggers.isNullOrEmpty()) {
            TriggerOnboardingDialogFragment.show(
                childFragmentManager,
                null,
                null,
                isSavingsPlan,
                null,
                if (isSavingsPlan) "save_list_screen" else "invest_list_screen",
                journeyId
            )
        } else if (isSavingsPlan) {
            ChooseTriggerPlanDialogFragment.show(
                childFragmentManager,
                journeyId,
                "save_list_screen"
            )
        } else {
            ChooseTriggerInvestmentDialogFragment.show(
                childFragmentManager,
                journeyId,
                if (isSavingsPlan) "save_list_screen" else "invest_list_screen"
            )
        }
    }

    /**
     * actionCard.destination must be a fully qualified class name, or Class.forName throws
     * ClassNotFoundException. The class picks the branch: most branches log analytics and build an
     * Intent that is started at the end, while the mutual fund and JalroTia branches show an
     * onboarding dialog and return before startActivity.
     */
    override fun onCardClick(actionCard: ActionCardContent) {
        val cardClass = Class.forName(actionCard.destination)
        // One journeyId per tap ties the analytics event to the sessionID extra wherever a branch
        // sends both.
        val journeyId = UUID.randomUUID().toString()
        val intent = when (cardClass) {
            CreatePlanActivity::class.java -> {
                analytics.trackRegularSavingsSelected(
                    journeyId, "save_list_screen", customDataSource.isNewUser(),
                    customDataSource.isHalalUser()
                )
                Intent(requireContext(), CreatePlanActivity::class.java)
                    .putExtra("sessionID", journeyId)
                    .putExtra("isNewUser", customDataSource.isNewUser())
                    .putExtra(
                        "entryPoint",
                        "save_list_screen"
                    )
            }
            DuoOnboardingActivity::class.java -> {
                analytics.trackDuoSavingsSelected(
                    journeyId,
                    if (accountViewModel.user.value?.data?.isNewUser == true) "new_user" else "existing_user",
                    "save_list_screen"
                )
                Intent(requireContext(), DuoOnboardingActivity::class.java)
                    .run {
                        val bundle: Bundle? = actionCard.intentExtras
                        if (bundle != null) {
                            this.putExtras(bundle)
                            this.putExtra("sessionID", journeyId)
                        }
                        // Extras with the same key overwrite each other and this putExtra runs
                        // last, so the activity always receives duoCreationViewModel.sessionID as
                        // sessionID. The journeyId logged above and any sessionID in the card
                        // extras are replaced.
                        this.putExtra("sessionID", duoCreationViewModel.sessionID)
                    }
            }
            CircleActivity::class.java -> {
                analytics.trackJoinSavingsCircleStarted(
                    journeyId,
                    "save_list_screen"
                )
                Intent(requireContext(), CircleActivity::class.java)
                    .putExtra("entryPoint", "save_list_screen")
            }
            EmergencyFundCreationFlowActivity::class.java -> {
                analytics.trackEmergencySavingsSelected(
                    journeyId, "save_list_screen",
                    customDataSource.isNewUser()
                )
                // run returns the result of the last putExtra, which is the Intent itself, so
                // intent receives the built Intent.
                Intent(requireContext(), EmergencyFundCreationFlowActivity::class.java)
                    .run {
                        putExtra("sessionID", journeyId)
                        putExtra("entryPoint", "save_list_screen")
                    }
            }

            MutualFundListActivity::class.java -> {
                // A missing bundle or key reads as false, so the naira product is the default.
                val showEuroist = actionCard.intentExtras?.getBoolean("isEuroBond") ?: false
                PlanTypeOnBoardingDialogFragment.show(
                    childFragmentManager,
                    (if (showEuroist) InvestmentProductType.DOLLAR_MF else InvestmentProductType.NAIRA_MF).toString(),
                    "invest_list_screen"
                )
                return
            }
            MutualFundTypeActivity::class.java -> {
                PlanTypeOnBoardingDialogFragment.show(
                    childFragmentManager,
                    InvestmentProductType.NAIRA_MF.toString(),
                    "invest_list_screen"
                )
                return
            }
            // Like the two branches above, this opens an onboarding dialog, here for the USD
            // index, and starts no activity.
            CreateJalroTiaActivity::class.java -> {
                PlanTypeOnBoardingDialogFragment.show(
                    childFragmentManager,
                    InvestmentProductType.USD_INDEX.toString(),
                    "save_list_screen"
                )
                return
            }
            else -> {
                // Any other destination gets the card's extras plus entryPoint. putExtra runs
                // after putExtras, so it replaces any entryPoint carried in the extras.
                Intent(
                    requireContext(),
                    cardClass
                ).run {
                    val bundle: Bundle? = actionCard.intentExtras
                    if (bundle != null) {
                        this.putExtras(bundle)
                    }

                    this.putExtra(
                        "entryPoint",
                        "save_list_screen"
                    )
                }
            }

        }
        startActivity(intent)

    }

    override fun onDestroyView() {
        // After this point, any read of binding throws, because _binding is null.
        _binding = null
        super.onDestroyView()
    }

    /**
     * The row's icon resource selects the action. Navigation branches and empty-data cases return
     * early, only branches that build an Intent reach startActivity, and unknown icons do nothing.
     */
    override fun onBalanceClick(balanceItem: BalanceContent) {
        val ctx = requireContext()
        val intent = when (balanceItem.icon) {
            R.drawable.ic_lock -> {
                findNavController().navigateSafely(R.id.action_save_to_planListingFragment)
                return
            }
            R.drawable.ic_globe -> {
                // Opens the first USD asset only; with no assets loaded the tap is ignored.
                val userIndex = usdAssetsViewModel.assets.value?.data?.firstOrNull() ?: return
                Intent(ctx, UsdPlanDetailsActivity::class.java)
                    .putExtra("planID", userIndex.investmentId)
            }
            R.drawable.ic_bloom_note -> {
                // Same rule as the globe row: only the first note is opened, and nothing happens
                // when none are held.
                val bloomNote = bloomNotesViewModel.notes.value?.data?.firstOrNull() ?: return
                Intent(ctx, BloomNotePlanDetailsActivity::class.java)
                    .putExtra("planID", bloomNote.id)
            }
            R.drawable.ic_duo_without_background -> {
                Intent(requireContext(), DuoNotificationsActivity::class.java).putExtra(
                    "entryPoint", "save_list_screen")
            }

            R.drawable.ic_emergency -> {
                // The same 100000.0 threshold drives both the analytics event and the topUp extra.
                // A balance of 50000 logs the event and sends topUp=true, while 150000 logs
                // nothing and sends false.
                if (balanceItem.balance.toDouble() < 100000.0) {
                    analytics.trackEmergencyFundCtaClicked(
                        "save_page",
                        UUID.randomUUID().toString())
                }
                Intent(ctx, EmergencyFundPlanDetailsActivity::class.java)
                    .putExtra("topUp", balanceItem.balance.toDouble() < 100000.0)
            }

            R.drawable.ic_circle -> {
                Intent(requireContext(), CircleActivity::class.java)
                    .putExtra("entryPoint", "save_list_screen")
            }
            R.drawable.ic_naira -> {
                findNavController().navigateSafely(R.id.action_invest_to_investmentListingFragment)
                return
            }
            // Same listing destination as the naira row, with isEuroBond=true in the arguments.
            R.drawable.ic_dollar -> {
                findNavController().navigateSafely(
                    R.id.action_invest_to_investmentListingFragment, bundleOf(
                    "isEuroBond" to true
                ))
                return
            }

            else -> return
        }
        startActivity(intent)
    }
}
