/*
 * Shows a circle plan's settings and saves changes to them: the active or on-hold status, the
 * periodic amount, the saving frequency, the debit card and, for the plan owner, the description.
 * onViewCreated loads a minimum amount from remote config and observes the shared plan. Each plan
 * it receives goes to bindPlan, which fills the views and seeds the frequency and card state;
 * other observers then render the frequency and the card. Dialogs and child-dialog callbacks
 * record edits in hasChanges. On save, onSaveClicked branches by group type into saveChanges or
 * saveCollectionSettings, each driving the save button's progress state from the returned Resource
 * states.
 */
package com.beldavik.android.circles.details

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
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
import com.beldavik.android.circles.viewmodel.CirclePlanDetailsViewModel
import com.beldavik.android.data.models.Card
import com.beldavik.android.data.models.CirclePlan
import com.beldavik.android.data.models.Trigger
import com.beldavik.android.user.automation.ChooseAutomationDialogFragment
import com.beldavik.android.user.automation.ChooseMonthlyAutomationDialogFragment
import com.beldavik.android.user.automation.ChooseWeeklyAutomationDialogFragment
import com.beldavik.android.user.other.addmoney.ChoosePaymentOptionDialogFragment
import com.beldavik.android.payment.cards.AddCardDialogFragment
import com.beldavik.android.user.transactions.cards.viewmodels.CardViewModel
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import app.binding.CircleSettingsBinding

import app.format.formatAmount
import app.format.formatCurrency
import app.format.removeTrailingZeros

import listener.FrequencyListener

import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource

import app.util.CardPayment
import app.util.CircleType
import app.util.AppHelper as CommonUtil
import app.util.CurrencyFormatWatcher as CurrencyTextWatcher
import app.util.PlanFrequency as FrequencyType
import app.util.FundingSource
import app.util.NewCardPayment
import app.util.SavingsPlanType
import app.util.setViewAlpha as fadeIn
import app.util.getCharSequenceAsCents
import app.util.hideView
import app.util.showNoInternetSheet as showErrorDialog
import app.util.showErrorSnackbar as showErrorDialog
import app.util.showErrorSnackbar as showSnackbar
import app.util.showSuccessSnackbar as showSuccess
import app.util.showToast

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements PayOptionListener and FrequencyListener so the child dialogs it opens can report the
 * user's choice back; those callbacks are entry points that set hasChanges, besides the view
 * listeners.
 */
class CircleSettingsFragment
    : Hilt_CircleSettingsFragment(R.layout.fragment_circle_settings),
    ChoosePaymentOptionDialogFragment.Companion.PayOptionListener,
    FrequencyListener {

    // Backing field for binding: set in onViewCreated and cleared in onDestroyView, so the binding
    // getter throws if it is used outside that window.
    private var _binding: CircleSettingsBinding? = null

    // Both view models are scoped to the activity, so plan, frequency and card state are shared
    // with other fragments of that activity and outlive this fragment's view.
    private val planViewModel by activityViewModels<CirclePlanDetailsViewModel>()
    private val cardViewModel by activityViewModels<CardViewModel>()

    // Filled from remote config in onViewCreated; if the config is missing or unparseable it stays
    // 0.0, and every amount that is not below zero then passes the minimum checks.
    private var minimumAmount: Double = 0.0
    // Set to true by the amount and description dialogs, a status tap, a frequency pick and a
    // saved-card pick; nothing shown resets it, and both save paths stop early while it is false.
    private var hasChanges: Boolean = false

    private val binding: CircleSettingsBinding get() = _binding!!

    // Validation for the collections save path. The status checks run only when the switch label,
    // lowercased, equals "active", so they depend on the label text set from
    // R.string.plan_status_active and not on isChecked.
    private fun validateInputs(): Boolean {
        when (binding.statusSwitch.text.toString().lowercase()) {
            "active" -> {
                if (planViewModel.frequencyState.value == null) {
                    requireContext().showToast("Please update your saving frequency")
                    return false
                }

                // A frequency is set but must also be recurring; a null frequency was already
                // rejected above, so the non-null assertion holds here.
                if (!planViewModel.frequencyState.value!!.first.isRecurring()) {
                    requireContext().showToast("Please update your saving frequency")
                    return false
                }

                if (cardViewModel.cardId.value == null) {
                    requireContext().showToast(getString(R.string.plan_assign_card_message))
                    return false
                }

                // The amount text is converted with getCharSequenceAsCents and first compared as a
                // string, so only an exact "0" result is caught by the next check.
                val periodicAmount = binding.periodicAmount.text
                    .toString().getCharSequenceAsCents()

                if (periodicAmount == "0") {
                    showSavingState(false)
                    showSnackbar("Please set a periodic amount", binding.root)
                    return false
                }

                // compare minimum
                val check = periodicAmount.toDouble()

                // Worked case: with minimumAmount 1000.0 and a converted amount of "500", 500.0 <
                // 1000.0, so the button is restored and a snackbar shows the formatted minimum
                // with trailing zeros removed.
                if (check < minimumAmount) {
                    showSavingState(false)
                    showSnackbar(
                        "Minimum periodic amount is ₦${minimumAmount.formatCurrency()
                            .removeTrailingZeros()}",
                        binding.root
                    )
                    return false
                }
            }
        }

        // validate card
        val card = cardViewModel.card.value
        // The card expiry check runs whatever the status, is skipped when no card is loaded, and
        // rejects only a daysToExpire value of exactly 0.
        card?.let {
            val expiry = card.daysToExpire.toInt()

            if (expiry == 0) {
                requireContext().showToast(getString(R.string.plan_assign_card_expire_message))
                return false
            }
        }

        return true
    }

    // Opens an input dialog prefilled with the current amount text; the result is written back to
    // the amount view only when the user presses OK.
    private fun showPeriodicAmountDialog(view: View) {
        activity?.let {
            val previousValue = binding.periodicAmount.text

            // With waitForPositiveButton false, the callback runs on every keystroke. OK is
            // enabled only while the field holds at least 3 characters, counting every character
            // in it.
            val asset = MaterialDialog(it).show {
                title(text = "Periodic Amount (₦)")
                input(
                    prefill = previousValue,
                    inputType = InputType.TYPE_CLASS_NUMBER,
                    maxLength = 15,
                    waitForPositiveButton = false
                ) { dialog, character ->

                    val field = dialog.getInputLayout()
                    val isValid = character.length >= 3

                    field.error = if (isValid) null else "Minimum of 3 characters"

                    dialog.setActionButtonEnabled(
                        WhichButton.POSITIVE,
                        isValid
                    )
                }

                val hint = "Amount (₦)"
                val layout = getInputLayout()
                layout.hint = hint
                layout.errorIconDrawable = null
                layout.isErrorEnabled = true
                layout.setTypeface(ResourcesCompat.getFont(it, R.font.circular_book))
                // username inputs get an "@" prefix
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

                // Stores the raw field text in the amount view; it is only converted with
                // getCharSequenceAsCents when a save runs.
                positiveButton(text = "Ok") { dialog ->
                    binding.periodicAmount
                        .setText(dialog.getInputField().text.toString())

                    hasChanges = true
                }
                negativeButton(text = "Cancel")
                getActionButton(WhichButton.NEGATIVE)
                    .updateTextColor(ContextCompat.getColor(it, R.color.colorAccentGrey))
            }

            // After the dialog is shown, its EditText is restyled: numeric single-line input, the
            // app font, a transparent background and no left padding.
            val editText = asset.getInputField()
            editText.inputType = InputType.TYPE_CLASS_NUMBER
            editText.setSingleLine(true)
            editText.typeface = ResourcesCompat.getFont(it, R.font.circular_book)
            // Appends a length filter to the existing filters rather than replacing them, matching
            // the maxLength of 15 given to input().
            editText.filters = arrayOf(*editText.filters, InputFilter.LengthFilter(15))
            editText.setBackgroundColor(ContextCompat.getColor(it, android.R.color.transparent))
            editText.setPadding(0, editText.paddingTop, editText.paddingRight, editText.paddingBottom)
            // The currency watcher is added after the prefill, so it acts only on edits made from
            // now on.
            editText.addTextChangedListener(CurrencyTextWatcher(editText))
        }
    }

    // view interactions
    private fun onStatusToggled(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            binding.statusSwitch.text = getString(R.string.plan_status_active)
            binding.optionPeriodicAmount.fadeIn()
            binding.optionFrequency.fadeIn()
        } else {
            binding.statusSwitch.text = getString(R.string.plan_status_onhold)
            binding.optionPeriodicAmount.hideView()
            binding.optionFrequency.hideView()
        }
    }

    // any tap on the status switch counts as a change
    private fun onStatusTapped(view: View) {
        hasChanges = true
    }

    // Opens the payment option chooser with the current card marked; the user's choice comes back
    // through onPayOptionSelected.
    private fun onPaymentOptionClick(view: View) {
        ChoosePaymentOptionDialogFragment.show(
            fragmentManager = childFragmentManager,
            payOptionListener = this,
            selectedCardId = cardViewModel.cardId.value
        )
    }

    // Collections save path. Steps run in order: the change check, then validateInputs, then
    // subscribe with the status label text, amount and card id.
    private fun saveCollectionSettings() {

        if (!hasChanges) {
            showSnackbar("You’ve not made any changes.", binding.root)
            return
        }

        if (validateInputs()) {

            var status = binding.statusSwitch.text.toString()

            val amount = binding.periodicAmount
                .text.toString().getCharSequenceAsCents()

            // Each save observes a new result with viewLifecycleOwner, so its updates stop once
            // the view is destroyed.
            planViewModel.subscribe(status, amount, cardViewModel.cardId.value)
                .observe(viewLifecycleOwner) {
                    when (it) {
                        is LoadingState<*> -> showSavingState(true)
                        is DataResource<*> -> {
                            // The refresh flag is set before the back-stack pop, so the collection
                            // main screen reloads when it returns.
                            CircleChallengeCollectionMainFragment.setRefreshPending(true)
                            showSavingState(false)
                            planViewModel.retrigger()
                            findNavController().popBackStack()
                            showSuccess("Settings updated")
                        }
                        is ErrorState<*> -> {
                            showSavingState(false)
                            showSnackbar(it.message, binding.saveButton)
                        }
                        is DialogState<*> -> {
                            showSavingState(false)
                            childFragmentManager.showErrorDialog()
                        }
                        else -> {}
                    }
                }
        }
    }

    // save the status, periodic amount and card of the plan
    private fun saveChanges() {

        if (!hasChanges) {
            showSnackbar("You’ve not made any changes.", binding.root)
            return
        }

        // validate card
        cardViewModel.card.value?.let {
            val expiry = it.daysToExpire.toInt()

            if (expiry == 0) {
                showSnackbar(getString(R.string.plan_assign_card_expire_message), binding.root)
                return
            }
        }

        var status = binding.statusSwitch.text.toString()

        val amount = binding.periodicAmount
            .text.toString().getCharSequenceAsCents()

        // The status sent is the switch label text, the same value validateInputs inspects on the
        // collections path.
        val observable = planViewModel.subscribe(status, amount, cardViewModel.cardId.value)

        observable.observe(viewLifecycleOwner) {
            when (it) {
                is LoadingState<*> -> showSavingState(true)
                is DataResource<*> -> {
                    showSavingState(false)
                    // A Toast is used here instead of a snackbar, and it is shown just before this
                    // fragment is popped.
                    Toast.makeText(requireContext(), "Settings updated", Toast.LENGTH_LONG).show()
                    planViewModel.retrigger()
                    findNavController().popBackStack()
                }
                is ErrorState<*> -> {
                    showSavingState(false)
                    showSnackbar(it.message, binding.saveButton)
                }
                is DialogState<*> -> {
                    showSavingState(false)
                    childFragmentManager.showErrorDialog()
                }
                else -> {}
            }
        }
    }

    // Shows the card as "number - bank" with a brand icon. The brand match ignores case, so "VISA"
    // gets the visa icon; any brand other than verve or visa gets the mastercard icon.
    private fun displayCard(card: Card) {
        binding.debitCard.text = "${card.cardNumber} - ${card.cardBank}"
        binding.debitCard.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(
                requireContext(),
                when {
                    card.cardBrand.equals("verve", true) -> R.drawable.ic_vervecard
                    card.cardBrand.equals("visa", true) -> R.drawable.ic_visacard
                    else -> R.drawable.ic_mastercard
                }
            ),
            null,
            null,
            null
        )
    }

    /*
     * shows the plan's details and settings
     */
    private fun bindPlan(plan: CirclePlan) {

        // Runs on every plan emission. The maturity row is hidden only when the plan is unlocked
        // and has no withdrawal date; a locked plan shows the row even without a date.
        binding.joinedDate.text = CommonUtil.formatMediumDate(plan.createdOn)
        binding.maturityLayout.visibility = if (!plan.locked &&
            plan.withdrawalDate.isNullOrEmpty()
        ) View.GONE else View.VISIBLE
        binding.maturityDate.text = CommonUtil.formatMediumDate(plan.withdrawalDate)

        // Setting the card id feeds cardViewModel.card, whose observer in onViewCreated calls
        // displayCard.
        cardViewModel.setCardId(plan.debitCard)

        val recurrence = plan.recurrence
        // Prefers the plan's recurrence (frequency code and byDay), otherwise plan.frequency's id
        // and days. Unknown codes map to NONE; with neither source present the value becomes NONE
        // paired with 0. This overwrites any frequency the user picked whenever the plan re-emits.
        planViewModel.frequencyState.value = when {
            recurrence != null -> {
                (FrequencyType.fromCode(recurrence.frequency) ?: FrequencyType.NONE) to recurrence.byDay
            }
            else -> {
                (FrequencyType.fromCode(plan.frequency?.id ?: 0) ?: FrequencyType.NONE) to (plan.frequency?.days ?: 0)
            }
        }

        // determine status
        val active = plan.status?.value == getString(R.string.plan_status_active)

        if (active) {
            binding.statusSwitch.isChecked = true
            binding.statusSwitch.text = getString(R.string.plan_status_active)
            binding.optionPeriodicAmount.fadeIn()
            binding.optionFrequency.fadeIn()
        } else {
            binding.statusSwitch.isChecked = false
            binding.statusSwitch.text = getString(R.string.plan_status_onhold)
            binding.optionPeriodicAmount.hideView()
            binding.optionFrequency.hideView()
        }

        // Only an owner (editing mode) gets a tappable description row; the row is also hidden for
        // others further down.
        if (planViewModel.isEditing()) {
            binding.optionDescription.setOnClickListener(::showDescriptionDialog)
        }

        // The placeholder is shown for a blank description; onSaveClicked recognises this exact
        // text and sends null instead.
        binding.description.text = if (plan.planGroup.description?.trim().isNullOrEmpty()) {
            "Give your circle a description."
        } else {
            plan.planGroup.description
        }
        binding.circleDescriptionLayout.visibility =
            if (planViewModel.isEditing()) View.VISIBLE else View.GONE

        binding.description.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (planViewModel.isEditing()) R.color.colorTextBlue else R.color.colorTextDark
            )
        )

        // The group type picks the layout: challenges show the payment group, and collections also
        // show the automation layout. Any other type leaves the amount text and these sections
        // untouched.
        val groupType = plan.planGroup.groupType.toInt()

        if (groupType == CircleType.CHALLENGES.code) {
            binding.periodicAmount.text = getString(R.string.formatted_naira, plan.amount.formatAmount())
            binding.paymentGroup.visibility = View.VISIBLE
        } else if (groupType == CircleType.COLLECTIONS.code) {
            binding.periodicAmount.text = getString(R.string.formatted_naira, plan.amount.formatAmount())
            binding.automationLayout.visibility = View.VISIBLE
            binding.paymentGroup.visibility = View.VISIBLE
        }

        // The click handler captures this plan, so each rebind replaces it and saving always uses
        // the latest plan.
        binding.saveButton.setOnClickListener { onSaveClicked(plan, it) }
    }

    // Owner-only description editor following the same pattern as the amount dialog, with text
    // input, 70 characters and a 3-character minimum; OK changes only the view, and the text is
    // sent through createGroup on save.
    private fun showDescriptionDialog(view: View) {
        activity?.let {
            val previousValue = binding.description.text

            val asset = MaterialDialog(it).show {
                title(text = "Describe your Circle")
                input(
                    prefill = previousValue,
                    inputType = InputType.TYPE_CLASS_TEXT,
                    maxLength = 70,
                    waitForPositiveButton = false
                ) { dialog, character ->

                    val field = dialog.getInputLayout()
                    val isValid = character.length >= 3

                    field.error = if (isValid) null else "Minimum of 3 characters"

                    dialog.setActionButtonEnabled(
                        WhichButton.POSITIVE,
                        isValid
                    )
                }

                val hint = ""
                val layout = getInputLayout()
                layout.hint = hint
                layout.errorIconDrawable = null
                layout.isErrorEnabled = true
                layout.setTypeface(ResourcesCompat.getFont(it, R.font.circular_book))
                // username inputs get an "@" prefix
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

                positiveButton(text = "Ok") { dialog ->
                    binding.description.text = dialog.getInputField().text.toString()

                    hasChanges = true
                }
                negativeButton(text = "Cancel")
                getActionButton(WhichButton.NEGATIVE)
                    .updateTextColor(ContextCompat.getColor(it, R.color.colorAccentGrey))
            }

            val editText = asset.getInputField()
            editText.inputType = InputType.TYPE_CLASS_TEXT
            editText.setSingleLine(true)
            editText.typeface = ResourcesCompat.getFont(it, R.font.circular_book)
            editText.filters = arrayOf(*editText.filters, InputFilter.LengthFilter(70))
            editText.setBackgroundColor(ContextCompat.getColor(it, android.R.color.transparent))
            editText.setPadding(0, editText.paddingTop, editText.paddingRight, editText.paddingBottom)
        }
    }

    // Dispatches the save by group type; types other than challenges and collections do nothing.
    private fun onSaveClicked(plan: CirclePlan, view: View) {

        val groupType = plan.planGroup.groupType.toInt()

        if (groupType == CircleType.CHALLENGES.code) {

            if (binding.statusSwitch.isChecked) {
                val frequency = binding.frequency
                    .text.toString().trim().lowercase()

                // The label is trimmed and lowercased, so the "Not Set" text written by the
                // frequency observer matches "not set".
                if (frequency == "not set") {
                    showSnackbar("Please update your saving frequency", binding.root)
                    return
                }
            }

            // check if active
            if (binding.statusSwitch.isChecked) {
                val periodicAmount = binding.periodicAmount
                    .text.toString().trim().lowercase()

                if (periodicAmount == "not set") {
                    showSnackbar("Please set a periodic amount", binding.root)
                    return
                }
            }

            // compare minimum
            val check = binding.periodicAmount
                .text.toString().getCharSequenceAsCents().toDouble()

            if (check < minimumAmount) {
                showSnackbar(
                    "Minimum periodic amount is ₦${minimumAmount.formatCurrency()
                        .removeTrailingZeros()}",
                    binding.root
                )
                return
            }

            // On this path the change check comes after the field checks, unlike the other save
            // paths, where it runs first.
            if (!hasChanges) {
                showSnackbar("You’ve not made any changes.", binding.root)
                return
            }

            // For owners, the group details (name, target and description) are saved first, and
            // the settings save runs only after that succeeds, so the two requests never overlap.
            if (planViewModel.isEditing()) {
                var description: String? =
                    binding.description.text.toString()

                // Maps the placeholder back to null so it is never stored as the description.
                if (description?.trim() == "Give your circle a description.") {
                    description = null
                }

                planViewModel.createGroup(
                    plan.planGroup.name,
                    plan.planGroup.target,
                    description = description
                )
                    .observe(viewLifecycleOwner) {
                        when (it) {
                            is LoadingState<*> -> showSavingState(true)
                            is DataResource<*> -> saveChanges()
                            is ErrorState<*> -> {
                                showSavingState(false)
                                requireContext().showToast(it.message ?: "")
                            }
                            is DialogState<*> -> {
                                showSavingState(false)
                                childFragmentManager.showErrorDialog()
                            }
                            else -> {}
                        }
                    }
            } else {
                saveChanges()
            }
        } else if (groupType == CircleType.COLLECTIONS.code) {
            saveCollectionSettings()
        }
    }

    // While processing, the button shows "Saving..." with progress and is then hidden; otherwise
    // it fades back in with its "SAVE CHANGES" label. Every terminal state calls it with false.
    private fun showSavingState(processing: Boolean) {
        val btn = binding.saveButton
        if (processing) {
            btn.showProgress {
                buttonText = "Saving..."
                progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
            }

            btn.hideView()
        } else {
            btn.fadeIn()
            btn.hideProgress("SAVE CHANGES")
        }
    }

    // Called by the weekly and monthly automation dialogs; updating frequencyState re-renders the
    // frequency label through its observer.
    override fun onFrequencySelected(frequency: FrequencyType, period: Int) {
        planViewModel.frequencyState.value = frequency to period
        hasChanges = true
    }

    // A new-card choice only opens the add-card dialog, without changing the card id or
    // hasChanges. A saved card sets the id, which refreshes the shown card through the card
    // observer. Any other funding source is refused with a toast.
    override fun onPayOptionSelected(paymentMethod: FundingSource) {
        when (paymentMethod) {
            is NewCardPayment -> {
                AddCardDialogFragment.showAddToDefaultPlan(
                    fragmentManager = childFragmentManager
                )
            }
            is CardPayment -> {
                cardViewModel.setCardId(paymentMethod.id)
                hasChanges = true
            }
            else -> {
                requireContext().showToast("Selected payment method not allowed")
            }
        }
    }

    // plans driven by a trigger save per trigger instead of on a frequency
    private val planObserver = Observer<Resource<*>> {
        (it.data as Trigger?)?.let { trigger ->
            binding.optionFrequency.visibility = View.GONE
            // For a trigger-driven plan, the frequency row and its divider are hidden, and the
            // amount header is relabelled with the trigger's actionItem.
            binding.frequencyDiv.visibility = View.GONE
            binding.periodicAmountHeader.text = "Amount per ${trigger.actionItem}"
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the destroyed view be released; later access through
        // binding would throw.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding must exist before the observers below run, because each of them writes to
        // views.
        _binding = CircleSettingsBinding.bind(view)

        // After recreation, the fragment manager restores any open automation dialogs, but they no
        // longer point at this new instance, so the listener is attached again.
        if (savedInstanceState != null) {
            ChooseAutomationDialogFragment.find(childFragmentManager)?.setFrequencyListener(this)
            ChooseMonthlyAutomationDialogFragment.find(childFragmentManager)?.setFrequencyListener(this)
            ChooseWeeklyAutomationDialogFragment.findFragment(childFragmentManager)?.frequencyListener = this
        }

        // The config value is parsed as a JSON map and the REGULAR plan key is read as a Double.
        // Any failure is logged and leaves minimumAmount at its current value.
        try {
            val minimumAmounts = com.google.gson.Gson().fromJson(
                FirebaseRemoteConfig.getInstance()
                    .getString("minimum_amount"),
                Map::class.java
            ) as Map<String, Double>
            minimumAmount = minimumAmounts[SavingsPlanType.REGULAR.key] ?: 0.0
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }

        // For each loaded plan: set editing mode for the owner, update refreshTrigger only when
        // the trigger id differs, watch refreshed when a trigger exists, then bind the views.
        planViewModel.plan.observe(viewLifecycleOwner, Observer {

            (it.data as CirclePlan?)?.let { plan ->
                // determine if edit mode
                planViewModel.setEditing(plan.planGroup.ownerId == customDataSource.userId)

                if (planViewModel.refreshTrigger.value !=
                    (it.data as CirclePlan).planGroup.triggerId
                ) {
                    planViewModel.refreshTrigger.value =
                        (it.data as CirclePlan).planGroup.triggerId
                }

                if (!planViewModel.refreshTrigger.value.isNullOrEmpty()) {
                    // Re-adding the same observer instance with the same owner is ignored by
                    // LiveData, so repeated plan emissions do not register planObserver twice.
                    planViewModel.refreshed.observe(viewLifecycleOwner, planObserver)
                }

                bindPlan(plan)
            }
        })

        // Renders the frequency label and its tap action. It is skipped for trigger-driven plans,
        // whose frequency row planObserver hides.
        planViewModel.frequencyState.observe(
            viewLifecycleOwner,
            Observer { f ->
                val planResource = planViewModel.plan.value

                // Returning early here also leaves any previous click handler and label in place
                // for trigger plans.
                if (!((planResource?.data as CirclePlan?)?.planGroup?.triggerId).isNullOrEmpty()) return@Observer

                val frequency = f?.first
                val period = f?.second

                // With no frequency the label reads "Not Set", the value onSaveClicked treats as
                // unset.
                binding.frequency.text = frequency?.describe(period) ?: "Not Set"

                // The handler is rebuilt on each emission and captures the current frequency and
                // period. Only WEEKLY and MONTHLY open a dialog; tapping with any other value,
                // including NONE, does nothing.
                binding.optionFrequency.setOnClickListener {
                    when (frequency) {
                        FrequencyType.WEEKLY -> {
                            ChooseWeeklyAutomationDialogFragment
                                .show(childFragmentManager, period, false, frequencyListener = this)
                        }
                        FrequencyType.MONTHLY -> {
                            ChooseMonthlyAutomationDialogFragment
                                .show(childFragmentManager, period, false, frequencyListener = this)
                        }
                        else -> {}
                    }
                }
            }
        )

        // Null cards are ignored, so the previously shown card stays until a non-null one arrives.
        cardViewModel.card.observe(viewLifecycleOwner) {
            it?.let {
                displayCard(it)
            }
        }

        binding.optionPeriodicAmount.setOnClickListener(::showPeriodicAmountDialog)
        // The switch has both listeners, so a user tap fires onStatusToggled and onStatusTapped,
        // while changes made from code fire only onStatusToggled.
        binding.statusSwitch.setOnCheckedChangeListener(::onStatusToggled)
        binding.statusSwitch.setOnClickListener(::onStatusTapped)

        binding.optionDebitCard.setOnClickListener(::onPaymentOptionClick)

        // Runs only on first creation. The 300 ms delayed tap opens the payment chooser, and it is
        // launched in the view lifecycle scope, so it is cancelled if the view goes first.
        if (savedInstanceState == null) {
            arguments?.let {
                if (it.getBoolean("showCardPrompt")) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        delay(300)
                        binding.optionDebitCard.performClick()
                    }
                }
                // The flag is removed from the arguments so coming back to this fragment does not
                // prompt for a card again.
                it.remove("showCardPrompt")
            }
        }
    }
}
