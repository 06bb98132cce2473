/*
 * Lets the user edit an existing managed-portfolio plan: switch it between active and on hold,
 * pick a frequency and day, set the periodic amount and debit card, and delete it when its value
 * is small. Plan data arrives through the activity-scoped planLiveData, and displayInvestment
 * copies it into the views, seeds the shared frequency LiveData and sets the card id in the card
 * view model. Dialogs for amount, card and frequency write their results back to the views or view
 * models and set hasChanges. saveChanges validates the edits, sends them through
 * getStatusInvestments and renders the loading, data, error and dialog states of the result. The
 * binding exists only between onViewCreated and onDestroyView, so every view access must happen
 * inside that window.
 */
package com.beldavik.android.mutualfunds.managedportfolio.details

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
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
import listener.FrequencyListener
import app.format.formatCurrency
import app.format.removeTrailingZeros
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import app.util.AppHelper
import app.util.CardPayment
import app.util.CurrencyFormatWatcher
import app.util.PlanFrequency
import app.util.FundingSource
import app.util.InvestmentProduct
import app.util.NewCardPayment
import app.util.getCharSequenceAsCents
import app.util.hideView
import app.util.navigateBack
import app.util.setViewAlpha as resetViewAlpha
import app.util.showNoInternetSheet as showBlockingDialog
import app.util.showErrorSnackbarForFragment
import app.util.getTrimmedText as toPlainAmount
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.getInputLayout
import com.afollestad.materialdialogs.input.input
import com.beldavik.android.R
import com.beldavik.android.data.models.Card
import com.beldavik.android.data.models.ManagedPortfolioInvestment
import app.binding.FragmentManagedPortfolioPreferenceBinding
import com.beldavik.android.mutualfunds.managedportfolio.details.viewmodels.ManagedPortfolioInvestmentViewModel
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale

/**
 * Implements both picker callbacks, so the payment-option dialog and the frequency dialogs report
 * their choices straight back into this fragment.
 */
@AndroidEntryPoint
class ManagedPortfolioPreferenceFragment :
    Hilt_ManagedPortfolioPreferenceFragment(R.layout.fragment_managed_portfolio_preference),
    ChoosePaymentOptionDialogFragment.Companion.PayOptionListener,
    FrequencyListener {

    /**
     * Set in onViewCreated and cleared in onDestroyView; the non-null getter below throws if it is
     * used outside that window.
     */
    private var _binding: FragmentManagedPortfolioPreferenceBinding? = null
    private val binding get() = _binding!!
    /**
     * Both view models are scoped to the activity, so card and plan state are shared with other
     * fragments hosted by the same activity.
     */
    private val cardViewModel: CardViewModel by activityViewModels()
    private val investmentViewModel: ManagedPortfolioInvestmentViewModel by activityViewModels()
    /**
     * Set by a different card, a changed amount text or a tap on the status switch; it decides
     * whether Save proceeds and whether Back asks for confirmation.
     */
    private var hasChanges: Boolean = false
    /**
     * Read by the menu provider when the menu is built, so it only takes effect after
     * invalidateOptionsMenu.
     */
    private var canDelete = false
    /**
     * Loaded from remote config in onViewCreated and compared against amounts in cents; it stays
     * 0.0 when the config is missing or unreadable, so no minimum is enforced then.
     */
    private var minimumAmount = 0.0


    /**
     * Shows a "Saving..." spinner on the save button, and restores the "SAVE CHANGES" label and
     * the button's alpha when progress ends.
     */
    private fun showSaveProgress(showProgress: Boolean) {
        val saveChangesButton = binding.saveButton
        if (showProgress) {
            saveChangesButton.showProgress {
                buttonText = "Saving..."
                progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
            }
            hideView(saveChangesButton)
        } else {
            saveChangesButton.resetViewAlpha()
            saveChangesButton.hideProgress("SAVE CHANGES")
        }
    }

    /**
     * Picks a branch by payment type: a new card opens the add-card dialog, an existing card
     * becomes the plan's card, and any other source is rejected with a snackbar.
     */
    override fun onPayOptionSelected(paymentMethod: FundingSource) {
        if (paymentMethod is NewCardPayment) {
            AddCardDialogFragment.show(childFragmentManager, "0", null, "managed_portfolio_settings", addCardListener = object : AddCardDialogFragment.AddCardListener { override fun onCardAdded(unitAmount: String, reference: String, saveCard: Boolean) {}; override fun onCancelled() {} })
        } else if (paymentMethod is CardPayment) {
            // The plan is marked as changed only when the chosen card differs from the current
            // one, so re-picking the same card leaves Save reporting no changes.
            if (cardViewModel.cardId.value != paymentMethod.id) {
                hasChanges = true
            }
            cardViewModel.setCardId(paymentMethod.id)
        } else {
            showErrorSnackbarForFragment(
                fragment = this,
                message = "Selected payment method not allowed",
                int = binding.saveButton
            )
        }
    }

    /**
     * Lists only cards, preselects the current card id and offers an add-card entry; the result
     * comes back through onPayOptionSelected.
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
     * Does nothing if the view or activity is already gone, so a late click cannot reach a
     * destroyed binding.
     */
    private fun showAmountDialog() {
        _binding?.let { binding ->
            activity?.let { activity ->
                val initialText = binding.periodicAmount.text
                val dialog = MaterialDialog(activity)
                dialog.title(text = "Periodic Amount")
                // Because waitForPositiveButton is false, the callback below runs on every text
                // change, validating as the user types rather than only when OK is pressed.
                dialog.input(
                    prefill = initialText,
                    inputType = InputType.TYPE_CLASS_NUMBER,
                    maxLength = 15,
                    waitForPositiveButton = false
                ) { materialDialog, text ->
                    val inputLayout = materialDialog.getInputLayout()
                    // The input is reduced to a plain number and scaled by 100 to cents before the
                    // comparison. For example, with a minimum of 500000, typing 5000 gives 5000 ×
                    // 100 = 500000 and passes, while 4999 fails and disables OK.
                    val amount = text.toPlainAmount()
                    val isValid = AppHelper.isNumeric(amount) && amount.toDouble() * 100 >= minimumAmount
                    // The error message stays set while the input is invalid and is cleared to
                    // null once the input is valid, so the layout shows at most one current error.
                    inputLayout.error = if (!isValid) {
                        context?.getString(
                            R.string.error_minimum_amount,
                            "₦${removeTrailingZeros(minimumAmount.formatCurrency())}"
                        )
                    } else {
                        null
                    }
                    materialDialog.setActionButtonEnabled(WhichButton.POSITIVE, isValid)
                }
                val inputLayout = dialog.getInputLayout()
                inputLayout.hint = "Amount"
                inputLayout.setErrorIconDrawable(null)
                // Error mode is switched on up front so the layout has room for the message before
                // the first validation runs.
                inputLayout.isErrorEnabled = true
                inputLayout.typeface = ResourcesCompat.getFont(activity, R.font.circular_book)
                if ("Amount" == "Username") {
                    inputLayout.prefixText = "@"
                    val prefixTextView = inputLayout.prefixTextView
                    prefixTextView.setPadding(
                        0,
                        prefixTextView.paddingTop,
                        prefixTextView.paddingRight,
                        prefixTextView.paddingBottom
                    )
                    inputLayout.setPrefixTextAppearance(R.style.CWTextAppearance)
                }
                // Copies the field text into periodicAmount and marks a change only when the text
                // differs from what was shown.
                dialog.positiveButton(text = "Ok") { materialDialog ->
                    val text = materialDialog.getInputField().text.toString()
                    if (binding.periodicAmount.text != text) {
                        hasChanges = true
                    }
                    binding.periodicAmount.setText(text)
                }
                dialog.negativeButton(text = "Cancel")
                dialog.getActionButton(WhichButton.NEGATIVE).updateTextColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.colorAccentGrey
                    )
                )
                dialog.show()

                // The field is configured after show(): single line, the same font, a transparent
                // background, no left padding and a ₦ currency-formatting watcher.
                val inputField = dialog.getInputField()
                inputField.inputType = InputType.TYPE_CLASS_NUMBER
                inputField.setSingleLine(true)
                inputField.typeface = ResourcesCompat.getFont(activity, R.font.circular_book)
                // Appends a 15-character limit to the filters the field already has instead of
                // replacing them.
                inputField.filters = arrayOf(*inputField.filters, InputFilter.LengthFilter(15))
                inputField.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent))
                inputField.setPadding(0, inputField.paddingTop, inputField.paddingRight, inputField.paddingBottom)
                inputField.addTextChangedListener(CurrencyFormatWatcher(inputField, "₦"))
            }
        }
    }

    /**
     * Shows a confirmation dialog whose positive button runs deletePlan; the negative button only
     * dismisses it.
     */
    private fun showDeleteConfirmation() {
        // AlertDialog creates its buttons in show(), so the positive button can only be fetched
        // and coloured red after show() returns.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.plan_delete_header)
            .setMessage(R.string.plan_delete_body)
            .setPositiveButton("OK Cool", this::deletePlan)
            .setNegativeButton(R.string.confirm_negative_text) { _, _ ->
            }.show().getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.google_red))
    }

    /**
     * Both parameters exist only so the method matches the dialog click-listener signature used by
     * the method reference above.
     */
    private fun deletePlan(
        @Suppress("UNUSED_PARAMETER") dialogInterface: DialogInterface,
        @Suppress("UNUSED_PARAMETER") which: Int
    ) {
        // Renders each state of planDetails: progress while loading, then a toast and closing the
        // host activity on success, a snackbar on error, or the blocking sheet for a dialog state.
        investmentViewModel.planDetails.observe(viewLifecycleOwner) { result ->
            when (result) {
                is LoadingState -> {
                    // Dims the whole view and shows "Deleting..." on the save button until a final
                    // state arrives.
                    showDeleteProgress(true)
                }
                is DataResource -> {
                    showDeleteProgress(false)
                    investmentViewModel.planLiveData.removeObservers(viewLifecycleOwner)
                    result.message?.let { message ->
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                    }
                    // finish activity
                    activity?.finish()
                }
                is ErrorState -> {
                    showDeleteProgress(false)
                    showErrorSnackbarForFragment(
                        fragment = this,
                        message = result.message,
                        int = binding.cardView
                    )
                }
                is DialogState -> {
                    showDeleteProgress(false)
                    showBlockingDialog(childFragmentManager)
                }
            }
        }
    }

    /**
     * Copies a loaded plan into the form and the view models, then refreshes the menu so that the
     * delete item follows the new canDelete value.
     */
    private fun displayInvestment(investment: ManagedPortfolioInvestment) {
        // A missing recurrence or an unknown frequency code gives null, which the frequency
        // observer shows as "Not Set".
        investmentViewModel.frequencyAndDaysData.value =
            investment.recurrence?.let {
                PlanFrequency.fromCode(it.frequency)?.let { f -> f to it.byDay }
            }
        // The stored amount is in kobo and is shown as whole naira behind a "₦ " prefix.
        binding.periodicAmount.setText("₦ " + AppHelper.formatKoboWhole(investment.amount))
        // A plan without a card code shows "Not Set" with no brand icon; otherwise the code, with
        // its dashes removed, becomes the shared card id.
        if (investment.code.isNullOrEmpty()) {
            binding.debitCard.setCompoundDrawables(null, null, null, null)
            binding.debitCard.text = "Not Set"
        } else {
            cardViewModel.setCardId(investment.code?.replace("-", ""))
        }
        // The switch is on only when the status matches the active string and a card code exists,
        // so an active plan with no card opens as on hold.
        binding.statusSwith.isChecked = investment.status.value == getString(R.string.plan_status_active) &&
            !investment.code.isNullOrEmpty()

        // Runs directly because setting isChecked from code does not fire the switch's click
        // listener.
        setOptionsVisible(binding.statusSwith.isChecked)
        // As with savings plans, a portfolio holding less than 10000 kobo (₦100) can be deleted.
        canDelete = investment.holdings.currentValue.toDouble() < 10000.0
        // Triggers onCreateMenu again so the delete item's visibility is rebuilt from canDelete.
        activity?.invalidateOptionsMenu()
    }

    /**
     * Checks for changes first, runs the frequency, amount and card checks only when the chosen
     * status is active, then sends status, amount and card id and follows the returned LiveData.
     */
    private fun saveChanges() {
        if (!hasChanges) {
            showErrorSnackbarForFragment(
                fragment = this,
                message = "You’ve not made any changes.",
                int = binding.cardView
            )
            return
        }
        // The status sent to the server is one of two string resources, chosen by the switch.
        val status =
            if (binding.statusSwith.isChecked) getString(R.string.plan_status_active) else getString(
                R.string.plan_status_onhold
            )
        val amount = binding.periodicAmount.text.toString().getCharSequenceAsCents()
        val cardId = cardViewModel.cardId.value
        // An on-hold plan skips every check below, so it can be saved with no frequency, a zero
        // amount or no card.
        if (status.toLowerCase(Locale.ROOT) == "active") {
            val frequencyAndDays = investmentViewModel.frequencyAndDaysData.value
            // Both a missing frequency and a frequency that is not recurring block an active plan.
            if (frequencyAndDays == null || !frequencyAndDays.first.isRecurring()) {
                // Each failed check resets the save button before it reports the error, in case it
                // was left in progress from an earlier attempt.
                showSaveProgress(false)
                showErrorSnackbarForFragment(
                    fragment = this,
                    message = "Please set an investment frequency",
                    int = binding.cardView
                )
                return
            }
            // A zero amount gets its own message before the minimum check, so it reads "Please set
            // a periodic amount" rather than the minimum warning.
            if (amount == "0") {
                showSaveProgress(false)
                showErrorSnackbarForFragment(
                    fragment = this,
                    message = "Please set a periodic amount",
                    int = binding.cardView
                )
                return
            } else if (amount.toDouble() < minimumAmount) {
                showSaveProgress(false)
                showErrorSnackbarForFragment(
                    fragment = this,
                    message = "Minimum periodic amount is ₦${removeTrailingZeros(minimumAmount.formatCurrency())}",
                    int = binding.cardView
                )
                return
            }
            if (cardId == null) {
                showSaveProgress(false)
                showErrorSnackbarForFragment(
                    fragment = this,
                    message = getString(R.string.plan_assign_card_message),
                    int = binding.cardView
                )
                return
            }
            // A card reporting zero days left to expiry counts as inactive and blocks an active
            // plan.
            val hasActiveCard = cardViewModel.card.value?.daysToExpire?.toInt() != 0

            if (!hasActiveCard) {
                showSaveProgress(false)
                showErrorSnackbarForFragment(
                    fragment = this,
                    message = getString(R.string.plan_assign_card_expire_message),
                    int = binding.cardView
                )
                return
            }
        }
        // Each call makes a new request and a new observer, and a success shows a toast and
        // navigates back.
        investmentViewModel.getStatusInvestments(status, amount, cardId).observe(viewLifecycleOwner) { result ->
            when (result) {
                is LoadingState -> {
                    showSaveProgress(true)
                }
                is DataResource -> {
                    showSaveProgress(false)
                    beldavikEvent.trackEditCompleted()
                    Toast.makeText(requireContext(), "Preferences Saved", Toast.LENGTH_LONG).show()
                    findNavController().navigateBack()
                }
                is ErrorState -> {
                    showSaveProgress(false)
                    showErrorSnackbarForFragment(
                        fragment = this,
                        message = result.message,
                        int = binding.cardView
                    )
                }
                is DialogState -> {
                    showSaveProgress(false)
                    showBlockingDialog(childFragmentManager)
                }
            }
        }
    }

    /**
     * Shows the card as "number - bank", with a brand icon to the left of the text.
     */
    private fun showCardSummary(card: Card) {
        binding.debitCard.text = card.cardNumber + " - " + card.cardBank
        binding.debitCard.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(
                requireContext(),
                when {
                    // Brands are matched without regard to case; any brand other than verve or
                    // visa, including none, gets the Mastercard icon.
                    card.cardBrand.equals("verve", ignoreCase = true) -> {
                        R.drawable.ic_vervecard
                    }
                    card.cardBrand.equals("visa", ignoreCase = true) -> {
                        R.drawable.ic_visacard
                    }
                    else -> {
                        R.drawable.ic_mastercard
                    }
                }
            ),
            null,
            null,
            null
        )
    }

    /**
     * Builds the options menu through a MenuProvider tied to the view's lifecycle, so the menu
     * appears only while the view is resumed and is removed with the view.
     */
    private fun setupMenu() {
        // Add menu items without using the Fragment Menu APIs
        // Note how we can tie the MenuProvider to the viewLifecycleOwner
        // and an optional Lifecycle.State (here, RESUMED) to indicate when
        // the menu should be visible
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    // Add menu items here
                    menuInflater.inflate(R.menu.mutual_fund_plan_preference_menu, menu)
                    // Takes the delete action to be the first item of the inflated menu.
                    val delete: MenuItem = menu.getItem(0)
                    delete.isVisible = canDelete
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    // Handle the menu selection
                    return when (menuItem.itemId) {
                        R.id.delete -> {
                            showDeleteConfirmation()
                            true
                        }

                        else -> false
                    }
                }
            },
            viewLifecycleOwner, Lifecycle.State.RESUMED
        )
    }

    /**
     * Active plans show the frequency and amount rows with their separators, while on-hold plans
     * hide them and show the automation description instead.
     */
    private fun setOptionsVisible(show: Boolean) {
        binding.optionFrequency.visibility = if (!show) View.GONE else View.VISIBLE
        binding.optionFrequencySeparator.visibility = if (!show) View.GONE else View.VISIBLE
        binding.optionPeriodicAmount.visibility = if (!show) View.GONE else View.VISIBLE
        binding.optionPeriodicAmountSeparator.visibility = if (!show) View.GONE else View.VISIBLE
        binding.automationDesc.visibility = if (show) View.GONE else View.VISIBLE
    }

    /**
     * Unlike the save progress, this disables and dims the whole view while the delete runs, then
     * enables it again.
     */
    private fun showDeleteProgress(showProgress: Boolean) {
        val saveChangesButton = binding.saveButton
        if (showProgress) {
            saveChangesButton.showProgress {
                buttonText = "Deleting..."
                progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
            }
            AppHelper.disableViewDimmed(requireView())
        } else {
            AppHelper.enableView(requireView())
            saveChangesButton.hideProgress("SAVE CHANGES")
        }
    }

    /**
     * Clears the binding after the view is destroyed, because the fragment can outlive its view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before the binding exists; this is fine because the menu callbacks read only
        // canDelete and open dialogs.
        setupMenu()

        // View binding
        _binding = FragmentManagedPortfolioPreferenceBinding.bind(view)

        // Remote config holds a JSON object of minimum amounts keyed by product. A missing key
        // gives 0.0, and any parse or cast failure is logged and also gives 0.0.
        minimumAmount = try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val minimumXValue = remoteConfig.getString("minimum_amount")
            @Suppress("UNCHECKED_CAST")
            val myMap = Gson().fromJson(minimumXValue, Map::class.java) as Map<String, Double>
            myMap[InvestmentProduct.MANAGED_PORTFOLIO.key] ?: 0.0
        } catch (e: Exception) {
            0.0.also { Timber.e(e) }
        }

        // After recreation, dialogs restored by the child fragment manager no longer reference
        // this fragment, so it registers itself again as their frequency listener.
        if (savedInstanceState != null) {
            ChooseAutomationDialogFragment.find(childFragmentManager)?.setFrequencyListener(this)
            ChooseMonthlyAutomationDialogFragment.find(childFragmentManager)?.setFrequencyListener(this)
            ChooseWeeklyAutomationDialogFragment.findFragment(childFragmentManager)?.frequencyListener = this
        }
        // The amount and card rows become clickable only after a plan has loaded, so they cannot
        // open dialogs for an empty form.
        investmentViewModel.planLiveData.observe(viewLifecycleOwner) { result ->
            (result.data as ManagedPortfolioInvestment?)?.let { investment ->
                displayInvestment(investment)
                binding.optionPeriodicAmount.setOnClickListener {
                    showAmountDialog()
                }
                binding.optionDebitCard.setOnClickListener {
                    showPaymentOptions()
                }
            }
        }

        // Each new frequency value updates the label and rebinds the row's click, so the dialog
        // opens prefilled with the latest frequency and day.
        investmentViewModel.frequencyAndDaysData.observe(viewLifecycleOwner) { frequencyAndDays ->
            val f = frequencyAndDays?.first
            val d = frequencyAndDays?.second
            binding.frequency.text = f?.describe(d) ?: "Not Set"

            binding.optionFrequency.setOnClickListener {
                openFrequencyDialog(f, d)
            }
        }
        // A null card leaves the current text, such as "Not Set", in place.
        cardViewModel.card.observe(viewLifecycleOwner) {
            if (it != null) {
                showCardSummary(it)
            }
        }

        // Any tap counts as a change, even one that later switches the status back, and it also
        // shows or hides the options for the new state.
        binding.statusSwith.setOnClickListener {
            hasChanges = true
            setOptionsVisible(binding.statusSwith.isChecked)
        }
        binding.saveButton.setOnClickListener {
            saveChanges()
        }
        // The callback is tied to the view lifecycle. With unsaved changes it asks first: "Keep
        // Editing" stays on the screen and "Discard" navigates back.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Returns early when the fragment is detached, because the dialog below needs a
                // context.
                context ?: return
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

        // The card prompt opens only on first creation and after a 300 ms delay. The flag is then
        // removed from the arguments so that recreating the view later does not open it again.
        if (arguments != null && savedInstanceState == null) {
            if (requireArguments().getBoolean("showCardPrompt")) {
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(300)
                    showPaymentOptions()
                }
            }
            requireArguments().remove("showCardPrompt")
        }
    }

    /**
     * Weekly and monthly open their day pickers, which can go back to frequency selection; any
     * other frequency, or none, opens the general chooser with the current values.
     */
    private fun openFrequencyDialog(f: PlanFrequency?, d: Int?) {
        when (f) {
            PlanFrequency.WEEKLY -> {
                ChooseWeeklyAutomationDialogFragment.show(
                    childFragmentManager,
                    d,
                    canNavigateToFrequency = true,
                    frequencyListener = this
                )
            }
            PlanFrequency.MONTHLY -> {
                ChooseMonthlyAutomationDialogFragment.show(
                    childFragmentManager,
                    d,
                    canNavigateToFrequency = true,
                    frequencyListener = this
                )
            }
            else -> {
                ChooseAutomationDialogFragment.show(
                    childFragmentManager,
                    f?.toString(),
                    d,
                    frequencyListener = this
                )
            }
        }
    }

    /**
     * Stores the choice in the shared LiveData; the observer in onViewCreated then updates the
     * label and the row's click target.
     */
    override fun onFrequencySelected(frequency: PlanFrequency, numberOfDay: Int) {
        investmentViewModel.frequencyAndDaysData.value = frequency to numberOfDay
    }
}
