/*
 * Lets the user edit an existing USD index plan's name, ESG filter, risk level, automation status,
 * recurrence, periodic amount and funding card, then save them in one request. Plan details from
 * the activity-scoped JalroTiaViewModel fill the views and wire each row to a dialog. The dialogs
 * report back through the listener interfaces the class implements, and each of those callbacks
 * sets hasChanges. Frequency and card live in the shared view models, so onSaveClicked reads them
 * from there and reads the rest from the views, validates, and observes createPlan to drive the
 * save button. Back presses ask for confirmation before discarding once hasChanges is set.
 */
package com.beldavik.android.jalrotia.preference

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.getInputLayout
import com.afollestad.materialdialogs.input.input
import com.beldavik.android.R
import com.beldavik.android.data.models.Card
import com.beldavik.android.data.models.IndexInvestment
import com.beldavik.android.jalrotia.details.viewmodels.JalroTiaViewModel
import com.beldavik.android.user.automation.ChooseAutomationDialogFragment
import com.beldavik.android.user.automation.ChooseMonthlyAutomationDialogFragment
import com.beldavik.android.user.automation.ChooseWeeklyAutomationDialogFragment
import com.beldavik.android.user.other.addmoney.ChoosePaymentOptionDialogFragment
import com.beldavik.android.payment.cards.AddCardDialogFragment
import com.beldavik.android.user.transactions.cards.viewmodels.CardViewModel
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import app.binding.PlanSettingsBinding
import app.format.formatAmount
import app.format.formatMoney
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listener.FrequencyListener
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import timber.log.Timber
import app.util.AppHelper
import app.util.CardPayment
import app.util.CurrencyFormatWatcher
import app.util.PlanFrequency as Frequency
import app.util.FundingSource
import app.util.InvestmentProduct
import app.util.NewCardPayment
import app.util.PortfolioRisk
import app.util.getCharSequenceAsCents
import app.util.getTrimmedText
import app.util.hideView
import app.util.navigateBack as safeNavigateUp
import app.util.showNoInternetSheet as showDialog
import app.util.showErrorSnackbarForFragment
import app.util.setViewAlpha as showView

class UsdPlanPreferenceFragment :
    Hilt_UsdPlanPreferenceFragment(R.layout.fragment_usd_plan_preference),
    ChoosePaymentOptionDialogFragment.Companion.PayOptionListener,
    UpdateJalroTiaPriorityFragment.RiskSelectionListener,
    UpdateEsgFilterDialogFragment.FilterListener, FrequencyListener {

    /**
     * Set in onViewCreated and cleared in onDestroyView; the binding getter throws outside that
     * window, so the dialog builders capture it with _binding ?: return instead.
     */
    private var _binding: PlanSettingsBinding? = null
    /**
     * Read from remote config in onViewCreated and compared against the periodic amount both in
     * the amount dialog and on save; stays 0.0 when the key is absent or parsing fails, so no
     * amount is then rejected for being too small.
     */
    private var minimumAmount = 0.0
    /**
     * Only ever set to true in this class, by the switch, the dialogs and the listener callbacks;
     * it gates onSaveClicked and the discard prompt on back press.
     */
    private var hasChanges = false

    /**
     * Activity-scoped, so plan details and the chosen frequency are shared with other fragments of
     * the same activity rather than owned by this view.
     */
    private val jalroTiaViewModel: JalroTiaViewModel by activityViewModels()

    private val cardViewModel: CardViewModel by activityViewModels()

    private val binding: PlanSettingsBinding get() = _binding!!

    /**
     * Limits the chooser to cards and preselects the current cardId; the choice returns through
     * onPayOptionSelected.
     */
    private fun showPaymentOptions() {
        ChoosePaymentOptionDialogFragment.show(
            childFragmentManager,
            this,
            selectedCardId = cardViewModel.cardId.value,
            onlyCards = true
        )
    }

    /**
     * Runs on every planDetailsData emission, overwriting any unsaved edits shown in the views
     * with the plan's values.
     */
    private fun bindInvestment(investment: IndexInvestment) {
        with(binding) {
            planName.setText(investment.name)
            var userFilterText = investment.usdIndex.investmentPrinciple
            // A halal account always shows the Shariah filter, whatever the plan stores; the
            // filter row is hidden for such accounts in onViewCreated.
            if (customDataSource.isHalalAccount()) {
                userFilterText = "FAITH_SHARIAH_VALUES"
            }
            setFilterText(userFilterText)
            setRiskText(investment.usdIndex.riskLevel)
            // Null when the plan has no recurrence or Frequency.fromValue does not recognise it;
            // the frequencyData observer then shows "Not Set" and rebinds the frequency row.
            jalroTiaViewModel.frequencyData.value = investment.recurrence?.run { Frequency.fromValue(frequency)?.to(byDay) }
            periodicAmount.setText("\$ ${AppHelper.formatKobo(investment.amount)}")

            // Without a card code the row is cleared and cardViewModel is left untouched;
            // otherwise the dashes are stripped and the card observer in onViewCreated renders the
            // row.
            if (investment.code.isNullOrEmpty()) {
                debitCard.setCompoundDrawables(null, null, null, null)
                debitCard.text = "Not Set"
            } else {
                cardViewModel.setCardId(investment.code!!.replace("-", ""))
            }

            // Automation stays on only for an active plan with a card assigned
            var hasFunds = false
            if (investment.status.name == getString(R.string.plan_status_active) && !investment.code.isNullOrEmpty()) {
                hasFunds = true
            }

            statusSwitch.isChecked = hasFunds
            setAutomationVisibility(statusSwitch.isChecked)
        }
    }

    /**
     * Frequency and amount rows, with their separators, show only while automation is on; the
     * description text shows only while it is off.
     */
    private fun setAutomationVisibility(checked: Boolean) {
        with(binding) {
            optionFrequency.isVisible = checked
            optionFrequencySeparator.isVisible = checked
            optionPeriodicAmount.isVisible = checked
            optionPeriodicAmountSeparator.isVisible = checked
            automationDesc.isVisible = !checked
        }
    }

    /**
     * Reads the switch after the click has already toggled it.
     */
    private fun onStatusClicked(view: View) {
        hasChanges = true
        setAutomationVisibility(binding.statusSwitch.isChecked)
    }

    private fun onNavigationClicked(view: View) {
        onSaveClicked()
    }

    /**
     * Saving needs at least one recorded change; status comes from the switch, the amount from the
     * amount text, and the card from cardViewModel rather than the card row.
     */
    private fun onSaveClicked() {
        if (!hasChanges) {
            showErrorSnackbarForFragment("You’ve not made any changes.", binding.nestedScrollView)
            return
        }

        val planNameInput = binding.planName.text.toString()
        val statusInput = getString(if (binding.statusSwitch.isChecked) R.string.plan_status_active else R.string.plan_status_onhold)
        val amountInput = binding.periodicAmount.text.toString().getCharSequenceAsCents()
        val cardInput = cardViewModel.cardId.value
        // The automation checks below run only when the chosen status resource, lowercased, reads
        // "active"; an on-hold plan skips straight to the risk level check.
        val status = statusInput.lowercase()
        if (status == "active") {
            if (jalroTiaViewModel.frequencyData.value == null) {
                setSaving(false)
                showErrorSnackbarForFragment("Please update your investment frequency", binding.nestedScrollView)
                return
            }
            val frequency = jalroTiaViewModel.frequencyData.value!!
            // The first failing check shows its snackbar and stops: frequency must be recurring,
            // amount nonzero and at least minimumAmount, a card chosen and not at zero days to
            // expiry. Example: with minimumAmount 5000.0, an amountInput of "4999" stops at the
            // minimum branch.
            when {
                !frequency.first.isRecurring() -> {
                    setSaving(false)
                    showErrorSnackbarForFragment("Please update your investment frequency", binding.nestedScrollView)
                    return
                }
                amountInput == "0" -> {
                    setSaving(false)
                    showErrorSnackbarForFragment("Please set a periodic amount", binding.nestedScrollView)
                    return
                }
                amountInput.toDouble() < minimumAmount -> {
                    setSaving(false)
                    val msg = "Minimum periodic amount is \$" + minimumAmount.formatMoney().formatAmount()
                    showErrorSnackbarForFragment(msg, binding.nestedScrollView)
                    return
                }
                cardInput == null -> {
                    setSaving(false)
                    showErrorSnackbarForFragment(getString(R.string.plan_assign_card_message), binding.nestedScrollView)
                    return
                }
                // When the observed card is null the comparison is null == 0, which is false, so
                // this check passes.
                cardViewModel.card.value?.daysToExpire?.toInt() == 0 -> {
                    setSaving(false)
                    showErrorSnackbarForFragment(getString(R.string.plan_assign_card_expire_message), binding.nestedScrollView)
                    return
                }
            }
        }

        // 0 means the displayed text matched no PortfolioRisk short title, for example when
        // setRiskText found no level for the plan.
        val selectedRiskLevel = getRiskLevel(binding.riskLevel.text.toString())
        if (selectedRiskLevel == 0) {
            showErrorSnackbarForFragment("Please select a risk level", binding.nestedScrollView)
            return
        }

        // Recovers the key from the displayed label, so "No filter" is sent as null.
        val esgKey = getEsgFilterKey(binding.investmentFilter.text.toString())
        // Each save click starts a new createPlan observation bound to the view lifecycle. Loading
        // shows button progress; data clears it, notifies, toasts and navigates up; an error shows
        // its message; DialogState opens the no-internet sheet imported as showDialog.
        jalroTiaViewModel.createPlan(planNameInput, statusInput, amountInput, cardInput, selectedRiskLevel, esgKey)
            .observe(viewLifecycleOwner) { result ->
                when (result) {
                    is DataResource -> {
                        setSaving(false)
                        appEvents.notifyPlanUpdated()
                        Toast.makeText(
                            requireContext(),
                            "Preferences Saved",
                            Toast.LENGTH_LONG
                        ).show()
                        findNavController().safeNavigateUp()
                    }
                    is ErrorState -> {
                        setSaving(false)
                        showErrorSnackbarForFragment(result.message, binding.nestedScrollView)
                    }
                    is DialogState -> {
                        setSaving(false)
                        childFragmentManager.showDialog()
                    }
                    is LoadingState -> {
                        setSaving(true)
                    }
                }
            }
    }

    /**
     * Inverse of setFilterText, ignoring case and surrounding whitespace; any other label gives
     * null.
     */
    private fun getEsgFilterKey(esgString: String?): String? = when (esgString?.trim()?.lowercase()) {
        "catholic compliant" -> "FAITH_CATHOLIC_VALUES"
        "sharia compliant" -> "FAITH_SHARIAH_VALUES"
        else -> null
    }

    /**
     * Falls back to 0 for a null or unmatched title, which onSaveClicked treats as no risk level
     * selected.
     */
    private fun getRiskLevel(riskString: String?): Int = PortfolioRisk.findByShortTitle(riskString.orEmpty())?.level ?: 0

    /**
     * Fed by the cardViewModel.card observer; brand prefixes are matched case-insensitively, and
     * any brand that is neither verve nor visa gets the Mastercard icon.
     */
    private fun onCardClicked(card: Card) {
        binding.debitCard.text = "${card.cardNumber} - ${card.cardBank}"

        val cardResId: Int = when {
            card.cardBrand.startsWith("verve", true) -> R.drawable.ic_vervecard
            card.cardBrand.startsWith("visa", true) -> R.drawable.ic_visacard
            else -> R.drawable.ic_mastercard
        }

        binding.debitCard.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(requireContext(), cardResId), null, null, null
        )
    }

    /**
     * Null and any key other than the two faith values show "No filter", which getEsgFilterKey
     * maps back to null.
     */
    private fun setFilterText(esgFilter: String?) {
        binding.investmentFilter.text = when (esgFilter) {
            "FAITH_SHARIAH_VALUES" -> "Sharia Compliant"
            "FAITH_CATHOLIC_VALUES" -> "Catholic Compliant"
            else -> "No filter"
        }
    }

    /**
     * Every createPlan result passes through here, so the button's label and the imported hideView
     * and showView helpers stay in step with the request.
     */
    private fun setSaving(saving: Boolean) {
        with(binding.saveButton) {
            if (saving) {
                showProgress {
                    buttonText = "Saving..."
                    progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
                }
                hideView()
            } else {
                showView()
                hideProgress("SAVE CHANGES")
            }
        }
    }

    /**
     * An unknown level sets the text to null, leaving the risk row blank.
     */
    private fun setRiskText(riskLevel: Int) {
        binding.riskLevel.text = PortfolioRisk.findByLevel(riskLevel)?.shortTitle
    }

    /**
     * Validation runs on every keystroke because waitForPositiveButton is false, so Ok is disabled
     * until the text reaches minLength; the 20-character cap is set on the dialog and again on the
     * field after show.
     */
    private fun showPlanNameDialog() {
        val binding = _binding ?: return
        val activity = activity ?: return
        val previousValue = binding.planName.text ?: ""
        val inputHint = "Plan Name"
        val minLength = 3

        val dialog = MaterialDialog(activity)
        dialog.title(text = "Plan Name")
        dialog.input(
            prefill = previousValue,
            inputType = InputType.TYPE_CLASS_TEXT,
            maxLength = 20,
            waitForPositiveButton = false
        ) { inputDialog, text ->
            val valid = text.length >= minLength
            // Example: "ab" shows "Minimum of 3 characters" and disables Ok; typing a third
            // character clears the error and enables it.
            inputDialog.getInputLayout().error = if (valid) null else "Minimum of $minLength characters"
            inputDialog.setActionButtonEnabled(WhichButton.POSITIVE, valid)
        }

        with(dialog.getInputLayout()) {
            hint = inputHint
            setErrorIconDrawable(null)
            isErrorEnabled = true
            typeface = ResourcesCompat.getFont(activity, R.font.circular_book)
            // Username inputs show an "@" prefix
            if (inputHint == "Username") {
                prefixText = "@"
                prefixTextView.setPadding(0, prefixTextView.paddingTop, prefixTextView.paddingRight, prefixTextView.paddingBottom)
                setPrefixTextAppearance(R.style.CWTextAppearance)
            }
        }

        // Marks a change before writing the entered name back into the plan name view, which
        // onSaveClicked reads.
        dialog.positiveButton(text = "Ok") {
            val input = it.getInputField().text.toString()
            if (binding.planName.text != input) {
                hasChanges = true
            }
            binding.planName.setText(input)
        }

        dialog.negativeButton(text = "Cancel")

        dialog.getActionButton(WhichButton.NEGATIVE)
            .updateTextColor(ContextCompat.getColor(activity, R.color.colorAccentGrey))

        dialog.show()

        // Adjusted after show, once the field exists on screen: single line, transparent
        // background and zero start padding to sit flush with the layout.
        with(dialog.getInputField()) {
            inputType = InputType.TYPE_CLASS_TEXT
            setSingleLine(true)
            typeface = ResourcesCompat.getFont(activity, R.font.circular_book)
            filters += InputFilter.LengthFilter(20)

            setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent))
            setPadding(0, paddingTop, paddingRight, paddingBottom)
        }
    }

    /**
     * Same dialog pattern as the name dialog, but for the periodic amount, prefilled with the
     * amount view's current text and checked against minimumAmount on every keystroke.
     */
    private fun showAmountDialog() {
        val binding = _binding ?: return
        val activity = activity ?: return
        val previousValue = binding.periodicAmount.text
        val inputHint = "Amount"

        val dialog = MaterialDialog(activity)
        dialog.title(text = "Periodic Amount")
        dialog.input(
            prefill = previousValue,
            inputType = InputType.TYPE_CLASS_NUMBER,
            maxLength = 15,
            waitForPositiveButton = false
        ) { inputDialog, text ->
            val amount = text.getTrimmedText()
            // Entered amount is in dollars while the minimum is in cents
            val valid = AppHelper.isNumeric(amount) && amount.toDouble() * 100 >= minimumAmount
            // Example: with minimumAmount 5000.0, an amount of 50 passes because 50 * 100 = 5000,
            // while 49 gives 4900 and shows the formatted minimum as an error with Ok disabled.
            inputDialog.getInputLayout().error = if (!valid) {
                context?.getString(R.string.error_minimum_amount, "\$" + minimumAmount.formatMoney().formatAmount())
            } else null
            inputDialog.setActionButtonEnabled(WhichButton.POSITIVE, valid)
        }

        with(dialog.getInputLayout()) {
            hint = inputHint
            setErrorIconDrawable(null)
            isErrorEnabled = true
            typeface = ResourcesCompat.getFont(activity, R.font.circular_book)
            // Username inputs show an "@" prefix
            if (inputHint == "Username") {
                prefixText = "@"
                prefixTextView.setPadding(0, prefixTextView.paddingTop, prefixTextView.paddingRight, prefixTextView.paddingBottom)
                setPrefixTextAppearance(R.style.CWTextAppearance)
            }
        }

        // The accepted text is stored as displayed and converted by getCharSequenceAsCents only on
        // save.
        dialog.positiveButton(text = "Ok") {
            val input = it.getInputField().text.toString()
            if (binding.periodicAmount.text != input) {
                hasChanges = true
            }
            binding.periodicAmount.setText(input)
        }

        dialog.negativeButton(text = "Cancel")

        dialog.getActionButton(WhichButton.NEGATIVE)
            .updateTextColor(ContextCompat.getColor(activity, R.color.colorAccentGrey))

        dialog.show()

        with(dialog.getInputField()) {
            inputType = InputType.TYPE_CLASS_NUMBER
            setSingleLine(true)
            typeface = ResourcesCompat.getFont(activity, R.font.circular_book)
            filters += InputFilter.LengthFilter(15)

            setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent))
            setPadding(0, paddingTop, paddingRight, paddingBottom)

            // Added after show so the watcher reformats the number with a "$" symbol as the user
            // types.
            addTextChangedListener(CurrencyFormatWatcher(this, "$"))
        }
    }

    /**
     * Reached from the risk dialog; the label it sets is what getRiskLevel reads on save.
     */
    override fun onRiskScoreSelected(riskScore: Int) {
        hasChanges = true
        setRiskText(riskScore)
    }

    /**
     * Writing frequencyData makes its observer redraw the frequency label and rebind the frequency
     * row with the new day.
     */
    override fun onFrequencySelected(frequency: Frequency, data: Int) {
        hasChanges = true
        jalroTiaViewModel.frequencyData.value = frequency to data
    }

    /**
     * The label set here is converted back to a key by getEsgFilterKey on save.
     */
    override fun onEsgFilterChanged(esgFilter: String?) {
        hasChanges = true
        setFilterText(esgFilter)
    }

    /**
     * A new card opens the add-card flow rather than selecting anything; an existing card counts
     * as a change only when its id differs; any other funding source is refused.
     */
    override fun onPayOptionSelected(paymentMethod: FundingSource) {
        when (paymentMethod) {
            is NewCardPayment -> {
                AddCardDialogFragment.showAddToDefaultPlan(childFragmentManager)
            }
            is CardPayment -> {
                if (cardViewModel.cardId.value != paymentMethod.id) {
                    hasChanges = true
                }
                cardViewModel.setCardId(paymentMethod.id)
            }
            else -> {
                showErrorSnackbarForFragment("Selected payment method not allowed", binding.saveButton)
            }
        }
    }

    /**
     * Clears the binding before the superclass tears the view down so no later callback reaches a
     * stale view.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = PlanSettingsBinding.bind(view)

        // Reattach this fragment as listener of automation dialogs restored after recreation
        if (savedInstanceState != null) {
            ChooseAutomationDialogFragment.find(childFragmentManager)?.setFrequencyListener(this)
            ChooseMonthlyAutomationDialogFragment.find(childFragmentManager)?.setFrequencyListener(this)
            ChooseWeeklyAutomationDialogFragment.findFragment(childFragmentManager)?.frequencyListener = this
        }

        // Remote config holds a JSON object of product key to minimum; Gson parses JSON numbers
        // inside a raw Map as Double, so the cast holds for numeric values. Any parse failure is
        // logged and leaves 0.0.
        var minimum = 0.0
        try {
            @Suppress("UNCHECKED_CAST")
            val amounts = Gson().fromJson(
                FirebaseRemoteConfig.getInstance().getString("minimum_amount"),
                Map::class.java
            ) as Map<String, Double>
            val amount = amounts[InvestmentProduct.USD_INDEX.key]
            if (amount != null) {
                minimum = amount
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        minimumAmount = minimum

        // Row click listeners are installed only after plan data arrives, so rows do nothing
        // before the first load; they are reinstalled on every emission.
        jalroTiaViewModel.planDetailsData.observe(viewLifecycleOwner) { resource ->
            val investment = resource.data
            if (investment != null) {
                bindInvestment(investment)
                binding.optionGroupName.setOnClickListener { showPlanNameDialog() }
                binding.investmentFilterLayout.setOnClickListener {
                    UpdateEsgFilterDialogFragment.show(
                        childFragmentManager,
                        this,
                        getEsgFilterKey(binding.investmentFilter.text.toString())
                    )
                }
                binding.riskLevelLayout.setOnClickListener {
                    UpdateJalroTiaPriorityFragment.show(
                        childFragmentManager,
                        this,
                        getRiskLevel(binding.riskLevel.text.toString())
                    )
                }
                binding.optionPeriodicAmount.setOnClickListener { showAmountDialog() }
                binding.optionDebitCard.setOnClickListener { showPaymentOptions() }
            }
        }

        // A null pair shows "Not Set" and opens the general chooser with null frequency and day.
        jalroTiaViewModel.frequencyData.observe(viewLifecycleOwner) { pair ->
            val frequency = pair?.first
            val day = pair?.second
            binding.frequency.text = frequency?.describe(day) ?: "Not Set"
            binding.optionFrequency.setOnClickListener {
                // Weekly and monthly plans open their own pickers with the current day; every
                // other frequency opens the general chooser with the frequency's name.
                when (frequency) {
                    Frequency.WEEKLY -> ChooseWeeklyAutomationDialogFragment.show(
                        childFragmentManager, day, true, frequencyListener = this
                    )
                    Frequency.MONTHLY -> ChooseMonthlyAutomationDialogFragment.show(
                        childFragmentManager, day, true, frequencyListener = this
                    )
                    else -> ChooseAutomationDialogFragment.show(
                        childFragmentManager, frequency?.toString(), day, frequencyListener = this
                    )
                }
            }
        }

        // Hidden for halal accounts, whose filter bindInvestment fixes to Shariah.
        binding.investmentFilterLayout.isVisible = !customDataSource.isHalalAccount()
        binding.investmentFilterSeparator.isVisible = !customDataSource.isHalalAccount()

        // A null card is ignored, so the row keeps whatever bindInvestment or an earlier card
        // wrote.
        cardViewModel.card.observe(viewLifecycleOwner) { card ->
            if (card != null) {
                onCardClicked(card)
            }
        }

        binding.statusSwitch.setOnClickListener { onStatusClicked(it) }
        binding.saveButton.setOnClickListener { onNavigationClicked(it) }

        // Registered with the view lifecycle, so it is removed with the view; the context check
        // skips handling once the fragment is detached.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (context == null) {
                    return
                }
                if (hasChanges) {
                    MaterialAlertDialogBuilder(requireContext())
                        .setMessage("Are you sure you want to discard your unsaved changes?")
                        .setNegativeButton("Keep Editing") { _, _ -> }
                        .setPositiveButton("Discard") { _, _ -> findNavController().safeNavigateUp() }
                        .show()
                        .getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark))
                } else {
                    findNavController().safeNavigateUp()
                }
            }
        })

        // Arguments are read once and their keys removed, so a later onViewCreated on the same
        // fragment does not act on them again.
        arguments?.let { args ->
            if (args.getInt("settingsItemId", -1) == R.drawable.ic_automation) {
                binding.personalizeLayout.isVisible = false
            }
            args.remove("settingsItemId")
            // The card prompt runs only on a fresh start, after a 300 ms delay, and not when state
            // is being restored.
            if (savedInstanceState == null) {
                if (args.getBoolean("showCardPrompt")) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(300)
                        showPaymentOptions()
                    }
                }
                args.remove("showCardPrompt")
            }
        }
    }
}
