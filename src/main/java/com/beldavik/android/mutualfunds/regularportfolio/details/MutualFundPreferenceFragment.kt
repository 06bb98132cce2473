/*
 * Lets the user edit a saved mutual fund plan (name, periodic amount, frequency, funding card,
 * active or on-hold status, dividend reinvestment), then save or delete it. The plan and its
 * frequency live in an activity-scoped InvestmentViewModel, and the chosen card lives in
 * CardViewModel. Observers push their values into the views, and dialog results flow back either
 * through those ViewModels or straight into the views. Name, amount, status, reinvest and card
 * edits set hasChanges, which gates both saving and the discard prompt on back. savePlan checks an
 * active plan against a remote-config minimum and the card state before calling submitPlan.
 */
package com.beldavik.android.mutualfunds.regularportfolio.details

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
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
import com.beldavik.android.user.other.base.BaseFragment
import com.beldavik.android.data.models.Card
import com.beldavik.android.data.models.Fundx
import com.beldavik.android.data.models.Investment
import com.beldavik.android.mutualfunds.regularportfolio.details.viewmodels.InvestmentViewModel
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
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentMutualFundPreferenceBinding
import app.format.formatCurrency
import app.format.removeTrailingZeros
import app.format.roundTo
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
import app.util.PlanFrequency
import app.util.FundingSource
import app.util.InvestmentProduct
import app.util.NewCardPayment
import app.util.getCharSequenceAsCents
import app.util.getTrimmedText
import app.util.hideView
import app.util.navigateBack as popBackStackSafely
import app.util.setViewAlpha
import app.util.showErrorSnackbarForFragment
import app.util.showNoInternetSheet as showPinPrompt
import java.util.Locale

/**
 * Implements PayOptionListener and FrequencyListener so the payment and frequency dialogs it opens
 * as child fragments can report their choices back to it.
 */
@AndroidEntryPoint
class MutualFundPreferenceFragment : Hilt_MutualFundPreferenceFragment(R.layout.fragment_mutual_fund_preference),
    ChoosePaymentOptionDialogFragment.Companion.PayOptionListener, FrequencyListener {

    /**
     * Set in onViewCreated and cleared in onDestroyView; the dialog methods read it directly and
     * return early when it is null.
     */
    private var _binding: FragmentMutualFundPreferenceBinding? = null
    /**
     * Both ViewModels are activity-scoped, so the plan, frequency and card id are shared with
     * other fragments of the same activity and outlive this view.
     */
    private val investmentViewModel: InvestmentViewModel by activityViewModels()
    private val cardViewModel: CardViewModel by activityViewModels()

    /**
     * Set by the switches, dialogs and card picker. A false value makes save show "not made any
     * changes" and lets back navigate without the discard prompt.
     */
    private var hasChanges = false

    // Minimum periodic amount in minor currency units, read from remote config
    private var minimumAmount = 0.0

    // Whether the delete menu item is shown
    private var deleteVisible = false

    /**
     * Throws if read before bind or after onDestroyView, so it is only safe from view callbacks
     * and from observers tied to viewLifecycleOwner.
     */
    private val binding get() = _binding!!

    /**
     * Dropping the binding here stops the fragment from holding the destroyed view hierarchy while
     * it sits on the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Writing reportSettings triggers its observer in onViewCreated, which refreshes the frequency
     * label and the click handler; this path does not touch hasChanges.
     */
    override fun onFrequencySelected(frequency: PlanFrequency, value: Int) {
        investmentViewModel.reportSettings.value = Pair(frequency, value)
    }

    /**
     * Handles the result of the payment-option sheet opened by showPaymentOptions.
     */
    override fun onPayOptionSelected(paymentMethod: FundingSource) {
        when (paymentMethod) {
            is CardPayment -> {
                // Picking the card already assigned is not a change, so hasChanges stays as it
                // was.
                if (cardViewModel.cardId.value != paymentMethod.id) {
                    hasChanges = true
                }
                cardViewModel.setCardId(paymentMethod.id)
            }
            is NewCardPayment -> {
                // Opens the add-card dialog with an amount of "0"; both listener callbacks are
                // empty, so nothing in this fragment reacts when it closes.
                AddCardDialogFragment.show(childFragmentManager, "0", null, "mutual_fund_settings", addCardListener = object : AddCardDialogFragment.AddCardListener { override fun onCardAdded(unitAmount: String, reference: String, saveCard: Boolean) {}; override fun onCancelled() {} })
            }
            else -> showErrorSnackbarForFragment(
                this,
                "Selected payment method not allowed",
                binding.saveButton
            )
        }
    }

    /**
     * Wires the observers, click handlers, back handling and argument-driven layout. setupMenu
     * runs first, but its callbacks read only deleteVisible, not the binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupMenu()

        _binding = FragmentMutualFundPreferenceBinding.bind(view)

        // After recreation, any frequency dialog still held by the child fragment manager is given
        // this fragment as its listener again, so its result still reaches onFrequencySelected.
        savedInstanceState?.let {
            ChooseAutomationDialogFragment.find(childFragmentManager)
                ?.setFrequencyListener(this)

            ChooseMonthlyAutomationDialogFragment.find(childFragmentManager)
                ?.setFrequencyListener(this)

            ChooseWeeklyAutomationDialogFragment.findFragment(childFragmentManager)
                ?.frequencyListener = this
        }

        // Each plan emission rebinds all fields and replaces the click handlers. The amount dialog
        // therefore always sees the fund of the latest plan, and a null payload leaves the screen
        // unchanged.
        investmentViewModel.plan.observe(viewLifecycleOwner) { event ->
            val investment = event.data ?: return@observe

            bindInvestment(investment)

            binding.planName.setOnClickListener { showPlanNameDialog() }
            binding.optionPeriodicAmount.setOnClickListener {
                showPeriodicAmountDialog(
                    investment.purchasedFund.fund
                )
            }
            binding.optionGroupName.setOnClickListener { showPaymentOptions() }
        }

        // A null value is destructured as a pair of nulls, so the label reads "Not Set" and the
        // click opens the general frequency dialog.
        investmentViewModel.reportSettings.observe(viewLifecycleOwner) { result ->
            val (frequency, value) = result ?: Pair(null, null)

            binding.frequency.text = frequency?.describe(value) ?: "Not Set"
            binding.optionFrequency.setOnClickListener {
                // A weekly or monthly plan opens the matching day picker, which can also navigate
                // to a frequency change. Anything else, including no frequency, opens the general
                // chooser with the frequency passed as a string.
                when (frequency) {
                    PlanFrequency.WEEKLY -> ChooseWeeklyAutomationDialogFragment.show(
                        fragmentManager = childFragmentManager,
                        currentDay = value,
                        canNavigateToFrequency = true,
                        frequencyListener = this
                    )
                    PlanFrequency.MONTHLY -> ChooseMonthlyAutomationDialogFragment.show(
                        frequencyListener = this,
                        fragmentManager = childFragmentManager,
                        currentDay = value,
                        canNavigateToFrequency = true
                    )
                    else -> ChooseAutomationDialogFragment.show(
                        fragmentManager = childFragmentManager,
                        frequency = frequency?.toString(),
                        currentDay = value,
                        frequencyListener = this
                    )
                }
            }
        }

        // A null card is ignored here; the "Not Set" label for a plan without a card code is set
        // in bindInvestment.
        cardViewModel.card.observe(viewLifecycleOwner) { card ->
            card ?: return@observe
            bindCard(card)
        }

        // The switch has already toggled by the time the click fires, so isChecked is the new
        // state and decides whether the frequency and amount rows show.
        binding.statusSwitch.setOnClickListener {
            hasChanges = true
            setFrequencyVisibility(binding.statusSwitch.isChecked)
        }
        binding.autoReInvestStatus.setOnClickListener {
            // The switch toggles itself on click; this line undoes that, so isChecked holds the
            // state from before the tap. If it was off, enabling needs confirmation; if it was on,
            // it is turned off straight away.
            binding.autoReInvestStatus.isChecked = !binding.autoReInvestStatus.isChecked
            if (binding.autoReInvestStatus.isChecked.not()) {
                // Trace: the switch is off and the user taps it. It flips back to off, this dialog
                // opens, and only "YES, REINVEST" turns it on, hides the description and marks a
                // change. Cancel leaves it off.
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle("Reinvest My Dividend")
                    .setMessage("Your dividend will be used to purchase additional units of this fund for you on the payout date.")
                    .setPositiveButton("YES, REINVEST") { _, _ ->
                        binding.autoReInvestStatus.isChecked = true
                        binding.autoReInvestDesc.visibility = View.GONE
                        hasChanges = true
                    }
                    .setNegativeButton(R.string.cancel) { _, _ -> }
                    .show()
            } else {
                // Turning reinvest off needs no confirmation; the description that explains the
                // option is shown again.
                binding.autoReInvestStatus.isChecked = false
                binding.autoReInvestDesc.visibility = View.VISIBLE
                hasChanges = true
            }
        }

        binding.saveButton.setOnClickListener { savePlan() }

        // The callback is tied to viewLifecycleOwner, so it is removed with the view and cannot
        // pop the nav controller of a destroyed fragment.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Returns without consuming further if the fragment is no longer attached, because
                // the dialog needs a context.
                context ?: return
                if (hasChanges) {
                    val builder = MaterialAlertDialogBuilder(requireContext())
                        .setMessage("Are you sure you want to discard your unsaved changes?")
                        .setPositiveButton("Keep Editing") { _, _ -> }
                    // "Keep Editing" only closes the dialog; only "Discard" leaves the screen and
                    // drops the unsaved edits.
                    builder.setNegativeButton("Discard") { _, _ ->
                        this@MutualFundPreferenceFragment.findNavController().popBackStackSafely()
                    }
                        .show()
                } else {
                    this@MutualFundPreferenceFragment.findNavController().popBackStackSafely()
                }
            }
        })

        arguments?.let { args ->
            val settingsId = args.getInt("settingsItemId", -1)
            // The settings entry that opened this screen is identified by its drawable id.
            // Automation hides the personalise and returns sections; frequency also hides the
            // automation and payment sections. Any other id, or the default -1, shows everything.
            when (settingsId) {
                R.drawable.ic_automation -> {
                    binding.apply {
                        personalizeLayout.visibility = View.GONE
                        returnsLayout.visibility = View.GONE
                    }
                }
                R.drawable.ic_frequency -> {
                    binding.apply {
                        personalizeLayout.visibility = View.GONE
                        automationLayout.visibility = View.GONE
                        paymentLayout.visibility = View.GONE
                    }
                }
            }

            // The card prompt runs only on first creation and not after a configuration change.
            if (savedInstanceState == null) {
                if (args.getBoolean("showCardPrompt")) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        // The short delay lets the screen settle before the payment sheet opens
                        // over it.
                        delay(300L)
                        showPaymentOptions()
                    }
                }

                // Removing the flag from the arguments stops the prompt from reopening when the
                // view is rebuilt from the back stack with a null savedInstanceState.
                args.remove("showCardPrompt")
            }
        }
    }

    /**
     * Copies a plan into the views and derives deleteVisible and minimumAmount from it. Both later
     * feed the menu and savePlan.
     */
    private fun bindInvestment(investment: Investment) {
        // Names longer than 30 characters go through roundTo(27). A 35-character name is passed to
        // roundTo(27); a 30-character name is shown as it is.
        binding.planName.setText(
            if (investment.name.length > 30) investment.name.roundTo(27)
            else investment.name
        )

        // A recurrence whose frequency code PlanFrequency.fromCode does not recognise, or a plan
        // with no recurrence, clears the frequency to null.
        investmentViewModel.reportSettings.value = investment.recurrence?.run {
            PlanFrequency.fromCode(frequency)?.let { Pair(it, byDay) }
        }

        // The stored amount is passed through formatKoboWhole and prefixed with "$" for Eurobond
        // funds or "₦" otherwise, plus a space. The amount dialog later uses this text as its
        // prefill.
        binding.periodicAmount.setText(
            buildString {
                append(if (investment.purchasedFund.fund.isEurobond) "$" else "₦")
                append(" ")
                append(AppHelper.formatKoboWhole(investment.amount))
            }
        )

        when {
            // With no card code there is no card to look up, so the icon is cleared and the label
            // set by hand. Otherwise the dashes are removed from the code before it is used as the
            // card id.
            investment.code.isNullOrEmpty() -> {
                binding.debitCard.setCompoundDrawables(null, null, null, null)
                binding.debitCard.text = "Not Set"
            }
            else -> cardViewModel.setCardId(investment.code?.replace("-", ""))
        }

        // The switch shows active only when the status string matches the active resource and a
        // card code exists. An active plan without a card therefore appears on hold.
        binding.statusSwitch.isChecked = when {
            investment.status.value == getString(R.string.plan_status_active) -> investment.code.isNullOrEmpty().not()
            else -> false
        }
        setFrequencyVisibility(binding.statusSwitch.isChecked)

        binding.autoReInvestStatus.isChecked = investment.purchasedFund.isAutoReinvestReturns
        binding.autoReInvestDesc.visibility =
            if (investment.purchasedFund.isAutoReinvestReturns) View.GONE else View.VISIBLE

        // Units are truncated, not rounded, to 2 decimals, or 4 for Eurobond. For example,
        // 12.34567 units of a naira fund becomes 1234.567, then 1234, then 12.34.
        val fund = investment.purchasedFund.fund
        val ikc = if (fund.isEurobond) 10000 else 100
        val units = investment.purchasedFund.currentUnits.toDouble() * ikc
        val fullUnits = units.toInt().toDouble() / ikc
        // Delete is offered when the whole units are at or below the fund's minimum sell units. A
        // money-market fund must also have a current value under 10000.
        if (fullUnits <= fund.minimumSellUnits &&
            (fund.isMoneyMarket.not() || (fund.isMoneyMarket && investment.purchasedFund.currentInvestmentValue
                .toDouble() < 10000))
        ) {
            deleteVisible = true
        } else {
            deleteVisible = false
        }

        // Forces onCreateMenu to run again so the delete item picks up the new deleteVisible.
        activity?.invalidateOptionsMenu()

        // The "minimum_amount" remote-config value is parsed as a JSON map of product key to
        // amount, and the dollar or naira key is chosen by fund type. A missing key or a parse
        // failure leaves no minimum (0.0).
        minimumAmount = try {
            val products = Gson().fromJson(
                FirebaseRemoteConfig.getInstance().getString("minimum_amount"),
                Map::class.java
            ) as Map<String, Double>
            products[if (fund.isEurobond) InvestmentProduct.DOLLAR_MF.key else InvestmentProduct.NAIRA_MF.key]
                ?: 0.0
        } catch (e: Exception) {
            Timber.e(e)
            0.0
        }
    }

    /**
     * The dialog validates on every keystroke and writes the accepted text back into the
     * periodicAmount view; savePlan later parses it.
     */
    private fun showPeriodicAmountDialog(fund: Fundx) {
        // Returns when the view is gone or the fragment is detached, since the dialog needs both
        // the binding and an activity context.
        val inputBinding = _binding ?: return
        val context = activity ?: return

        val periodicPrepopulated: CharSequence = inputBinding.periodicAmount.text

        val builder = MaterialDialog(context).apply {
            title(text = "Periodic Amount")
            input(
                prefill = periodicPrepopulated,
                inputType = InputType.TYPE_CLASS_NUMBER,
                maxLength = 15,
                waitForPositiveButton = false
            ) { dialog, text ->
                val layout = dialog.getInputLayout()
                // The minimum is held in minor units, so the typed major amount is multiplied by
                // 100. With a minimum of 500000, "5000" gives 500000 and passes, while "4999"
                // gives 499900 and shows the error.
                val inputText: String = text.getTrimmedText()
                val isInputValid = AppHelper.isNumeric(inputText) && inputText.toDouble() * 100 >= minimumAmount
                layout.error = if (!isInputValid) {
                    val currency = if (fund.isEurobond) "$" else "₦"
                    this@MutualFundPreferenceFragment.context?.getString(
                        R.string.error_minimum_amount,
                        currency + minimumAmount.formatCurrency().removeTrailingZeros()
                    )
                } else null
                // With waitForPositiveButton false this callback runs on every text change, so OK
                // is enabled only while the current text is valid.
                dialog.setActionButtonEnabled(WhichButton.POSITIVE, isInputValid)
            }

            with(getInputLayout()) {
                hint = "Amount"
                setErrorIconDrawable(null)
                isErrorEnabled = true
                typeface = ResourcesCompat.getFont(context, R.font.circular_book)
                // The two string literals differ, so this block does not run and the amount field
                // gets no "@" prefix.
                if ("Amount" == "Username") {
                    prefixText = "@"
                    val textView: TextView = prefixTextView
                    textView.setPadding(
                        0, textView.paddingTop, textView.paddingRight,
                        textView.paddingBottom
                    )
                    setPrefixTextAppearance(R.style.CWTextAppearance)
                }
            }

            positiveButton(text = "Ok") {
                val amount = it.getInputField().text.toString()
                // A change is recorded only when the new text differs from the view's text; either
                // way the view takes the dialog's text.
                if (inputBinding.periodicAmount.text != amount) {
                    hasChanges = true
                }
                inputBinding.periodicAmount.setText(amount)
            }
            negativeButton(text = "Cancel")
        }
        // The action button exists only after the builder block has run, so the colour is set here
        // and not inside apply.
        builder.getActionButton(WhichButton.NEGATIVE)
            .updateTextColor(ContextCompat.getColor(context, R.color.colorAccentGrey))
        builder.show()

        // The input field is adjusted after show so these settings apply to the live EditText.
        val inputEditText = builder.getInputField()

        with(inputEditText) {
            inputType = InputType.TYPE_CLASS_NUMBER
            setSingleLine(true)
            typeface = ResourcesCompat.getFont(context, R.font.circular_book)
            // Keep the existing filters and cap the length
            filters = arrayOf(*filters, InputFilter.LengthFilter(15))
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            setPadding(0, paddingTop, paddingRight, paddingBottom)
        }

        // The currency watcher is attached last, after the input type and filters are set, and
        // uses the same symbol as the prefill.
        inputEditText.addTextChangedListener(
            CurrencyFormatWatcher(
                inputEditText,
                if (fund.isEurobond) "$" else "₦"
            )
        )
    }

    /**
     * Works like the amount dialog, but only a length rule applies: under 3 characters shows an
     * error and disables OK, and the field is capped at 20.
     */
    private fun showPlanNameDialog() {
        val inputBinding = _binding ?: return
        val context = activity ?: return

        val planPrePopulated: CharSequence = inputBinding.planName.text ?: ""
        val minLength = 3
        val builder = MaterialDialog(context).apply {
            title(text = "Plan Name")
            input(
                prefill = planPrePopulated,
                inputType = InputType.TYPE_CLASS_TEXT,
                maxLength = 20,
                waitForPositiveButton = false
            ) { dialog, text ->
                val layout = dialog.getInputLayout()
                // For example, "ab" has length 2 and is rejected, while "abc" is accepted.
                val isInputValid = text.length >= minLength
                layout.error = if (isInputValid) null else "Minimum of $minLength characters"
                dialog.setActionButtonEnabled(WhichButton.POSITIVE, isInputValid)
            }

            with(getInputLayout()) {
                hint = "Plan Name"
                setErrorIconDrawable(null)
                isErrorEnabled = true
                typeface = ResourcesCompat.getFont(context, R.font.circular_book)
                // The two string literals differ, so the "@" prefix styling is never applied to
                // this field.
                if ("Plan Name" == "Username") {
                    prefixText = "@"
                    val textView: TextView = prefixTextView
                    textView.setPadding(
                        0, textView.paddingTop, textView.paddingRight,
                        textView.paddingBottom
                    )
                    setPrefixTextAppearance(R.style.CWTextAppearance)
                }
            }

            positiveButton(text = "Ok") {
                val name = it.getInputField().text.toString()
                if (inputBinding.planName.text != name) {
                    hasChanges = true
                }
                inputBinding.planName.setText(name)
            }
            negativeButton(text = "Cancel")
        }

        builder.getActionButton(WhichButton.NEGATIVE)
            .updateTextColor(ContextCompat.getColor(context, R.color.colorAccentGrey))

        builder.show()

        val inputEditText = builder.getInputField()

        with(inputEditText) {
            inputType = InputType.TYPE_CLASS_TEXT
            setSingleLine(true)
            typeface = ResourcesCompat.getFont(context, R.font.circular_book)
            // Keep the existing filters and cap the length
            filters = arrayOf(*filters, InputFilter.LengthFilter(20))
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            setPadding(0, paddingTop, paddingRight, paddingBottom)
        }
    }

    /**
     * Shows only the user's cards, with the current card preselected and an add-card entry. The
     * choice comes back through onPayOptionSelected.
     */
    private fun showPaymentOptions() {
        ChoosePaymentOptionDialogFragment.show(
            childFragmentManager,
            this,
            onlyCards = true,
            selectedCardId = cardViewModel.cardId.value,
            showAddCard = true
        )
    }

    /**
     * Validates the form and submits it; the observed result drives the button progress,
     * navigation and error handling.
     */
    private fun savePlan() {
        if (hasChanges.not()) {
            showErrorSnackbarForFragment(this, "You’ve not made any changes.", binding.cardView)
            return
        }

        val planName = binding.planName.text.toString()
        val planStatus = if (binding.statusSwitch.isChecked) {
            getString(R.string.plan_status_active)
        } else {
            getString(R.string.plan_status_onhold)
        }
        // The amount view text is turned into a string of minor units, which is compared with "0"
        // and with minimumAmount below.
        val periodicAmount = binding.periodicAmount.text.toString().getCharSequenceAsCents()
        val card = cardViewModel.cardId.value
        // Only an active plan is checked for frequency, amount and card. An on-hold plan goes
        // straight to submitPlan with whatever values the views hold.
        when (planStatus.toLowerCase(Locale.ROOT)) {
            "active" -> {
                if (investmentViewModel.reportSettings.value == null) {
                    setSaveProgress(false)
                    showErrorSnackbarForFragment(
                        this,
                        "Please set an investment frequency",
                        binding.cardView
                    )
                    return
                }

                // Safe to unwrap because the null case returned just above.
                val (frequency, _) = investmentViewModel.reportSettings.value!!

                // A frequency that is set but not recurring is rejected with the same message as
                // having none.
                if (frequency.isRecurring().not()) {
                    setSaveProgress(false)
                    showErrorSnackbarForFragment(
                        this,
                        "Please set an investment frequency",
                        binding.cardView
                    )
                    return
                }

                if (periodicAmount == "0") {
                    setSaveProgress(false)
                    showErrorSnackbarForFragment(
                        this,
                        "Please set a periodic amount",
                        binding.cardView
                    )
                    return
                }
                // Trace: with a minimum of 500000 and an amount of "250000", the check fails and
                // the snackbar shows the minimum formatted with trailing zeros removed.
                if (periodicAmount.toDouble() < minimumAmount) {
                    setSaveProgress(false)
                    showErrorSnackbarForFragment(
                        this,
                        "Minimum periodic amount is ₦"
                                + minimumAmount.formatCurrency().removeTrailingZeros(),
                        binding.cardView
                    )
                    return
                }

                // An active plan must have a card id; cardId is the id selected in CardViewModel,
                // not the displayed label.
                if (card == null) {
                    setSaveProgress(false)
                    showErrorSnackbarForFragment(
                        this,
                        getString(R.string.plan_assign_card_message),
                        binding.cardView
                    )
                    return
                }

                val currentCard = cardViewModel.card.value

                // A loaded card with zero days to expiry is refused. If the card details have not
                // loaded, this check is skipped.
                if (currentCard != null && Integer.parseInt(currentCard.daysToExpire) == 0) {
                    setSaveProgress(false)
                    showErrorSnackbarForFragment(
                        this,
                        getString(R.string.plan_assign_card_expire_message),
                        binding.cardView
                    )
                    return
                }
            }
        }

        // Called only after the active-plan checks pass, or directly for an on-hold plan.
        val result = investmentViewModel.submitPlan(
            planName = planName,
            status = planStatus,
            periodicAmount = periodicAmount,
            cardID = card,
            autoReInvest = binding.autoReInvestStatus.isChecked
        )

        // LoadingState shows button progress. DataResource records the edit, shows a toast and
        // leaves the screen. ErrorState shows the message. DialogState opens the sheet through
        // showPinPrompt.
        result.observe(viewLifecycleOwner) { event ->
            when (event) {
                is LoadingState<*> -> setSaveProgress(true)
                is DataResource<*> -> {
                    setSaveProgress(false)
                    beldavikEvent.trackEditCompleted()
                    Toast.makeText(requireContext(), "Plan Preferences Saved", Toast.LENGTH_LONG)
                        .show()
                    findNavController().popBackStackSafely()
                }
                is ErrorState<*> -> {
                    setSaveProgress(false)
                    showErrorSnackbarForFragment(
                        this,
                        event.message,
                        binding.cardView
                    )
                }
                is DialogState<*> -> {
                    setSaveProgress(false)
                    showPinPrompt(childFragmentManager)
                }
            }
        }

    }

    /**
     * The provider is bound to viewLifecycleOwner at RESUMED, so the menu item exists only while
     * this view is resumed.
     */
    private fun setupMenu() {
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.mutual_fund_plan_preference_menu, menu)
                // The delete item is the first item in the inflated menu; its visibility follows
                // deleteVisible each time the menu is rebuilt.
                menu.getItem(0).isVisible = deleteVisible
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
                R.id.delete -> {
                    showDeleteDialog()
                    true
                }
                else -> false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * Showing progress replaces the save button's text with "Saving..." and passes the button to
     * hideView. Clearing it calls setViewAlpha and restores the "SAVE CHANGES" label.
     */
    private fun setSaveProgress(showProgress: Boolean) {
        binding.saveButton.let { button ->
            if (showProgress) {
                button.showProgress {
                    buttonText = "Saving..."
                    progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
                }
                button.hideView()
            } else {
                button.setViewAlpha()
                button.hideProgress("SAVE CHANGES")
            }
        }
    }

    /**
     * Uses the save button to show delete progress. While deleting, the whole view is dimmed and
     * disabled through AppHelper, then re-enabled afterwards.
     */
    private fun setDeleteProgress(showProgress: Boolean) {
        binding.saveButton.let { button ->
            if (showProgress) {
                button.showProgress {
                    buttonText = "Deleting..."
                    progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
                }
                AppHelper.disableViewDimmed(requireView())
            } else {
                AppHelper.enableView(requireView())
                button.hideProgress("SAVE CHANGES")
            }
        }
    }

    /**
     * The label combines the card number and bank. The brand is matched ignoring case, so "VISA"
     * or "Verve" pick their icons, and any other brand falls back to the Mastercard icon.
     */
    private fun bindCard(card: Card) {

        binding.debitCard.text = "${card.cardNumber} - ${card.cardBank}"
        binding.debitCard.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(
                requireContext(),
                when {
                    card.cardBrand.equals("verve", true) -> R.drawable.ic_vervecard
                    card.cardBrand.equals("visa", true) -> R.drawable.ic_visacard
                    else -> R.drawable.ic_mastercard
                }
            ), null, null, null
        )
    }

    /**
     * The frequency and amount rows only apply to an active plan. When they are hidden, the
     * automation description is shown in their place.
     */
    private fun setFrequencyVisibility(isVisible: Boolean) {
        binding.optionFrequency.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.optionFrequencySeparator.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.optionPeriodicAmount.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.optionPeriodicAmountSeparator.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.automationDesc.visibility = if (isVisible) View.GONE else View.VISIBLE
    }

    /**
     * Confirming observes loadPlanSummary; its states drive the delete progress, and success
     * finishes the whole activity.
     */
    private fun showDeleteDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.plan_delete_header)
            .setMessage(R.string.plan_delete_body)
            .setPositiveButton("OK Cool") { _, _ ->
                investmentViewModel.loadPlanSummary().observe(viewLifecycleOwner) { event ->
                    when (event) {
                        is LoadingState<*> -> setDeleteProgress(true)
                        is DataResource<*> -> {
                            setDeleteProgress(false)
                            beldavikEvent.trackMutualFundDeleted()
                            // Plan observers are removed before the activity finishes, so no later
                            // plan emission rebinds views that are being torn down.
                            investmentViewModel.plan.removeObservers(viewLifecycleOwner)
                            event.message?.let {
                                Toast.makeText(context, it, Toast.LENGTH_LONG).show()
                            }
                            // The whole activity is finished, not just this fragment popped, after
                            // a success message is shown if one is present.
                            activity?.finish()
                        }
                        is ErrorState<*> -> {
                            setDeleteProgress(false)
                            showErrorSnackbarForFragment(
                                this,
                                event.message,
                                binding.cardView
                            )
                        }
                        is DialogState<*> -> {
                            // As in savePlan, a DialogState ends the progress and opens the sheet
                            // through showPinPrompt.
                            setDeleteProgress(false)
                            showPinPrompt(childFragmentManager)
                        }
                    }
                }
            }
            .setNegativeButton(R.string.confirm_negative_text) { _, _ -> }
            .show()
            .getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.google_red))
    }
}
