/*
 * Shows one fixed-dollar investment plan and lets the user top it up, roll it over, withdraw from
 * it or reactivate it. Plan, user and balance-visibility LiveData from activity-scoped view models
 * are observed, and the views are rebuilt from them. Each plan emission sets one of three card
 * states (locked, matured or needs-reactivation), which decides which views show, the card colours
 * and the lock text. Amount chips are rebuilt from the user's pill data or from fallback lists and
 * filtered by remote-config minimums. Each chip opens the add-money screen under a fresh session
 * id. The binding is valid only between onViewCreated and onDestroyView, and every observer is
 * tied to viewLifecycleOwner.
 */
package com.beldavik.android.fixeddollarinvestment.details

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.inSpans
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.beldavik.android.data.models.AmountPillData
import com.beldavik.android.data.models.FixedDollarInvestment
import com.beldavik.android.data.models.User
import com.beldavik.android.fixeddollarinvestment.creation.CreateFixedDollarInvestmentActivity
import com.beldavik.android.fixeddollarinvestment.details.MaturedFixedDollarInvestmentBottomsheetFragment.Companion.MaturedFdiOptionsListener
import com.beldavik.android.user.other.InfoDialogFragment
import com.beldavik.android.user.settings.securityquestion.SecurityQuestionIntroDialogFragment
import com.google.android.material.chip.Chip
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import app.util.AppHelper as AmountValidator
import common.DisplayFormatter
import common.InvestmentType
import app.util.createLoadingDialog as buildProgressDialog
import app.util.dpToPx
import app.util.navigateSafely
import app.util.showNoInternetSheet as showEmptyState
import app.util.showErrorSnackbar as showErrorMessage
import dagger.hilt.android.AndroidEntryPoint
import dashboard.AutomationViewModel
import dashboard.BalanceViewModel
import databinding.FixedDollarPlanDetailsBinding
import com.beldavik.android.R
import app.util.applyEdgeToEdge as applyEdgeToEdgeInsets
import app.format.formatTwoDecimals as formatDecimal
import extensions.formatWithCommas
import extensions.parseAmount
import extensions.toAmountValue
import plandetails.RolloverViewModel
import resource.DialogState as EmptyResource
import resource.ErrorState as ErrorResource
import resource.LoadingState as LoadingResource
import resource.Resource
import resource.DataResource as SuccessResource
import java.util.UUID

/**
 * Also receives the matured bottom sheet's button callbacks, because it passes itself to that
 * sheet as its MaturedFdiOptionsListener.
 */
@AndroidEntryPoint
internal class FixedDollarPlanDetailsFragment :
    Hilt_FixedDollarPlanDetailsFragment(R.layout.fixed_dollar_plan_details),
    MaturedFdiOptionsListener {

    /**
     * Set in onViewCreated and cleared in onDestroyView. The binding getter throws
     * IllegalStateException through checkNotNull if it is read outside that window, for example
     * from a late callback.
     */
    private var _binding: FixedDollarPlanDetailsBinding? = null
    private val binding: FixedDollarPlanDetailsBinding
        get() = checkNotNull(_binding)

    /**
     * All three are scoped to the host activity, so entry point, session id and plan state live on
     * the activity-level instances and are shared with other fragments of that activity.
     */
    private val planViewModel by activityViewModels<RolloverViewModel>()
    private val userViewModel by activityViewModels<AutomationViewModel>()
    private val balanceViewModel: BalanceViewModel by activityViewModels()

    /**
     * Lazy because building the dialog needs requireContext(). Its first use, setCancelable in
     * onViewCreated, runs once the fragment is attached.
     */
    private val loadingDialog by lazy { createLoadingDialog() }

    /**
     * Assigned in onViewCreated before the plan and user observers are registered, because both
     * handlers build chips that read it.
     */
    private lateinit var minimumAmountMap: Map<String, Double>

    /**
     * Kept only on this instance and never saved to the Bundle, so a recreated fragment may show
     * the matured sheet again.
     */
    private var maturedSheetShown = false

    /**
     * Shows the blocking progress dialog while loading, and every other branch dismisses it first.
     * On success the plan is refreshed so the card shows its state after the withdrawal.
     */
    private val withdrawObserver = Observer<Resource<*>> { state ->
        when (state) {
            is LoadingResource -> loadingDialog.show()
            is SuccessResource -> {
                rollover.logWithdrawalCompleted(planViewModel.sessionId(), planViewModel.entryPoint())
                loadingDialog.dismiss()
                InfoDialogFragment.show(
                    childFragmentManager,
                    R.drawable.ic_success,
                    "Withdrawal complete",
                    "Your withdrawal has been credited to your Dollar Stash.",
                    getString(R.string.okay),
                    primaryListener = InfoDialogFragment.ButtonListener { planViewModel.refreshPlan() },
                    onDismiss = { planViewModel.refreshPlan() },
                )
            }
            is ErrorResource -> {
                loadingDialog.dismiss()
                showErrorMessage(state.message)
            }
            is EmptyResource -> {
                loadingDialog.dismiss()
                childFragmentManager.showEmptyState()
            }
        }
    }

    /**
     * Logs the start before the user confirms. The positive button, labelled as declining, has an
     * empty handler and only closes the dialog. Only the negative "Continue" button calls
     * withdraw() and observes its result with withdrawObserver.
     */
    private fun showWithdrawDialog() {
        rollover.logWithdrawalStarted(planViewModel.sessionId(), planViewModel.entryPoint())
        com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
            .setTitle("Withdraw funds?")
            .setMessage("Your total investment balance will be credited to your Dollar Stash.")
            .setPositiveButton("No, I’ll  keep investing") { _, _ -> }
            .setNegativeButton("Continue") { _, _ ->
                planViewModel.withdraw().observe(viewLifecycleOwner, withdrawObserver)
            }
            .show()
    }

    /**
     * The entry point is set before logging, so the logged event and the rollover flow both carry
     * "maturity_bottom_sheet_notice".
     */
    override fun onPrimaryOptionSelected() {
        planViewModel.setEntryPoint("maturity_bottom_sheet_notice")
        rollover.logRolloverStarted(planViewModel.sessionId(), planViewModel.entryPoint())

        findNavController().navigateSafely(
            R.id.action_fixedDollarPlanDetails_to_rollover
        )
    }

    /**
     * Goes through the same confirm dialog as the maturity card, but tagged with the bottom-sheet
     * entry point.
     */
    override fun onSecondaryOptionSelected() {
        planViewModel.setEntryPoint("maturity_bottom_sheet_notice")
        showWithdrawDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the view tree is not held past its lifecycle; any binding access
        // after this throws.
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // shouldRefreshOnResume lives in the companion object, so it is shared by every instance
        // of this fragment. It is reset straight after use so it triggers a single refresh.
        if (shouldRefreshOnResume) {
            planViewModel.refreshPlan()
            shouldRefreshOnResume = false
        }
    }

    /**
     * Order matters here. The binding is bound before anything touches views, and minimumAmountMap
     * is filled before the observers whose handlers render chips. The menu provider is tied to the
     * view lifecycle, so it is installed once per view.
     */
    @Suppress("LongMethod", "UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        installMenuProvider()
        _binding = FixedDollarPlanDetailsBinding.bind(view)
        loadingDialog.setCancelable(false)

        // Parse minimum amounts from remote config; stays empty (every minimum 0.0) when the value
        // is missing or fails to parse, and the failure is reported.
        var minimums = emptyMap<String, Double>()
        try {
            minimums = Gson().fromJson(
                FirebaseRemoteConfig.getInstance().getString("minimum_amount"),
                Map::class.java
            ) as Map<String, Double>
        } catch (t: Exception) {
            timber.log.Timber.e(t)
        }
        // Holds either the parsed config map or the empty map, so addAmountChip falls back to a
        // minimum of 0.0 for every key.
        minimumAmountMap = minimums

        binding.swipeRefresh.setColorSchemeResources(
            R.color.colorPrimary,
            R.color.categoryTextColor,
            R.color.secondaryDarkColor
        )
        // Only asks for a refresh. The spinner is turned off by handlePlanState when a non-loading
        // state arrives, not here.
        binding.swipeRefresh.setOnRefreshListener { reloadPlan() }

        binding.addFundsButton.setOnClickListener { onAddFundsClicked() }

        // Method references route each emission to the handlers below. The LiveData re-delivers
        // its latest value when the view is recreated.
        planViewModel.plan()
            .observe(viewLifecycleOwner, ::handlePlanState)
        userViewModel.user()
            .observe(viewLifecycleOwner, ::handleUserState)

        balanceViewModel.isBalanceHidden().observe(viewLifecycleOwner) { isHidden ->
            bindBalanceVisibilityState(isHidden)
        }

        binding.hideBalanceButton.setOnClickListener {
            // A null current value is read as "not hidden", so the first tap hides the balance.
            balanceViewModel.setBalanceHidden(!(balanceViewModel.isBalanceHidden().value ?: false))
        }

        binding.fundDetailsContent.applyEdgeToEdgeInsets()
    }

    private fun createLoadingDialog(): AlertDialog {
        return requireContext().buildProgressDialog(null, "Please wait...")
    }

    /**
     * The refresh spinner follows the loading state. An error shows a message but leaves the last
     * bound plan on screen.
     */
    private fun handlePlanState(state: Resource<FixedDollarInvestment>?) {
        val isLoading = state is LoadingResource
        showRefreshing(isLoading)

        // Cached data is shown while loading as well
        when (state) {
            is LoadingResource, is SuccessResource -> {
                // A loading state with no cached data binds nothing, so only the spinner changes.
                state.data?.let(::bindPlan)
            }
            is ErrorResource -> {
                showErrorMessage(state.message)
            }
            is EmptyResource -> {
                showMissingPlanState()
            }
            null -> Unit
        }
    }

    private fun showRefreshing(isLoading: Boolean) {
        binding.swipeRefresh.isRefreshing = isLoading
    }

    private fun showMissingPlanState() {
        childFragmentManager.showEmptyState()
    }

    /**
     * hasMadeDeposit comes from the plan's current value. If the plan has not loaded yet it
     * defaults to false, so chips use first-deposit amounts and the "create_" minimum until
     * bindPlan re-renders them. The security-question dialog is shown on every user emission that
     * has data and no security questions.
     */
    private fun handleUserState(state: Resource<User>) {
        state.data?.let { user ->
            if (!user.hasSecurityQuestions) {
                SecurityQuestionIntroDialogFragment.show(childFragmentManager)
            }

            val amountPillData = user.topUpAmountPillData
            val plan = planViewModel.plan().value?.data
            val hasMadeDeposit = plan?.hasMadeDeposit ?: false

            renderAmountChips(amountPillData, hasMadeDeposit)
        }
    }

    private fun bindBalanceVisibilityState(isHidden: Boolean?) {
        // A null value leaves the views as they are. true hides balanceGroup, shows hideImg and
        // checks the toggle; false does the reverse.
        isHidden?.let {
            binding.balanceGroup.isVisible = it.not()
            binding.hideImg.isVisible = it

            binding.balanceVisibilityToggle.isChecked = it
        }
    }

    /**
     * Runs on every loading-with-data or success emission, so all of it must be safe to repeat.
     * The options menu is invalidated, chips are rebuilt using this plan's hasMadeDeposit, views
     * and colours are set from the derived state, and click listeners are re-attached.
     */
    @Suppress("LongMethod")
    private fun bindPlan(investment: FixedDollarInvestment) {
        activity?.invalidateOptionsMenu()

        // Get user data for amount chips
        val user = userViewModel.user().value?.data
        val amountPillData = user?.topUpAmountPillData
        val hasMadeDeposit = investment.hasMadeDeposit

        // Render amount chips
        renderAmountChips(amountPillData, hasMadeDeposit)

        // Example: isActive=true with a maturityDate gives locked. isActive=false with a startDate
        // gives matured (inactivePlan plus the bottom sheet). No startDate and not locked gives
        // needsReactivation. isActive=true with no maturityDate but a startDate also counts as
        // matured.
        val isLocked = investment.isActive && investment.maturityDate != null
        val needsReactivation = !isLocked && investment.startDate == null

        binding.activePlan.isVisible = isLocked
        binding.inactivePlan.isVisible = isLocked.not() && investment.startDate != null
        binding.cvReactivatePlan.isVisible = needsReactivation
        binding.topUpNudge.isVisible = needsReactivation.not()
        updateCardColors(needsReactivation)

        // Show matured bottom sheet once for a matured plan
        if (!isLocked && investment.startDate != null && !maturedSheetShown) {
            maturedSheetShown = true
            MaturedFixedDollarInvestmentBottomsheetFragment.show(
                childFragmentManager,
                investment.balance,
                investment.interestEarned,
                this
            )
        }

        // Lock status icon
        binding.topUpNudge.setCompoundDrawablesRelativeWithIntrinsicBounds(
            androidx.appcompat.content.res.AppCompatResources.getDrawable(
                requireContext(),
                if (isLocked) R.drawable.ic_lock else R.drawable.ic_lock_open
            ),
            null,
            null,
            null
        )

        // Lock status text
        binding.topUpNudge.text = if (isLocked) {
            // Only 180, 270 and 365 days get a duration phrase. For example, 90 days produces
            // "Your investment is locked until <date>." with no phrase.
            val monthsText = when (investment.durationDays) {
                180 -> " for 6 months,"
                270 -> " for 9 months,"
                365 -> " for 1 year,"
                else -> ""
            }
            "Your investment is locked" +
                "$monthsText until ${DisplayFormatter.formatDate(investment.maturityDate)}."
        } else {
            "Your investment is mature."
        }

        // The same balance is shown in two forms, full and compact, in two views.
        binding.tabBalanceTextView.text = DisplayFormatter.formatAmount(investment.balance)
        binding.actualBalanceTextView.text = DisplayFormatter.formatAmountCompact(investment.balance)
        // Builds "$" plus the comma-formatted interest in bold, followed by plain " earned". The
        // builder is copied into an immutable SpannedString.
        binding.deletedAmountSummaryTextView.text = SpannableStringBuilder().run {
            inSpans(StyleSpan(Typeface.BOLD)) {
                append(getString(R.string.dollar_sign) + investment.interestEarned.toAmountValue().formatWithCommas())
            }

            append(" earned")

            SpannedString(this)
        }

        // A plan needing reactivation has no meaningful rate, so it shows "--".
        binding.interestRateTextView.text = when {
            needsReactivation -> "--"
            else -> {
                val percent = investment.interestRate.toDouble().formatDecimal()
                "$percent% p.a."
            }
        }

        // Adjust spacing for added funds chip
        if (investment.hasMadeDeposit) {
            binding.addCashTextView.text = "Add more cash"
            binding.chipGroupAmounts.chipSpacingHorizontal = requireContext().dpToPx(16f)
        } else {
            binding.addCashTextView.text = "Add cash"
            binding.chipGroupAmounts.chipSpacingHorizontal = requireContext().dpToPx(8f)
        }

        // setOnClickListener replaces any earlier listener, so re-binding on every emission does
        // not stack handlers.
        binding.rolloverButton.setOnClickListener { onMaturityCardClicked() }
        binding.maturedWithdrawButton.setOnClickListener { onMaturityWithdrawClicked() }
        binding.cvReactivatePlan.setOnClickListener { onReactivateClicked() }
    }

    private fun onMaturityCardClicked() {
        // This entry point is set before logging and navigation, so both see the detail-page
        // maturity card as the source.
        planViewModel.setEntryPoint("maturity_card_on_detail_page")
        rollover.logRolloverStarted(planViewModel.sessionId(), planViewModel.entryPoint())
        findNavController().navigateSafely(R.id.action_fixedDollarPlanDetails_to_rollover)
    }

    private fun onMaturityWithdrawClicked() {
        planViewModel.setEntryPoint("maturity_card_on_detail_page")
        showWithdrawDialog()
    }

    private fun onReactivateClicked() {
        // Reactivation is logged with a fixed "plan_detail_page" entry point and does not change
        // the view model's entry point.
        rollover.logReactivationStarted(planViewModel.sessionId(), "plan_detail_page")
        val intent = Intent(
            requireContext(),
            CreateFixedDollarInvestmentActivity::class.java
        )
        intent.putExtra("reactivate", true)
        // The plan id comes from the planId LiveData's current value, and the session id is reused
        // from the view model instead of a new UUID.
        intent.putExtra("planID", planViewModel.planId().value)
        intent.putExtra("sessionID", planViewModel.sessionId())
        startActivity(intent)
    }

    /**
     * Called from both the plan and user handlers, so whichever emission arrives last decides the
     * final chips. Clearing first stops chips from piling up across calls. Pill data takes
     * precedence; otherwise the top-up or first-deposit list is chosen by hasMadeDeposit.
     */
    private fun renderAmountChips(amountPillData: AmountPillData?, hasMadeDeposit: Boolean) {
        binding.chipGroupAmounts.removeAllViews()

        val topUpAmountPillData = amountPillData?.fixedDollarInvestment
        // Add amount chips if available
        if (topUpAmountPillData != null) {
            // toInt() drops any fraction before the amount is turned back into a Double, so
            // 150000.7 becomes 150000.0.
            topUpAmountPillData.forEach { amountKobo ->
                addAmountChip(amountKobo.toInt().toDouble(), hasMadeDeposit)
            }
        } else {
            val amounts =
                if (hasMadeDeposit) AmountValidator.topUpAmounts()
                else AmountValidator.firstDepositAmounts()

            amounts.forEach { amountKobo ->
                addAmountChip(amountKobo.toInt().toDouble(), hasMadeDeposit)
            }
        }

        // Add custom amount chip (always last)
        val customChip = (layoutInflater.inflate(R.layout.item_amount_chip, binding.chipGroupAmounts, false) as Chip)
            .apply {
                // Full width makes this chip take a row of its own in the chip group, below the
                // amount chips.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, // Full width
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                isChipIconVisible = false
                isClickable = true
                isCheckable = false
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                gravity = Gravity.CENTER
                text = "Different amount"
                // Marks the custom chip apart from amount chips, whose tag is the kobo amount as a
                // string.
                tag = "custom"
                setOnClickListener { onCustomAmountClicked() }
            }

        binding.chipGroupAmounts.addView(customChip)
    }

    /**
     * Amount chips below the matching minimum are not added at all. The minimum is compared
     * directly with the kobo value, so config values are read in the same unit.
     */
    private fun addAmountChip(amountKobo: Double, hasMadeDeposit: Boolean) {
        // Don't add chip if amount is less than minimum
        val minimumAmount = if (hasMadeDeposit) {
            minimumAmountMap[InvestmentType.FIXED_DOLLAR.key]
        } else {
            // Before any deposit the "create_"-prefixed key is used, so creation and top-up can
            // have different minimums. A missing key gives 0.0, which lets every amount through.
            minimumAmountMap["create_${InvestmentType.FIXED_DOLLAR.key}"]
        } ?: 0.0
        if (amountKobo < minimumAmount) return

        // Amounts are in kobo
        val formattedAmount = (amountKobo / 100).toString().toAmountValue().formatWithCommas()

        val chip = (layoutInflater.inflate(R.layout.item_amount_chip, binding.chipGroupAmounts, false) as Chip)
            .apply {
                isChipIconVisible = false
                isClickable = true
                isCheckable = false
                text = getString(R.string.ksh_amount, formattedAmount)
                // The tag holds the kobo Double as a string, for example "150000.0", while the
                // click handler reads the amount back from the displayed text.
                tag = amountKobo.toString()
                setOnClickListener {
                    // A fresh id per tap links this tap's analytics event, the navigation
                    // arguments and the add-money log.
                    val dynamicAmountSessionId =  UUID.randomUUID().toString()

                    // Log amount selected analytics
                    userViewModel.user().value?.data?.userID?.let { userId ->
                        rollover.logDynamicAmountSelected(
                            dynamicAmountSessionId,
                            "fixed_dollar_investment",
                            "recommended_amount",
                            userId,
                            this.text.toString().parseAmount().toString(),
                        )
                    }

                    // Navigate to the add money screen
                    planViewModel.plan().value?.data?.id?.let { planId ->
                        findNavController().navigateSafely(
                            R.id.action_fixedDollarPlanDetails_to_addMoney,
                            bundleOf(
                                "planID" to planId,
                                "amount" to text.toString().parseAmount()?.toString(),
                                "planType" to InvestmentType.FIXED_DOLLAR,
                                "sessionID" to dynamicAmountSessionId,
                                "entryPoint" to "plan_detail_screen",
                                "amountSelectedEventParam" to "recommended_amount",
                                "dynamicAmountEntryPoint" to "fixed_dollar_investment"
                            )
                        )
                        // Logged only when a plan id was present, so a tap before the plan loads
                        // neither navigates nor logs add-money.
                        rollover.logAddMoneyStarted(
                            dynamicAmountSessionId,
                            "plan_detail_screen",
                        )
                    }
                }
            }

        binding.chipGroupAmounts.addView(chip)
    }

    private fun onCustomAmountClicked() {
        // Does nothing until the plan has loaded. The destination gets a differentAmount flag
        // instead of an amount.
        val planId = planViewModel.plan().value?.data?.id ?: return
        val differentAmountSessionId = UUID.randomUUID().toString()

        findNavController().navigateSafely(
            R.id.action_fixedDollarPlanDetails_to_addMoney,
            bundleOf(
                "planID" to planId,
                "differentAmount" to true,
                "planType" to InvestmentType.FIXED_DOLLAR,
                "sessionID" to differentAmountSessionId,
                "entryPoint" to "plan_detail_screen",
                "amountSelectedEventParam" to "custom_amount"
            )
        )

        rollover.logAddMoneyStarted(
            differentAmountSessionId,
            "plan_detail_screen",
        )
    }

    private fun onAddFundsClicked() {
        // Does nothing without loaded plan data. The plan's start date, which may be null, is
        // passed on to the add-funds destination.
        val investment = planViewModel.plan().value?.data ?: return
        val addFundsSessionId = UUID.randomUUID().toString()

        rollover.logAddFundsStarted(addFundsSessionId, "fixed_dollar_investment")

        findNavController().navigateSafely(
            R.id.action_fixedDollarPlanDetails_to_addFunds,
            bundleOf(
                "sessionID" to addFundsSessionId,
                "entryPoint" to "fixed_dollar_investment",
                "planStartDate" to investment.startDate,
                "planType" to InvestmentType.FIXED_DOLLAR
            )
        )
    }

    private fun reloadPlan() {
        planViewModel.refreshPlan()
    }

    /**
     * Bound to viewLifecycleOwner at RESUMED, so the menu entries are added only while the view is
     * resumed and removed when it drops below that state or is destroyed.
     */
    private fun installMenuProvider() {
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.fixed_dollar_plan_details_menu, menu)
                }

                // Only the add-funds item is handled here. Returning false for other items lets
                // other handlers process them.
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
                    R.id.action_add_funds -> {
                        onAddFundsClicked()
                        true
                    }

                    else -> false
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
    }

    /**
     * Two palettes are used. needsReactivation gives secondaryLight text and tints, a red_50
     * background and elevation 3. Otherwise text is primaryLight, actions are primary, the
     * background is the standard card colour and elevation is 0.
     */
    private fun updateCardColors(needsReactivation: Boolean) {
        val btnTextContainer = ContextCompat.getColor(
            requireContext(),
            if (needsReactivation) { R.color.secondaryLightColor } else { R.color.primaryLightColor }
        )
        val btnActionColor = ContextCompat.getColorStateList(
            requireContext(),
            if (needsReactivation) { R.color.secondaryLightColor } else { R.color.primaryColor }
        )

        binding.planCard.setCardBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                if (needsReactivation) { R.color.red_50 } else { R.color.colorContentCardBackground }
            )
        )

        binding.planCard.elevation = when {
            needsReactivation -> 3f
            else -> 0f
        }

        binding.planCardTitle.setTextColor(btnActionColor)
        binding.balanceVisibilityToggle.backgroundTintList = btnActionColor
        binding.tabActualAmountTxt.setTextColor(btnTextContainer)
        binding.tabBalanceTextView.setTextColor(btnTextContainer)
        binding.actualBalanceTextView.setTextColor(
            btnTextContainer
        )

        // The hide image is tinted only in the reactivation state. A null tint list lets the
        // drawable keep its own colours.
        binding.hideImg.imageTintList = if (needsReactivation) { ColorStateList.valueOf(btnTextContainer) } else { null }
        binding.deletedAmountSummaryTextView.setTextColor(
            btnTextContainer
        )

        binding.interestRateTxt.setTextColor(btnTextContainer)
        binding.interestRateTextView.setTextColor(
            btnTextContainer
        )
        binding.addFundsButton.setTextColor(btnTextContainer)
        binding.addFundsButton.iconTint = ContextCompat.getColorStateList(
            requireContext(),
            if (needsReactivation) {
                R.color.secondaryLightColor
            } else {
                R.color.primaryLightColor
            }
        )
    }

    companion object {
        /**
         * Static, so it is shared by all instances and kept across fragment recreation while the
         * process lives. onResume clears it after one refresh.
         */
        private var shouldRefreshOnResume: Boolean = false
    }
}
