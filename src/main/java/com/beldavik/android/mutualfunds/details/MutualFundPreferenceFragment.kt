/*
 * Lets the user edit a recurring mutual-fund investment plan (name, frequency, periodic amount,
 * next charge date, payment card and active/on-hold status) and submit it. The investment and the
 * selected card come from activity-scoped view models that are observed in onViewCreated. Each
 * editing dialog writes straight into a bound text field and sets planChanged. The save menu item
 * reads those fields back, checks the rules for an active plan, and calls updatePlan, whose
 * LiveData drives the progress dialog and, on success, navigation up. The back-press callback
 * reads planChanged to warn before unsaved edits are dropped.
 */
package com.beldavik.android.mutualfunds.details

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.getInputLayout
import com.afollestad.materialdialogs.input.input
import com.beldavik.android.R
import com.beldavik.android.mutualfunds.details.viewmodels.InvestmentViewModel
import com.beldavik.android.user.other.addmoney.ChoosePaymentOptionDialogFragment
import com.beldavik.android.user.transactions.cards.AddCardActivity
import com.beldavik.android.user.transactions.cards.viewmodels.CardViewModel
import app.util.AppHelper as AppUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import app.util.UserSessionHelper as CustomDataSource
import common.NumberInputFilter
import common.PayOption
import common.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentMutualFundPreferenceBinding
import com.beldavik.android.data.models.Card
import com.beldavik.android.data.models.MutualFund
import com.beldavik.android.data.models.PurchasedFund
import network.ErrorState
import network.LoadingState
import network.Resource
import network.ResourceEmpty
import network.ResourceSuccess
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * Registers itself as the payment-option listener, so ChoosePaymentOptionDialogFragment reports
 * the user's choice back through onPaymentOptionSelected.
 */
@AndroidEntryPoint
class MutualFundPreferenceFragment :
    Hilt_MutualFundPreferenceFragment(R.layout.fragment_mutual_fund_preference),
    ChoosePaymentOptionDialogFragment.Companion.PaymentOptionSelectedListener {

    /**
     * Scoped to the activity, so the selected card id outlives this fragment's view and is shared
     * with other fragments of the same activity.
     */
    private val cardViewModel: CardViewModel by activityViewModels()
    private val investmentViewModel: InvestmentViewModel by activityViewModels()

    /**
     * Set in onViewCreated and cleared in onDestroyView. The `!!` uses run only while the view
     * exists; the dialog helpers use `binding?.let`, so a callback arriving after the view is gone
     * does nothing.
     */
    private var binding: FragmentMutualFundPreferenceBinding? = null
    /**
     * Assigned in onViewCreated. Calling showProgress before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var buildDialog: AlertDialog

    /**
     * Set by every edit path: the dialogs, a switch tap and a card pick. Nothing here resets it,
     * because a successful save leaves the screen.
     */
    private var planChanged = false

    @Inject
    lateinit var paymentHelper: CustomDataSource

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag, onCreateOptionsMenu and onOptionsItemSelected are never called for
        // this fragment, so the save item would not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.preference_menu, menu)
        super.onCreateOptionsMenu(menu, menuInflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Returns true for the save item to consume the event; any other id goes to the default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.save -> {
                savePlan()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentMutualFundPreferenceBinding.bind(view)
        buildDialog = AppUtils.buildProgressDialog(requireActivity())

        // Every emission that carries data refills the fields and reattaches the click listeners.
        // Until the first investment arrives, taps on these rows do nothing, and the amount row
        // stays inert while investment.fund is null.
        val investmentObserver = Observer<Resource<PurchasedFund?>> {
            it.data?.let { investment ->
                populateFields(investment)
                binding!!.planNameLayout.setOnClickListener {
                    showPlanNameDialog()
                }
                binding!!.frequencyLayout.setOnClickListener {
                    showFrequencyDialog()
                }
                binding!!.periodicAmountLayout.setOnClickListener {
                    investment.fund?.let { fund -> showPeriodicAmountDialog(fund) }
                }
                binding!!.nextChargeDateLayout.setOnClickListener {
                    showNextChargeDatePicker()
                }
                binding!!.paymentOptionLayout.setOnClickListener {
                    showPaymentOptions()
                }
            }
        }

        // Observed with viewLifecycleOwner, so updates stop at onDestroyView before binding is
        // cleared.
        investmentViewModel.getInvestment().observe(viewLifecycleOwner, investmentObserver)

        // Null emissions are ignored, so a plan with no card keeps the "Not Set" text written by
        // populateFields.
        cardViewModel.getSelectedCard().observe(viewLifecycleOwner) {
            it?.let { card ->
                bindCardDetails(card)
            }
        }

        // Keeps the label in step with the checked state, both for user toggles and for the
        // isChecked assignments in populateFields. savePlan reads this label as the plan status,
        // so the label is what gets saved.
        binding!!.planStatusSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding!!.planStatusSwitch.text =
                if (isChecked) getString(R.string.plan_status_active) else getString(R.string.plan_status_onhold)
        }

        // A click listener runs only on a user tap, not on programmatic isChecked changes. Turning
        // the plan active clears the date so the user must pick a new one; savePlan then refuses
        // an active plan whose date is blank.
        binding!!.planStatusSwitch.setOnClickListener {
            planChanged = true
            if (binding!!.planStatusSwitch.isChecked) {
                binding!!.nextChargeDate.setText("")// clear current next charge date
                activity?.let {
                    ViewUtils.showMessage(it, "Please choose your next investment date")
                }
            }

        }

        // Create callback to listen for the back button press to back navigate
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Return if the context has been destroyed
                if (context == null)return
                // "Yes" only closes the prompt and keeps the user on this screen so they can save.
                // "No" leaves and drops the edits.
                if(planChanged){
                    MaterialAlertDialogBuilder(requireContext())
                        .setMessage("You have unsaved changes, do you want to go back and save the change?")
                        .setPositiveButton("Yes"){ _, _ -> }
                        .setNegativeButton("No"){ _, _ -> findNavController().navigateUp() }
                        .show()
                }else{
                    findNavController().navigateUp()
                }

            }
        })

    }

    /**
     * Does nothing when the investment has no plan, leaving the layout's default texts.
     */
    private fun populateFields(investment: PurchasedFund) {
        investment.plan?.let {
            binding!!.planName.setText(it.name)
            // A "Onetime" frequency is shown as "None set", and savePlan rejects both values for
            // an active plan.
            val frequency = if (it.frequency.name != "Onetime"){ it.frequency.name}else{ "None set" }
            binding!!.fundFrequencyField.setText(frequency)
            binding!!.periodicAmount.setText(AppUtils.formatAmount(it.amount))
            // With no card, the brand icon is removed and "Not Set" is shown. Otherwise the id is
            // pushed into the card view model, whose selected-card observer then fills the card
            // row.
            if(it.cardId==null){
                binding!!.paymentCard.setCompoundDrawables(null,null,null,null)
                binding!!.paymentCard.setText("Not Set")
            }else{
                cardViewModel.setSelectedCardId(it.cardId)
            }

            // For a plan that is not active, the next charge date field is left untouched, so it
            // keeps whatever text it already had.
            if (it.status.name == getString(R.string.plan_status_active)) {
                binding!!.nextChargeDate.setText(AppUtils.toDisplayDate(it.nextChargeDate))
                binding!!.planStatusSwitch.isChecked = true
                binding!!.planStatusSwitch.text = getString(R.string.plan_status_active)
            } else {
                binding!!.planStatusSwitch.isChecked = false
                binding!!.planStatusSwitch.text = getString(R.string.plan_status_onhold)
            }
        }
    }

    private fun showPaymentOptions() {
        val paymentOptionDialog = ChoosePaymentOptionDialogFragment.Companion
        val fm = childFragmentManager
        // Shown in the child fragment manager with this fragment as the listener for the result.
        paymentOptionDialog.show(fm, this, true)
    }

    /**
     * NEW_CARD opens AddCardActivity without setting planChanged. For any other option, only a
     * non-null card is stored and marked as a change; a null card is ignored.
     */
    override fun onPaymentOptionSelected(payOption: PayOption, card: Card?) {
        if (payOption == PayOption.NEW_CARD) {
            startActivity(Intent(requireContext(), AddCardActivity::class.java))
        } else if (card != null) {
            cardViewModel.setSelectedCardId(card.id)
            planChanged = true
        }
    }

    // Show frequency selection dialog
    private fun showFrequencyDialog() {
        // The tapped index selects the string from the same array, and that raw string is what
        // savePlan later sends as the frequency.
        binding?.let { binding ->
            val planFrequencyOption = resources.getStringArray(R.array.plan_frequency_options)
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.plan_option_title)
                .setCancelable(true)
                .setItems(
                    planFrequencyOption
                ) { _, which ->
                    binding.fundFrequencyField.text =
                        planFrequencyOption[which]
                    planChanged = true
                }
                .show()
        }

    }

    // Show edit plan name dialog
    private fun showPlanNameDialog() {
        binding?.let { binding ->
            activity?.let { activity ->
                val currentName = binding.planName.text ?: ""
                MaterialDialog(activity).show {
                    title(text = "Plan Name")
                    // With waitForPositiveButton false, the input callback runs as the text
                    // changes rather than only on "Ok". The text is committed to the field only by
                    // the positive button below.
                    input(
                        prefill = currentName,
                        inputType = InputType.TYPE_CLASS_TEXT,
                        maxLength = 30,
                        waitForPositiveButton = false,
                        callback = NumberInputFilter(3)
                    )
                    val layout = getInputLayout()
                    layout.hint = "Plan Name"
                    layout.errorIconDrawable = null
                    layout.isErrorEnabled = true
                    layout.typeface = ResourcesCompat.getFont(activity, R.font.circular_book)
                    if ("Plan Name" == "Username") {
                        layout.prefixText = "@"
                        val prefixTextView = layout.prefixTextView
                        prefixTextView.setPadding(
                            0, prefixTextView.paddingTop, prefixTextView.paddingRight,
                            prefixTextView.paddingBottom
                        )
                        layout.setPrefixTextAppearance(R.style.CWTextAppearance)
                    }
                    // Copies the dialog text into the plan name field unchanged, so an empty name
                    // is accepted here.
                    positiveButton(text = "Ok") {
                        val input = it.getInputField().text.toString()
                        binding.planName.text = input
                        planChanged = true
                    }
                    negativeButton(text = "Cancel")
                    getActionButton(WhichButton.NEGATIVE).updateTextColor(
                        ContextCompat.getColor(activity, R.color.colorAccentGrey)
                    )
                }.apply {
                    // Runs after the dialog is shown and restyles its input field. The
                    // 30-character length filter is appended to the existing filters instead of
                    // replacing them.
                    val editText = getInputField()
                    editText.inputType = InputType.TYPE_CLASS_TEXT
                    editText.setSingleLine(true)
                    editText.typeface = ResourcesCompat.getFont(activity, R.font.circular_book)
                    editText.filters = editText.filters.toMutableList().apply {
                        add(InputFilter.LengthFilter(30))
                    }.toTypedArray()
                    editText.setBackgroundColor(
                        ContextCompat.getColor(
                            activity,
                            android.R.color.transparent
                        )
                    )
                    editText.setPadding(
                        0, editText.paddingTop, editText.paddingRight,
                        editText.paddingBottom
                    )
                }
            }
        }
    }

    // Show periodic amount selection dialog
    private fun showPeriodicAmountDialog(fund: MutualFund) {
        binding?.let { binding ->
            val currencySymbol = if (fund.isDollar) "$" else "₦"
            // Naira funds pass 3. Dollar funds pass the length of the text ViewUtils.formatNumber
            // produces for minimumAmount / 100.
            val amountLength = if (fund.isDollar) ViewUtils.formatNumber(fund.minimumAmount / 100)
                .length else 3
            activity?.let { activity ->
                val amount = binding.periodicAmount.text
                val title = "Periodic Amount ($currencySymbol)"
                val hint = "Amount ($currencySymbol)"
                MaterialDialog(activity).show {
                    title(text = title)
                    input(
                        prefill = amount, inputType = InputType.TYPE_CLASS_NUMBER,
                        maxLength = 15, waitForPositiveButton = false,
                        callback = NumberInputFilter(amountLength)
                    )
                    val layout = getInputLayout()
                    layout.hint = hint
                    layout.errorIconDrawable = null
                    layout.isErrorEnabled = true
                    layout.typeface = ResourcesCompat.getFont(activity, R.font.circular_book)
                    if (hint == "Username") {
                        layout.prefixText = "@"
                        val prefixTextView = layout.prefixTextView
                        prefixTextView.setPadding(
                            0, prefixTextView.paddingTop, prefixTextView.paddingRight,
                            prefixTextView.paddingBottom
                        )
                        layout.setPrefixTextAppearance(R.style.CWTextAppearance)
                    }
                    // Stores the comma-grouped text. savePlan converts it back with
                    // AppUtils.parseAmount before sending.
                    positiveButton(text = "Ok") {
                        val input = it.getInputField().text.toString()
                        binding.periodicAmount.text = input
                        planChanged = true
                    }
                    negativeButton(text = "Cancel")
                    getActionButton(WhichButton.NEGATIVE).updateTextColor(
                        ContextCompat.getColor(
                            activity,
                            R.color.colorAccentGrey
                        )
                    )
                }.apply {
                    val inputField = getInputField()
                    inputField.inputType = InputType.TYPE_CLASS_NUMBER
                    inputField.setSingleLine(true)
                    inputField.typeface = ResourcesCompat.getFont(activity, R.font.circular_book)
                    // Commas added by the watcher count toward these 15 characters. Twelve digits
                    // fill the field exactly as "123,456,789,012".
                    inputField.filters = inputField.filters.toMutableList().apply {
                        add(InputFilter.LengthFilter(15))
                    }.toTypedArray()
                    inputField.setBackgroundColor(
                        ContextCompat.getColor(
                            activity,
                            android.R.color.transparent
                        )
                    )
                    inputField.setPadding(
                        0, inputField.paddingTop, inputField.paddingRight,
                        inputField.paddingBottom
                    )
                    // Attached last, so the setup steps above do not trigger the formatting.
                    inputField.addTextChangedListener(createAmountWatcher(inputField))

                }
            }
        }
    }

    // create and return an amount watcher for the amount TextInputEditText field
    private fun createAmountWatcher(target: EditText): TextWatcher {
        // Regroups the digits of an amount field with commas after every edit.
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Detached during the rewrite because setText would otherwise call
                // afterTextChanged again and recurse. It is reattached on both the success and the
                // failure path.
                target.removeTextChangedListener(this)
                try {
                    var originalString = s.toString()
                    if (originalString.contains(",")) {
                        // Strips the existing grouping first, so "1,2345" becomes "12345" before
                        // it is parsed again.
                        originalString = originalString.replace(",", "")
                    }
                    // Throws NumberFormatException for an empty field, such as after every digit
                    // is deleted, or for a value beyond the Long range. In that case the text is
                    // left as typed.
                    val longVal = originalString.toLong()
                    // The US locale fixes the grouping separator as a comma, whatever the device
                    // locale is.
                    val formatter = NumberFormat.getInstance(Locale.US) as DecimalFormat
                    // Groups the digits in threes, so 1234567 is formatted as "1,234,567".
                    formatter.applyPattern("#,###,###,###")
                    val formattedString = formatter.format(longVal)

                    //setting text after format to EditText
                    target.setText(formattedString)
                    // setText moves the cursor to the start, so it is placed back at the end for
                    // continued typing.
                    target.setSelection(target.text.length)
                } catch (nfe: NumberFormatException) {
                    nfe.printStackTrace()
                }
                target.addTextChangedListener(this)
            }
        }

    }

    // Show the date picker dialog for selecting next charge date
    private fun showNextChargeDatePicker() {
        binding?.let { binding ->
            val calendar = Calendar.getInstance()
            // If the displayed date cannot be converted, for example after the switch cleared it,
            // the calendar stays on the current day.
            AppUtils.toServerDate(binding.nextChargeDate.text.toString())?.let {
                val year = AppUtils.getYear(it)!!
                calendar.set(Calendar.YEAR, year.toInt())
                // The stored month is 1-based while Calendar months are 0-based, so "03" becomes
                // index 2, which is MARCH.
                calendar.set(Calendar.MONTH, AppUtils.getMonth(it)!!.toInt() - 1)
                calendar.set(Calendar.DAY_OF_MONTH, AppUtils.getDayOfMonth(it)!!.toInt())
            }
            val datePicker = DatePickerDialog.newInstance(
                { _, year, monthOfYear, dayOfMonth ->
                    val fullDate = "$year-${AppUtils.padZero(
                            "${monthOfYear + 1}"
                        )}-${AppUtils.padZero("$dayOfMonth")}"
                    binding.nextChargeDate.setText(AppUtils.toDisplayDate(fullDate))
                    planChanged = true
                },
                calendar
            )
            datePicker.x0(true)
            // Set minimum selectable date as tomorrow
            val minCal = Calendar.getInstance()
            minCal.add(Calendar.DAY_OF_YEAR, 1)
            datePicker.I0(minCal)
            datePicker.E0(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimaryDark
                )
            )
            // The fixed tag names the dialog within the child fragment manager.
            datePicker.show(childFragmentManager, "nextChargeDateDialog")
        }

    }

    // Fill up the card details
    private fun bindCardDetails(card: Card) {
        // The text is the upper-cased brand and the last four digits, so brand "visa" with last4
        // "4242" shows "VISA-4242". A brand that matches none of the checks keeps whatever icon
        // the field already had.
        binding?.let { binding ->
            binding.paymentCard.text =
                "${card.brand.uppercase(Locale.ROOT)}-${card.last4}"
            if (card.brand == "visa DEBIT" || card.brand == "visa" || card.brand == "visa ") {
                binding.paymentCard.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_visacard
                    ), null
                )
            }

            if (card.brand == "mastercard DEBIT" || card.brand == "mastercard" || card.brand == "mastercard ") {
                binding.paymentCard.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_mastercard
                    ), null
                )
            }

            // Any brand that contains "verve" gets the Verve icon.
            if (card.brand == "verve " || card.brand == "verve " || card.brand.contains(
                    "verve"
                )
            ) {
                binding.paymentCard.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_vervecard
                    ), null
                )

            }
        }
    }

    private fun savePlan() {
        binding?.let { binding ->
            val planName = binding.planName.text.toString()
            // The status is taken from the switch label rather than from isChecked. Matching
            // "active" therefore depends on the label string resource.
            val planStatus = binding.planStatusSwitch.text.toString()
            val planFrequency = binding.fundFrequencyField.text.toString()
            val planAmount = AppUtils.parseAmount(binding.periodicAmount.text.toString())
            val planCharge =
                AppUtils.toServerDate(binding.nextChargeDate.text.toString())
            // Today's date in yyyy-MM-dd format, passed to updatePlan alongside the chosen next
            // charge date.
            val format = AppUtils.formatNow("yyyy-MM-dd")
            // The current value of the selected card id; it is null when no card was ever chosen.
            val selectedCard = cardViewModel.getSelectedCardId().value

            // Only an active plan is validated. An on-hold plan skips every check and can be saved
            // with no date or card. The checks run in order (date, card, frequency, amount), and
            // the first failure shows its message and stops.
            when {
                planStatus.lowercase(Locale.ROOT) == "active" -> {
                    when {
                        planCharge.isNullOrBlank() -> {
                            showProgress(false)
                            ViewUtils.showError(
                                this,
                                getString(R.string.active_cta_error_invest)
                            )
                            return
                        }
                        selectedCard == null -> {
                            showProgress(false)
                            ViewUtils.showError(this, getString(R.string.plan_assign_card_message))
                            return
                        }
                        planFrequency.lowercase(Locale.ROOT) == "onetime" || planFrequency == "None set" -> {
                            showProgress(false)
                            ViewUtils.showError(this, "Please update your investment frequency")
                            return
                        }
                        // Catches an amount that parseAmount returns as "0", such as a plan that
                        // never had a periodic amount set.
                        planAmount == "0" && planStatus.lowercase(Locale.ROOT) == "active" -> {
                            showProgress(false)
                            ViewUtils.showError(this, "Please set a periodic amount")
                            return
                        }
                    }
                }
            }



            // Each save creates and observes a new LiveData. The observer maps each result state
            // to the progress dialog, an error, or completion.
            investmentViewModel.updatePlan(
                planName, planCharge, format, planStatus,
                planFrequency, planAmount, selectedCard, "0"
            )
                .observe(viewLifecycleOwner) { result ->
                    when (result) {
                        is LoadingState -> showProgress(true)
                        is ResourceSuccess -> {
                            showProgress(false)
                            onPlanSaved()
                        }
                        is ErrorState -> {
                            showProgress(false)
                            ViewUtils.showError(this, result.message)
                        }
                        is ResourceEmpty -> {
                            showProgress(false)
                            // An empty result has no message to show, so a generic error dialog is
                            // used.
                            ViewUtils.showErrorDialog(childFragmentManager)
                        }
                    }
                }
        }

    }

    private fun showProgress(show: Boolean) {
        // Shows or dismisses the single progress dialog created in onViewCreated.
        if (show) buildDialog.show() else buildDialog.dismiss()
    }

    /**
     * Asks for the investments to be refreshed so the previous screen shows the saved plan, then
     * confirms with a toast and leaves the screen.
     */
    private fun onPlanSaved() {
        getSharedViewModel().refreshInvestments()
        showProgress(false)
        Toast.makeText(requireContext(), "Plan Preferences Saved", Toast.LENGTH_LONG).show()
        findNavController().navigateUp()
    }

}
