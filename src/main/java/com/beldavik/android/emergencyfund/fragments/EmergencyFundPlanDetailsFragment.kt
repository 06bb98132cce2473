/*
 * Shows one emergency savings plan: its balance, target progress, rotating earnings, interest rate
 * and coverage message, plus entry points for top-up, review, withdrawal, triggers and automation.
 * Three activity-scoped view models feed it through LiveData observers set up in onViewCreated.
 * Each fund emission re-runs renderFund, which rewrites the texts and re-binds click listeners so
 * they use the latest fund. The fund observer also writes the plan id and card id back into the
 * view models, and those drive the fund-details and card observers. The view binding lives from
 * onViewCreated to onDestroyView, and a companion flag lets other screens request a reload on the
 * next resume.
 */
package com.beldavik.android.emergencyfund.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.data.models.Card
import com.beldavik.android.data.models.EmergencyFund
import com.beldavik.android.data.models.PlanSettingsItem
import com.beldavik.android.emergencyfund.viewmodels.EmergencyFundViewModel
import com.beldavik.android.trigger.listing.TriggerOnboardingDialogFragment
import com.beldavik.android.user.other.InfoDialogFragment
import com.beldavik.android.user.settings.securityquestion.SecurityQuestionIntroDialogFragment
import com.beldavik.android.user.transactions.cards.CardExpiryNudgeDialogFragment
import com.beldavik.android.user.transactions.cards.viewmodels.CardViewModel
import com.beldavik.android.user.viewmodels.AccountViewModel
import dagger.hilt.android.AndroidEntryPoint
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import app.binding.RecommendedTargetBinding
import app.adapter.PlanSettingsAdapter
import app.util.AppHelper
import app.util.SavingsPlanType
import app.util.showNoInternetSheet as dismissDialog
import app.util.navigateSafely
import app.util.showErrorSnackbar as showError
import app.format.formatAmount
import format.percent
import app.format.removeTrailingZeros
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import java.util.UUID

/**
 * Implements PlanSettingsListener so the settings list adapter created in setupTriggerSection can
 * report taps back to onPlanSelected.
 */
@AndroidEntryPoint
class EmergencyFundPlanDetailsFragment :
    Hilt_EmergencyFundPlanDetailsFragment(R.layout.fragment_emergency_fund_plan_details),
    PlanSettingsAdapter.PlanSettingsListener {

    /**
     * Non-null only between onViewCreated and onDestroyView; timer and animation callbacks read it
     * with a null check so they stop once the view is gone.
     */
    private var binding: RecommendedTargetBinding? = null
    /**
     * Created in setupTriggerSection, which onViewCreated runs before any observer is attached, so
     * showTriggerSettings never finds it uninitialised.
     */
    private lateinit var planSettingsItemAdapter: PlanSettingsAdapter
    /**
     * Holds the single earnings-rotation timer; renderFund replaces it, onPause cancels it and
     * onResume restarts it.
     */
    private var rotatingTextTimer: CountDownTimer? = null
    /**
     * Activity-scoped, so these view model instances are shared with other fragments hosted by the
     * same activity.
     */
    private val emergencyViewModel: EmergencyFundViewModel by activityViewModels()
    private val accountViewModel: AccountViewModel by activityViewModels()
    private val cardViewModel: CardViewModel by activityViewModels()
    /**
     * Limits the card expiry nudge to one display per fragment instance, on top of the stored
     * seven-day throttle.
     */
    private var cardNudgeShown = false

    /**
     * Throws if read outside the view lifecycle, so use it only from code that runs while the view
     * exists.
     */
    private val bindingProp get() = binding!!

    /**
     * Registered against viewLifecycleOwner at RESUMED, so the items appear only while resumed and
     * are removed together with the view.
     */
    private fun setupMenu() {
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(
                menu: Menu,
                menuInflater: MenuInflater,
            ) {
                menuInflater.inflate(R.menu.emergency_fund_plan_details_menu, menu)
                // Hides the third menu item when the loaded fund is interest-free; with no fund
                // yet the item stays visible. renderFund calls invalidateOptionsMenu so this runs
                // again with fresh data.
                val viewEarningsItem = menu.getItem(2)
                val isInterestFree = emergencyViewModel.fund.value?.data?.isInterestFree ?: false
                viewEarningsItem.isVisible = !isInterestFree
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.editPlan -> {
                        findNavController().navigateSafely(
                            R.id.action_emergencyFundPlanDetailsFragment_to_emergencyFundPreferenceFragment
                        )
                        true
                    }

                    R.id.viewEarnings -> {
                        // With no fund id loaded yet nothing happens, but the click still counts
                        // as handled.
                        emergencyViewModel.fund.value?.data?.id?.let { id ->
                            findNavController().navigateSafely(
                                R.id.action_emergencyFundPlanDetailsFragment_to_earningsFragment,
                                bundleOf("planID" to id)
                            )
                        }
                        true
                    }

                    R.id.withdraw -> {
                        // The same session id goes to the analytics event and to the withdrawal
                        // screen, linking the attempt to the later flow.
                        val sessionId = UUID.randomUUID().toString()
                        beldavikEvent.trackEmergencySavingsWithdrawalAttempted(sessionId)
                        // Picks the stronger warning while the progress bar is below 100; at 60
                        // percent, for example, the incomplete-target message is shown.
                        val message =
                            if (bindingProp.progress.progress < 100) MESSAGE_INCOMPLETE else MESSAGE_DEFAULT
                        // The positive button only closes the dialog; navigation happens on the
                        // negative "YES" button.
                        AlertDialogBuilder(requireContext())
                            .setTitle("Are you sure?")
                            .setMessage(message)
                            .setPositiveButton("NO, I’LL KEEP SAVING") { _, _ -> }
                            .setNegativeButton("YES") { _, _ ->
                                findNavController().navigateSafely(
                                    R.id.action_emergencyFundPlanDetailsFragment_to_emergencyFundPlanWithdrawalFragment,
                                    bundleOf("sessionID" to sessionId)
                                )
                            }
                            .show()
                        true
                    }

                    else -> false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Can run before the binding exists because the menu callbacks read the binding only when
        // an item is tapped.
        setupMenu()

        binding = RecommendedTargetBinding.bind(view)
        bindingProp.balanceLayout.balanceTxt.text = "Your Balance"
        // Must stay before the observers below, since a fund emission can reach
        // showTriggerSettings, which needs the adapter.
        setupTriggerSection()

        // Observe fund
        emergencyViewModel.fund.observe(viewLifecycleOwner) { resource ->
            resource.data?.let { plan ->
                if (emergencyViewModel.fundIdInput.value != plan.id) {
                    emergencyViewModel.fundIdInput.value = plan.id
                }
                if (cardViewModel.cardId.value != plan.subtitle) {
                    // The plan's subtitle is used as the card id; the card observer below then
                    // receives that card.
                    cardViewModel.setCardId(plan.subtitle)
                }
                // Runs for any state that carries data, so cached data is drawn even when a
                // loading or error state still holds it.
                renderFund(plan)
            }
            when (resource) {
                is LoadingState -> setLoading(true)
                is DataResource -> setLoading(false)
                is ErrorState -> {
                    setLoading(false)
                    showError(resource.message)
                }

                is DialogState -> {
                    setLoading(false)
                    childFragmentManager.dismissDialog()
                }

                else -> {}
            }
        }

        // Observe card for expiry nudge
        cardViewModel.card.observe(viewLifecycleOwner) { card ->
            card?.let { maybeShowCardExpiryNudge(it) }
        }

        // Uses only loading or data states that carry a trigger list, and only once the fund
        // itself is loaded; an empty list counts as having no triggers.
        emergencyViewModel.fundDetails.observe(viewLifecycleOwner) { resource ->
            if (resource is LoadingState || resource is DataResource) {
                resource.data?.let { triggers ->
                    emergencyViewModel.fund.value?.data?.let {
                        showTriggerSavings(it, triggers.isNotEmpty())
                    }
                }
            }
        }

        accountViewModel.accountLookup.observe(viewLifecycleOwner) { resource ->
            resource.data?.let { user ->
                user.emergency?.let { emergency ->
                    val recommendedCard = bindingProp.recommendedCard
                    // && binds tighter than ||: the card hides when both expense and salary are
                    // set to something other than null or "0.0", or when the seen flag is "1".
                    // Expense "50000" with a null salary stays visible unless the flag is set.
                    // onStop writes the flag, so after the first stop the card stays hidden.
                    val shouldHide =
                        !listOf(null, "0.0").contains(emergency.monthlyExpense) &&
                            !listOf(null, "0.0").contains(emergency.monthlySalary) ||
                            customDataSource.getString(PREF_EMERGENCY_RECOMMENDATION_SEEN) == "1"
                    recommendedCard.isVisible = !shouldHide

                    // plan.category is used as the balance here, as in renderFund, so the coverage
                    // message also updates when account data arrives after the fund.
                    emergencyViewModel.fund.value?.data?.let { plan ->
                        val balance = plan.category
                        val expense = emergency.monthlyExpense
                        if (balance != null && expense != null) {
                            updateCoverageText(balance, expense)
                        }
                    }
                }
            }

            val user = resource.data
            // Checked on every account emission, so the intro dialog's show is called each time
            // the loaded user still has no security questions.
            if (user != null && !user.hasSecurityQuestions) {
                SecurityQuestionIntroDialogFragment.show(childFragmentManager)
            }
        }

        // Refresh
        bindingProp.refreshLayout.setColorSchemeResources(
            R.color.refresh_progress_1,
            R.color.refresh_progress_2,
            R.color.refresh_progress_3
        )
        bindingProp.refreshLayout.setOnRefreshListener {
            // The spinner started by the swipe is stopped through setLoading once the fund
            // observer sees a data, error or dialog state.
            emergencyViewModel.refreshPlanId()
        }

        bindingProp.interestSelector.setOnClickListener {
            AlertDialogBuilder(requireContext())
                .setTitle("Dynamic Interest Rates")
                .setMessage("The interest rate on your emergency plan changes daily. It is based on the average performance of conservative mutual funds on Beldavik.")
                .setPositiveButton("GOT IT") { _, _ -> }
                .show()
        }
    }

    /**
     * Mirrors the fund resource state onto the pull-to-refresh spinner.
     */
    private fun setLoading(isLoading: Boolean) {
        bindingProp.refreshLayout.setRefreshing(isLoading)
    }

    override fun onResume() {
        super.onResume()
        // needsRefresh lives in the companion, so a flag set through setRefreshNeeded is consumed
        // and cleared by the next resume of whichever instance resumes first.
        if (needsRefresh) {
            needsRefresh = false
            emergencyViewModel.refreshPlanId()
            accountViewModel.refreshLiveData()
        }
        // Resumes the earnings rotation that onPause cancelled, keeping a single timer run.
        rotatingTextTimer?.apply { cancel(); start() }
    }

    override fun onPause() {
        super.onPause()
        // Stops the countdown while paused; onResume restarts it from the beginning.
        rotatingTextTimer?.cancel()
    }

    /**
     * Runs on every fund emission, so each step must tolerate repeats: the timer is replaced, and
     * listeners are re-set and capture the newest fund.
     */
    private fun renderFund(fund: EmergencyFund) {
        // Logs a view event on each render, including re-renders caused by refreshes.
        beldavikEvent.logPlanDetailsViewed(true, fund.category)

        // earnings texts
        bindingProp.earningGroup.isGone = customDataSource.isBalanceHidden()
        if (!customDataSource.isBalanceHidden()) {
            // Missing earning periods default to 0.0 before formatting; the three texts are built
            // once per render and reused by the rotation.
            val spannable1 = SpannedString(SpannableStringBuilder().apply {
                append(
                    "₦ " + AppHelper.formatKobo((fund.earningPeriod?.month ?: 0.0).toString()) +
                        " · Earned this month"
                )
            })
            val spannable2 = SpannedString(SpannableStringBuilder().apply {
                append(
                    "₦ " + AppHelper.formatKobo((fund.earningPeriod?.quarter ?: 0.0).toString()) +
                        " · Earned this quarter"
                )
            })
            val spannable3 = SpannedString(SpannableStringBuilder().apply {
                append(
                    "₦ " + AppHelper.formatKobo((fund.earningPeriod?.year ?: 0.0).toString()) +
                        " · Earned this year"
                )
            })

            // Cancelling the previous timer first keeps only one rotation running after a
            // re-render.
            rotatingTextTimer?.cancel()
            bindingProp.subText.text = spannable1

            // Cycles the earnings text between month, quarter and year
            rotatingTextTimer = object : CountDownTimer(3000, 6000) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    // The view may be gone by the time the timer fires; returning here ends the
                    // cycle without a restart.
                    val subText = binding?.subText ?: return
                    subText
                        .animate()
                        .alpha(0f)
                        .setDuration(700)
                        .translationY(-8f)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                val textView = binding?.subText ?: return

                                // Moves month to quarter to year and back to month; any other text
                                // restarts at the month line.
                                val next = when (textView.text) {
                                    spannable1 -> spannable2
                                    spannable2 -> spannable3
                                    else -> spannable1
                                }
                                textView.text = next

                                textView
                                    .animate()
                                    .alpha(1f)
                                    .translationY(0f)
                                    .setDuration(700)
                                    .setListener(object : AnimatorListenerAdapter() {
                                        override fun onAnimationEnd(animation: Animator) {
                                            super.onAnimationEnd(animation)
                                            // Restarting only after the fade-in ends keeps the
                                            // wait and the animations from overlapping.
                                            rotatingTextTimer?.start()
                                        }
                                    })
                            }
                        })
                }
            }
            rotatingTextTimer?.start()
        }

        // balance
        bindingProp.balanceLayout.balanceNaira.text = AppHelper.formatKoboWhole(fund.category)
        bindingProp.balanceLayout.balanceKobo.text = AppHelper.formatKoboDecimal(fund.category)

        // target
        val progressPercentage =
            if (fund.goalAmount.toDouble() > 0) {
                (fund.category.toDouble() * 100 / fund.goalAmount.toDouble()).toInt()
            } else {
                0
            }

        bindingProp.target.text = SpannedString(SpannableStringBuilder().apply {
            val startIndex = length
            // The goal is divided by 100 before formatting, so a goalAmount of 1000000 is passed
            // as 10000.0; only this amount is bolded.
            append("₦ " + AppHelper.formatWholeNumber(fund.goalAmount.toDouble() / 100))
            setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        })

        bindingProp.progress.progress = progressPercentage

        // buttons
        bindingProp.topUpButton.setOnClickListener {
            // A fresh session id per tap ties the navigation arguments to the analytics event
            // logged just after.
            val sessionID = UUID.randomUUID().toString()
            findNavController().navigateSafely(
                R.id.action_emergencyFundPlanDetailsFragment_to_nav_graph_top_up_savings,
                bundleOf(
                    "planID" to fund.id,
                    "planType" to SavingsPlanType.EMERGENCY,
                    "sessionID" to sessionID,
                    "entryPoint" to "plan_detail_screen"
                )
            )
            beldavikEvent.trackPlanTopupStarted(
                sessionID,
                SavingsPlanType.EMERGENCY,
                false,
                "plan_detail_screen"
            )
        }

        // A topUp extra on the activity intent opens top-up automatically; removing the extra
        // first stops later renders from opening the flow again.
        if (activity?.intent?.getBooleanExtra("topUp", false) == true) {
            activity?.intent?.removeExtra("topUp")
            bindingProp.topUpButton.performClick()
        }

        bindingProp.reviewButton.setOnClickListener {
            // Both current amounts go to the review screen as formatted strings with the naira
            // sign, not as raw numbers.
            val sessionId: String = UUID.randomUUID().toString()
            beldavikEvent.trackEmergencySavingsReviewStarted(
                sessionId,
                "review_target_card"
            )
            findNavController().navigateSafely(
                R.id.action_emergencyFundPlanDetailsFragment_to_emergencyReviewTargetAmountFragment,
                bundleOf(
                    "sessionID" to sessionId,
                    "currentTargetAmount" to "₦ " + AppHelper.formatKobo(fund.goalAmount).formatAmount(),
                    "currentRecurringSavings" to "₦ " + AppHelper.formatKobo(fund.amount).formatAmount(),
                )
            )
        }

        bindingProp.recommendedBtn.setOnClickListener {
            val sessionId = UUID.randomUUID().toString()
            beldavikEvent.trackEmergencySavingsReviewStarted(
                sessionId,
                "recommendation_card"
            )
            findNavController().navigateSafely(
                R.id.action_emergencyFundPlanDetailsFragment_to_emergencyFundRecommendedBehaviourFragment,
                bundleOf(
                    "sessionID" to sessionId,
                )
            )
        }

        // Uses already loaded account data so the coverage text also follows fund changes; the
        // account observer covers the opposite order of arrival.
        accountViewModel.accountLookup.value?.data?.emergency?.monthlyExpense?.let {
            updateCoverageText(fund.category, it)
        }

        // interest rate
        val spannable = SpannableStringBuilder().apply {
            // A zero rate is treated as interest-free: the rate explanation dialog is disabled and
            // its question icon is hidden.
            if (fund.isInterestFree || fund.rate == 0f) {
                bindingProp.interestSelector.isClickable = false
                bindingProp.queImg.isVisible = false
                val startIndex = length
                append(getString(R.string.interest_free))
                setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(requireContext(), R.color.colorTextDark70)
                    ),
                    startIndex,
                    this.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    RelativeSizeSpan(0.8f),
                    startIndex,
                    this.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            } else {
                bindingProp.interestSelector.isClickable = true
                bindingProp.queImg.isVisible = true

                // The rate is shown in green, then " p.a. " in the muted colour at 80 percent
                // size. The green span starts at 0 and is set before the suffix is appended, so it
                // covers only the rate.
                append(fund.rate.percent().toString() + "%")
                setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(requireContext(), R.color.colorGreen)
                    ),
                    0,
                    length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                val startIndex = length
                append(" p.a. ")
                setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(requireContext(), R.color.colorTextDark70)
                    ),
                    startIndex,
                    length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    RelativeSizeSpan(0.8f),
                    startIndex,
                    length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }

        bindingProp.interest.text = SpannedString(spannable)

        // Reapplies the trigger state from cached fund details so a fund re-render keeps the
        // trigger views in sync.
        emergencyViewModel.fundDetails.value?.data?.let { triggers ->
            showTriggerSavings(fund, triggers.isNotEmpty())
        }

        bindingProp.tvSavedWithTriggers.setOnClickListener {
            findNavController().navigateSafely(
                R.id.action_emergencyFundPlanDetailsFragment_to_userTriggerListingFragment,
                bundleOf(
                    "planID" to fund.id,
                    "cardID" to fund.subtitle,
                    "isSavings" to true,
                    "planType" to fund.planType.key
                )
            )
        }

        // The icon forwards to the same navigation as the text.
        bindingProp.icTriggers.setOnClickListener {
            bindingProp.tvSavedWithTriggers.performClick()
        }

        // The key is per plan type, so this dialog is tracked separately for each plan type.
        val prefKey = "hasSeenNewAutomation_${SavingsPlanType.EMERGENCY}"
        val newAutomationSeen = customDataSource.getString(prefKey) ?: ""
        // Offers automation once for an active plan with no recurrence; the flag is written before
        // the dialog shows, so later renders or recreations do not show it again.
        if (fund.recurrence == null && fund.status.value == "Active" && newAutomationSeen != "1") {
            customDataSource.putString(prefKey, "1")

            InfoDialogFragment.show(
                childFragmentManager,
                R.drawable.ic_new_automation,
                getString(R.string.automation_info_title),
                getString(R.string.automation_info_subtext),
                getString(R.string.check_it_out)
            ) { navigateToAutomationSettings() }
        }

        // Rebuilds the menu so the earnings item reflects the current isInterestFree value.
        activity?.invalidateOptionsMenu()
    }

    /**
     * Shows the triggers total and the trigger icon only when the plan has triggers, then
     * refreshes the settings list, which depends on the same flag.
     */
    private fun showTriggerSavings(
        plan: EmergencyFund,
        hasTriggers: Boolean,
    ) {
        val show = hasTriggers
        bindingProp.tvSavedWithTriggers.isVisible = show
        bindingProp.icTriggers.isVisible = show

        bindingProp.tvSavedWithTriggers.text =
            SpannedString(SpannableStringBuilder().apply {
                append("You've saved ")
                val startIndex = length
                // triggersBalance is turned into a string, its trailing zeros removed, then
                // formatted; only the amount after the naira sign takes the darker colour.
                append(getString(R.string.naira_sign) + " ${plan.triggersBalance.toString()
                    .removeTrailingZeros().formatAmount()}")
                setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorTextDark
                        )
                    ),
                    startIndex,
                    length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                append(" with Triggers")
            })

        showTriggerSettings(plan, hasTriggers)
    }

    /**
     * Items are told apart by their icon resource. The trigger item opens onboarding; any other
     * item opens the preference screen with the icon id as settingsItemId, which is also how
     * navigateToAutomationSettings selects automation.
     */
    override fun onPlanSelected(item: PlanSettingsItem) {
        when (item.icon) {
            R.drawable.ic_trigger -> {
                TriggerOnboardingDialogFragment.show(
                    childFragmentManager,
                    cardID = emergencyViewModel.fund.value?.data!!.subtitle?.replace("-", ""),
                    planId = emergencyViewModel.getFundId(),
                    isSavings = true,
                    planType = emergencyViewModel.fund.value?.data!!.planType.key,
                    entryPoint = "emergency_plan"
                )
            }
            else -> {
                findNavController().navigateSafely(
                    R.id.action_emergencyFundPlanDetailsFragment_to_emergencyFundPreferenceFragment,
                    bundleOf("settingsItemId" to item.icon)
                )
            }
        }
    }

    private fun setupTriggerSection() {
        planSettingsItemAdapter = PlanSettingsAdapter(this)
        bindingProp.planSettingsItemRv.adapter = planSettingsItemAdapter
    }

    /**
     * Offers "Connect Triggers" when there are none and "Automation" unless the plan is both
     * active and recurring. The list is hidden only when both are already in place, which is
     * exactly when it would be empty. An active recurring plan with no triggers, for example,
     * shows only the trigger item.
     */
    private fun showTriggerSettings(
        plan: EmergencyFund,
        hasTriggers: Boolean,
    ) {
        val hasAutomation = plan.status.value == "Active" && plan.recurrence != null
        bindingProp.planSettingsItemRv.isGone = hasAutomation && hasTriggers

        planSettingsItemAdapter.submitList(
            mutableListOf<PlanSettingsItem>().apply {
                if (hasTriggers.not()) {
                    add(
                        PlanSettingsItem(
                            icon = R.drawable.ic_trigger,
                            title = "Connect Triggers",
                            badge = "New"
                        )
                    )
                }
                if (hasAutomation.not()) {
                    add(PlanSettingsItem(icon = R.drawable.ic_automation, title = "Automation"))
                }
            }.toList()
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the reference to the destroyed view, so pending callbacks see
        // null and stop.
        binding = null
    }

    /**
     * Shows the nudge when the card expires today, or when it expires within 30 days and the last
     * nudge was at least seven days (604,800,000 ms) ago. With 12 days left and the last nudge 8
     * days ago it qualifies; with 12 days left and the last nudge yesterday it does not.
     */
    private fun maybeShowCardExpiryNudge(card: Card) {
        val throttleKey = PREF_CARD_EXPIRY_NUDGE_LAST_SHOWN_EMERGENCY
        val sevenDays = 7 * 24 * 60 * 60 * 1000L
        val lastShown = customDataSource.getLong(throttleKey, sevenDays)

        if (!cardNudgeShown &&
            (
                card.daysToExpire.toInt() == 0 ||
                    (card.daysToExpire.toInt() <= 30 &&
                        System.currentTimeMillis() - lastShown >= sevenDays)
                )
        ) {
            // Marked and timestamped before the dialog appears so a second card emission does not
            // show it again.
            cardNudgeShown = true
            customDataSource.putLong(throttleKey, System.currentTimeMillis())
            // The dialog's action leads to the preference screen with showCardPrompt set.
            CardExpiryNudgeDialogFragment.show(childFragmentManager, "Emergency") {
                findNavController().navigateSafely(
                    R.id.action_emergencyFundPlanDetailsFragment_to_emergencyFundPreferenceFragment,
                    bundleOf("showCardPrompt" to true)
                )
            }
        }
    }

    private fun updateCoverageText(
        balance: String,
        expense: String,
    ) {
        val text = if (balance.toDouble() == 0.0) {
            "Top up now to build your plan"
        } else {
            when (if (expense.toDouble() > 0.0) (balance.toDouble() / expense.toDouble()).toInt() else 0) {
                0 -> "You're off to a great start. Keep topping up!"
                1 -> "1 month covered! You're building up strong"
                2 -> "You're doing well, you've got 2 months covered"
                3 -> "You're halfway there! 3 months now covered."
                4 -> "You're pushing hard! 4 months now covered"
                5 -> "Don't stop now! The extra is still yours."
                else -> "You're acing this! There's no limit, keep going"
            }
        }
        bindingProp.targetInfoText.text = text
    }

    override fun onStop() {
        super.onStop()
        // Marks the recommendation as seen whenever the screen stops, which hides the recommended
        // card on later account emissions.
        customDataSource.putString(PREF_EMERGENCY_RECOMMENDATION_SEEN, "1")
    }

    private fun navigateToAutomationSettings() {
        findNavController().navigateSafely(
            R.id.action_emergencyFundPlanDetailsFragment_to_emergencyFundPreferenceFragment,
            bundleOf("settingsItemId" to R.drawable.ic_automation)
        )
    }

    companion object {
        private const val MESSAGE_DEFAULT = "Is there really an emergency you need to settle?"
        private const val MESSAGE_INCOMPLETE = "Your target hasn't been met. Do you really need to make this withdrawal?"
        private const val PREF_EMERGENCY_RECOMMENDATION_SEEN = "emergencyRecommendationSeen"
        private const val PREF_CARD_EXPIRY_NUDGE_LAST_SHOWN_EMERGENCY = "last_emergency_plan_nudge"

        // When set, the plan and account data are reloaded on the next resume
        private var needsRefresh = false

        /**
         * Lets other screens request a reload; because the flag lives in the companion, it stays
         * set across instances until an onResume consumes it.
         */
        fun setRefreshNeeded(value: Boolean) {
            needsRefresh = value
        }
    }
}
