/*
 * Lets the user review and edit one savings plan's name, target, periodic amount, frequency, debit
 * card and active status, then save or delete the plan. Plan data arrives through the
 * activity-scoped PlanViewModel's planLiveData and showPlan writes it into the bound views. The
 * edit dialogs, card picker and frequency pickers write changes back into those views or into the
 * two view models, and raise hasChanges. savePlan reads the values back out of the views, checks
 * them when the plan is active, and passes them to createPlan. Minimums come from a Remote Config
 * JSON entry read in onViewCreated, and all view work needs the binding, which exists only between
 * onViewCreated and onDestroyView.
 */
package com.beldavik.android.savings.details

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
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
import com.beldavik.android.data.models.Card
import com.beldavik.android.data.models.Plan
import com.beldavik.android.savings.details.viewmodels.PlanViewModel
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
import app.binding.FragmentPlanPreferenceBinding as AutomationSettingsBinding
import app.format.formatCurrency
import app.format.removeTrailingZeros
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
import app.util.setViewAlpha as fadeViewAlpha
import app.util.getCharSequenceAsCents
import app.util.getTrimmedText
import app.util.hideView as gone
import app.util.navigateBack
import app.util.showNoInternetSheet as showDialogState
import app.util.showErrorSnackbar

/**
 * Receives callbacks from the payment option sheet (onPayOptionSelected) and from the frequency
 * pickers (onFrequencySelected), and passes itself as the listener when it shows them.
 */
@AndroidEntryPoint
class PlanPreferenceFragment : Hilt_PlanPreferenceFragment(R.layout.fragment_plan_preference),
    ChoosePaymentOptionDialogFragment.Companion.PayOptionListener, FrequencyListener {

    /**
     * Both view models are scoped to the activity, so the selected card id and the frequency pair
     * are shared with other screens of the same activity.
     */
    private val cardViewModel by activityViewModels<CardViewModel>()
    private val planViewModel by activityViewModels<PlanViewModel>()

    /**
     * Minimum periodic amount, taken from the REGULAR key of the remote config map. Stays 0.0 when
     * the config cannot be read, and then neither savePlan nor the amount dialog blocks small
     * values.
     */
    private var savingsMinimum: Double = 0.0
    /**
     * Minimum for the target dialog, chosen per plan in the planLiveData observer from
     * "goal_target" or "savings_target".
     */
    private var targetMinimum: Double = 0.0
    private var minimumAmountMap: Map<String, Double> = emptyMap()
    /**
     * Only true once the user has really altered something. It gates savePlan and the discard
     * prompt on back press. Nothing resets it, so it stays true until the screen is left.
     */
    private var hasChanges: Boolean = false
    private var _binding: AutomationSettingsBinding? = null
    /**
     * Throws if read after onDestroyView. Code that can run later, such as dialog callbacks, reads
     * _binding instead.
     */
    private val binding get() = _binding!!
    /**
     * Read by onCreateMenu to show or hide the delete item.
     */
    private var deletable: Boolean = false


    /**
     * Copies one plan into the views. It also seeds the shared frequency event and the card id, so
     * their observers fill in the frequency and card rows.
     */
    private fun showPlan(plan: Plan) {
        binding.planName.text = plan.name
        binding.planTarget.text = getString(R.string.formatted_naira, AppHelper.formatKobo(plan.goalAmount))

        // The pair is null when the plan has no recurrence or fromValue does not recognise the
        // frequency. Setting the value fires the frequency observer, which then shows "Not Set".
        planViewModel.getFrequencyEvents().value = plan.recurrence?.let {
            Frequency.fromValue(it.frequency)?.to(it.byDay)
        }
        binding.periodicAmount.text =
            getString(R.string.formatted_naira, AppHelper.formatKobo(plan.amount))

        binding.statusSwitch.isChecked = plan.status.value == getString(R.string.plan_status_active)
        if (plan.subtitle == null) {
            binding.debitCard.setCompoundDrawables(null, null, null, null)
            binding.debitCard.text = "Not Set"
        } else {
            // Hyphens are stripped before use as a card id, so "ab-12" becomes "ab12". The card
            // row is filled later by the cardViewModel.card observer, not here.
            cardViewModel.setCardId(plan.subtitle!!.replace("-", ""))
        }

        // When the category parses below 10000, delete is allowed. invalidateOptionsMenu makes
        // onCreateMenu run again, so it picks up the new flag.
        if (plan.category!!.toDouble() < 10000.0) {
            deletable = true
            activity?.invalidateOptionsMenu()
        }
    }

    private fun returnToList() {
        beldavikEvent.trackSetSavingsPreference()
        findNavController().navigateBack()
    }

    /**
     * Validates and submits the edited plan. Values are read from the views rather than from the
     * Plan object, so dialog edits that were never saved elsewhere are included.
     */
    private fun savePlan() {
        // hasChanges is set only by the status switch, a dialog edit whose text differs, or
        // picking a different card or frequency.
        if (!hasChanges) {
            showErrorSnackbar("You’ve not made any changes.", binding.cardView)
            return
        }

        val name = binding.planName.text.toString()
        // Target and periodic amount are turned back from their displayed currency text with
        // getCharSequenceAsCents before they are checked or sent.
        val target = binding.planTarget.text.toString().getCharSequenceAsCents()
        val status = if (binding.statusSwitch.isChecked) {
            getString(R.string.plan_status_active)
        } else {
            getString(R.string.plan_status_onhold)
        }
        val periodicAmount = binding.periodicAmount.text.toString().getCharSequenceAsCents()
        val cardId = cardViewModel.cardId.value

        // The checks below run only for an active plan. An on-hold plan goes straight to
        // createPlan, even with no frequency, amount or card.
        if (status.lowercase() == "active") {
            val frequencyWithDay = planViewModel.getFrequencyEvents().value
            // The first failing branch wins and shows its message. Order is frequency, amount,
            // minimum amount, card present, card expiry. For example, with savingsMinimum 5000.0
            // and periodicAmount "4000", the minimum branch fires.
            when {
                frequencyWithDay == null -> {
                    setSaveProgress(false)
                    showErrorSnackbar("Please update your saving frequency", binding.cardView)
                    return
                }
                !frequencyWithDay.first.isRecurring() -> {
                    setSaveProgress(false)
                    showErrorSnackbar("Please update your saving frequency", binding.cardView)
                    return
                }
                // This is an exact string compare against "0". Other zero spellings fall through
                // to the minimum check.
                periodicAmount == "0" -> {
                    setSaveProgress(false)
                    showErrorSnackbar("Please set a periodic amount", binding.cardView)
                    return
                }
                periodicAmount.toDouble() < savingsMinimum -> {
                    setSaveProgress(false)
                    showErrorSnackbar(
                        "Minimum periodic amount is ₦${
                            savingsMinimum.formatCurrency().removeTrailingZeros()
                        }",
                        binding.cardView
                    )
                    return
                }
                cardId == null -> {
                    setSaveProgress(false)
                    showErrorSnackbar(
                        getString(R.string.plan_assign_card_message),
                        binding.cardView
                    )
                    return
                }
                // Only an expiry count of exactly zero blocks saving. A null card or a null
                // daysToExpire does not match.
                cardViewModel.card.value?.daysToExpire?.toInt() == 0 -> {
                    setSaveProgress(false)
                    showErrorSnackbar(
                        getString(R.string.plan_assign_card_expire_message),
                        binding.cardView
                    )
                    return
                }
            }
        }

        // Each call returns its own LiveData, observed for the view's lifetime. The button is put
        // into its progress state by the LoadingState emission, not by the click.
        planViewModel.createPlan(name, status, periodicAmount, cardId, target)
            .observe(viewLifecycleOwner) {
                when (it) {
                    is LoadingState -> setSaveProgress(true)
                    is DataResource -> {
                        setSaveProgress(false)
                        Toast.makeText(
                            requireContext(),
                            it.message ?: "Plan Preferences Saved",
                            Toast.LENGTH_LONG
                        )
                            .show()

                        // Success leaves the screen through returnToList, which tracks the event
                        // and then navigates back.
                        returnToList()
                    }
                    is ErrorState -> {
                        setSaveProgress(false)
                        showErrorSnackbar(it.message, binding.cardView)
                    }
                    is DialogState -> {
                        setSaveProgress(false)
                        // showDialogState is the showNoInternetSheet helper imported under another
                        // name.
                        childFragmentManager.showDialogState()
                    }
                }
            }
    }

    /**
     * Shows the card as "number - bank" with a brand icon on the left. The brand is matched
     * ignoring case, and any brand other than verve or visa gets the mastercard icon.
     */
    private fun showCard(card: Card) {
        binding.debitCard.text = card.cardNumber + " - " + card.cardBank
        binding.debitCard.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(requireContext(), when {
                card.cardBrand.equals("verve", true) -> R.drawable.ic_vervecard
                card.cardBrand.equals("visa", true) -> R.drawable.ic_visacard
                else -> R.drawable.ic_mastercard
            }), null, null, null)
    }


    /**
     * The provider is bound to the view lifecycle at RESUMED, so it is added on resume, removed
     * below that state, and does not outlive the view.
     */
    private fun setupMenu() {
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.plan_preference_menu, menu)
                // Assumes the delete entry is the first item of plan_preference_menu.
                menu.getItem(0).isVisible = deletable
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.delete -> {
                        showDeleteDialog()
                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    /**
     * Drives the save button as the progress indicator while deleting. The whole view is dimmed
     * and disabled until the request finishes.
     */
    private fun setDeleteProgress(show: Boolean) {
        val deleteBtn = binding.saveButton
        if (show) {
            deleteBtn.showProgress {
                buttonText = "Deleting Plan..."
                progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
            }
            AppHelper.disableViewDimmed(requireView())
        } else {
            AppHelper.enableView(requireView())
            deleteBtn.hideProgress("SAVE CHANGES")
        }
    }

    /**
     * While saving, the button shows "Saving..." and is then hidden by gone. When done,
     * fadeViewAlpha is applied and the label returns to "SAVE CHANGES".
     */
    private fun setSaveProgress(show: Boolean) {
        val saveBtn = binding.saveButton
        if (show) {
            saveBtn.showProgress {
                buttonText = "Saving..."
                progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
            }
            saveBtn.gone()
        } else {
            saveBtn.fadeViewAlpha()
            saveBtn.hideProgress("SAVE CHANGES")
        }
    }

    /**
     * The current card id is passed in so the sheet can mark the card already chosen. The result
     * arrives in onPayOptionSelected.
     */
    private fun openPaymentOptions() {
        ChoosePaymentOptionDialogFragment
            .show(
                fragmentManager = childFragmentManager,
                payOptionListener = this,
                selectedCardId = cardViewModel.cardId.value
            )
    }

    /**
     * A new card opens the add-card flow and does not change hasChanges here. Any source other
     * than a card is rejected with a snackbar.
     */
    override fun onPayOptionSelected(paymentMethod: FundingSource) {

        when (paymentMethod) {
            is NewCardPayment -> AddCardDialogFragment.showAddToDefaultPlan(childFragmentManager)
            is CardPayment -> {
                // The compare must run before setCardId. Otherwise the old and new ids would
                // always match and a real change would never be flagged.
                if (cardViewModel.cardId.value != paymentMethod.id) {
                    hasChanges = true
                }
                cardViewModel.setCardId(paymentMethod.id)
            }
            else -> showErrorSnackbar(
                "Selected payment method not allowed",
                binding.saveButton
            )
        }

    }

    /**
     * Opens a text dialog prefilled with the current name. Confirming writes the name into
     * planName, which savePlan later reads.
     */
    private fun editPlanName() {
        val activity = this.activity ?: return
        val value = binding.planName.text

        MaterialDialog(activity).apply {
            title(text = "Plan Name")

            // Adds live validation: fewer than 3 characters shows an error and disables Ok.
            inputDialog(activity, value, 20)

            positiveButton(text = "Ok") { dialog ->
                val input = dialog.getInputField().text.toString()

                // The view may already be destroyed when the dialog is confirmed
                _binding?.let {
                    // The change flag is raised when the stored text does not equal the entered
                    // string, so confirming an unchanged name does not count.
                    if (it.planName.text != input) hasChanges = true
                    it.planName.setText(input)
                }
            }

            negativeButton(text = "Cancel")
            getActionButton(WhichButton.NEGATIVE).updateTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.colorAccentGrey
                )
            )

            // The input field is styled after show(). The extra LengthFilter repeats the
            // 20-character limit given to input().
            show()

            getInputField().apply {
                inputType = InputType.TYPE_CLASS_TEXT
                isSingleLine = true
                typeface = ResourcesCompat.getFont(activity, R.font.circular_book)
                filters += InputFilter.LengthFilter(20)
                setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent))
                setPadding(0, paddingTop, paddingRight, paddingBottom)
            }
        }
    }

    /**
     * Edits the periodic amount, validated against savingsMinimum. The confirmed text goes into
     * periodicAmount and is converted back to an amount in savePlan.
     */
    private fun editPeriodicAmount() {
        val activity = this.activity ?: return

        val value = binding.periodicAmount.text

        MaterialDialog(activity).apply {
            title(text = "Periodic Amount")

            amountDialog(activity, value, savingsMinimum, 15)

            positiveButton(text = "Ok") { dialog ->
                val input = dialog.getInputField().text.toString()
                _binding?.let {
                    if (it.periodicAmount.text != input) hasChanges = true
                    it.periodicAmount.setText(input)
                }
            }

            negativeButton(text = "Cancel")
            getActionButton(WhichButton.NEGATIVE).updateTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.colorAccentGrey
                )
            )

            show()

            getInputField().apply {
                inputType = InputType.TYPE_CLASS_NUMBER
                isSingleLine = true
                typeface = ResourcesCompat.getFont(activity, R.font.circular_book)
                filters += InputFilter.LengthFilter(15)
                setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent))
                setPadding(0, paddingTop, paddingRight, paddingBottom)
                // CurrencyFormatWatcher reformats the field as the user types, so the text sent
                // back to the view is in display form.
                addTextChangedListener(CurrencyFormatWatcher(this))
            }
        }
    }

    /**
     * Same flow as editPeriodicAmount, but checked against targetMinimum, which depends on whether
     * the plan is a goal.
     */
    private fun editPlanTarget() {
        val activity = this.activity ?: return
        val value = binding.planTarget.text

        MaterialDialog(activity).apply {
            title(text = "Plan Target")

            amountDialog(activity, value, targetMinimum, 15)

            positiveButton(text = "Ok") { dialog ->
                val input = dialog.getInputField().text.toString()
                _binding?.let {
                    if (it.planTarget.text != input) hasChanges = true
                    it.planTarget.setText(input)
                }
            }

            negativeButton(text = "Cancel")
            getActionButton(WhichButton.NEGATIVE).updateTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.colorAccentGrey
                )
            )

            show()

            getInputField().apply {
                inputType = InputType.TYPE_CLASS_NUMBER
                isSingleLine = true
                typeface = ResourcesCompat.getFont(activity, R.font.circular_book)
                filters += InputFilter.LengthFilter(15)
                setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent))
                setPadding(0, paddingTop, paddingRight, paddingBottom)
                addTextChangedListener(CurrencyFormatWatcher(this))
            }
        }
    }

    /**
     * With waitForPositiveButton = false the callback runs on every text change rather than only
     * on Ok, so the error and the Ok button stay in step with the text.
     */
    private fun MaterialDialog.inputDialog(activity: Context, inputText: CharSequence, maxLength: Int) {
        input(
            prefill = inputText, inputType = InputType.TYPE_CLASS_TEXT,
            maxLength = maxLength, waitForPositiveButton = false,
            callback = { dialog, text ->
                dialog.validateMinLength(text, 3)
            })

        setupInputLayout(activity, "Plan Name")
    }

    /**
     * Numeric input whose Ok button is enabled only when the value is large enough. The hint is
     * always "Amount".
     */
    private fun MaterialDialog.amountDialog(
        activity: Context,
        inputText: CharSequence,
        minimumAmount: Double,
        maxLength: Int
    ) {
        input(
            prefill = inputText, inputType = InputType.TYPE_CLASS_NUMBER,
            maxLength = maxLength, waitForPositiveButton = false,
            callback = { dialog, input ->

                dialog.getInputLayout().let {
                    val text = input.getTrimmedText()
                    // The entered value is multiplied by 100 before comparing. With minimumAmount
                    // 5000.0, "50" gives 5000 and passes, while "49" gives 4900 and fails.
                    // Non-numeric text always fails.
                    val isEnough = AppHelper.isNumeric(text) && text.toDouble() * 100 >= minimumAmount

                    // The error message shows the minimum formatted as naira with trailing zeros
                    // removed. If the fragment is detached, context is null and no message is set,
                    // but Ok is still disabled.
                    it.error = if (isEnough) null else this@PlanPreferenceFragment.context?.getString(
                        R.string.error_minimum_amount,
                        "₦${minimumAmount.formatCurrency().removeTrailingZeros()}")
                    dialog.setActionButtonEnabled(WhichButton.POSITIVE, isEnough)
                }
            })

        setupInputLayout(activity, "Amount")
    }

    /**
     * Shared styling for both dialog kinds: sets the hint, drops the error icon and sets the font.
     */
    private fun MaterialDialog.setupInputLayout(activity: Context, hint: String) {
        val layout = getInputLayout()
        layout.hint = hint
        layout.setErrorIconDrawable(null)
        // Turning errors on up front keeps the error line ready for the validators, which set and
        // clear error text on every keystroke.
        layout.isErrorEnabled = true
        layout.typeface = ResourcesCompat.getFont(activity, R.font.circular_book)
        // Usernames are entered behind an "@" prefix
        if (hint == "Username") {
            layout.prefixText = "@"
            val prefixTextView = layout.prefixTextView
            prefixTextView.setPadding(
                0,
                prefixTextView.paddingTop,
                prefixTextView.paddingRight,
                prefixTextView.paddingBottom
            )
            layout.setPrefixTextAppearance(R.style.CWTextAppearance)
        }
    }

    /**
     * Sets or clears the error and toggles Ok together, so an invalid name cannot be confirmed.
     */
    private fun MaterialDialog.validateMinLength(text: CharSequence, minLength: Int) {
        val layout = getInputLayout()
        val isLongEnough = text.length >= minLength
        layout.error =
            if (isLongEnough) null else "Minimum of $minLength characters"
        setActionButtonEnabled(WhichButton.POSITIVE, isLongEnough)
    }

    /**
     * Asks for confirmation before deleting. The request starts only from the positive button, and
     * its states drive setDeleteProgress.
     */
    private fun showDeleteDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.plan_delete_header)
            .setMessage(R.string.plan_delete_body)
            .setPositiveButton("OK Cool") { _, _ ->
                planViewModel.getPlan()
                    .observe(viewLifecycleOwner) {
                        when (it) {
                            is LoadingState -> setDeleteProgress(true)
                            is DataResource -> {
                                with(beldavikEvent) {
                                    trackDeletedPlan()
                                }

                                // Drops every observer on planLiveData held by this view,
                                // including the one from onViewCreated, before the activity is
                                // closed.
                                planViewModel.planLiveData.removeObservers(viewLifecycleOwner)
                                setDeleteProgress(false)
                                Toast.makeText(
                                    requireContext(),
                                    it.message ?: "Plan Deleted Successfully",
                                    Toast.LENGTH_LONG
                                )
                                    .apply {
                                        setGravity(Gravity.CENTER_HORIZONTAL, 0, 0)
                                    }
                                    .show()
                                // A successful delete finishes the whole activity instead of
                                // navigating back within it.
                                activity?.finish()
                            }
                            is ErrorState -> {
                                setDeleteProgress(false)
                                showErrorSnackbar(it.message, binding.cardView)
                            }
                            is DialogState -> {
                                setDeleteProgress(false)
                                childFragmentManager.showDialogState()
                            }
                        }
                    }
            }
            .setNegativeButton(R.string.confirm_negative_text) { _, _ ->

            }
            .show()
            .getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.google_red))
    }


    /**
     * Clearing the binding is what the _binding?.let checks in the dialog callbacks rely on.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu is set up before the binding because onCreateMenu reads only deletable.
        setupMenu()

        _binding = AutomationSettingsBinding.bind(view)

        // After recreation the child fragment manager restores any open picker dialogs. This
        // fragment is set again as their listener so their picks still reach onFrequencySelected.
        if (savedInstanceState != null) {
            ChooseAutomationDialogFragment.find(childFragmentManager)
                ?.setFrequencyListener(this)
            ChooseMonthlyAutomationDialogFragment.find(childFragmentManager)
                ?.setFrequencyListener(this)
            ChooseWeeklyAutomationDialogFragment.findFragment(childFragmentManager)
                ?.frequencyListener = this
        }

        // The remote config string is parsed as JSON into a map. Gson turns its numbers into
        // Doubles. Any failure is logged, and the minimums stay at 0.0 with an empty map.
        try {
            val config = FirebaseRemoteConfig.getInstance()
            val map = Gson().fromJson(
                config.getString("minimum_amount"),
                Map::class.java
            ) as Map<String, Double>

            savingsMinimum = map[SavingsPlanType.REGULAR.key] ?: 0.0
            minimumAmountMap = map
        } catch (e: Exception) {
            Logger.error(e)
        }

        // Row click listeners are attached only once plan data is present, so no edit dialog can
        // open before a plan is shown. Each new emission sets them again.
        planViewModel.planLiveData.observe(viewLifecycleOwner) {
            it.data?.let { plan ->
                targetMinimum =
                    minimumAmountMap[if (plan.isAGoal) "goal_target" else "savings_target"] ?: 0.0
                showPlan(plan)

                binding.optionGroupName.setOnClickListener { editPlanName() }
                binding.optionGroupTarget.setOnClickListener { editPlanTarget() }
                binding.optionPeriodicAmount.setOnClickListener { editPeriodicAmount() }
                binding.optionDebitCard.setOnClickListener { openPaymentOptions() }
            }
        }

        // On every frequency change the row text is redrawn and its click listener rebuilt, so the
        // listener captures the current frequency and day.
        planViewModel.getFrequencyEvents().observe(viewLifecycleOwner) {
            val frequency = it?.first
            val day = it?.second
            binding.frequency.text = frequency?.format(day) ?: "Not Set"
            binding.optionFrequency.setOnClickListener {
                // Weekly and monthly plans reopen their own day picker. Null or any other
                // frequency opens the general chooser, which receives the frequency as a string.
                when (frequency) {
                    Frequency.WEEKLY -> {
                        ChooseWeeklyAutomationDialogFragment.show(
                            fragmentManager = childFragmentManager,
                            currentDay = day,
                            canNavigateToFrequency = true,
                            frequencyListener = this
                        )
                    }
                    Frequency.MONTHLY -> {
                        ChooseMonthlyAutomationDialogFragment.show(
                            fragmentManager = childFragmentManager,
                            currentDay = day, canNavigateToFrequency = true,
                            frequencyListener = this
                        )
                    }
                    else -> {
                        ChooseAutomationDialogFragment.show(
                            fragmentManager = childFragmentManager,
                            frequency = frequency?.toString(),
                            currentDay = day,
                            frequencyListener = this
                        )
                    }
                }
            }
        }

        cardViewModel.card.observe(viewLifecycleOwner) {
            if (it != null) {
                showCard(it)
            }
        }

        // Any tap flags a change, even one that puts the switch back to where it started.
        binding.statusSwitch.setOnClickListener { hasChanges = true }

        binding.saveButton.setOnClickListener { savePlan() }

        // Registered with the view lifecycle, so the callback is dropped with the view. While
        // hasChanges is true, back asks before leaving, and "Keep Editing" just closes the prompt.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // A detached fragment cannot build a dialog, so the press is ignored.
                    if (context == null) return

                    if (hasChanges) {
                        MaterialAlertDialogBuilder(requireContext())
                            .setMessage("Are you sure you want to discard your unsaved changes?")
                            .setPositiveButton("Keep Editing") { _, _ -> }
                            .setNegativeButton("Discard") { _, _ ->
                                findNavController().navigateBack()
                            }
                            .show()
                    } else {
                        findNavController().navigateBack()
                    }
                }
            })

        // The arguments are handled only on first creation. Each key is removed after use, so the
        // scroll and card prompt do not run again if the view is rebuilt from the same arguments.
        if (savedInstanceState == null) {
            arguments?.let {
                // The item id is compared against a drawable resource id, and -1 means no item was
                // given.
                val settingItemId = it.getInt("settingsItemId", -1)
                if (settingItemId == R.drawable.ic_automation) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        // A view's bottom is 0 until layout has run, so the scroll waits 300 ms
                        // before reading automationLayout.bottom and shaking the section.
                        delay(300)
                        binding.nestedScrollView.scrollTo(
                            0, binding.automationLayout.bottom
                        )
                        binding.automationLayout.run { AppHelper.shakeView(this) }
                    }
                }
                it.remove("settingsItemId")

                // A missing key reads as false, so the card picker opens only when the caller
                // asked for it.
                val showCardPrompt = it.getBoolean("showCardPrompt")
                if (showCardPrompt) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(300)
                        openPaymentOptions()
                    }
                }
                it.remove("showCardPrompt")
            }
        }
    }

    /**
     * Pairs compare by value, so choosing the same frequency and day again leaves hasChanges as it
     * was. The compare must happen before the new value is written.
     */
    override fun onFrequencySelected(frequency: Frequency, byDay: Int) {
        if (planViewModel.getFrequencyEvents().value != frequency to byDay) hasChanges = true
        planViewModel.getFrequencyEvents().value = frequency to byDay
    }
}
