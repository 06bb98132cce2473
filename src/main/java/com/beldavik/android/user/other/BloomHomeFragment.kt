/*
 * Builds the signed-in home screen from several activity-scoped view models. The screen is made of
 * a swipeable balance pager, a portfolio-growth line chart, a greeting with action cards, and
 * quick add-money amount chips. It also shows a relationship-manager card and one concatenated
 * list of emergency-fund, BVN, duo-invite and matured-plan rows. Every observer is bound to
 * viewLifecycleOwner, and _binding lives only from onViewCreated to onDestroyView, so view access
 * is valid only in that window. Adapter clicks come back through the listener interfaces the
 * fragment implements, and most of them start an activity or navigate. Whenever the settings flow
 * emits a non-empty list, a pending-invites dialog is built and shown.
 */
package com.beldavik.android.user.other

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.viewpager2.widget.ViewPager2
import com.beldavik.android.R
import com.beldavik.android.birthday.BirthdayActivity
import com.beldavik.android.bloomnote.creation.CreateBloomNoteActivity
import com.beldavik.android.bloomnote.details.BloomNotePlanDetailsActivity
import com.beldavik.android.circles.CircleActivity
import com.beldavik.android.data.models.ActionCard
import com.beldavik.android.data.models.ActionCardContent
import com.beldavik.android.data.models.BalanceContent
import com.beldavik.android.data.models.DuoInviteList
import com.beldavik.android.data.models.Plan
import com.beldavik.android.data.models.Portfolio
import com.beldavik.android.data.models.PortfolioGrowth
import com.beldavik.android.data.models.isBirthday as isBirthdayToday
import com.beldavik.android.duo.notifications.DuoNotificationsActivity
import com.beldavik.android.duo.viewmodels.DuoListingViewModel
import com.beldavik.android.emergencyfund.EmergencyFundCreationFlowActivity
import com.beldavik.android.emergencyfund.EmergencyFundPlanDetailsActivity
import com.beldavik.android.emergencyfund.viewmodels.EmergencyFundViewModel
import com.beldavik.android.mutualfunds.regularportfolio.onboarding.PlanTypeOnBoardingDialogFragment
import com.beldavik.android.referral.ReferralActivity
import com.beldavik.android.savings.createplan.CreatePlanActivity
import com.beldavik.android.savings.details.PlanDetailsActivity
import com.beldavik.android.jalrotia.creation.CreateJalroTiaActivity
import com.beldavik.android.jalrotia.details.UsdPlanDetailsActivity
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.bvn.BvnActivity
import com.beldavik.android.user.other.base.BaseFragment
import com.beldavik.android.user.plans.viewmodels.BloomNotesViewModel
import com.beldavik.android.user.plans.viewmodels.PlansViewModel
import com.beldavik.android.user.plans.viewmodels.UsdAssetsViewModel
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.beldavik.android.user.viewmodels.BalanceSummaryViewModel
import com.google.android.material.chip.Chip
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import app.binding.BadgePopupBinding as DialogPendingInvitesBinding
import app.binding.FragmentBloomHomeBinding
import app.format.formatAmount
import app.format.loadImage as loadImageUrl
import app.format.toAmountOrNull
import app.home.ActionCardAdapter as ActionCardsAdapter
import app.home.BalanceAdapter
import app.home.BalanceClickListener as BalanceItemListener
import app.home.BalanceType as BalanceScreen
import app.adapters.VerifyAdapter as BvnPromptAdapter
import app.adapters.BvnClickListener as BvnPromptListener
import app.adapters.DuoInviteAdapter as DuoInvitesAdapter
import app.adapters.DuoInviteClickListener as DuoInvitesListener
import app.adapters.HolderAdapter as EmergencyFundAdapter
import app.adapters.EmergencyFundClickListener as EmergencyFundListener
import app.adapters.PlanActionListener as MaturedPlanListener
import app.adapters.PlanAdapter as MaturedPlansAdapter
import app.duo.invite.DuoInviteNotificationAdapter as PendingInvitesAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import resource.ErrorState as Failure
import resource.LoadingState as Loading
import resource.DialogState as NetworkFailure
import resource.DataResource as Success
import app.util.UserSessionHelper as SessionPreferences
import app.util.AppHelper
import app.util.ChartMarkerView
import app.util.FeatureFlags
import app.util.InvestmentProduct as InvestmentPlanType
import app.util.SavingsPlanType as PlanCategory
import app.util.navigateSafely
import app.util.navigateSafely as navigateWithOptions
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import javax.inject.Inject

/**
 * The fragment implements every adapter listener itself, so the adapters created in onViewCreated
 * receive this instance and route their clicks back into the overrides below.
 */
@AndroidEntryPoint
class BloomHomeFragment :
    BaseFragment(R.layout.fragment_bloom_home),
    ActionCardsAdapter.ActionCardClickListener,
    BalanceItemListener,
    EmergencyFundListener,
    BvnPromptListener,
    DuoInvitesListener,
    MaturedPlanListener {
    /**
     * Hilt fills this field when the fragment attaches, so it can't be read before then.
     */
    @Inject
    lateinit var sessionPrefs: SessionPreferences
    /**
     * activityViewModels scopes these to the host activity, so their state outlives this
     * fragment's view and is shared with sibling fragments in the same activity.
     */
    private val accountViewModel: AccountViewModel by activityViewModels()
    private val balanceSummaryViewModel: BalanceSummaryViewModel by activityViewModels()
    private val emergencyFundViewModel: EmergencyFundViewModel by activityViewModels()
    private val usdAssetsViewModel: UsdAssetsViewModel by activityViewModels()

    private val bloomNotesViewModel: BloomNotesViewModel by activityViewModels()
    internal val plansViewModel: PlansViewModel by activityViewModels()
    private val duoListingViewModel: DuoListingViewModel by activityViewModels()
    /**
     * Nullable backing field: it is set in onViewCreated and cleared in onDestroyView.
     */
    private var _binding: FragmentBloomHomeBinding? = null
    /**
     * Throws NullPointerException if used outside the view's lifetime, for example from a late
     * async callback.
     */
    private val binding get() = _binding!!
    /**
     * Created in onViewCreated; the balance-summary observer and showPortfolio both rely on it
     * being set before they run.
     */
    private lateinit var balanceAdapter: BalanceAdapter

    /**
     * Flips the flag held in balanceSummary: true becomes false, and false or a never-set null
     * becomes true. The observer in onViewCreated then forwards the new value to the balance
     * adapter.
     */
    override fun onBalanceClick(balanceItem: BalanceContent) {
        balanceSummaryViewModel.updateBalanceVisibility(balanceSummaryViewModel.balanceSummary.value != true)
    }

    /**
     * destination must be a fully qualified class name that Class.forName can load. The resolved
     * class then decides the branch: some branches start the built intent, and others redirect to
     * another screen or a dialog.
     */
    override fun onCardClick(actionCard: ActionCardContent) {
        val destination = Class.forName(actionCard.destination)
        val intent = Intent(requireContext(), destination)
        val bnd = actionCard.intentExtras
        if (bnd != null) {
            intent.putExtras(bnd)
        }

        // HomeActivity is never started here; the extras instead pick a bottom-navigation
        // destination inside the current nav graph.
        if (destination == HomeActivity::class.java) {
            // Single-top, restore-state and pop-up-to-start-with-save-state is the pattern that
            // keeps each tab's back stack when switching tabs.
            val navOptions =
                androidx.navigation.NavOptions.Builder()
                    .setLaunchSingleTop(true)
                    .setRestoreState(true)
                    .setPopUpTo(findNavController().graph.findStartDestination().id, false, true)
                    .build()
            // Keys are checked in order: cash, savings, investments, explore, and the first true
            // one wins. For example, extras with both savings and investments set go to
            // action_save. With no extras, or no matching key, nothing happens.
            bnd?.let {
                when {
                    it.getBoolean("cash", false) -> findNavController().navigateWithOptions(R.id.action_account, null, navOptions)
                    it.getBoolean("savings", false) -> {
                        analyticsTracker.trackHomeScreenCardSelected("save_list_card")
                        findNavController().navigateWithOptions(R.id.action_save, null, navOptions)
                    }
                    it.getBoolean("investments", false) -> {
                        analyticsTracker.trackHomeScreenCardSelected("invest_list_card")
                        findNavController().navigateWithOptions(R.id.action_invest, null, navOptions)
                    }
                    it.getBoolean("explore", false) -> findNavController().navigateWithOptions(R.id.action_do, null, navOptions)
                    else -> return
                }
            }
        } else if (destination == ReferralActivity::class.java) {
            analyticsTracker.trackReferButtonClicked()
            startActivity(intent)
        } else if (destination == CreatePlanActivity::class.java) {
            // Plan creation is not opened directly; the onboarding dialog is shown with the
            // regular plan category and the home-screen entry point.
            PlanTypeOnBoardingDialogFragment.show(childFragmentManager, PlanCategory.REGULAR.toString(), "bloom_home_screen")
        } else if (destination == EmergencyFundCreationFlowActivity::class.java) {
            // Same redirect as above, but for the emergency category.
            PlanTypeOnBoardingDialogFragment.show(childFragmentManager, PlanCategory.EMERGENCY.toString(), "bloom_home_screen")
        } else if (destination == CreateBloomNoteActivity::class.java) {
            // start plan details screen if it exists
            bloomNotesViewModel.notes.value?.data?.firstOrNull()?.let {
                intent.putExtra("planID", it.id)
                startActivity(
                    Intent(requireContext(), BloomNotePlanDetailsActivity::class.java)
                        .putExtra("planID", it.id)
                )
                // Returns so the creation intent below isn't also started.
                return
            }

            // else, start the intent with the "entryPoint" parameter set
            intent.putExtra("entryPoint", "bloom_home_screen")
            startActivity(intent)
        } else if (destination == CreateJalroTiaActivity::class.java) {
            // start plan details screen if it exists
            usdAssetsViewModel.assets.value?.data?.firstOrNull()?.let {
                startActivity(
                    Intent(requireContext(), UsdPlanDetailsActivity::class.java)
                        .putExtra("planID", it.symbol)
                )
                return
            }

            // else, start the intent with the "entryPoint" parameter set
            intent.putExtra("entryPoint", "bloom_home_screen")
            startActivity(intent)
        } else {
            // Any other destination is started as built, tagged with the home-screen entry point.
            intent.putExtra("entryPoint", "bloom_home_screen")
            startActivity(intent)
        }
    }

    override fun onPlanClicked(plan: Plan) {
        val intent = Intent(activity, PlanDetailsActivity::class.java)
        intent.putExtra("planID", plan.id)
        startActivity(intent)
    }

    /**
     * A fresh random correlation id is made on each click and goes only to analytics. The details
     * screen is told to open in top-up mode through the topUp extra.
     */
    override fun onTopUpClicked() {
        val correlationId = UUID.randomUUID().toString()
        analyticsTracker.trackEmergencyFundCtaClicked("home_page", correlationId)
        startActivity(
            Intent(requireContext(), EmergencyFundPlanDetailsActivity::class.java)
                .putExtra("topUp", true)
        )
    }

    override fun onDuoNotificationsClicked() {
        val intent = Intent(activity, DuoNotificationsActivity::class.java)
        intent.putExtra("entryPoint", "save_list_screen")
        startActivity(intent)
    }

    override fun onBvnClicked() {
        val intent = Intent(requireContext(), BvnActivity::class.java)
        intent.putExtra("entryPoint", "home_screen")
        startActivity(intent)
    }

    override fun onDestroyView() {
        // The binding is dropped before super so the destroyed view hierarchy isn't kept alive by
        // this fragment.
        _binding = null
        super.onDestroyView()
    }

    override fun onStop() {
        // The as? cast yields null for any host other than HomeActivity, so the drawer is closed
        // only when the host has one.
        super.onStop()
        (activity as? HomeActivity)
            ?.closeDrawer()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view that was already inflated rather than inflating a new one.
        _binding = FragmentBloomHomeBinding.bind(view)

        // BLOOM_HOME selects how the shared balance adapter presents itself; this fragment
        // receives its clicks through onBalanceClick.
        balanceAdapter = BalanceAdapter(BalanceScreen.BLOOM_HOME, this)
        binding.balancePager.apply {
            adapter = balanceAdapter
            // Keeps the dot indicator in step with the pager as pages are swiped.
            registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        binding.pageIndicatorView.setSelection(position)
                    }
                }
            )
        }

        // Null means no hidden/visible choice has been stored yet, so the adapter keeps its
        // current state.
        balanceSummaryViewModel.balanceSummary.observe(viewLifecycleOwner) { b ->
            if (b != null) {
                balanceAdapter.setBalanceHidden(b)
            }
        }

        // Checked on every view creation; whether the Play review sheet actually appears is
        // decided by the review API.
        if (customDataSource.isEligibleAccount) requestReview()

        // Relabels the middle and high chips once a balance summary arrives.
        balanceSummaryViewModel.balanceSummaryResults.observe(viewLifecycleOwner) { b ->
            b.data?.let { bl ->
                analyticsTracker.setBalanceSummaryProperties(bl)
                // Naira labels are used only when all of these hold: the account is halal, the
                // remote flag is off, flag one is unset, and there is neither a dollar-fund plan
                // nor a USD index plan. If any one fails, for example when a dollar-fund plan
                // exists, the chips show dollar amounts.
                val standardDollarAsset =
                    customDataSource.isHalalAccount() &&
                        !FirebaseRemoteConfig.getInstance()
                            .getBoolean("has_halal_dollar_mf") &&
                        !bl.investments.dollarFunds.isPlanExist &&
                        !FeatureFlags.isFlagOneSet() &&
                        !bl.investments.usdIndex.isPlanExist // don't show $
                binding.chipMidAmount.text = if (standardDollarAsset) "₦ 4M" else "$ 1,000"
                binding.chipHighAmount.text = if (standardDollarAsset) "₦ 5M" else "$ 2,000"
            }
        }

        // Routing is decided from each chip's visible text, so the labels set above also choose
        // where a tap leads.
        binding.amountChips.children.forEach { child ->
            (child as? Chip)?.setOnClickListener {
                val chip = child as Chip
                val amount =
                    (chip.text.toString())
                        .trim()

                // The custom chip ignores its text and opens the add-money flow in free-amount
                // mode.
                if (chip.id == R.id.chip_custom) {
                    findNavController().navigateSafely(
                        R.id.action_action_home_to_add_money_where,
                        bundleOf("differentAmount" to true)
                    )
                } else {
                    when {
                        // naira goes to /add_money_where form
                        amount.contains(getString(R.string.naira_sign)) -> {
                            val amountInput =
                                chip.text.toString()
                                    .toAmountOrNull()
                            val data =
                                bundleOf(
                                    "hideDollarInvestment" to true,
                                    "amount" to amountInput?.toString()
                                )
                            findNavController().navigateSafely(
                                R.id.action_action_home_to_add_money_where,
                                data
                            )
                        }

                        // A label containing the dollar sign opens the investment top-up graph for
                        // the dollar mutual fund with the parsed amount. A label containing
                        // neither sign navigates nowhere.
                        amount.contains(getString(R.string.dollar_sign)) -> {
                            val amountInput = chip.text.toString().toAmountOrNull()?.toString()

                            val data =
                                bundleOf(
                                    "planType" to InvestmentPlanType.DOLLAR_MF,
                                    "amount" to amountInput
                                )
                            // handle dollar amounts
                            findNavController().navigateSafely(
                                R.id.action_home_to_nav_graph_top_up_investment,
                                data
                            )
                        }
                    }
                }

                // Runs after every chip tap, whichever branch was taken, including the custom chip
                // and labels that matched no currency.
                analyticsTracker.trackAddMoneyScreenLaunched("home_screen")
            }
        }

        // A null resource or null data is skipped; otherwise the portfolio feeds the balance pager
        // through showPortfolio.
        accountViewModel.getAccountsDocumentUrls().observe(viewLifecycleOwner) { p ->
            if (p != null) {
                p.data?.let { showPortfolio(it) }
            }
        }

        // Order matters: the settings below run after setupBalanceChart and override it, so the x
        // axis ends up disabled even though setupBalanceChart enables it.
        setupBalanceChart()

        with(binding) {
            balanceChart.setDrawBorders(false)
            balanceChart.xAxis.setEnabled(false)
            balanceChart.axisLeft.setEnabled(false)
            balanceChart.axisRight.setEnabled(false)
            balanceChart.legend.setEnabled(false)
            balanceChart.description.setEnabled(false)
        }

        val bAdapter = ActionCardsAdapter(6, this)
        binding.rvHomeCards.adapter = bAdapter
        accountViewModel.accountLookup.observe(viewLifecycleOwner) { b ->
            b.data?.let { user ->
                val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                // The hour comes from the device clock and time zone. Hours 0–11 give morning and
                // 12–16 give afternoon; for example, 16:59 is afternoon and 17:00 is evening.
                val wish = when (currentHour) {
                    in 0..11 -> "morning"
                    in 12..16 -> "afternoon"
                    else -> "evening"
                }
                binding.tvGreeting.text =
                    "Good $wish,\n${user.firstName}"
                // The birthday card's visibility is recomputed on every account emission, so it
                // also hides again once the day is over and new data arrives.
                binding.birthdayCard.isVisible = user.isBirthdayToday()
                binding.tvBirthday.text = "It's your day, ${user.firstName}"

                // Which cards appear depends only on whether the account is halal. An empty list
                // hides both the section title and its scroll container.
                val cardItems = ActionCard.buildYieldCards(user.isHalalAccount)

                bAdapter.submitList(cardItems)
                binding.tvExclusive.visibility = if (cardItems.isEmpty()) View.GONE else View.VISIBLE
                binding.homeCardsScrollHost.visibility = if (cardItems.isEmpty()) View.GONE else View.VISIBLE
            }
        }

        binding.birthdayCard.setOnClickListener {
            startActivity(Intent(context, BirthdayActivity::class.java))
        }

        // The relationship-manager group shows only when a manager is present. The card's click
        // listener is re-set on each emission so the dialog always opens with the latest manager.
        accountViewModel.getAccountGoals().observe(viewLifecycleOwner) {
            it.data?.let { user ->
                binding.rmGroup.visibility =
                    if (user.relationshipManager == null) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }

                user.relationshipManager?.let { manager ->
                    binding.rmName.text = manager.firstName
                    binding.rmImage.loadImageUrl(
                        manager.avatar,
                        R.drawable.ic_avatar2
                    )

                    binding.rmCard.setOnClickListener {
                        RelationshipManagerDialogFragment.show(childFragmentManager, manager)
                    }
                }
            }
        }

        val usdLiveData = usdAssetsViewModel.assets
        val bLiveData = bloomNotesViewModel.notes

        // Even an empty observer makes the LiveData active, so a source that loads on activation
        // keeps a current value for onCardClick to read. With the flag off, that value may stay
        // null and card clicks go to the creation screens.
        if (FeatureFlags.isFlagOneSet()) {
            usdLiveData.observe(viewLifecycleOwner) { }
        }

        if (FeatureFlags.isFlagThreeSet()) {
            bLiveData.observe(viewLifecycleOwner) { }
        }

        val da = DuoInvitesAdapter(this)
        val ba = BvnPromptAdapter(this)
        val pgAdapter = MaturedPlansAdapter(true, this)
        val ebAdapter = EmergencyFundAdapter(this)
        // Rows appear in this order: emergency fund, BVN prompt, duo invites, then paged matured
        // plans.
        val suAdapter = ConcatAdapter(ebAdapter, ba, da, pgAdapter)

        binding.rvMaturedPlans.adapter = suAdapter
        balanceSummaryViewModel.balanceSummaryResults.observe(viewLifecycleOwner) { b ->
            b.data?.let { bcl ->
                analyticsTracker.setBalanceSummaryProperties(bcl)
            }
        }
        // listOfNotNull turns the fund into a zero- or one-row list, so a missing fund simply
        // shows no row.
        emergencyFundViewModel.fund.observe(viewLifecycleOwner) { res ->
            ebAdapter.submitList(listOfNotNull(res.data))
        }

        // collect matured plans into the plans adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED, which means until
            // onDestroyView. collectLatest cancels a suspended submitData when a newer PagingData
            // arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                plansViewModel.plans.collectLatest { pgAdapter.submitData(it) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch(kotlinx.coroutines.Dispatchers.Main) {
            // Drops invites whose owner id, with dashes removed, equals the current user id; for
            // example, owner "ab-12" compares as "ab12". The filter then keeps only pending ones,
            // compared case-insensitively. A non-empty result becomes a single grouped row, and a
            // null result leaves the adapter untouched.
            duoListingViewModel.loadPlans()?.filter {
                it.ownerId.replace("-", "") != customDataSource.userId
            }
                ?.filter {
                    it.status.lowercase(Locale.ROOT) == "pending"
                }
                ?.let {
                    if (it.isNotEmpty()) da.submitList(listOf(DuoInviteList(it)))
                }
        }

        // The whole list group hides only when all four adapters are empty. This check reruns only
        // when the paging adapter's load state emits.
        pgAdapter.loadStateFlow.asLiveData().observe(viewLifecycleOwner) {
            binding.maturedPlanGroup.visibility =
                if (ebAdapter.itemCount == 0 && pgAdapter.itemCount == 0 && da.itemCount == 0 && ba.itemCount == 0) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
        }

        observeDuoInvites()
    }

    /**
     * Both steps are asynchronous. The launch listener runs once the flow finishes, because the
     * review API does not report whether the sheet was shown. If the context or activity is
     * already gone, the request stops silently.
     */
    private fun requestReview() {
        context?.let { ctx ->
            val manager = ReviewManagerFactory.create(ctx)
            manager.requestReviewFlow().addOnCompleteListener { request ->
                if (request.isSuccessful) {
                    activity?.let { host ->
                        manager.launchReviewFlow(host, request.result).addOnCompleteListener {
                            // Runs after every completed launch flow, followed by the analytics
                            // event.
                            customDataSource.clearAuthToken()
                            analyticsTracker.logAnalyticsEvent("REVIEW_FLOW_SHOWN")
                        }
                    }
                }
            }
        }
    }

    private fun showPortfolio(p: Portfolio) {
        try {
            // The USD page is hidden only when the account is halal, the remote flag is off and
            // flag one is unset. In that case the dot indicator is also hidden, because only one
            // balance page remains.
            val showUsd =
                !(
                    customDataSource.isHalalAccount() &&
                        !FirebaseRemoteConfig.getInstance()
                            .getBoolean("has_halal_dollar_mf") &&
                        !FeatureFlags.isFlagOneSet()
                    )
            binding.pageIndicatorView.visibility = if (showUsd) View.VISIBLE else View.GONE
            balanceAdapter.submitBalances(
                p.totalUsdBalance,
                p.totalNairaBalance,
                showUsd
            )
            analyticsTracker.setPortfolioProperties(p)
        } catch (ex: Exception) {
            // Any failure while binding the balances is logged instead of propagating out of the
            // observer.
            timber.log.Timber.e(ex)
        }
    }

    private fun setupBalanceChart() {
        val balanceChart = binding.balanceChart

        // This is the largest touch distance at which a tap still highlights the nearest point.
        balanceChart.setMaxHighlightDistance(300f)

        balanceChart.setNoDataTextTypeface(ResourcesCompat.getFont(requireContext(), R.font.circular_medium))
        balanceChart.setNoDataTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorTextDarkInactive
            )
        )
        balanceChart.setNoDataText("")

        // Zero offsets let the chart fill its view edge to edge, with no room kept for axis
        // labels.
        balanceChart.setViewPortOffsets(
            0f,
            0f,
            0f,
            0f
        )

        balanceChart.setDrawBorders(false)

        val xAxis = balanceChart.xAxis
        xAxis.setEnabled(true)

        xAxis.setTextSize(12f)
        xAxis.setAvoidFirstLastClipping(true)
        xAxis.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorTextDarkInactive
            )
        )
        xAxis.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.circular_medium))
        xAxis.setDrawGridLinesBehindData(false)
        xAxis.setDrawLabels(false)
        xAxis.setDrawAxisLine(false)
        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM)

        val leftAxis = balanceChart.axisLeft
        leftAxis.setDrawGridLines(false)
        leftAxis.setDrawGridLinesBehindData(false)
        leftAxis.setDrawLabels(false)
        leftAxis.setDrawAxisLine(false)
        val rightAxis = balanceChart.axisRight
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawGridLinesBehindData(false)
        rightAxis.setDrawLabels(false)
        rightAxis.setDrawAxisLine(false)

        val l = balanceChart.legend

        // modify the legend ...
        l.setTextSize(12f)
        // The legend is styled first but then disabled, so the styling takes effect only if it is
        // turned back on.
        l.setEnabled(false)
        l.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorPrimaryDark
            )
        )
        l.setTypeface(ResourcesCompat.getFont(requireContext(), R.font.circular_medium))

        balanceChart.setDoubleTapToZoomEnabled(false)
        balanceChart.setPinchZoom(false)
        // Dragging stays enabled with zoom off, so a touch-drag moves the highlight marker along
        // the line.
        balanceChart.setDragEnabled(true)
        balanceChart.description.setEnabled(false)
        balanceChart.setTouchEnabled(true)
        balanceChart.invalidate()

        // portfolio growth history drives the chart
        accountViewModel.getDefaultPortfolioData().observe(viewLifecycleOwner) { res ->
            val balanceList: List<PortfolioGrowth> =
                when (res) {
                    is Loading<*> -> {
                        // While loading, cached growth points are drawn if they exist and their
                        // largest balance is non-zero. For example, balances [0.0, 0.0] still show
                        // "Loading..." and clear the chart.
                        val growth = res.data
                        if (growth.isNullOrEmpty() ||
                            (growth.maxOfOrNull {
                                it.portfolioBalance
                            } ?: 0.0) == 0.0
                        ) {
                            balanceChart.setNoDataText("Loading...")
                            balanceChart.clear()
                            return@observe
                        }
                        growth
                    }

                    is Success<*> -> res.data ?: return@observe

                    is NetworkFailure<*>, is Failure<*> -> {
                        // The error text appears only when the chart has no data; a chart that
                        // already has data keeps drawing it.
                        balanceChart.setNoDataText("Error Occur...")
                        balanceChart.invalidate()
                        return@observe
                    }

                    else -> return@observe
                }

            // The list reaching this call is either cached loading data or fresh successful data.
            renderBalanceChart(balanceList)
        }
    }

    private fun renderBalanceChart(b: List<PortfolioGrowth>) {
        // At least two points and a non-zero peak are required. For example, [5.0] or [0.0, 0.0,
        // 0.0] hides the history caption and leaves the chart empty.
        if (b.isEmpty() ||
            b.size < 2 ||
            (b.maxOfOrNull { it.portfolioBalance }?.toFloat() ?: 0f) == 0f
        ) {
            binding.balanceChart.setNoDataText("")
            binding.balanceChart.invalidate()
            binding.balanceHistoryText.isVisible = false
            return
        }

        binding.balanceHistoryText.isVisible = true

        // The x value is the list index, which is what lets the marker map a highlighted entry
        // back to its source item below.
        val values =
            b.mapIndexed { idx, v ->
                com.github.mikephil.charting.data.Entry(
                    idx.toFloat(),
                    v.portfolioBalance.toFloat()
                )
            }

        val set1 = com.github.mikephil.charting.data.LineDataSet(values, "")
        val primaryColor = ContextCompat.getColor(requireContext(), R.color.colorSkyBlue)
        set1.setColor(primaryColor)
        set1.setMode(com.github.mikephil.charting.data.LineDataSet.Mode.CUBIC_BEZIER)
        // Low cubic intensity keeps the smoothed curve close to straight segments between points.
        set1.setCubicIntensity(0.05f)

        set1.setDrawValues(false)

        set1.setHighLightColor(ContextCompat.getColor(requireContext(), R.color.colorTextDark))
        set1.setDrawHighlightIndicators(true)
        set1.setLineWidth(1.8f)
        set1.setDrawCircleHole(false)
        set1.setDrawFilled(true)
        set1.setDrawHorizontalHighlightIndicator(false)
        set1.setDrawVerticalHighlightIndicator(false)
        set1.setCircleRadius(4f)
        set1.setCircleColor(primaryColor)

        // fill fades from the line colour to transparent
        val colors =
            intArrayOf(
                primaryColor,
                androidx.core.graphics.ColorUtils.setAlphaComponent(
                    primaryColor,
                    0
                )
            )

        set1.setFillDrawable(
            GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                colors
            )
        )

        // create a data object with the data sets
        binding.balanceChart.data = com.github.mikephil.charting.data.LineData(set1)
        // The guard above ensures at least two entries, so both extremes are non-null here.
        val maxVal = values.maxByOrNull { it.y }?.y!!
        val minVal = values.minByOrNull { it.y }?.y!!
        val diff = (maxVal - minVal)

        if (diff != 0f) {
            // The visible y span is fixed at 1.6 times the data spread, leaving headroom around
            // the line. For example, balances 100 and 150 give a spread of 50 and a span of 80.
            // Equal balances give zero spread, and the range is left as it was.
            val adjust = diff * 1.6f
            binding.balanceChart.setVisibleYRange(
                adjust,
                adjust,
                com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT
            )
        }

        binding.balanceChart.xAxis.setLabelCount(values.size)
        binding.balanceChart.setMarker(
            ChartMarkerView(binding.balanceChart.context) { entry, markerView ->
                markerView.findViewById<TextView>(R.id.date).text =
                    "Balance: ${
                        getString(
                            R.string.formatted_naira,
                            entry.y.toDouble().formatAmount()
                        )
                    }"

                // entry.x is the index set when the entries were built, so it picks the matching
                // growth item for its date.
                markerView.findViewById<TextView>(R.id.description).text =
                    AppHelper.formatMediumDate(
                        b[entry.x.toInt()]
                            .date
                    )
            }
        )

        binding.balanceChart.invalidate()
    }

    /**
     * Each non-empty emission builds and shows a new dialog; an empty or null emission shows
     * nothing.
     */
    private fun observeDuoInvites() {
        accountViewModel.getSettingsFlow().observe(viewLifecycleOwner) { pendingInvites ->
            if (pendingInvites.isNullOrEmpty()) return@observe

            val container = DialogPendingInvitesBinding.inflate(layoutInflater, null, false)

            container.lottieAnimationView.isVisible = false
            // Singular and plural wording: one invite gives "a pending request", and three give "3
            // pending requests".
            container.textView.text =
                "You have ${
                    if (pendingInvites.size > 1) {
                        "${pendingInvites.size} pending requests"
                    } else {
                        "a pending request"
                    }
                }"

            val dialogAdapter = PendingInvitesAdapter()
            dialogAdapter.submitList(pendingInvites)

            container.viewPager.adapter = dialogAdapter

            container.pageIndicatorView.setCount(pendingInvites.size)
            // With a single invite the dots are hidden, because there is nothing to page through.
            container.pageIndicatorView.isVisible = pendingInvites.size != 1

            container.viewPager.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        container.pageIndicatorView.setSelection(position)
                        // The arrows show only where a neighbouring page exists: previous from
                        // page 1 on, and next before the last index.
                        container.previousArrow.isVisible = position > 0
                        container.nextArrow.isVisible = position < dialogAdapter.itemCount - 1
                    }
                }
            )
            // set the click listeners
            container.previousArrow.setOnClickListener {
                container.viewPager.currentItem = container.viewPager.currentItem - 1
            }

            container.nextArrow.setOnClickListener {
                container.viewPager.currentItem = container.viewPager.currentItem + 1
            }

            // Both buttons pass every shown invite id to deleteCurrencyAccount; only the positive
            // button also navigates.
            com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
                .setView(container.root)
                .setPositiveButton(
                    "View Request"
                ) { _, _ ->
                    accountViewModel.deleteCurrencyAccount(pendingInvites.map { it.id })
                    analyticsTracker.logAnalyticsEvent("VIEW_CIRCLE_INVITES")
                    // The stored "hasSeenDuoOnboarding" value picks the target: "1" opens the
                    // notifications screen, and anything else opens the circle screen at position
                    // 1.
                    val hasSeenOnboarding = customDataSource.getString("hasSeenDuoOnboarding") == "1"
                    // If the fragment is already detached, the call above has run but no screen
                    // opens.
                    val hostActivity = activity ?: return@setPositiveButton
                    val intent =
                        if (hasSeenOnboarding) {
                            Intent(
                                context,
                                DuoNotificationsActivity::class.java
                            )
                        } else {
                            Intent(
                                context,
                                CircleActivity::class.java
                            ).putExtra(
                                "pos",
                                1
                            )
                        }
                    // Only the first invite is passed on, even when several were shown in the
                    // pager.
                    intent.putExtra(
                        "circleInvite",
                        pendingInvites.first().toDuoInvite()
                    )
                    hostActivity.startActivity(intent)
                }
                .setNegativeButton(
                    "Got it"
                ) { _, _ ->
                    accountViewModel.deleteCurrencyAccount(
                        pendingInvites.map {
                            it.id
                        }
                    )
                }.show()
        }
    }
}
