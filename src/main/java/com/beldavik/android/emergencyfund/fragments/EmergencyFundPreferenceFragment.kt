/*
 * Shows and edits the emergency fund savings plan. The fund LiveData fills the target, periodic
 * amount, on/off switch, frequency and card rows, and tapping a row opens a dialog or picker whose
 * result is written back into the views or the shared view models. The fragment is itself the
 * listener for the frequency and payment-option pickers, so a picked value arrives through
 * onFrequencySelected or onPayOptionSelected. User edits set hasChanges, which both the save
 * button and the back-press discard prompt check. saveChanges validates the form only when
 * automation is switched on, then calls createPlan and reacts to the loading, data, error and
 * dialog states of its LiveData.
 */
package com.beldavik.android.emergencyfund.fragments

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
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
import com.beldavik.android.data.models.EmergencyFund
import com.beldavik.android.emergencyfund.viewmodels.EmergencyFundViewModel
import com.beldavik.android.user.automation.ChooseAutomationDialogFragment
import com.beldavik.android.user.automation.ChooseMonthlyAutomationDialogFragment
import com.beldavik.android.user.automation.ChooseWeeklyAutomationDialogFragment
import com.beldavik.android.user.other.addmoney.ChoosePaymentOptionDialogFragment
import com.beldavik.android.user.other.addmoney.ChoosePaymentOptionDialogFragment.Companion.PayOptionListener as PaymentOptionListener
import com.beldavik.android.payment.cards.AddCardDialogFragment
import com.beldavik.android.user.transactions.cards.viewmodels.CardViewModel
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentEmergencyFundPreferenceBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.format.formatCurrency
import app.format.removeTrailingZeros
import com.google.gson.Gson as JsonConverter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listener.FrequencyListener
import logging.Logger
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import app.util.AppHelper
import app.util.CardPayment
import app.util.CurrencyFormatWatcher
import app.util.PlanFrequency as Frequency
import app.util.FundingSource
import app.util.NewCardPayment
import app.util.SavingsPlanType
import app.util.getCharSequenceAsCents
import app.util.getTrimmedText
import app.util.hideView
import app.util.navigateBack
import app.util.setViewAlpha
import app.util.showNoInternetSheet as showDialogFor
import app.util.showErrorSnackbarForFragment

/**
 * Hilt fragment that implements both picker callbacks, so child dialogs can report straight back
 * to it.
 */
@AndroidEntryPoint
class EmergencyFundPreferenceFragment : 
    Hilt_EmergencyFundPreferenceFragment(R.layout.fragment_emergency_fund_preference),
    PaymentOptionListener, FrequencyListener {

    /**
     * The three view models are activity-scoped, so the frequency pair and card id set here are
     * shared with other fragments of the same activity and outlive this fragment's view.
     */
    private val emergencyFundViewModel: EmergencyFundViewModel by activityViewModels()
    private val accountViewModel: AccountViewModel by activityViewModels()
    private val cardViewModel: CardViewModel by activityViewModels()
    /**
     * Set in onViewCreated and cleared in onDestroyView; bindingOrThrow throws outside that
     * window, which is why late dialog callbacks use binding?.let instead.
     */
    private var binding: FragmentEmergencyFundPreferenceBinding? = null
    private val bindingOrThrow get() = binding!!

    /**
     * Both limits come from remote config in onViewCreated and stay 0.0 if parsing fails, in which
     * case any numeric amount passes the dialog and save checks.
     */
    private var minimumAmount: Double = 0.0
    private var targetAmount: Double = 0.0

    /**
     * Set only by user actions (switch click, dialog Ok with new text, picker with a new value,
     * card choice); showFund fills the views without touching it.
     */
    private var hasChanges = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentEmergencyFundPreferenceBinding.bind(view)

        // Reattach listeners
        savedInstanceState?.let {
            // Only on restore: any picker dialog still held by the child fragment manager is
            // pointed back at this fragment as its frequency listener, since it was not created by
            // the click handlers below.
            ChooseAutomationDialogFragment.find(childFragmentManager)?.setFrequencyListener(this)
            ChooseMonthlyAutomationDialogFragment.find(childFragmentManager)?.setFrequencyListener(this)
            ChooseWeeklyAutomationDialogFragment.findFragment(childFragmentManager)?.frequencyListener = this
        }

        try {
            // The remote config string is parsed by Gson as a JSON object into a map with an
            // unchecked cast; for the emergency key K, entry K is the minimum periodic amount and
            // entry K_target the minimum target.
            val minimumAmountData = JsonConverter().fromJson(
                FirebaseRemoteConfig.getInstance().getString("minimum_amount"), Map::class.java
            ) as Map<String, Double>
            val key = SavingsPlanType.EMERGENCY.key
            minimumAmount = minimumAmountData[key] ?: 0.0
            targetAmount = minimumAmountData["${key}_target"] ?: 0.0
        } catch (e: Exception) {
            // A parse failure is only logged, leaving both limits at their previous values.
            Logger.error(e)
        }

        // Row click handlers are attached only once a fund has loaded, so the rows do nothing
        // before data arrives; each emission rebinds the views from the fund.
        emergencyFundViewModel.fund.observe(viewLifecycleOwner) { 
            it.data?.let { fund ->
                showFund(fund)

                bindingOrThrow.apply {
                    optionGroupTarget.setOnClickListener { showTargetAmountDialog() }
                    optionPeriodicAmount.setOnClickListener { showPeriodicAmountDialog() }
                    optionDebitCard.setOnClickListener { showPaymentOptions() }
                }
            }
        }

        // resultInput holds the (frequency, interval) pair, and null means no recurrence, shown as
        // "Not Set".
        emergencyFundViewModel.resultInput.observe(viewLifecycleOwner) {
            val frequency = it?.first
            val interval = it?.second
            bindingOrThrow.frequency.text = frequency?.describe(interval) ?: "Not Set"

            // The handler is rebuilt on every change so the picker opens on the current value:
            // weekly and monthly get their own pickers prefilled with the interval, any other or
            // null frequency opens the general picker with the frequency's name.
            bindingOrThrow.optionFrequency.setOnClickListener {
                when (frequency) {
                    Frequency.WEEKLY -> ChooseWeeklyAutomationDialogFragment.show(
                        childFragmentManager, interval,
                        frequencyListener = this
                    )
                    Frequency.MONTHLY -> ChooseMonthlyAutomationDialogFragment.show(
                        childFragmentManager, interval,
                        frequencyListener = this
                    )
                    else -> ChooseAutomationDialogFragment.show(
                        childFragmentManager, frequency?.toString(), interval,
                        frequencyListener = this
                    )
                }
            }
        }

        cardViewModel.card.observe(viewLifecycleOwner) {
            it?.let(this::showCard)
        }

        // The empty observer gives accountLookup an active observer for the view's lifetime;
        // saveChanges reads its current value rather than reacting to it.
        accountViewModel.accountLookup.observe(viewLifecycleOwner) { }

        // A click listener rather than a checked-change listener, so the programmatic isChecked in
        // showFund does not count as an edit.
        bindingOrThrow.statusSwitch.setOnClickListener {
            hasChanges = true
        }

        bindingOrThrow.saveButton.setOnClickListener {  saveChanges() }

        // Hook Back Button
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
           override fun handleOnBackPressed() {
               // Guards against a back press arriving after the fragment has detached.
               if (context == null) {
                   return
               }

               // With unsaved edits the user must pick Discard to leave; Keep Editing just closes
               // the dialog.
               if (hasChanges) {
                   AlertDialogBuilder(requireContext())
                       .setMessage("Are you sure you want to discard your unsaved changes?")
                       .setPositiveButton("Keep Editing") { _, _ -> }
                       .setNegativeButton("Discard") { _, _ -> findNavController().navigateBack() }
                       .show()
               } else {
                   findNavController().navigateBack()
               }
           }
        })

        // Arguments act only on a fresh view; each key is removed after use so returning to this
        // view from the back stack, which also has no saved state, does not scroll or prompt
        // again.
        if (savedInstanceState == null) {
            arguments?.let {
                val settingsItemId = it.getInt("settingsItemId", -1)
                // Opening from the automation settings item scrolls to the automation section and
                // shakes it; the 300 ms delay lets layout finish so automationLayout.bottom is
                // measured.
                if (settingsItemId == R.drawable.ic_automation) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(300)

                        bindingOrThrow.nestedScrollView
                            .scrollTo(0, bindingOrThrow.automationLayout.bottom)

                        AppHelper.shakeView(bindingOrThrow.automationLayout)
                    }
                }
                it.remove("settingsItemId")

                // Opens the payment picker on arrival, after the same 300 ms delay.
                if (it.getBoolean("showCardPrompt")) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(300)

                        showPaymentOptions()
                    }
                }
                it.remove("showCardPrompt")
            }
        }
    }

    /**
     * Refuses to save with no edits; when automation is off it skips every check below and sends
     * the form as it is.
     */
    private fun saveChanges() {
        if (!hasChanges) {
            showErrorSnackbarForFragment("You’ve not made any changes.", bindingOrThrow.cardView)
            return
        }

        val targetAmount = bindingOrThrow.planTarget.text.toString().getCharSequenceAsCents()
        val status = bindingOrThrow.statusSwitch.isChecked
        val periodicAmount = bindingOrThrow.periodicAmount.text.toString().getCharSequenceAsCents()
        val cardId = cardViewModel.cardId.value
        // Each failed check shows a snackbar and returns before any request is sent, in this
        // order: frequency set, frequency recurring, amount not "0", amount at least the minimum,
        // card chosen, card not expired.
        if (status) {
            if (emergencyFundViewModel.resultInput.value == null) {
                showProgress(false)
                showErrorSnackbarForFragment(
                    "Please update your saving frequency", bindingOrThrow.cardView
                )
                return
            }
            // The null check just above makes this non-null read hold.
            val frequency = emergencyFundViewModel.resultInput.value!!.first
            if (frequency?.isRecurring() != true) {
                showProgress(false)
                showErrorSnackbarForFragment(
                    "Please update your saving frequency", bindingOrThrow.cardView
                )
                return
            }
            if (periodicAmount == "0") {
                showProgress(false)
                showErrorSnackbarForFragment(
                    "Please set a periodic amount", bindingOrThrow.cardView
                )
                return
            }
            // Compared in the unit that getCharSequenceAsCents returns; with a minimum of 500000,
            // "300000" is rejected and "500000" passes.
            if (periodicAmount.toDouble() < minimumAmount) {
                showProgress(false)
                showErrorSnackbarForFragment(
                    "Minimum periodic amount is ₦" + removeTrailingZeros(minimumAmount.formatCurrency()),
                    bindingOrThrow.cardView
                )
                return
            }
            if (cardId == null) {
                showProgress(false)
                showErrorSnackbarForFragment(
                    getString(R.string.plan_assign_card_message), bindingOrThrow.cardView
                )
                return
            }

            // If the card has not loaded yet it is null and the expiry check is skipped.
            val card = cardViewModel.card.value
            // A card with zero or fewer days to expire is blocked here.
            if (card != null && card.daysToExpire.toInt() <= 0) {
                showProgress(false)
                showErrorSnackbarForFragment(
                    getString(R.string.plan_assign_card_expire_message), bindingOrThrow.cardView
                )
                return
            }
        }
        // Nothing is sent and no message appears when the account lookup has no emergency data;
        // with automation off and no frequency chosen, MONTHLY is sent.
        accountViewModel.accountLookup.value?.data?.emergency?.let { emergency ->
            val result = emergencyFundViewModel.createPlan(
                monthlyExpense = emergency.monthlyExpense!!,
                monthlySalary = emergency.monthlySalary!!,
                periodicAmount = periodicAmount,
                targetAmount = targetAmount,
                cardToCharge = cardId,
                isAutomated = status,
                frequency = (emergencyFundViewModel.resultInput.value?.first
                    ?: Frequency.MONTHLY).toString(),
                byDay = emergencyFundViewModel.resultInput.value?.second
            )
            // Each save attaches a new observer to the LiveData that this call returns; success
            // shows the server message or a default toast and then leaves the screen.
            result.observe(viewLifecycleOwner) {
                when (it) {
                    is LoadingState -> showProgress(true)
                    is DataResource<*> -> {
                        showProgress(false)
                        Toast.makeText(
                            requireContext(), it.message ?: "Emergency Plan Preferences Saved", Toast.LENGTH_LONG
                        ).show()
                        goBack()
                    }
                    is ErrorState -> {
                        showProgress(false)
                        showErrorSnackbarForFragment(it.message, bindingOrThrow.cardView)
                    }
                    is DialogState -> {
                        showProgress(false)
                        showDialogFor(childFragmentManager)
                    }
                }
            }
        }
    }

    /**
     * Pair equality is structural: picking (WEEKLY, 3) when (WEEKLY, 3) is already set leaves
     * hasChanges alone, but the value is still reassigned, so the resultInput observer runs again.
     */
    override fun onFrequencySelected(frequency: Frequency, shift: Int) {
        if (emergencyFundViewModel.resultInput.value != frequency to shift)
            hasChanges = true
        emergencyFundViewModel.resultInput.value = frequency to shift
    }

    /**
     * A new card opens the add-card dialog without marking a change; a saved card stores its id
     * and marks the form dirty; any other funding source is rejected with a snackbar.
     */
    override fun onPayOptionSelected(paymentMethod: FundingSource) {
        if (paymentMethod is NewCardPayment) {
            AddCardDialogFragment.showAddToDefaultPlan(childFragmentManager)
        } else if (paymentMethod is CardPayment) {
            cardViewModel.setCardId(paymentMethod.id)
            hasChanges = true
        } else {
            showErrorSnackbarForFragment(
                "Selected payment method not allowed", bindingOrThrow.saveButton
            )
        }
    }

    /**
     * The binding is dropped before super so nothing holds the destroyed view.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * With waitForPositiveButton false, the input callback runs on every keystroke and enables Ok
     * only for valid input.
     */
    private fun showPeriodicAmountDialog() {
        activity?.let {
            val currentText = bindingOrThrow.periodicAmount.text
            with(MaterialDialog(it)) {
                title(text = "Periodic Amount")
                input(
                    prefill = currentText,
                    inputType = InputType.TYPE_CLASS_NUMBER,
                    maxLength = 15,
                    waitForPositiveButton = false
                ) { dialog, input ->
                    val inputField = dialog.getInputLayout()
                    val text = input.getTrimmedText()
                    // The typed number is multiplied by 100 before the comparison; with a minimum
                    // of 500000, 5000 gives 500000 and is valid, while 4999 is not.
                    val valid = AppHelper.isNumeric(text) && text.toDouble() * 100 >= minimumAmount
                    inputField.error = if (valid) null else
                        this@EmergencyFundPreferenceFragment.context?.getString(
                            R.string.error_minimum_amount,
                            "₦" + removeTrailingZeros(minimumAmount.formatCurrency())
                        )
                    dialog.setActionButtonEnabled(WhichButton.POSITIVE, valid)
                }
                val inputLayout = getInputLayout()
                inputLayout.hint = "Amount"
                inputLayout.setErrorIconDrawable(null)
                inputLayout.isErrorEnabled = true
                inputLayout.typeface = ResourcesCompat.getFont(it, R.font.circular_book)
                if ("Amount" == "Username") {
                    inputLayout.prefixText = "@"
                    val prefixTextView = inputLayout.prefixTextView
                    prefixTextView.setPadding(
                        0, prefixTextView.paddingTop, prefixTextView.paddingRight, prefixTextView.paddingBottom
                    )
                    inputLayout.setPrefixTextAppearance(R.style.CWTextAppearance)
                }
                // Writes the text back only if the view still exists, and marks a change only when
                // it differs from what was shown.
                positiveButton(text = "Ok") { dialog ->
                    val inputText = dialog.getInputField().text.toString()
                    binding?.let { currentBinding ->
                        if (currentBinding.periodicAmount.text != inputText)
                            hasChanges = true
                        currentBinding.periodicAmount.text = inputText
                    }
                }
                negativeButton(text = "Cancel")
                // Greys the Cancel button so it stands apart from Ok.
                getActionButton(WhichButton.NEGATIVE).updateTextColor(
                    ContextCompat.getColor(it, R.color.colorAccentGrey)
                )
                // The input field is adjusted after show(); the length filter is appended to the
                // existing filters rather than replacing them, and the currency watcher formats
                // text as it is typed.
                show()
                getInputField().apply {
                    inputType = InputType.TYPE_CLASS_NUMBER
                    setSingleLine(true)
                    typeface = ResourcesCompat.getFont(it, R.font.circular_book)
                    filters = arrayOf(*filters, InputFilter.LengthFilter(15))
                    setBackgroundColor(ContextCompat.getColor(it, android.R.color.transparent))
                    setPadding(0, paddingTop, paddingRight, paddingBottom)
                    addTextChangedListener(CurrencyFormatWatcher(this))
                }
            }
        }
    }

    /**
     * Same dialog as the periodic amount, but it writes to planTarget and checks the typed value
     * times 100 against targetAmount.
     */
    private fun showTargetAmountDialog() {
        activity?.let {
            val currentText = bindingOrThrow.planTarget.text
            with(MaterialDialog(it)) {
                title(text = "Plan Target")
                input(
                    prefill = currentText,
                    inputType = InputType.TYPE_CLASS_NUMBER,
                    maxLength = 15,
                    waitForPositiveButton = false
                ) { dialog, input ->
                    val inputField = dialog.getInputLayout()
                    val text = input.getTrimmedText()
                    // With a target of 10000000, typing 100000 gives exactly 10000000 and is
                    // valid.
                    val valid = AppHelper.isNumeric(text) && text.toDouble() * 100 >= targetAmount
                    inputField.error = if (valid) null else
                        this@EmergencyFundPreferenceFragment.context?.getString(
                            R.string.error_minimum_amount,
                            "₦" + removeTrailingZeros(targetAmount.formatCurrency())
                        )
                    dialog.setActionButtonEnabled(WhichButton.POSITIVE, valid)
                }
                val inputLayout = getInputLayout()
                inputLayout.hint = "Amount"
                inputLayout.setErrorIconDrawable(null)
                inputLayout.isErrorEnabled = true
                inputLayout.typeface = ResourcesCompat.getFont(it, R.font.circular_book)
                if ("Amount" == "Username") {
                    inputLayout.prefixText = "@"
                    val prefixTextView = inputLayout.prefixTextView
                    prefixTextView.setPadding(
                        0, prefixTextView.paddingTop, prefixTextView.paddingRight, prefixTextView.paddingBottom
                    )
                    inputLayout.setPrefixTextAppearance(R.style.CWTextAppearance)
                }
                positiveButton(text = "Ok") { dialog ->
                    val inputText = dialog.getInputField().text.toString()
                    binding?.let { currentBinding ->
                        if (currentBinding.planTarget.text != inputText)
                            hasChanges = true
                        currentBinding.planTarget.text = inputText
                    }
                }
                negativeButton(text = "Cancel")
                getActionButton(WhichButton.NEGATIVE).updateTextColor(
                    ContextCompat.getColor(it, R.color.colorAccentGrey)
                )
                show()
                getInputField().apply {
                    inputType = InputType.TYPE_CLASS_NUMBER
                    setSingleLine(true)
                    typeface = ResourcesCompat.getFont(it, R.font.circular_book)
                    filters = arrayOf(*filters, InputFilter.LengthFilter(15))
                    setBackgroundColor(ContextCompat.getColor(it, android.R.color.transparent))
                    setPadding(0, paddingTop, paddingRight, paddingBottom)
                    addTextChangedListener(CurrencyFormatWatcher(this))
                }
            }
        }
    }

    /**
     * true turns the save button into a "Saving..." spinner in white; false restores the "SAVE
     * CHANGES" label.
     */
    private fun showProgress(showLoader: Boolean) {
        val btn = bindingOrThrow.saveButton
        if (showLoader) {
            btn.showProgress {
                buttonText = "Saving..."
                progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
            }
            btn.hideView()
        } else {
            btn.setViewAlpha()
            btn.hideProgress("SAVE CHANGES")
        }
    }

    /**
     * Fills the views from a fund without setting hasChanges; amounts are formatted with
     * formatKoboWhole into the formatted_naira string.
     */
    private fun showFund(fund: EmergencyFund) {
        bindingOrThrow.planTarget.setText(getString(
            R.string.formatted_naira, AppHelper.formatKoboWhole(fund.goalAmount)
        ))

        // A fund without recurrence sets resultInput to null, so the frequency row reads "Not
        // Set".
        emergencyFundViewModel.resultInput.value = fund.recurrence?.run {
            val recurrenceFrequency =
                Frequency.fromValue(frequency)
            recurrenceFrequency to byDay
        }
        bindingOrThrow.periodicAmount.setText(getString(
            R.string.formatted_naira, AppHelper.formatKoboWhole(fund.amount)
        ))
        // The switch is on only when the status value equals the active-status string resource.
        bindingOrThrow.statusSwitch.isChecked =
            fund.status.value == getString(R.string.plan_status_active)
        // Without a subtitle the card row is cleared; otherwise the subtitle with its dashes
        // removed becomes the card id.
        if (fund.subtitle == null) {
            bindingOrThrow.debitCard.setCompoundDrawables(null, null, null, null)
            bindingOrThrow.debitCard.text = "Not Set"
        } else {
            cardViewModel.setCardId(fund.subtitle?.replace("-", ""))
        }
    }

    /**
     * Passes the current card id so the picker can mark it, and shows the add-card option.
     */
    private fun showPaymentOptions() {
        ChoosePaymentOptionDialogFragment.show(
            fragmentManager = childFragmentManager,
            payOptionListener = this,
            selectedCardId = cardViewModel.cardId.value,
            showAddCard = true
        )
    }

    private fun showCard(card: Card) {
        bindingOrThrow.debitCard.setText(card.cardNumber + " - " + card.cardBank)
        // Brand matching ignores case and checks verve before visa; "VISA Debit" gets the visa
        // icon, and any brand matching neither gets the mastercard icon.
        val cardDrawable = when {
            card.cardBrand.contains("verve", true) -> R.drawable.ic_vervecard
            card.cardBrand.contains("visa", true) -> R.drawable.ic_visacard
            else -> R.drawable.ic_mastercard
        }
        bindingOrThrow.debitCard.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(requireContext(), cardDrawable), null, null, null
        )
    }

    /**
     * Reports the edit through eventTracker before leaving the screen.
     */
    private fun goBack() {
        eventTracker.trackEmergencyPlanEdited()
        findNavController().navigateBack()
    }
}
