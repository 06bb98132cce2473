/*
 * Shows the detail screen for one savings circle plan: a challenge with a ranked leaderboard, or a
 * collection with a shared target. It reads from four activity-scoped view models. onViewCreated
 * binds the view. Observers on the plan and leaderboard LiveData then call bindPlanDetails and
 * bindLeaderboard, and each redraw reads the other source's latest value, so either emission can
 * refresh the leaderboard text. The plan observer also drives the card lookup, the card-expiry
 * nudge, the one-time "now open" nudge and the options menu refresh. A companion flag lets other
 * code request a plan reload on the next resume.
 */
package com.beldavik.android.circles.details

import android.animation.LayoutTransition
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.ContextCompat.getColor
import androidx.core.os.bundleOf
import androidx.core.text.bold
import androidx.core.text.color
import androidx.core.text.scale
import androidx.core.view.MenuProvider
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.circles.viewmodel.CirclePlanDetailsViewModel
import com.beldavik.android.circles.withdrawal.CircleWithdrawActivity
import com.beldavik.android.data.models.BalanceSummary
import com.beldavik.android.data.models.Card
import com.beldavik.android.data.models.CirclePlan
import com.beldavik.android.data.models.GroupMember
import com.beldavik.android.data.models.PlanSettingsItem
import com.beldavik.android.data.models.User
import com.beldavik.android.data.models.UserAvatar
import com.beldavik.android.user.settings.securityquestion.SecurityQuestionIntroDialogFragment
import com.beldavik.android.user.transactions.cards.CardExpiryNudgeDialogFragment
import com.beldavik.android.user.transactions.cards.viewmodels.CardViewModel
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.beldavik.android.user.viewmodels.BalanceSummaryViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import app.binding.GoalLeaderboardBinding
import app.format.formatAmount
import app.format.loadAvatar
import app.format.loadImage
import app.group.ui.MemberClickListener
import app.group.ui.MembersAdapter
import app.adapter.PlanSettingsAdapter
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import timber.log.Timber
import app.util.AppHelper
import app.util.CircleType
import app.util.SavingsPlanType
import app.util.hideView as disable
import app.util.setViewAlpha as fade
import app.util.navigateSafely as navigateSafe
import app.util.shareText
import app.util.showNoInternetSheet as showDialog
import app.util.showErrorSnackbar as showError
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.UUID

/**
 * Acts as the click listener for both adapters created in onViewCreated: MemberClickListener for
 * leaderboard rows and PlanSettingsListener for the settings list.
 */
@AndroidEntryPoint
class CircleChallengeCollectionMainFragment :
    Hilt_CircleChallengeCollectionMainFragment(R.layout.fragment_circle_challange_collection_main),
    MemberClickListener, PlanSettingsAdapter.PlanSettingsListener{

    /**
     * activityViewModels scopes this to the host activity, so plan state is shared with any other
     * fragment hosted by that activity.
     */
    private val planDetailsViewModel: CirclePlanDetailsViewModel by activityViewModels()
    private val balanceSummaryViewModel: BalanceSummaryViewModel by activityViewModels()
    private val accountViewModel: AccountViewModel by activityViewModels()
    private val cardViewModel: CardViewModel by activityViewModels()

    /**
     * Set when this instance shows the card-expiry nudge, so later plan or card emissions do not
     * reopen it. It is not saved, so a recreated fragment relies only on the stored per-plan
     * timestamp.
     */
    private var cardNudgeShown = false
    /**
     * Read from the host activity's "isCollection" extra, false when absent. It sets the adapter
     * mode and gates onMemberClick.
     */
    private var isCollection = false
    /**
     * Non-null only between onViewCreated and onDestroyView. Every observer that uses binding!! is
     * registered on viewLifecycleOwner, so it stops before the binding is cleared.
     */
    private var binding: GoalLeaderboardBinding? = null
    lateinit var adapter: MembersAdapter
    private lateinit var planSettingsItemAdapter: PlanSettingsAdapter

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance in the process and outlives a
         * single fragment's view.
         */
        private var shouldRefreshPlan = false

        /**
         * Sets the shared flag; the next onResume of any instance consumes it and retriggers the
         * plan once.
         */
        fun setRefreshPending(pending: Boolean) {
            shouldRefreshPlan = pending
        }
    }

    /**
     * Registered with viewLifecycleOwner at RESUMED, so the items exist only while this view is
     * resumed and are removed when the view is destroyed. Each invalidateOptionsMenu call re-runs
     * onCreateMenu against the current plan.
     */
    private fun setupMenuProvider() {
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.group_details_menu, menu)

                // Until a plan is loaded, items 2 and 3 keep their inflated visibility. The plan
                // observer calls invalidateOptionsMenu after binding, so this block runs again
                // once data exists.
                planDetailsViewModel.plan.value?.data?.let { plan: CirclePlan ->
                    with(menu.getItem(2)) {
                        // Item 2 needs an open plan: empty withdrawal date, not locked, and
                        // balance strictly above 10000 as stored. It also needs a balance summary
                        // reporting savings or investments. An unloaded summary falls to false,
                        // hiding the item.
                        isVisible =
                            (plan.withdrawalDate.isNullOrEmpty() && !plan.locked && plan.balance
                                .toDouble() > 10000) && when {
                                balanceSummaryViewModel.balanceSummaryResults.value?.data?.savings?.hasSavings == true -> true
                                balanceSummaryViewModel.balanceSummaryResults.value?.data?.investments?.hasInvestment == true -> true
                                else -> false
                            }
                    }
                    with(menu.getItem(3)) {
                        // Item 3 uses the same open-plan test without the balance summary. A
                        // balance of "10000" fails, since the comparison is strictly greater.
                        isVisible =
                            (plan.withdrawalDate.isNullOrEmpty() && !plan.locked && plan.balance
                                .toDouble() > 10000)
                    }
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // A new session id is made for every selection, but only the withdraw branch logs
                // it.
                val sessionID = UUID.randomUUID().toString()
                val navController: NavController
                val destinationId: Int
                // Every handled branch assigns all three vals before the shared navigateSafe call.
                // Unknown ids return false so other menu providers can handle them.
                val args: Bundle?

                when (menuItem.itemId) {

                    R.id.withdraw -> {
                        eventTracker.logAnalyticsEvent("withdraw_started", sessionId = sessionID)
                        navController = findNavController()
                        destinationId = R.id.action_circleChallengeCollectionMainFragment_to_circleWithdrawalFragment
                        args = null

                    }
                    R.id.transfer -> {
                        navController = findNavController()
                        destinationId = R.id.action_circleChallengeCollectionMainFragment_to_circleWithdrawalOptionsFragment
                        args = null
                    }
                    R.id.earnings -> {
                        // Consumes the click without navigating when no plan is loaded.
                        val plan = planDetailsViewModel.plan.value?.data ?: return true
                        navController = findNavController()
                        destinationId = R.id.action_circleChallengeCollectionMainFragment_to_earningsFragment

                        // startDate is sent as the day after the plan's start date, in the same
                        // yyyy-MM-dd pattern. Calendar.add rolls over month and year ends, and a
                        // null start date sends null.
                        args = bundleOf(
                            "planID" to plan.id,
                            "startDate" to plan.startDate?.let {
                                val originalFormat =
                                    SimpleDateFormat("yyyy-MM-dd")
                                originalFormat.parse(it)?.let {
                                    Calendar.getInstance()
                                        .apply {
                                            timeInMillis = it.time
                                            add(Calendar.DAY_OF_YEAR, 1)
                                        }
                                        .time
                                }?.let {
                                    originalFormat.format(it)
                                }
                            }
                        )
                    }
                    R.id.edit_plan -> {
                        navController = findNavController()
                        destinationId = R.id.action_circleChallengeCollectionMainFragment_to_circleSettingsFragment
                        args = null
                    }
                    else -> return false
                }
                // navigateSafe is the app helper imported under this alias; args stays null for
                // every destination except earnings.
                navController.navigateSafe(destinationId, args)
                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun CirclePlan.showCardExpiryNudge(card: Card) {
        // The key includes the plan id, so each plan keeps its own last-shown time in
        // customDataSource.
        val nudgeKey = "last_plan_${id}_nudge"
        // One week in milliseconds
        val lastNudge = customDataSource.getLong(nudgeKey, 604800000L)

        // Show nudge if the card's expiry days are zero, or at most 30 and the last nudge is a week old
        val shouldShow = !cardNudgeShown && (
            card.daysToExpire.toInt() == 0 ||
            (card.daysToExpire.toInt() <= 30 && System.currentTimeMillis() - lastNudge >= 604800000L)
        )

        // With daysToExpire 0, the nudge shows regardless of timing. With 20, it shows only if
        // 604800000 ms have passed since the stored time. With no stored key, the fallback value
        // is that long after the epoch, so the gap is huge and it shows. With 45, it never shows.
        if (shouldShow) {
            cardNudgeShown = true
            // The time is stored before the dialog opens, so the week is counted from when it was
            // shown.
            customDataSource.putLong(nudgeKey, System.currentTimeMillis())

            // The dialog's callback opens circle settings with showCardPrompt true.
            CardExpiryNudgeDialogFragment.show(childFragmentManager, name) {
                findNavController().navigateSafe(
                    R.id.action_circleChallengeCollectionMainFragment_to_circleSettingsFragment,
                    bundleOf("showCardPrompt" to true)
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps no view references after the view is gone; the fragment
        // instance itself may live on.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before retrigger, so one request causes exactly one reload.
        if (shouldRefreshPlan) {
            shouldRefreshPlan = false
            planDetailsViewModel.retrigger()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu provider, binding and both adapters are set up before any observer is
        // registered, because the observers submit lists to the adapters and write through
        // binding.
        setupMenuProvider()
        binding = GoalLeaderboardBinding.bind(view)

        isCollection = requireActivity().intent.getBooleanExtra("isCollection", false)
        // MembersAdapter receives the current user id, the collection mode and this fragment as
        // its member click listener.
        adapter = MembersAdapter(customDataSource.userId, isCollection, this)
        binding!!.leaderBoardList.adapter = adapter

        planSettingsItemAdapter = PlanSettingsAdapter(this)
        binding!!.planSettingsItemRv.adapter = planSettingsItemAdapter

        binding!!.refreshLayout.setColorSchemeResources(
            R.color.refresh_progress_1, R.color.refresh_progress_2, R.color.refresh_progress_3
        )
        // The spinner starts on; the first non-loading groupLive emission turns it off.
        binding!!.refreshLayout.isRefreshing = true

        accountViewModel.accountBalances.observe(viewLifecycleOwner) {
            // The data of accountBalances is taken here as a UserAvatar and loaded into the
            // current user's row image.
            it.data?.let { avatar: UserAvatar ->
                binding!!.userMemberItem.memberImage.loadAvatar(avatar)
            }
        }

        balanceSummaryViewModel.balanceSummaryResults.observe(viewLifecycleOwner, ::ignoreBalanceUpdate)

        // Each emitted user without security questions opens the security-question intro in the
        // child fragment manager.
        accountViewModel.userAccounts.observe(viewLifecycleOwner) { resource ->
            resource?.let { user: User ->
                if (!user.hasSecurityQuestions) {
                    SecurityQuestionIntroDialogFragment.show(childFragmentManager)
                }
            }
        }

        planDetailsViewModel.groupLive.observe(viewLifecycleOwner) {
            // Loading emissions that carry cached data are drawn the same as data, so the list
            // stays visible during a refresh.
            binding!!.refreshLayout.isRefreshing = it is LoadingState<*>

            when {
                it is LoadingState<*> || it is DataResource<*> -> {
                    // The loading layout shows when data is null or empty, and hides when at least
                    // one row exists.
                    binding!!.loadingLayout.visibility =
                        if (it.data?.isNotEmpty() == true) View.GONE else View.VISIBLE

                    it.data?.let { leaderboard ->
                        binding!!.leaderBoardList.visibility = View.VISIBLE

                        // The text before the first colon of the message, if it parses as an
                        // integer, becomes the user's position. "4: …" gives 4; a missing or
                        // non-numeric message gives null, and bindLeaderboard then falls back to
                        // the user's own row.
                        planDetailsViewModel.plan.value?.data?.let { plan: CirclePlan ->
                            bindLeaderboard(
                                plan, leaderboard,
                                it.message?.split(":")?.firstOrNull()?.trim()?.toIntOrNull()
                            )
                        }

                        // Only the first three rows go to the adapter; viewAll opens the full
                        // leaderboard.
                        adapter.submitList(leaderboard.take(3))
                        // With 25 rows, the button reads "VIEW TOP 20"; with 7 rows, "VIEW".
                        binding!!.viewAll.text =
                            if (leaderboard.size >= 20) "VIEW TOP 20" else "VIEW"
                        binding!!.viewAll.visibility = View.VISIBLE
                    }
                }

                it is ErrorState<*> -> showError(it.message)
                it is DialogState<*> -> showDialog(childFragmentManager)
            }
        }

        binding!!.refreshLayout.setOnRefreshListener {
            planDetailsViewModel.retrigger()
        }

        binding!!.interestSelector.setOnClickListener { view: View ->
            showDynamicInterestRatesInfo()
        }

        binding!!.onetimeFormButton.setOnClickListener { view: View -> onTopUpClicked() }

        planDetailsViewModel.plan.observe(viewLifecycleOwner) {
            when {
                it is LoadingState<*> || it is DataResource<*> -> {
                    it.data?.let { plan ->
                        if (planDetailsViewModel.refreshTrigger.value != plan.planGroup.triggerId) {
                            planDetailsViewModel.refreshTrigger.value = plan.planGroup.triggerId
                        }

                        // Fetch active card for this plan
                        if (cardViewModel.cardId.value != plan.debitCard) {
                            // The card id is set only when the plan's debit card changes, so
                            // repeated plan emissions do not refetch the same card.
                            cardViewModel.setCardId(plan.debitCard)
                        }

                        // Try to show nudge immediately if card data is already available
                        cardViewModel.card.value?.let { card ->
                            plan.showCardExpiryNudge(card)
                        }

                        // For an open plan, "allOpenCircles" gathers " <id>," entries. A plan id
                        // not found in that string is appended and the now-open nudge is shown.
                        // With empty storage and id abc, the stored string becomes " abc,".
                        if (plan.withdrawalDate.isNullOrEmpty() && !plan.locked) {
                            if (customDataSource.getString("allOpenCircles")
                                    ?.contains(plan.id) != true
                            ) {
                                customDataSource.putString(
                                    "allOpenCircles",
                                    (customDataSource.getString("allOpenCircles")
                                        ?: "") + " " + plan.id + ","
                                )

                                // The nudge uses the activity's fragment manager, and nothing is
                                // shown if the activity is gone. The flag argument is true when
                                // the group has a trigger id.
                                activity?.supportFragmentManager?.let { fm: FragmentManager ->
                                    CirclesNowOpenNudgeFragment.show(
                                        fm,
                                        !plan.planGroup.triggerId.isNullOrEmpty(),
                                        plan.planGroup.name
                                    )
                                }
                            }
                        }

                        // Redraws the leaderboard for the new plan when leaderboard rows are
                        // already loaded, parsing the position the same way as the groupLive
                        // observer.
                        planDetailsViewModel.groupLive.value?.let { leaderboardResource ->
                            leaderboardResource.data?.let { leaderboard ->
                                bindLeaderboard(
                                    plan, leaderboard,
                                    leaderboardResource.message?.split(":")?.firstOrNull()?.trim()
                                        ?.toIntOrNull()
                                )
                            }
                        }

                        // The listener is replaced on each emission, so the shared link always
                        // comes from the latest plan.
                        binding!!.shareButton.setOnClickListener {
                            eventTracker.trackCircleLinkShared(UUID.randomUUID().toString(), "circle_detail_page")
                            eventTracker.trackShareButtonClicked()

                            context?.shareText(
                                "Join my Savings Circle on Savewell " + plan.planGroup.link,
                                "Share Circle link"
                            )
                        }

                        bindPlanDetails(plan)
                        // Re-runs onCreateMenu so menu item visibility matches this plan.
                        activity?.invalidateOptionsMenu()
                    }
                }

                it is ErrorState<*> -> showError(it.message)
                it is DialogState<*> -> showDialog(childFragmentManager)
            }
        }

        // Observe card data and retry the nudge when it arrives
        cardViewModel.card.observe(viewLifecycleOwner) { card ->
            if (card != null) {
                // The nudge check runs only when a plan is also loaded; the plan observer covers
                // the case where the card came first.
                planDetailsViewModel.plan.value?.data?.let { plan ->
                    plan.showCardExpiryNudge(card)
                }
            }
        }

        binding!!.viewAll.setOnClickListener { view: View -> onLeaderboardClicked() }
        // CHANGING animates contentLayout's size as children switch visibility, such as the
        // progress group or the user's row.
        binding!!.contentLayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    }

    private fun ignoreBalanceUpdate(balanceResource: Resource<BalanceSummary>) {
    }

    private fun showDynamicInterestRatesInfo() {
        // A fixed information dialog; its button only dismisses it.
        MaterialAlertDialogBuilder(requireContext()).setTitle("Dynamic Interest Rates")
            .setMessage("The interest rate on your plan changes daily. It is based on the average performance of Conservative Mutual Funds on Savewell.")
            .setPositiveButton("GOT IT") { _, _ -> }.show()
    }

    private fun onTopUpClicked() {
        val sessionID = UUID.randomUUID().toString()
        // planId.value!! throws if the plan id was never set. A fresh session id and the circle
        // entry point go with the top-up flow.
        findNavController().navigateSafe(
            R.id.action_circleChallengeCollectionMainFragment_to_nav_graph_top_up_savings,
            bundleOf(
                "planID" to planDetailsViewModel.planId.value!!,
                "planType" to SavingsPlanType.CIRCLE,
                "sessionID" to sessionID,
                "entryPoint" to "circle_detail_screen"
            )
        )

        eventTracker.trackTopUpClicked()
    }

    private fun onLeaderboardClicked() {
        findNavController().navigateSafe(
            R.id.action_circleChallengeCollectionMainFragment_to_circleLeaderboardFragment
        )
    }

    /**
     * balance and s are numeric strings in the same unit, and the percent is balance*100/s
     * truncated. For example, "2500" of "10000" gives 25, shown as "25% achieved of ₦" followed by
     * formatCurrency(100.0). A target of 0 or less shows 0 rather than dividing.
     */
    private fun bindProgress(balance: String, s: String) {
        val value =
            if (s.toDouble() > 0) ((balance.toDouble() * 100).div(s.toDouble())).toInt() else 0
        binding!!.percentAchieved.text = SpannableStringBuilder().apply {
            bold { append("$value%") }
            color(getColor(requireContext(), R.color.colorTextDark70)) {
                append(" achieved of ")
            }
            bold {
                append("₦")
                append(AppHelper.formatCurrency(s.toDouble().div(100)))
            }
        }.let(::SpannedString)

        // ProgressBar clamps to its max, so an over-target value beyond the bar's range just shows
        // full.
        binding!!.goalProgressBar.progress = value
        binding!!.progressGroup.visibility = View.VISIBLE
    }

    /**
     * Runs on every plan emission and sets only the views its branches touch; other views keep
     * their earlier state.
     */
    private fun bindPlanDetails(b: CirclePlan) {
        binding!!.descriptionText.visibility =
            if (b.planGroup.description.isNullOrEmpty()) View.GONE else View.VISIBLE

        if (!b.planGroup.description.isNullOrEmpty()) {
            // A description of 140 characters shows its first 100 plus "... more". Descriptions of
            // 100 or fewer show whole.
            if (b.planGroup.description.length > 100) {
                val h = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        binding!!.descriptionText.text = b.planGroup.description
                    }
                }

                val s = b.planGroup.description.substring(0, 100)
                val ss = SpannableStringBuilder(s + "... more")
                // "... more" has 8 characters, so the last 5 are " more". Both spans cover that
                // range, and tapping it swaps in the full description.
                ss.setSpan(h, ss.length - 5, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ss.setSpan(
                    ForegroundColorSpan(getColor(requireContext(), R.color.colorTextBlue)),
                    ss.length - 5,
                    ss.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Without LinkMovementMethod, the TextView does not route taps to the
                // ClickableSpan.
                binding!!.descriptionText.movementMethod = LinkMovementMethod.getInstance()
                binding!!.descriptionText.text = ss
            } else {
                binding!!.descriptionText.text = b.planGroup.description
            }
        }

        if (b.planGroup.groupType.toInt() == CircleType.CHALLENGES.code) {
            // Challenges dim the top-up button through the aliased setViewAlpha.
            binding!!.onetimeFormButton.fade()
        }

        //Show withdraw on detail screen for matured collections.
        if (b.planGroup.groupType.toInt() == CircleType.COLLECTIONS.code && b.planGroup.isMatured) {
            // Only an exact owner id match gets WITHDRAW; the later setAdmin check ignores
            // hyphens. The new listener replaces the top-up listener set in onViewCreated.
            if (b.planGroup.ownerId == customDataSource.userId) {
                binding!!.onetimeFormButton.text = "WITHDRAW"
                binding!!.onetimeFormButton.setOnClickListener { onWithdrawClicked() }
            } else {
                binding!!.onetimeFormButton.text = "MATURED"
                binding!!.onetimeFormButton.disable()
            }
        }

        try {
            // first throws NoSuchElementException when no image has position 2. The catch logs it
            // and binding continues with goalImage unchanged.
            b.planGroup.circleImages.first { it.imagePosition == 2 }.let {
                binding!!.goalImage.loadImage(it.imageUrl)
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }

        // Challenges show the member's own plan balance. Collections show the group balance,
        // target progress and "Circle Balance", and hide the position. Other group types leave
        // these views as they were.
        if (b.planGroup.groupType.toInt() == CircleType.CHALLENGES.code) {
            binding!!.balanceNaira.text = AppHelper.formatKoboWhole(b.balance)
            binding!!.balanceKobo.text = AppHelper.formatKobo(b.balance)
            binding!!.leaderBoardText.text = "Leaderboard (${b.planGroup.memberCount})"
        } else if (b.planGroup.groupType.toInt() == CircleType.COLLECTIONS.code) {
            binding!!.balanceNaira.text = AppHelper.formatKoboWhole(b.planGroup.balance)
            binding!!.balanceKobo.text = AppHelper.formatKobo(b.planGroup.balance)
            bindProgress(b.planGroup.balance, b.planGroup.target)
            binding!!.balanceText.text = "Circle Balance"
            binding!!.leaderBoardText.text = "Members (${b.planGroup.memberCount})"
            binding!!.position.visibility = View.GONE
        }

        binding!!.interest.text = SpannableStringBuilder().apply {
            // The plan counts as interest-free when flagged, when its rate is exactly 0f, or when
            // the user hides interest. The rate dialog and help icon are then disabled.
            if (b.isInterestFree == true || b.interestRate == 0f || customDataSource.isInterestHidden) {
                binding!!.interestSelector.isClickable = false
                binding!!.queImg.visibility = View.GONE
                scale(0.8f) {
                    color(getColor(requireContext(), R.color.colorTextDark70)) {
                        append(getString(R.string.interest_free))
                    }
                }
            } else {
                // Otherwise the rate shows with two decimals plus " p.a.", and the info dialog is
                // reachable only while the plan is not locked.
                binding!!.interestSelector.isClickable = !b.locked
                binding!!.queImg.visibility = if (b.locked) View.GONE else View.VISIBLE
                color(getColor(requireContext(), R.color.colorGreen)) {
                    append(AppHelper.formatWithDecimals(b.interestRate.toDouble(), 2) + "%")
                }
                scale(0.8f) {
                    color(getColor(requireContext(), R.color.colorTextDark70)) {
                        append(" p.a. ")
                    }
                }
            }
        }.let(::SpannedString)

        // Hyphens are stripped from both ids, so ids that differ only in hyphen placement still
        // mark this user as admin.
        planDetailsViewModel.setAdmin(b.planGroup.ownerId.replace("-", "") == customDataSource.userId.replace("-", ""))
    }

    private fun onWithdrawClicked() {
        eventTracker.logAnalyticsEvent("GROUP_WITHDRAW")
        val intent = Intent(requireContext(), CircleWithdrawActivity::class.java)
        // Both extras come from the host activity's intent; !! throws if either is missing. The
        // withdraw activity opens with showBank true and the collection type.
        intent.putExtra("planID", requireActivity().intent.getStringExtra("planID")!!)
        intent.putExtra("planGroupID", requireActivity().intent.getStringExtra("planGroupID")!!)
        intent.putExtra("showBank", true)
        intent.putExtra("circleType", CircleType.COLLECTIONS.code)
        startActivity(intent)
    }

    /**
     * position is the value parsed from the leaderboard message, or null to use the user's own row
     * rank.
     */
    private fun bindLeaderboard(
        plan: CirclePlan,
        leaderboard: List<GroupMember>,
        position: Int?
    ) {
        // An empty list returns before any view is touched, leaving the previous texts in place.
        if (leaderboard.isEmpty()) return

        binding!!.theLeaderText.text = SpannableStringBuilder().apply {
            if (plan.planGroup.groupType
                    .toInt() == CircleType.COLLECTIONS.code
            ) {
                // Collections show only this plan's contribution and hide the position.
                append("You have contributed ")
                bold {
                    append(
                        getString(
                            R.string.formatted_naira,
                            AppHelper.formatKobo(plan.balance)
                        )
                    )
                }

                binding!!.position.visibility = View.GONE
            } else {
                // When neither the message nor the user's row supplies a rank, rank is null and
                // the position text is blank.
                val rank = position
                    ?: leaderboard.firstOrNull { it.userId == customDataSource.userId }?.rank
                binding!!.position.text = rank?.toString() ?: ""
                binding!!.position.visibility = View.VISIBLE

                // The one-row case is checked first, and empty lists returned earlier. That
                // guarantees every later leaderboard[1] read has two rows.
                if (leaderboard.size == 1) {
                    binding!!.theLeaderImage.imageTintList = null
                    append("It's a lot quiet in here. Invite your friends to get your game on!")
                } else if (rank == 1 && leaderboard[0].rank != leaderboard[1].rank) {
                    binding!!.theLeaderImage.imageTintList = ContextCompat.getColorStateList(
                        requireContext(),
                        R.color.yellow_s1
                    )
                    append("Woohoo! You’re currently top of the leaderboard. Keep it up.")
                } else if (rank == 1 && (leaderboard[0].rank == leaderboard[1].rank)) {
                    binding!!.theLeaderImage.imageTintList = ContextCompat.getColorStateList(
                        requireContext(),
                        R.color.yellow_s1
                    )
                    append("No leader has emerged in this challenge yet")
                } else if (rank == 2 || rank == 3) {
                    // Rank 2 uses light_grey_s1 and rank 3 bronze. The gap is the first row's
                    // balance minus this plan's balance, divided by 100: 50000 and "30000" give
                    // formatCurrency(200.0).
                    binding!!.theLeaderImage.imageTintList = ContextCompat.getColorStateList(
                        requireContext(),
                        if (rank == 2) R.color.light_grey_s1 else R.color.bronze
                    )

                    append("Good job! You’re ")
                    bold {
                        append("₦ ")
                        append(
                            AppHelper.formatCurrency(
                                leaderboard.first().balance
                                    .minus(
                                        plan.balance.toDouble()
                                    )
                                    .div(100)
                            )
                        )
                    }
                    append(" away from topping the leaderboard.")

                } else {
                    binding!!.theLeaderImage.imageTintList = null
                    append("By saving consistently, you'll top the leaderboard in no time.")
                }

                // Show the current user's row when they are outside the top three
                if (leaderboard.take(3).firstOrNull { it.userId == customDataSource.userId } == null) {
                    // When the user is outside the first three rows, this extra row shows "You", a
                    // star icon, the rank (or blank) and this plan's balance. It is not clickable.
                    with(binding!!.userMemberItem) {
                        memberNameView.text = "You"
                        memberNameView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            AppCompatResources.getDrawable(root.context, R.drawable.position_star),
                            null
                        )
                        memberPositionView.text = rank?.toString() ?: ""
                        totalSavingsView.text =
                            "₦ " + AppHelper.formatKobo(plan.balance)
                        root.isClickable = false
                    }
                    binding!!.userMemberItem.root.visibility = View.VISIBLE
                } else {
                    binding!!.userMemberItem.root.visibility = View.GONE
                }
            }

        }.let(::SpannedString)

        // Status is compared case-insensitively; a null status counts as inactive.
        val isActive = plan.status?.value.equals("active", ignoreCase = true)
        val show = isActive && plan.planGroup.triggerId.isNullOrEmpty()
        // The info card is visible only for active plans without a trigger id, yet infoText is
        // still filled for every active plan.
        binding!!.infoCardView.visibility = if (show) View.VISIBLE else View.GONE

        if (isActive) {
            binding!!.infoText.text = SpannableStringBuilder().apply {
                append("Your next ${plan.frequency?.name?.lowercase()} saving of ")
                color(getColor(requireContext(), R.color.colorTextDark)) {
                    append(
                        getString(
                            R.string.formatted_naira,
                            AppHelper.formatKobo(plan.amount)
                        )
                    )
                }
                append(" is on ")
                color(getColor(requireContext(), R.color.colorTextDark)) {
                    append(AppHelper.formatDate(plan.nextChargeDate).toString())
                }
            }.let(::SpannedString)

        }
        // Only inactive plans get the Automation entry; active plans submit an empty list,
        // clearing it. toList passes the adapter a read-only copy.
        var settingsPlanItemList: MutableList<PlanSettingsItem> = mutableListOf()
        if (!isActive) {
            settingsPlanItemList.add(PlanSettingsItem(R.drawable.ic_automation, "Automation"))
        }

        planSettingsItemAdapter.submitList(settingsPlanItemList.toList())
    }

    override fun onPlanSelected(item: PlanSettingsItem){
        // The item's title is passed as settingsItemId for the settings screen.
        findNavController().navigateSafe(
            R.id.action_circleChallengeCollectionMainFragment_to_circleSettingsFragment,
            bundleOf("settingsItemId" to item.title)
        )
    }

    override fun onMemberClick(member: GroupMember) {
        // Taps open member details only in collection mode and when the current user owns the
        // group; all other taps are ignored.
        if (isCollection && member.groupOwnerId == customDataSource.userId) {
            val intent = Intent(context, CircleMemberDetailActivity::class.java)
            intent.putExtra("planGroupID", member.groupId)
            intent.putExtra("isAdmin", member.isAdmin)
            intent.putExtra("memberID", member.userId)
            startActivity(intent)
        }
    }
}
