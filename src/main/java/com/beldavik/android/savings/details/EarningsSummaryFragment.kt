/*
 * Shows how much a savings or investment plan earns each month and lets the user choose an extra
 * top-up amount, by dragging a slider or typing, with a live projected balance. The
 * activity-scoped view model's summary feeds renderState, which switches the loading, active and
 * inactive layouts; on success bindResponse fills the texts, sets the slider range and attaches
 * the input watchers. Slider moves (onValueChange) and text edits (the validation watcher) both
 * rewrite the top-up button label, its click handler and the projected balance. They avoid
 * triggering each other through the fromUser check or by detaching the slider listener. startTopUp
 * logs an analytics event and navigates with the chosen amount divided by 100.
 */
package com.beldavik.android.savings.details

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.data.models.EarningsTopUpNudgeResponse
import com.google.android.material.slider.Slider
import resources.ColorIds
import resources.EarningStrings
import resources.EarningsLayouts
import resources.NavDestinations
import resource.DialogState as EmptyResource
import resource.ErrorState as ErrorResource
import resource.LoadingState as LoadingResource
import resource.Resource
import resource.DataResource as SuccessResource
import ug.FragmentEarningsSummaryBinding
import app.util.AmountTextWatcher
import app.util.AppHelper as AmountValidator
import app.util.InvestmentProduct as InvestmentType
import app.util.SavingsPlanType as PlanType
import app.util.InvestmentProductType as ProductType
import common.ViewUtils
import app.util.AppHelper as CurrencyFormatter
import app.util.AppHelper as DecimalRounder
import app.util.EdgeToEdgeUtils
import yj.EarningsSummaryViewModel

/**
 * The fragment is its own slider listener, so bindResponse and the validation watcher add and
 * remove `this` on the slider.
 */
class EarningsSummaryFragment : Hilt_EarningsSummaryFragment(EarningsLayouts.fragment_earnings_summary), Slider.OnChangeListener {
    private var _binding: FragmentEarningsSummaryBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the hosting activity, so the summary, plan id and maturity flag are shared with it
     * and outlive this fragment's views.
     */
    private val viewModel: EarningsSummaryViewModel by activityViewModels()

    /**
     * Held so setupAmountInput can remove the previous pair before adding new ones, because
     * bindResponse runs again on every successful summary.
     */
    private var amountFormatWatcher: TextWatcher? = null
    private var amountValidationWatcher: TextWatcher? = null

    /**
     * Zero earnings gives a plain sentence naming the product. Any other value gives a spanned
     * sentence with the monthly amount in the highlight colour. The test is an exact comparison
     * with 0.0.
     */
    private fun buildEarningsDescription(data: EarningsTopUpNudgeResponse): CharSequence = when {
        data.monthlyEarningsAmount == 0.0 -> {
            val product = if (viewModel.isInvestment()) "investment" else "savings"
            "You’re not currently earning on your $product"
        }

        else -> buildSpannedString {
            append("You're earning about ")
            val color = ContextCompat.getColor(requireContext(), ColorIds.earnings_highlight)
            inSpans(ForegroundColorSpan(color)) {
                append(getString(EarningStrings.currency_symbol) + CurrencyFormatter.formatAmount(data.monthlyEarningsAmount.toString()))
            }
            // Deposits of 100000000 or more are divided by 100 and passed to formatAmount. For
            // example, 250000000 is passed as 2500000. Smaller deposits are shown in whole naira.
            val depositStr =
                if (data.totalDepositAmount >= 100000000) DecimalRounder.formatAmount(data.totalDepositAmount / 100) else CurrencyFormatter.formatAmount(data.totalDepositAmount.toString())
            append(" monthly on your ${getString(EarningStrings.currency_symbol)}$depositStr deposit.")
        }
    }

    /**
     * The /100 and *100 cancel, so the figure is balance times rate. For example, 500000 and 0.02
     * give 5000 * 2 = 10000.
     */
    private fun projectedBalanceText(totalBalanceInKobo: Double, monthlyInterestInKobo: Double): String =
        "${getString(EarningStrings.currency_symbol)}${CurrencyFormatter.plainAmount(((totalBalanceInKobo / 100) * (monthlyInterestInKobo * 100)).toString())}"

    /**
     * The refresh spinner shows only while loading. Error and empty states hide only the loading
     * layout, so plan views and the button keep whatever the last success or loading state set.
     */
    private fun renderState(state: Resource<EarningsTopUpNudgeResponse>) {
        binding.swipeRefresh.isRefreshing = (state is LoadingResource)
        when (state) {
            is LoadingResource -> {
                binding.loadingLayout.visibility = View.VISIBLE
                binding.activePlan.visibility = View.GONE
                binding.inactivePlan.visibility = View.GONE
                binding.topUpButton.visibility = View.GONE
            }

            is SuccessResource -> {
                binding.loadingLayout.visibility = View.GONE
                binding.topUpButton.visibility = View.VISIBLE

                // A success with null data leaves the previous content in place.
                state.data?.let { bindResponse(it) }
            }

            is ErrorResource -> {
                binding.loadingLayout.visibility = View.GONE
                ViewUtils.showError(this, state.message)
            }

            is EmptyResource -> {
                binding.loadingLayout.visibility = View.GONE
                ViewUtils.showEmptyState(childFragmentManager)
            }
        }
    }

    private fun bindResponse(data: EarningsTopUpNudgeResponse) {
        // Reads the flag that onViewCreated sets before it starts observing. A mature plan returns
        // early, so the slider and input are never set up.
        if (viewModel.isMaturePlan().value == true) {
            // Mature plan — show inactive UI
            binding.activePlan.visibility = View.GONE
            binding.inactivePlan.visibility = View.VISIBLE
            binding.inactiveMessage.text = buildSpannedString {
                append("Your plan has matured and you earned ")
                val color = ContextCompat.getColor(requireContext(), ColorIds.matured_earnings_highlight)
                inSpans(ForegroundColorSpan(color)) {
                    append(getString(EarningStrings.currency_symbol) + CurrencyFormatter.formatAmount(data.monthlyEarningsAmount.toString()))
                }
                append(".")
            }
            binding.topUpButton.text = "Continue"
            binding.topUpButton.setOnClickListener {
                // On a mature plan, the button just leaves this screen instead of starting a
                // top-up.
                findNavController().navigateUp()
            }
            return
        }
        binding.activePlan.visibility = View.VISIBLE
        binding.inactivePlan.visibility = View.GONE
        // Earnings text
        binding.earningsText.text = buildEarningsDescription(data)

        // Hint
        val hintAction = if (data.monthlyEarningsAmount == 0.0) "change this" else "earn more"
        binding.changeHint.text = "You can $hintAction! See how"

        // By saving/investing label
        val actionLabel = if (viewModel.isInvestment()) "investing" else "saving"
        binding.investPrompt.text = "By $actionLabel an additional"

        // Amount to save
        binding.tvAmountToSave.setText(getString(EarningStrings.currency_symbol) + CurrencyFormatter.withSeparators(CurrencyFormatter.plainAmount(data.suggestedTopUpAmount.toString())))
        // The label uses plainAmount without separators, while the input above gets separators.
        binding.topUpButton.text = "Top up ${getString(EarningStrings.currency_symbol)}${CurrencyFormatter.plainAmount(data.suggestedTopUpAmount.toString())}"

        // Slider range
        binding.amountSlider.valueFrom = data.minTopUpAmount.toFloat()
        binding.amountSlider.valueTo = data.maxTopUpAmount.toFloat()
        // Removing before adding keeps repeated successes from registering the fragment twice.
        binding.amountSlider.removeOnChangeListener(this)
        binding.amountSlider.addOnChangeListener(this)
        // Setting the value fires onValueChange with fromUser false. That updates the button
        // label, click handler and projected balance but leaves the text field alone. Material's
        // Slider requires the value to lie within valueFrom..valueTo.
        viewModel.summary().value?.data?.suggestedTopUpAmount?.toFloat()?.let { binding.amountSlider.value = it }

        // Min/max and projected balance
        val minAmount = viewModel.summary().value?.data?.minTopUpAmount
        // Both bounds are captured by the validation watcher, so later edits are checked against
        // the values read at this bind.
        val maxAmount = viewModel.summary().value?.data?.maxTopUpAmount

        setupAmountInput(minAmount, maxAmount, data)
        // Projects the balance as if the suggested top-up were added to the current deposit.
        binding.projectedBalance.text =
            projectedBalanceText(data.totalDepositAmount + data.suggestedTopUpAmount, data.monthlyInterestRate)

        // Interest rate info
        binding.interestRateText.text =
            "monthly, at ${DecimalRounder.formatOneDecimal(data.annualInterestRate)}% p.a."
        binding.disclaimerText.text =
            "Calculations are based on the current ${DecimalRounder.formatOneDecimal(data.annualInterestRate)}% p.a interest rate, which may change in the future."
    }

    private fun setupAmountInput(
        minAmount: Double?,
        maxAmount: Double?,
        data: EarningsTopUpNudgeResponse
    ) {
        // Detaching the old watchers first keeps the field from running duplicate formatting and
        // validation after each rebind.
        amountFormatWatcher?.let { binding.tvAmountToSave.removeTextChangedListener(it) }
        amountValidationWatcher?.let { binding.tvAmountToSave.removeTextChangedListener(it) }
        val formatWatcher = AmountTextWatcher(binding.tvAmountToSave)
        amountFormatWatcher = formatWatcher
        // TextView notifies watchers in the order they were added, so the formatting watcher sees
        // each change before validation.
        binding.tvAmountToSave
            .addTextChangedListener(formatWatcher)

        val validationWatcher = object : TextWatcher {
            // There are three cases. Below the minimum shows an error and disables the button.
            // Above the maximum pins the slider at its maximum but acts on the typed amount.
            // Otherwise the slider follows the typed amount.
            override fun afterTextChanged(s: Editable?) {
                val amtToSave = binding.tvAmountToSave
                if (!AmountValidator.isAmountAtLeast(amtToSave, minAmount!!)) {
                    binding.errorText
                        .setText(
                            getString(
                                EarningStrings.minimum_amount_error,
                                "\u20A6" + CurrencyFormatter.withSeparators(
                                    DecimalRounder.formatWithDecimals(minAmount)
                                )
                            )
                        )
                    ViewUtils.disableButton(binding.topUpButton)
                    binding.errorText.visibility = View.VISIBLE
                    return
                }

                // For example, with a max of 1000000 and 1500000 typed, the slider shows 1000000
                // while the label, projected balance and tap all use 1500000.
                if (!AmountValidator.meetsMaximum(binding.tvAmountToSave, maxAmount!!)) {
                    val roundedTopUp =
                        CurrencyFormatter.withSeparators(
                            CurrencyFormatter.roundAmount(
                                ViewUtils.stripSeparators(s.toString())
                            )
                        )

                    // Detach while moving the slider so its listener does not overwrite the typed amount
                    binding.amountSlider.removeOnChangeListener(this@EarningsSummaryFragment)
                    binding.amountSlider.value = data.maxTopUpAmount.toFloat()
                    binding.topUpButton
                        .text = "Top up ${getString(EarningStrings.currency_symbol)}$roundedTopUp"
                    binding.projectedBalance.text = projectedBalanceText(
                        viewModel.summary().value?.data?.totalDepositAmount!! + ViewUtils.stripSeparators(s.toString()).toDouble(),
                        viewModel.summary().value?.data?.monthlyInterestRate!!
                    )
                    // Reassigned so a tap uses the typed amount rather than the slider's maximum.
                    binding.topUpButton.setOnClickListener {
                        startTopUp(ViewUtils.stripSeparators(s.toString()).toFloat())
                    }
                    // Reattached so later drags update the screen again.
                    binding.amountSlider.addOnChangeListener(this@EarningsSummaryFragment)

                    ViewUtils.enableButton(binding.topUpButton)
                    binding.errorText.visibility = View.GONE
                } else {
                    binding.errorText.visibility = View.GONE
                    // The listener is still attached here, so this fires onValueChange with
                    // fromUser false. That refreshes the label, balance and click handler without
                    // rewriting the field being typed in.
                    binding.amountSlider
                        .value = ViewUtils.stripSeparators(s.toString()).toFloat()
                    ViewUtils.enableButton(binding.topUpButton)

                    binding.errorText.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        }
        amountValidationWatcher = validationWatcher
        binding.tvAmountToSave.addTextChangedListener(validationWatcher)
    }

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        // The label uses the rounded amount, but the projected balance and the click handler below
        // use the raw slider value.
        val roundedTopUp = CurrencyFormatter.withSeparators(CurrencyFormatter.roundAmount(value.toString()))
        // Only a user drag writes into the field. Values set from code, including those set by the
        // text watcher, leave the typed text untouched.
        if (fromUser) {
            binding.tvAmountToSave.setText(getString(EarningStrings.currency_symbol) + roundedTopUp)
        }
        binding.topUpButton.text = "Top up ${getString(EarningStrings.currency_symbol)}$roundedTopUp"
        viewModel.summary().value?.data?.let { data ->
            binding.projectedBalance.text = projectedBalanceText(data.totalDepositAmount + value, data.monthlyInterestRate)
        }
        // The handler captures this value, so a tap starts a top-up with the last slider position
        // seen.
        binding.topUpButton.setOnClickListener {

            startTopUp(value)
        }
    }

    private fun startTopUp(koboAmount: Float) {
        // This throws if summary data is absent when the button is tapped. For savings plans,
        // PlanType.fromApiName must also resolve pType.
        val pType = viewModel.summary().value?.data?.planType!!
        // Investment plans log a mutual-fund top-up with the raw plan type. Savings plans log a
        // savings top-up, with the plan type resolved through PlanType.
        if (viewModel.isInvestment()) {
            tracker().trackMutualFundTopupStarted(
                viewModel.planIdentifier(),
                "earnings_summary_screen",
                pType
            )
        } else {
            tracker().trackSavingsTopUp(
                planId = viewModel.planIdentifier(),
                planType = PlanType.fromApiName(pType)!!,
                isMature = false,
                entryPoint = "earnings_summary_screen"
            )
        }
        val navController = findNavController()
        // The destination follows the same investment test as the tracking branch above.
        val dest = if (viewModel.isInvestment())
            NavDestinations.investment_top_up
        else
            NavDestinations.savings_top_up

        // With no summary data the suggestion falls back to 0.0, so recommendedAmount is true for
        // any non-negative amount.
        val suggestedAmount = viewModel.summary().value?.data?.suggestedTopUpAmount.let { it ?: 0.0 }
        // The amount argument is divided by 100 and sent as a string, so 250000 becomes "2500.0".
        // recommendedAmount is true when the chosen amount is at least the suggestion: with a
        // suggestion of 50000, choosing 60000 gives true.
        ViewUtils.navigate(
            navController = navController,
            actionId = dest,
            args = bundleOf(
                "planID" to viewModel.selectedPlanId().value,
                "entryPoint" to "earnings_summary_screen",
                "planType" to viewModel.planTypeName(),
                "amount" to ((koboAmount) / 100).toString(),
                "recommendedAmount" to (suggestedAmount.toFloat() <= koboAmount)
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding makes any later access through binding fail fast instead of
        // touching destroyed views.
        _binding = null
        // The watchers belong to the destroyed EditText, so the next setupAmountInput must not try
        // to remove them from the new one.
        amountFormatWatcher = null
        amountValidationWatcher = null
    }

    /**
     * Order matters: bind views, read the plan type, push the plan id, maturity flag and type into
     * the view model, and only then observe the summary.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentEarningsSummaryBinding.bind(view)

        val planType = arguments?.let {
            // API 33 and up use the typed getSerializable. Older versions cast, and any other type
            // becomes null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("planType", ProductType::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("planType") as? ProductType
            }
        }

        // Only track view on initial creation, not on subsequent view recreations
        if (savedInstanceState == null) {
            // Maps the plan type to an analytics name. BLOOM_NOTE and FIXED_DOLLAR use their own
            // key, and any unmatched or missing type gives null, so no view event is logged.
            val eventName = when {
                planType == InvestmentType.NAIRA_MF -> "naira_mutual_fund"
                planType == InvestmentType.MANAGED_PORTFOLIO -> "managed_portfolio"
                planType == InvestmentType.BLOOM_NOTE || planType == InvestmentType.FIXED_DOLLAR -> planType?.key
                planType == InvestmentType.NEST_FUND -> "nest"
                planType == PlanType.REGULAR -> "regular_savings"
                planType == PlanType.EMERGENCY -> "emergency_fund"
                planType == PlanType.DUO -> "money_duo"
                planType == PlanType.CIRCLE -> "savings_circle"
                else -> null
            }

            eventName?.let { name ->
                tracker().trackPlanView(
                    viewModel.planIdentifier(),
                    name,
                    "summary_viewed"
                )
            }
        }

        arguments?.getString("planID")?.let { newID ->
            if (viewModel.selectedPlanId().value != newID) {
                viewModel.selectedPlanId().setValue(newID)
            }
        }
        arguments?.let {
            // Defaults to false when the argument is absent and is rewritten on every view
            // creation. It must come before the observe call, because bindResponse reads it.
            viewModel.isMaturePlan().value = it.getBoolean("isMaturePlan", false)
        }
        viewModel.setPlanType(planType)
        // Tied to the view lifecycle, so updates stop at onDestroyView, before the binding is
        // cleared.
        viewModel.summary().observe(viewLifecycleOwner) { state ->
            renderState(state)
        }

        binding.swipeRefresh.setColorSchemeResources(
            ColorIds.refresh_primary,
            ColorIds.refresh_secondary,
            ColorIds.refresh_tertiary
        )
        // Only asks the view model to reload. The spinner turns off when renderState receives a
        // non-loading state.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.refresh()
        }

        val insetsView = binding.rootLayout
        // Applies the edge-to-edge insets to the root layout.
        EdgeToEdgeUtils.applyInsets(insetsView)
    }
}
