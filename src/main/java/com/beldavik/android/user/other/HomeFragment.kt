/*
 * Runs the home screen. It binds a HomeCardsBinding to the inflated layout, sets up several
 * adapters (balance pager, badges, action cards and one ConcatAdapter of fund, BVN, invite and
 * plan rows) and sends their clicks to activities or navigation destinations. Data comes from
 * activity-scoped view models through LiveData observers and two coroutines started in
 * onViewCreated, so binding writes belong between onViewCreated and onDestroyView. Several cards
 * need two or three sources at once; each such observer reads the other sources' current values,
 * so whichever source arrives last triggers the render. Newly unlocked badges and pending circle
 * requests open paged dialogs, and a remote config fetch can refresh the balance pages.
 */
package com.beldavik.android.user.other

import app.adapters.BvnClickListener
import app.adapters.DuoInviteAdapter
import app.adapters.DuoInviteClickListener
import app.adapters.EmergencyFundClickListener
import app.adapters.HolderAdapter
import app.adapters.PlanAdapter
import app.adapters.PlanActionListener as PlanClickListener
import app.adapters.VerifyAdapter
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.viewpager2.widget.ViewPager2
import app.badge.BadgeAdapter
import app.badge.BadgeClickListener
import app.badge.BadgeLayoutType
import app.badge.UnlockedBadgeAdapter
import com.beldavik.android.R
import com.beldavik.android.badges.BadgesActivity
import com.beldavik.android.birthday.BirthdayActivity
import com.beldavik.android.bloomnote.PreBloomTimelineDialogFragment
import com.beldavik.android.data.models.ActionCard
import com.beldavik.android.data.models.ActionCardContent
import com.beldavik.android.data.models.Badge
import com.beldavik.android.data.models.BalanceContent
import com.beldavik.android.data.models.DuoInviteList
import com.beldavik.android.data.models.Plan
import com.beldavik.android.data.models.Portfolio
import com.beldavik.android.data.models.PortfolioChange
import com.beldavik.android.data.models.PortfolioGrowth
import com.beldavik.android.data.models.PreBloom
import com.beldavik.android.data.models.isBirthday
import com.beldavik.android.duo.notifications.DuoNotificationsActivity
import com.beldavik.android.duo.onboarding.DuoOnboardingActivity
import com.beldavik.android.duo.viewmodels.DuoListingViewModel
import com.beldavik.android.emergencyfund.EmergencyFundCreationFlowActivity
import com.beldavik.android.emergencyfund.EmergencyFundPlanDetailsActivity
import com.beldavik.android.emergencyfund.viewmodels.EmergencyFundViewModel
import com.beldavik.android.mutualfunds.regularportfolio.onboarding.PlanTypeOnBoardingDialogFragment
import com.beldavik.android.referral.ReferralActivity
import com.beldavik.android.savings.createplan.CreatePlanActivity
import com.beldavik.android.savings.details.PlanDetailsActivity
import com.beldavik.android.stash.StashViewModel
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.bvn.BvnActivity
import com.beldavik.android.user.plans.viewmodels.PlansViewModel
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.beldavik.android.user.viewmodels.BalanceSummaryViewModel
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import app.binding.BadgePopupBinding
import app.binding.HomeCardsBinding
import app.duo.invite.DuoInviteNotificationAdapter
import app.format.formatTwoDecimals
import app.format.loadImage
import app.format.preloadImage
import app.home.ActionCardAdapter
import app.home.BalanceAdapter
import app.home.BalanceClickListener
import app.home.BalanceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger
import app.preferences.UserPreferences
import home.PolicyNotice
import home.PromoCard
import resource.Resource
import resource.DataResource
import resource.LoadingState
import app.util.AppHelper
import app.util.DeepLinkHandler
import app.util.FeatureFlags
import app.util.SavingsPlanType
import app.util.openUrl
import app.util.navigateSafely as safeNavigate
import app.util.shareText
import java.util.UUID
import javax.inject.Inject
import kotlin.math.abs

/**
 * Implements seven click-listener interfaces so this one instance is the listener passed to every
 * adapter it creates; each override starts an activity, navigates, shows a sheet or flips a view
 * model value.
 */
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment(R.layout.fragment_home), ActionCardAdapter.ActionCardClickListener,
    BalanceClickListener, BadgeClickListener, PlanClickListener, EmergencyFundClickListener, DuoInviteClickListener,
    BvnClickListener {

    /**
     * Assigned in onViewCreated and cleared in onDestroyView; paths that can run after the view is
     * gone, such as the promo and policy-notice binders, read this nullable field directly and do
     * nothing when it is null.
     */
    internal var _binding: HomeCardsBinding? = null
    /**
     * Throws a NullPointerException if read before onViewCreated or after onDestroyView, so it is
     * only used from callbacks tied to the view lifecycle.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so these instances and their cached values are shared with the
     * activity's other fragments and outlive this fragment's view.
     */
    internal val accountViewModel by activityViewModels<AccountViewModel>()
    private val balanceSummaryViewModel by activityViewModels<BalanceSummaryViewModel>()
    private val emergencyFundViewModel by activityViewModels<EmergencyFundViewModel>()

    internal val plansViewModel by activityViewModels<PlansViewModel>()
    private val duoListingViewModel by activityViewModels<DuoListingViewModel>()
    private val stashViewModel by activityViewModels<StashViewModel>()

    @Inject
    lateinit var viewModelFactory: UserPreferences
    private var hasLoaded = false
    /**
     * Holds the running three-image animation of the high-balance group; applyPortfolio cancels it
     * before replacing or hiding it, so at most one set runs at a time.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * Created in onViewCreated before any observer is registered, because applyPortfolio and the
     * balance-visibility observer both call into it.
     */
    private lateinit var balanceAdapter: BalanceAdapter

    @Inject
    lateinit var dynamicLinkHandler: DeepLinkHandler

    /**
     * Fills the badge strip from getAccountSummaryData and, separately, opens a paged dialog each
     * time getEasyAccessAccounts emits a non-empty list of newly unlocked badges.
     */
    private fun bindBadgeSection() {
        val badgeAdapter = BadgeAdapter(BadgeLayoutType.HORIZONTAL_BADGE, this)
        binding.badgeRecyclerView.adapter = badgeAdapter

        accountViewModel.getAccountSummaryData().observe(viewLifecycleOwner) { resource ->
            binding.badgeNestedScrollHost.isVisible = !resource.data.isNullOrEmpty()
            // Worked cases: an empty LoadingState shows the loader and the financial-health text;
            // an empty DataResource hides the strip, the loader and the text together; any
            // non-empty list shows the strip and text and hides the loader.
            binding.badgeLoadingLayout.isVisible = resource.data.isNullOrEmpty() && resource !is DataResource
            binding.financialHealthText.isVisible = !resource.data.isNullOrEmpty() || resource !is DataResource
            // Any other resource state keeps the previously submitted list on screen.
            if (resource is LoadingState || resource is DataResource) {
                badgeAdapter.submitList(resource.data)
            }
        }

        accountViewModel.getEasyAccessAccounts().observe(viewLifecycleOwner) { unlockedBadges ->
            if (unlockedBadges.isNullOrEmpty()) return@observe
            val dialogBinding = BadgePopupBinding.inflate(layoutInflater, null, false)
            dialogBinding.lottieAnimationView.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    dialogBinding.lottieAnimationView.isVisible = false
                }
            })
            // Badges with level 0 are counted as level badges and every other badge as a
            // milestone.
            val levelBadgeCount = unlockedBadges.count { it.level == 0 }
            val milestoneBadgeCount = unlockedBadges.size - levelBadgeCount
            // The two phrases are joined, and " and " is added only when both counts are non-zero:
            // 2 level badges and 1 milestone give "You just unlocked 2 badges and a milestone!",
            // while 0 and 3 give "You just unlocked 3 milestones!".
            val levelBadgeText = if (levelBadgeCount == 0) ""
                else if (levelBadgeCount == 1) "a badge"
                else "$levelBadgeCount badges"
            val milestoneBadgeText =  if (milestoneBadgeCount == 0) ""
                else if (milestoneBadgeCount == 1) "${if (levelBadgeCount != 0) " and " else ""}a milestone"
                else "${if (levelBadgeCount != 0) " and " else ""}$milestoneBadgeCount milestones"
            dialogBinding.textView.text = "You just unlocked $levelBadgeText$milestoneBadgeText!"
            val dialogBadgeAdapter = UnlockedBadgeAdapter()
            dialogBadgeAdapter.submitList(unlockedBadges)
            dialogBinding.viewPager.adapter = dialogBadgeAdapter
            dialogBinding.pageIndicatorView.count = unlockedBadges.size
            // A single badge hides the page dots; the arrows are then shown or hidden by
            // onPageSelected, so each appears only when a page exists in that direction.
            dialogBinding.pageIndicatorView.isVisible = unlockedBadges.size != 1
            dialogBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    dialogBinding.pageIndicatorView.selection = position
                    dialogBinding.previousArrow.isVisible = position > 0
                    dialogBinding.nextArrow.isVisible = position < dialogBadgeAdapter.itemCount - 1
                }
            })
            dialogBinding.previousArrow.setOnClickListener {
                dialogBinding.viewPager.currentItem = dialogBinding.viewPager.currentItem - 1
            }
            dialogBinding.nextArrow.setOnClickListener {
                dialogBinding.viewPager.currentItem = dialogBinding.viewPager.currentItem + 1
            }
            // Both buttons pass every unlocked id to deleteEasyAccessAccount. Share also tracks
            // the event and shares the tag of the badge on screen, reading viewPager.currentItem
            // when tapped.
            MaterialAlertDialogBuilder(requireContext())
                .setView(dialogBinding.root)
                .setPositiveButton("Share") { dialogInterface, _ ->
                    accountViewModel.deleteEasyAccessAccount(unlockedBadges.map { it.id })
                    analytics.trackBadgeSelected()
                    context?.shareText(dialogBadgeAdapter.currentList[dialogBinding.viewPager.currentItem].tag, "Share Badge")
                }
                .setNegativeButton("Got it") { _, _ ->
                    accountViewModel.deleteEasyAccessAccount(unlockedBadges.map { it.id })
                }
                .show()
        }
    }

    /**
     * Pushes the USD and Naira totals into the balance pager and toggles the animated high-balance
     * group. It is called by the portfolio observer and by the remote config refresh. Any
     * exception is logged and swallowed, which can leave the views partly updated.
     */
    private fun applyPortfolio(portfolio: Portfolio) {
        try {
            // The stablecoin page is hidden only for a halal account when both the remote flag
            // "has_halal_dollar_mf" and feature flag one are false.
            val showStablecoin = !customDataSource.isHalalAccount() ||  FirebaseRemoteConfig.getInstance().getBoolean("has_halal_dollar_mf") || FeatureFlags.isFlagOneSet()
            // The page dots are hidden whenever the stablecoin page is left out.
            binding.pageIndicatorView.isVisible = showStablecoin
            balanceAdapter.submitBalances(portfolio.totalUsdBalance, portfolio.totalNairaBalance, showStablecoin)
            analytics.setPortfolioProperties(portfolio)
            // The threshold is inclusive: a total of 10,000,000 shows the group and 9,999,999.99
            // hides it. The old animation is cancelled first in both branches.
            if (portfolio.totalAccountBalance.toDouble() >= 10_000_000) {
                binding.wadGroup.isVisible = true
                animatorSet?.cancel()
                animatorSet = AppHelper.animateImages(
                    binding.wadImageView1,
                    binding.wadImageView2,
                    binding.wadImageView3
                )
                animatorSet?.start()
            } else {
                animatorSet?.cancel()
                binding.wadGroup.isVisible = false
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    /**
     * Needs both the growth headers and the portfolio change. An empty header list returns at
     * once, leaving the earlier text, chart and group visibility as they were.
     */
    private fun applyPortfolioChange(headers: List<PortfolioGrowth>, change: PortfolioChange) {
        if (headers.isEmpty()) return
        val netCashFlow = change.netCashFlow.toDouble()
        // Branches on the sign of netCashFlow. A negative value is shown as its absolute value
        // behind an explicit "- ", so -2.5 becomes "- " plus formatTwoDecimals of 2.5 plus " % ",
        // with the Outflow label.
        if (netCashFlow == 0.0) {
            binding.portfolioText.text = " Inflow"
            binding.portfolioHeader.text = "0.00 % "
            binding.portfolioHeader.setTextColor(ContextCompat.getColor(binding.portfolioHeader.context, R.color.colorTextDark70))
            binding.portfolioSubHead.text = "Nothing changed today. \uD83D\uDE43"
        } else if (netCashFlow > 0) {
            binding.portfolioText.text = " Inflow"
            binding.portfolioHeader.text = "${netCashFlow.formatTwoDecimals()} % "
            binding.portfolioHeader.setTextColor(ContextCompat.getColor(binding.portfolioHeader.context, R.color.colorGreen))
            binding.portfolioSubHead.text = "You put in more money today"
        } else {
            binding.portfolioText.text = " Outflow"
            binding.portfolioHeader.text = "- ${abs(netCashFlow).formatTwoDecimals()} % " //to include -
            binding.portfolioHeader.setTextColor(ContextCompat.getColor(binding.portfolioHeader.context, R.color.colorTextDark90))
            binding.portfolioSubHead.text = "You took out more cash today."
        }
        // Each header becomes one chart point, with its list index as x and portfolioBalance as y,
        // so three headers plot at x = 0, 1 and 2 in list order.
        val chartEntries = headers.mapIndexed { i, header -> Entry(i.toFloat(), header.portfolioBalance.toFloat()) }
        val lineDataSet = LineDataSet(chartEntries, "")
        lineDataSet.setColor(ContextCompat.getColor(requireContext(), R.color.colorSkyBlue))
        lineDataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        lineDataSet.setCubicIntensity(0.05f)
        lineDataSet.setDrawValues(false)
        lineDataSet.setDrawHighlightIndicators(true)
        lineDataSet.setLineWidth(1.8f)
        lineDataSet.setDrawCircleHole(false)
        lineDataSet.setDrawHorizontalHighlightIndicator(false)
        lineDataSet.setDrawVerticalHighlightIndicator(false)
        // Setting data and then calling invalidate redraws the chart; the axes, legend and
        // description are switched off once in onViewCreated.
        binding.portfolioChart.data = LineData(lineDataSet)
        binding.portfolioChart.invalidate()
        binding.portfolioGroup.isVisible = true
    }

    /**
     * The card is visible only when status is true; a null PreBloom hides it.
     */
    private fun applyPreBloom(preBloom: PreBloom?) {
        binding.preBloomCard.isVisible = preBloom?.status == true
        // With no stored value the default is the current time, so the elapsed time is about zero
        // and the sheet is not shown on that call.
        val lastNudgeTime = customDataSource.getLong("pre_bloom_nudge", System.currentTimeMillis())
        // 604,800,000 ms, which fits in an Int; it is widened to Long in the comparison below.
        val oneWeekInMs = 7 * 24 * 60 * 60 * 1000

        if (preBloom != null && preBloom.status && (System.currentTimeMillis() - lastNudgeTime) >= oneWeekInMs) {
            PreBloomTimelineDialogFragment.show(
                childFragmentManager,
                preBloom.checks,
                "pre_bloom_periodic_bottom_sheet"
            )
        }
    }

    /**
     * Reuses the badge popup layout with the animation hidden. The title reads "a pending request"
     * for one invite and, for example, "3 pending requests" for three.
     */
    private fun bindCircleInvites() {
        accountViewModel.getSettingsFlow().observe(viewLifecycleOwner) { duos ->
            if (duos.isNullOrEmpty()) return@observe
            val dialogBinding = BadgePopupBinding.inflate(layoutInflater, null, false)
            dialogBinding.lottieAnimationView.isVisible = false
            dialogBinding.textView.text = "You have ${if (duos.size > 1) "${duos.size} pending requests" else "a pending request"}"
            val duosAdapter = DuoInviteNotificationAdapter()
            duosAdapter.submitList(duos)
            dialogBinding.viewPager.adapter = duosAdapter
            dialogBinding.pageIndicatorView.count = duos.size
            dialogBinding.pageIndicatorView.isVisible = duos.size != 1
            dialogBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    dialogBinding.pageIndicatorView.selection = position
                    dialogBinding.previousArrow.isVisible = position > 0
                    dialogBinding.nextArrow.isVisible = position < duosAdapter.itemCount - 1
                }
            })
            dialogBinding.previousArrow.setOnClickListener {
                dialogBinding.viewPager.currentItem = dialogBinding.viewPager.currentItem - 1
            }
            dialogBinding.nextArrow.setOnClickListener {
                dialogBinding.viewPager.currentItem = dialogBinding.viewPager.currentItem + 1
            }
            MaterialAlertDialogBuilder(requireContext())
                .setView(dialogBinding.root)
                .setPositiveButton("View Request") { dialogInterface, _ ->
                    accountViewModel.deleteCurrencyAccount(duos.map { it.id })
                    analytics.logAnalyticsEvent("VIEW_CIRCLE_INVITES")
                    if (customDataSource.getString("hasSeenDuoOnboarding") == "1")
                        activity?.startActivity(
                            Intent(context, DuoNotificationsActivity::class.java)
                                .putExtra("circleInvite", duos.first().toDuoInvite())
                        )
                    else
                        activity?.startActivity(
                            Intent(context, DuoOnboardingActivity::class.java)
                                .putExtra("pos", 1)
                                .putExtra("circleInvite", duos.first().toDuoInvite())
                        )
                }
                .setNegativeButton("Got it") { _, _ ->
                    accountViewModel.deleteCurrencyAccount(duos.map { it.id })
                }
                .show()
        }
    }

    /**
     * Replaces the "{review}" placeholder in both image URLs with reviewPeriod; for example, 30
     * puts "30" in its place. The header image is shown now and the dialog image is preloaded.
     * intentThreshold is parsed only when the card is tapped, so text that is not a number fails
     * at that point.
     */
    private fun applyPolicyNotice(policyNotice: PolicyNotice, reviewPeriod: Int, intentThreshold: String) {
        _binding?.promoCard?.isVisible = true
        _binding?.adImage?.loadImage(policyNotice.headerImageUrl.replace("{review}", reviewPeriod.toString()))
        context?.preloadImage(policyNotice.policyNoticeImageUrl.replace("{review}", reviewPeriod.toString()))
        _binding?.promoCard?.setOnClickListener {
            PolicyNoticeDialogFragment.show(
                childFragmentManager,
                policyNotice,
                reviewPeriod,
                intentThreshold.toInt()
            )
        }
    }

    /**
     * An enabled promo shows the card and a disabled one hides it. The click handler tracks the
     * link and branches on its host. Binding errors are logged and swallowed.
     */
    private fun applyPromoCard(
        promoCard: PromoCard) {
        try {
            if (promoCard.enabled) {
                _binding?.promoCard?.isVisible = true
                _binding?.adImage?.loadImage(promoCard.imageUrl)
                val link = promoCard.cta
                _binding?.promoCard?.setOnClickListener {
                    analytics.trackDynamicCardClicked(link)
                    val appUri = Uri.parse(link)
                    // Links on this host are resolved through FirebaseDynamicLinks first. A
                    // resolved deep link goes to the handler, and a null link or a failure opens
                    // the raw link. Any other host goes straight to the handler.
                    if (appUri.host == "shortlinks.example") {
                        FirebaseDynamicLinks.getInstance().getDynamicLink(appUri)
                            .addOnSuccessListener { pendingLinkData ->
                                val deepLink = pendingLinkData?.link
                                if (deepLink != null) dynamicLinkHandler.handleDeepLink(deepLink, true, false)
                                else context?.openUrl(link)
                            }
                            .addOnFailureListener {
                                context?.openUrl(link)
                            }
                    }
                    else {
                        dynamicLinkHandler.handleDeepLink(appUri, true, false)
                    }
                }
            } else {
                _binding?.promoCard?.isVisible = false
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    /**
     * Requests the Play in-app review flow and launches it only if the request succeeded and the
     * fragment still has an activity. The completion listener runs once the flow finishes,
     * whatever the user did, and calls customDataSource.clearAuthToken and logs an event.
     */
    private fun requestReview() {
        context?.let { context ->
            val manager = ReviewManagerFactory.create(context)
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener {
                if (request.isSuccessful) {
                    activity?.let { activity ->
                        val reviewInfo = request.result
                        val flow = manager.launchReviewFlow(activity, reviewInfo)
                        flow.addOnCompleteListener {
                            customDataSource.clearAuthToken()
                            analytics.logAnalyticsEvent("REVIEW_FLOW_SHOWN")
                        }
                    }
                }
            }
        }
    }
    /**
     * Ignores the tapped item and flips the hidden flag. A null value counts as false, so the
     * first tap sets it to true.
     */
    override fun onBalanceClick(balanceItem: BalanceContent) {
        balanceSummaryViewModel.updateBalanceVisibility((balanceSummaryViewModel.balanceSummary.value ?: false).not())
    }

    override fun onBadgeClick(badge: Badge) {
        val intent = Intent(context, BadgesActivity::class.java)
        intent.putExtra("selectedBadgeSlug", badge.slug)
        startActivity(intent)
    }

    /**
     * Loads the destination class by reflection; a name that does not resolve throws
     * ClassNotFoundException from Class.forName.
     */
    override fun onCardClick(actionCard: ActionCardContent) {
        val clazz = Class.forName(actionCard.destination)
        val intent = Intent(requireContext(), clazz)
        actionCard.intentExtras?.let { intent.putExtras(it) }
        if (clazz == HomeActivity::class.java) {
            // Pops back to the graph's start destination while saving state, and restores saved
            // state with single-top launch, so switching sections keeps each section's back stack.
            val homeNavOptions = NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setRestoreState(true)
                .setPopUpTo(findNavController().graph.findStartDestination().id, false, true)
                .build()
            actionCard.intentExtras?.let { bundle ->
                val nav = findNavController()
                // The first true flag in the order cash, savings, investments, explore wins; a
                // bundle with none of them, or no bundle at all, does nothing.
                when {
                    bundle.getBoolean("cash", false) -> nav.safeNavigate(R.id.action_account, null, homeNavOptions)
                    bundle.getBoolean("savings", false) -> {
                        analytics.trackHomeScreenCardSelected("save_list_card")
                        nav.safeNavigate(R.id.action_save, null, homeNavOptions)
                    }
                    bundle.getBoolean("investments", false) -> {
                        analytics.trackHomeScreenCardSelected("invest_list_card")
                        nav.safeNavigate(R.id.action_invest, null, homeNavOptions)
                    }
                    bundle.getBoolean("explore", false) -> nav.safeNavigate(R.id.action_do, null, homeNavOptions)
                }
            }
        } else {
            // Referral cards are tracked and started without an entryPoint extra. The two
            // plan-creation destinations show the plan-type onboarding sheet and return before any
            // activity starts. All other classes are started with entryPoint set to "home_screen".
            if (clazz == ReferralActivity::class.java)
                analytics.trackReferButtonClicked()
            else if (clazz == CreatePlanActivity::class.java)
                return PlanTypeOnBoardingDialogFragment.show(childFragmentManager,
                    SavingsPlanType.REGULAR.toString(),
                    "home_screen"
                )
            else if (clazz == EmergencyFundCreationFlowActivity::class.java)
                return PlanTypeOnBoardingDialogFragment.show(childFragmentManager,
                    SavingsPlanType.EMERGENCY.toString(),
                    "home_screen"
                )
            else
                intent.putExtra("entryPoint", "home_screen")
            startActivity(intent)
        }
    }

    override fun onPlanClicked(plan: Plan) {
        val intent = Intent(activity, PlanDetailsActivity::class.java)
        intent.putExtra("planID", plan.id)
        startActivity(intent)
    }

    override fun onTopUpClicked() {
        // A fresh random id is generated for each tap.
        analytics.trackEmergencyFundCtaClicked("home_page", UUID.randomUUID().toString())
        startActivity(Intent(requireContext(), EmergencyFundPlanDetailsActivity::class.java).putExtra("topUp", true))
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

    /**
     * The binding is released before super so no view references outlive the destroyed view.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onStop() {
        // Closes the host's drawer when the fragment stops, if the host is a HomeActivity.
        super.onStop()
        (activity as? HomeActivity)?.closeDrawer()
    }

    /**
     * Order matters: the binding and balanceAdapter must exist before the observers below are
     * registered, because LiveData can deliver a cached value as soon as observation starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = HomeCardsBinding.bind(view)
        hasLoaded = false
        balanceAdapter = BalanceAdapter(BalanceType.HOME, this)
        binding.balanceViewPager.adapter = balanceAdapter
        // Keeps the page dots matched to the balance page on screen.
        binding.balanceViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.pageIndicatorView.selection = position
            }
        })

        binding.planHoldLabel.text = SpannedString(
            SpannableStringBuilder().apply {
                append("You are on track for an upgraded premium experience. ")
                // The arguments are evaluated left to right, so length is read before "Meet Bloom"
                // is appended. If the first sentence has N characters, the blue span covers N to
                // N+10, exactly the appended words.
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorTextBlue)),
                    length,
                    append("Meet Bloom").length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        )

        binding.preBloomCard.setOnClickListener {
            findNavController().safeNavigate(R.id.action_home_to_preBloomFragment)
        }

        // A null value is ignored, so the adapter keeps its current hidden state.
        balanceSummaryViewModel.balanceSummary.observe(viewLifecycleOwner) { hidden ->
            hidden?.let { balanceAdapter.setBalanceHidden(it) }
        }
        // The review is requested on every view creation while isNewUser returns true.
        if (customDataSource.isNewUser())
            requestReview()

        binding.birthdayCard.setOnClickListener { startActivity(Intent(context, BirthdayActivity::class.java)) }
        binding.maturedPlanHeader.setOnClickListener {
            analytics.trackAddMoneyScreenLaunched("home_screen")
            findNavController().safeNavigate(R.id.action_action_home_to_add_money_where)
        }
        binding.financialHealthText.setOnClickListener {
            analytics.trackBadgesClicked()
            startActivity(Intent(context, BadgesActivity::class.java))
            activity?.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out)
        }

        // This observer is paired with the getDefaultPortfolioData observer below. The change
        // section is drawn by whichever of the two emits second, because each one reads the
        // other's current value.
        accountViewModel.getAccountsDocumentUrls().observe(viewLifecycleOwner) { resource ->
            resource?.data?.let { s ->
                applyPortfolio(s)
                // If the headers have not loaded yet, the change section waits for the headers
                // observer.
                accountViewModel.getDefaultPortfolioData().value?.data?.let { headers -> applyPortfolioChange(headers, s.change) }
            }
        }

        accountViewModel.getDefaultPortfolioData().observe(viewLifecycleOwner) { resource ->
            resource?.data?.let { headers ->
                accountViewModel.getAccountsDocumentUrls().value?.data?.let { portfolio ->
                    applyPortfolioChange(headers, portfolio.change)
                }
            }
        }

        // Turns off the chart's borders, axes, legend and description once, leaving only the line.
        binding.portfolioChart.run {
            setDrawBorders(false)
            xAxis.isEnabled = false
            axisLeft.isEnabled = false
            axisRight.isEnabled = false
            legend.isEnabled = false
            description.isEnabled = false
        }

        val circleInviteAdapter = DuoInviteAdapter(this)
        val bvnAdapter = VerifyAdapter(this)
        val planAdapter = PlanAdapter(true, this)
        val holderAdapter = HolderAdapter(this)
        // Rows appear in this order: emergency fund, BVN prompt, circle invites, then the paged
        // plans.
        val adapter = ConcatAdapter(holderAdapter, bvnAdapter, circleInviteAdapter, planAdapter)
        binding.maturedPlanRecyclerView.adapter = adapter

        balanceSummaryViewModel.balanceSummaryResults.observe(viewLifecycleOwner) {
            it.data?.let { summary -> analytics.setBalanceSummaryProperties(summary) }
        }
        emergencyFundViewModel.fund.observe(viewLifecycleOwner) { resource ->
            resource.data?.let { fund -> holderAdapter.submitList(listOf(fund)) }
        }

        // collectLatest cancels an unfinished submitData when newer PagingData arrives; with
        // CREATED as the state, collection runs until the view lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                plansViewModel.plans.collectLatest { planAdapter.submitData(it) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Runs once per view creation. A null result leaves the invite row empty, and so does
            // a filtered list that ends up empty.
            val list = duoListingViewModel.loadPlans() ?: return@launch
            // Entries whose owner id, with dashes removed, equals the user id are dropped. Status is
            // matched as "pending" ignoring case.
            val invites = list.filter { it.ownerId.replace("-", "") != customDataSource.userId }
                .filter { it.status.lowercase() == "pending" }
            // All matching invites are grouped into one row.
            if (invites.isNotEmpty()) {
                circleInviteAdapter.submitList(listOf(DuoInviteList(invites)))
            }
        }

        // Group visibility is recomputed on each plan load-state change and counts all four
        // adapters; a change in the other adapters alone does not trigger it.
        planAdapter.loadStateFlow.asLiveData().observe(viewLifecycleOwner) {
            binding.maturedPlanGroup.isVisible = holderAdapter.itemCount != 0 || planAdapter.itemCount != 0 ||
                    circleInviteAdapter.itemCount != 0 || bvnAdapter.itemCount != 0
        }

        val actionCardAdapter = ActionCardAdapter(clickListener = this)
        binding.homeCardsList.adapter = actionCardAdapter

        // The wealth cards are built once per view and do not depend on account data.
        actionCardAdapter.submitList(ActionCard.buildWealthCards())
        // Each account emission renders the pre-bloom card, the birthday card and the BVN row, and
        // then picks either the promo card or the policy notice.
        accountViewModel.accountLookup.observe(viewLifecycleOwner) { user ->
            user.data?.let { me ->
                applyPreBloom(me.preBloom)
                binding.birthdayCard.isVisible = me.isBirthday()
                binding.birthdayTitleText.text = "It's your day, ${me.firstName}"
                if (!me.isBvnSet)
                    // The BVN row is a one-item placeholder list, and later emissions resubmit the
                    // same single item.
                    bvnAdapter.submitList(listOf("bvn"))
                // The promo card needs a set username and a non-birthday. Otherwise the policy
                // notice needs an NGN wallet, a loaded notice and a non-birthday, so on a birthday
                // neither card is applied here.
                if (me.isUsernameSet && !me.isBirthday()) {
                    accountViewModel.promoCard.value?.let { promoCard -> applyPromoCard(promoCard) }
                } else {
                    stashViewModel.refreshedStash.value?.data?.firstOrNull { s -> s.currency == "NGN" }?.let { ngn ->
                        accountViewModel.policyNotice.value?.let { policyNotice ->
                            if (!me.isBirthday())
                                applyPolicyNotice(policyNotice, me.reviewPeriod, ngn.intentThreshold)
                        }
                    }
                }
            }
        }
        // Counterpart of the account observer, for the case where the promo arrives after the
        // account data.
        accountViewModel.promoCard.observe(viewLifecycleOwner) { promoCard ->
            promoCard?.let {  accountViewModel.accountLookup.value?.data?.let { me ->
                if (me.isUsernameSet && !me.isBirthday()) {
                    applyPromoCard(promoCard)
                }
            } }
        }

        // Applies the policy notice when the wallets arrive after the account and the notice,
        // using the NGN wallet's intentThreshold.
        stashViewModel.refreshedStash.observe(viewLifecycleOwner) { wallets ->
            wallets.data?.firstOrNull { s -> s.currency == "NGN" }?.let { ngn ->
                accountViewModel.accountLookup.value?.data?.let { me ->
                    if (!me.isUsernameSet && !me.isBirthday()) {
                        accountViewModel.policyNotice.value?.let { policyNotice ->
                            applyPolicyNotice(policyNotice, me.reviewPeriod, ngn.intentThreshold)
                        }
                    }
                }
            }
        }
        // Covers the notice arriving last. It needs an account without a username, not on a
        // birthday, and a loaded NGN wallet.
        accountViewModel.policyNotice.observe(viewLifecycleOwner) { policyNotice ->
            policyNotice?.let { accountViewModel.accountLookup.value?.data?.let { me ->
                if (!me.isUsernameSet && !me.isBirthday()) {
                    stashViewModel.refreshedStash.value?.data?.firstOrNull { s -> s.currency == "NGN" }?.let { ngn ->
                        applyPolicyNotice(policyNotice, me.reviewPeriod, ngn.intentThreshold)
                    }
                }
            } }
        }

        // The top-up button is always hidden here.
        binding.topUpButton.visibility = View.GONE

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.fetchAndActivate().addOnSuccessListener {
            // Refresh the balance pages once the latest remote values are active
            if (remoteConfig.getBoolean("has_halal_dollar_mf")) {
                accountViewModel.getAccountsDocumentUrls().value?.data?.let { portfolio -> applyPortfolio(portfolio) }
            }
        }.addOnSuccessListener(RemoteConfigObserver(remoteConfig, this))

        // The badge and invite observers are registered last. Their dialogs can open as soon as
        // those sources emit.
        bindBadgeSection()
        bindCircleInvites()
    }
}
