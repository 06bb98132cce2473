/*
 * Runs a card-entry dialog that validates a card, asks the server to initialize a payment, charges
 * the card through the Paystack SDK with the returned access code and reference, and then either
 * passes that reference to an AddCardListener or, in default-plan mode, charges the reference
 * again through CardViewModel. Both public entry points in the companion go through showCard,
 * which packs the options into the fragment arguments that onViewCreated reads back. The continue
 * button branches on whether CardViewModel already holds a reference: without one it validates and
 * starts initialization, and with one it skips card entry. Each step reports Loading, Data, Error
 * or Dialog states as a Resource, and these drive updateSubmitButton, which switches the button
 * between a spinner and a pay or save label.
 */
package com.beldavik.android.payment.cards

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.beldavik.android.data.models.User
import com.beldavik.android.data.network.models.CardInitializationResponse
import com.beldavik.android.user.bvn.BvnActivity
import com.beldavik.android.user.transactions.cards.viewmodels.CardViewModel
import com.beldavik.android.user.viewmodels.AccountViewModel as AutomationViewModel
import app.binding.AddCardDialogBinding as AddCardBinding
import com.beldavik.android.R
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import resource.DialogState as EmptyResource
import resource.ErrorState as ErrorResource
import resource.LoadingState as LoadingResource
import resource.Resource
import resource.DataResource as SuccessResource
import app.util.AppHelper as AmountValidator
import app.util.SeparatorTextWatcher as ExpiryFormatTextWatcher
import common.ViewUtils
import app.util.AppHelper as CurrencyFormatter
import app.util.EdgeToEdgeUtils
import co.paystack.android.Paystack
import co.paystack.android.PaystackSdk
import co.paystack.android.Transaction
import co.paystack.android.model.Card as CardValidation
import co.paystack.android.model.Charge as ChargeRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class AddCardDialogFragment : Hilt_AddCardDialogFragment() {

    companion object {
        /**
         * Returns the instance already added under the same tag that showCard uses, or null when
         * none is attached or the tag holds a different fragment type.
         */
        fun findFragment(fragmentManager: FragmentManager): AddCardDialogFragment? {
            return fragmentManager.findFragmentByTag(TAG) as? AddCardDialogFragment
        }

        /**
         * Opens the dialog in pay mode. The card is charged for unitAmount, the result goes to
         * addCardListener, and no progress listener is set.
         */
        fun show(
            fragmentManager: FragmentManager,
            unitAmount: String,
            reference: String?,
            entryPoint: String,
            planId: String? = null,
            addCardListener: AddCardListener,
            isDollar: Boolean = false,
        ) {
            showCard(
                fragmentManager = fragmentManager,
                unitAmount = unitAmount,
                entryPoint = entryPoint,
                reference = reference,
                planId = planId,
                listener = addCardListener,
                addToDefaultPlan = false,
                progressListener = null,
                isDollar = isDollar,
            )
        }

        fun showAddToDefaultPlan(
            fragmentManager: FragmentManager,
            progressListener: ProgressListener? = null,
            isDollar: Boolean = false,
        ) {
            // Default-plan mode charges a fixed amount string that depends only on isDollar. The
            // same string is used unchanged in the button label, the confirmation message and the
            // charge request.
            val amountToCharge = if (isDollar) "1000" else "10000"
            showCard(
                fragmentManager = fragmentManager,
                unitAmount = amountToCharge,
                entryPoint = "payment_screen",
                reference = null,
                planId = null,
                listener = null,
                addToDefaultPlan = true,
                progressListener = progressListener,
                isDollar = isDollar,
            )
        }

        /**
         * Reuses an instance already registered under TAG, so repeated calls update one dialog
         * instead of stacking several. It replaces that instance's arguments and listeners, and
         * shows it only when it is not yet added.
         */
        private fun showCard(
            fragmentManager: FragmentManager,
            unitAmount: String,
            entryPoint: String,
            reference: String?,
            planId: String?,
            listener: AddCardListener?,
            addToDefaultPlan: Boolean,
            progressListener: ProgressListener?,
            isDollar: Boolean,
        ) {
            val addCardDialog = fragmentManager.findFragmentByTag(TAG) as? AddCardDialogFragment
                ?: AddCardDialogFragment()
            addCardDialog.arguments = bundleOf(
                UNIT_AMOUNT_KEY to unitAmount,
                REFERENCE_KEY to reference,
                ADD_TO_DEFAULT_PLAN_KEY to addToDefaultPlan,
                ENTRY_POINT_KEY to entryPoint,
                PLAN_ID_KEY to planId,
                IS_DOLLAR_KEY to isDollar,
            )
            // The listeners are kept in plain fields, not in the arguments bundle, because the
            // bundle only holds values a Bundle can store. They are assigned after the arguments
            // on every call.
            addCardDialog.addCardListener = listener
            addCardDialog.progressListener = progressListener
            // If the reused instance is already showing, it keeps its current view. Only its
            // arguments and listeners change.
            if (!addCardDialog.isAdded) {
                addCardDialog.show(fragmentManager, TAG)
            }
        }

        private const val TAG = "AddCardDialogFragment"
        private const val UNIT_AMOUNT_KEY = "unitAmount"
        private const val REFERENCE_KEY = "reference"
        private const val ADD_TO_DEFAULT_PLAN_KEY = "addToDefaultPlan"
        private const val ENTRY_POINT_KEY = "entryPoint"
        private const val IS_DOLLAR_KEY = "isDollar"
        private const val PLAN_ID_KEY = "planID"
    }

    /**
     * onCardAdded receives the amount string, the charge reference and whether the default-card
     * checkbox was ticked. In this file, onCancelled is called only from the "Try another method"
     * button in the pay-mode error dialog.
     */
    interface AddCardListener {
        fun onCardAdded(unitAmount: String, reference: String, saveCard: Boolean)

        fun onCancelled()
    }

    interface ProgressListener {
        /**
         * Called only when the success alert in default-plan mode closes, just before this dialog
         * dismisses itself.
         */
        fun onDismissed()
    }

    private val paymentViewModel by viewModels<AutomationViewModel>()
    private val cardViewModel by viewModels<CardViewModel>()

    private var binding: AddCardBinding? = null
    /**
     * This non-null accessor works only between onCreateView and onDestroyView. Outside that
     * window the !! throws, which is why the asynchronous callbacks use binding?. instead.
     */
    private val b get() = binding!!
    /**
     * Assigned in onViewCreated. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var unitAmount: String
    private var addToDefaultPlan: Boolean = false
    private lateinit var entryPoint: String
    var addCardListener: AddCardListener? = null
    var progressListener: ProgressListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = AddCardBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onDestroyView() {
        // Clears the binding so the destroyed view hierarchy is not kept by the fragment. After
        // this, b throws and updateSubmitButton does nothing.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        b.toolbar.setNavigationOnClickListener {
            dismiss()
        }
        // Must come first, because the header text and the button label below read
        // cardViewModel.isDollar().
        cardViewModel.setIsDollar(requireArguments().getBoolean(IS_DOLLAR_KEY))
        // The !! depends on showCard always putting a non-null unitAmount and entryPoint into the
        // arguments.
        unitAmount = requireArguments().getString(UNIT_AMOUNT_KEY)!!
        addToDefaultPlan = requireArguments().getBoolean(ADD_TO_DEFAULT_PLAN_KEY, false)
        entryPoint = requireArguments().getString(ENTRY_POINT_KEY)!!
        // Pay mode gets the window animation, the thin header and an "Add cash" title.
        // Default-plan mode gets only a title naming the card currency.
        if (!addToDefaultPlan) {
            dialog?.window?.setWindowAnimations(R.style.DialogAnimation)
            b.thinHeader.visibility = View.VISIBLE
            b.header.text =
                "Add cash with your ${if (cardViewModel.isDollar()) "Dollar " else ""}Debit Card"
        } else {
            b.header.text =
                if (cardViewModel.isDollar()) "Add Dollar Debit Card" else "Add Naira Debit Card"
        }
        // Must run after unitAmount is assigned, because the idle label formats that amount.
        // Passing false leaves the button enabled and showing its label.
        updateSubmitButton(false)
        b.cardInput.requestFocus()
        AmountValidator.addCardNumberWatcher(b.cardInput)

        b.cardExpiryDate.addTextChangedListener(
            ExpiryFormatTextWatcher(
                b.cardExpiryDate,
                "/",
                intArrayOf(2),
            ),
        )
        b.continueButton.setOnClickListener {
            activity?.let { ViewUtils.hideKeyboard(it) }

            // The reference is set only in the Paystack onSuccess callback. On the first tap it is
            // null, so the card is validated, initialized and charged. A later tap after a
            // successful charge takes the else branch and resends the stored reference without
            // reading the card fields again.
            if (cardViewModel.getReference() == null) {
                if (!validateInputs()) {
                    return@setOnClickListener
                }
                // Pay mode starts initialization at once. Default-plan mode first shows a
                // confirmation naming the currency and the formatted amount, and initialization
                // starts only from its positive button. Cancel just closes the alert and leaves
                // the fields filled in.
                if (!addToDefaultPlan) {
                    val cardNumber = b.cardInput.text.toString()
                    val cardExpiryDate =
                        b.cardExpiryDate.text.toString()
                    val cardCvv = b.cardCvv.text.toString()
                    initializeCard(cardNumber, cardExpiryDate, cardCvv, unitAmount)
                } else {
                    context?.let {
                        MaterialAlertDialogBuilder(it)
                            .setTitle("Way to go!")
                            .setMessage(
                                "We will charge ${if (cardViewModel.isDollar()) {
                                    "$"
                                } else {
                                    "\u20a6"
                                }} ${CurrencyFormatter.formatAmount(
                                    unitAmount,
                                )} on your debit card " +
                                        "now and add it to your default plan",
                            )
                            .setPositiveButton("OK cool") { _, _ ->
                                val cardNumber =
                                    b.cardInput.text.toString()
                                val cardExpiryDate =
                                    b.cardExpiryDate.text.toString()
                                val cardCvv = b.cardCvv.text.toString()

                                initializeCard(
                                    cardNumber,
                                    cardExpiryDate,
                                    cardCvv,
                                    unitAmount,
                                )
                            }
                            .setNegativeButton(R.string.cancel) { _, _ -> }
                            .show()
                    }
                }
            } else {
                // Shows the spinner before reusing the stored reference, so the button cannot be
                // tapped again while the charge or the listener call runs.
                updateSubmitButton(true)
                if (addToDefaultPlan) {
                    chargeWithReference(unitAmount, cardViewModel.getReference()!!)
                } else {
                    addCardListener?.onCardAdded(
                        unitAmount,
                        cardViewModel.getReference()!!,
                        b.defaultCardCheckbox.isChecked,
                    )
                }
            }
        }
        // Keeps the user loaded; its value is read when showing a payment error
        paymentViewModel.accountLookup.observe(viewLifecycleOwner) {
        }
        // Each field has its own watcher that clears that field's error on any edit. An error set
        // by validateInputs therefore disappears as soon as the user changes the field.
        b.cardInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    b.cardInputLayout.error = null
                }
            },
        )
        b.cardExpiryDate.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    b.cardExpiryDateLayout.error = null
                }
            },
        )
        b.cardCvv.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    b.cardCvvLayout.error = null
                }
            },
        )

        EdgeToEdgeUtils.applyEdgeToEdge(b.root)
    }

    /**
     * Returns true if all inputs are valid
     */
    private fun validateInputs(): Boolean {
        // Runs the checks in a fixed order: number, expiry, then CVV, with a blank check before
        // each format check. The first failure sets an error on that field, moves focus to it and
        // returns false, so at most one field error is shown at a time.
        if (b.cardInput.text.isNullOrBlank()) {
            b.cardInputLayout.error = "Please provide the card number"
            b.cardInput.requestFocus()
            return false
        }
        if (!AmountValidator.isNumericCardNumber(b.cardInput.text.toString())) {
            b.cardInputLayout.error = getString(R.string.invalid_card_number)
            b.cardInput.requestFocus()
            return false
        }
        if (b.cardExpiryDate.text.isNullOrBlank()) {
            b.cardExpiryDateLayout.error = "Please provide the card expiry date"
            b.cardExpiryDate.requestFocus()
            return false
        }
        if (!AmountValidator.isValidExpiry(b.cardExpiryDate.text.toString())) {
            b.cardExpiryDateLayout.error = getString(R.string.invalid_expiry_date)
            b.cardExpiryDate.requestFocus()
            return false
        }
        if (b.cardCvv.text.isNullOrBlank()) {
            b.cardCvvLayout.error = "Please provide the card CVV"
            b.cardCvv.requestFocus()
            return false
        }
        if (!AmountValidator.isValidCvv(b.cardCvv.text.toString())) {
            b.cardCvvLayout.error = getString(R.string.invalid_cvv)
            b.cardCvv.requestFocus()
            return false
        }
        // Builds the Paystack card model from the raw text and checks number, expiry and CVC again
        // using that model's own rules. These errors reuse the same messages as the format checks
        // above.
        val validationString = AmountValidator.createCard(
            b.cardInput.text.toString(),
            b.cardExpiryDate.text.toString(),
            b.cardCvv.text.toString(),
        )
        if (!validationString.validNumber()) {
            b.cardInputLayout.error = getString(R.string.invalid_card_number)
            b.cardInput.requestFocus()
            return false
        }
        if (!validationString.validExpiryDate()) {
            b.cardExpiryDateLayout.error = getString(R.string.invalid_expiry_date)
            b.cardExpiryDate.requestFocus()
            return false
        }
        if (!validationString.validCVC()) {
            b.cardCvvLayout.error = getString(R.string.invalid_cvv)
            b.cardCvv.requestFocus()
            return false
        }
        // Reached only when all three model checks pass. isValid can still reject the card here,
        // but no field error is set in that case.
        return validationString.isValid()
    }

    /**
     * Create a charge and reference for the card.
     */
    private fun initializeCard(
        cardNumber: String,
        cardExpiryDate: String,
        cardCvv: String,
        amountToChargeInKobo: String,
    ) {
        // Each call observes a new LiveData from initialize. The raw field text is held in the
        // closure and turned into a card only once the server has returned an access code and
        // reference.
        cardViewModel.initialize(amountToChargeInKobo)
            .observe(viewLifecycleOwner) {
                handleInitializeResult(cardNumber, cardExpiryDate, cardCvv, amountToChargeInKobo, it)
            }
    }

    private fun chargeWithPaystack(
        card: CardValidation,
        amount: String,
        accessCode: String,
        reference: String,
    ) {
        // The server supplies the access code and reference, and isDollar chooses USD or NGN. The
        // amount string must parse as an Int; otherwise toInt throws NumberFormatException before
        // the SDK is called.
        val request = ChargeRequest().apply {
            setCard(card)
            setAmount(amount.toInt())
            setEmail(customDataSource.auth)
            setCurrency(if (cardViewModel.isDollar()) "USD" else "NGN")
            setReference(reference)
            setAccessCode(accessCode)
        }

        PaystackSdk.chargeCard(
            activity,
            request,
            object : Paystack.TransactionCallback {
                override fun beforeValidate(tx: Transaction) {}

                override fun onSuccess(tx: Transaction) {
                    // Storing the reference makes a later continue tap take the reuse branch.
                    // After that, this callback follows the same default-plan or listener
                    // branching as the continue button.
                    cardViewModel.setReference(reference)
                    beldavikEvent.trackCardSdkChargeSuccessful(
                        sessionId = cardViewModel.getPaymentId(),
                        entryPoint = entryPoint,
                        source = "paystack",
                        defaultStatus = binding?.defaultCardCheckbox?.isChecked == true,
                    )
                    updateSubmitButton(true)
                    if (addToDefaultPlan) {
                        chargeWithReference(amount, reference)
                    } else {
                        addCardListener?.onCardAdded(amount, reference, binding?.defaultCardCheckbox?.isChecked == true)
                    }
                }

                override fun showLoading(param: Boolean?) {}

                override fun onError(throwable: Throwable, tx: Transaction) {
                    beldavikEvent.trackCardSdkChargeFailed(
                        sessionId = cardViewModel.getPaymentId(),
                        entryPoint = entryPoint,
                        source = "paystack",
                        errorResponse = throwable.message,
                    )
                    // The error dialog and the button reset run only while the fragment is still
                    // attached to an activity. The failure event is tracked either way.
                    if (activity != null) {
                        updateSubmitButton(false)
                        showPaymentError(throwable.message)
                    }
                }
            },
        )
    }

    private fun chargeWithReference(amount: String, reference: String) {
        // View here implies fragment is still in display
        if (view != null) {
            cardViewModel.chargeReference(amount, reference)
                .observe(viewLifecycleOwner) {
                    handleCardAddResult(it)
                }
        }
    }

    fun showSnackbarMessage(message: String?) {
        // Uses b, so calling this without a view throws.
        ViewUtils.showError(this, message, b.continueButton)
    }

    private fun handleInitializeResult(
        cardNumber: String,
        cardExpiryDate: String,
        cardCvv: String,
        amountToChargeInKobo: String,
        resource: Resource<*>,
    ) {
        // Success keeps the spinner on, because the Paystack charge continues from there. Error
        // and Dialog states re-enable the button so the user can retry.
        when (resource) {
            is LoadingResource -> updateSubmitButton(true)
            is SuccessResource -> {
                updateSubmitButton(true)
                // Assumes initialize emits a CardInitializationResponse. A null payload fails on
                // the !!, and any other type fails on the cast.
                val result = resource.data!! as CardInitializationResponse
                chargeWithPaystack(
                    AmountValidator.createCard(cardNumber, cardExpiryDate, cardCvv),
                    amountToChargeInKobo,
                    result.accessCode,
                    result.reference,
                )
            }
            is ErrorResource -> {
                updateSubmitButton(false)
                ViewUtils.showError(this, resource.message, b.continueButton)
            }
            is EmptyResource -> {
                updateSubmitButton(false)
                ViewUtils.showEmptyDialog(childFragmentManager)
            }
        }
    }

    private fun handleCardAddResult(resource: Resource<*>) {
        // Handles the reference charge in default-plan mode. Only the Data state ends the flow;
        // Error and Dialog states re-enable the button so the user can retry.
        when (resource) {
            is LoadingResource -> {
                updateSubmitButton(true)
            }
            is SuccessResource -> {
                beldavikEvent.trackCardAdded()
                updateSubmitButton(false)
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle("Way to go! \uD83C\uDF89")
                    .setMessage(
                        "You have successfully added a card to your account. The charged amount " +
                            "will be added to your default plan.",
                    ).setPositiveButton("Okay") { _, _ ->
                        // Handled by the dismiss listener below
                    }
                    .setOnDismissListener {
                        // The dismiss listener runs for the "Okay" tap and for any other way the
                        // alert closes. So progressListener is notified and this dialog is
                        // dismissed on every exit path. dismissAllowingStateLoss avoids an
                        // exception if state has already been saved.
                        progressListener?.onDismissed()
                        dismissAllowingStateLoss()
                    }
                    .show()
            }

            is ErrorResource -> {
                updateSubmitButton(false)
                ViewUtils.showError(this, resource.message, b.continueButton)
            }

            is EmptyResource -> {
                updateSubmitButton(false)
                ViewUtils.showEmptyDialog(childFragmentManager)
            }
        }
    }

    fun updateSubmitButton(show: Boolean, progressText: String = "Validating your card...") {
        // Does nothing when there is no view, so late callbacks cannot touch a destroyed layout.
        // true disables the button and shows progressText with a spinner.
        binding?.let { b ->
            val button = b.continueButton
            if (show) {
                ViewUtils.disableView(button)
                button.showProgress {
                    buttonText = progressText
                    progressColor =
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorProgress,
                        )
                }
            } else {
                ViewUtils.enableView(button)
                // Restores the idle label: "Save card" in default-plan mode, or otherwise "Pay "
                // followed by the amount formatted into the dollar or naira label resource.
                button.hideProgress(
                    if (addToDefaultPlan) {
                        "Save card"
                    } else {
                        val id = if (cardViewModel.isDollar()) {
                            R.string.label_dollar_amount
                        } else {
                            R.string.label_naira_amount
                        }
                        "Pay ${
                            getString(
                                id,
                                CurrencyFormatter.formatAmount(unitAmount),
                            )
                        }"
                    },
                )
            }
        }
    }

    fun showPaymentError(message: String?) {
        // Reads whatever user accountLookup currently holds. If nothing has loaded yet, hasBvn
        // falls back to false, so default-plan mode offers the BVN route.
        val user = paymentViewModel.accountLookup.value?.data as User?
        val hasBvn = user?.isBvnVerified ?: false
        context?.let { ctx ->
            MaterialAlertDialogBuilder(ctx)
                .setTitle("Unable to add your card")
                .setMessage(
                    "${(message?.trim() ?: "An error occurred.").let {
                        if (!it.endsWith(".")) "$it." else it
                    }}\n\n${
                        if (addToDefaultPlan && !hasBvn) {
                            "Add your BVN to use another payment method."
                        } else if (addToDefaultPlan) {
                            "You can fund your plans via bank transfer in the meantime."
                        } else {
                            "We were unable to charge your card."
                        }
                    }",
                ).let { builder ->
                    if (!addToDefaultPlan) {
                        builder
                            .setPositiveButton("Try another method") { _, _ ->
                                beldavikEvent.trackCardFailedActionSelected(cardViewModel.getPaymentId(), "try_another_method")
                                addCardListener?.onCancelled()
                                dismissAllowingStateLoss()
                            }
                            .setNegativeButton("Retry card") { _, _ ->
                                beldavikEvent.trackCardFailedActionSelected(cardViewModel.getPaymentId(), "retry_card")
                            }
                    } else {
                        if (!hasBvn) {
                            builder
                                .setPositiveButton("Add BVN") { _, _ ->
                                    beldavikEvent.trackCardFailedActionSelected(cardViewModel.getPaymentId(), "add_bvn")
                                    // Opens BvnActivity with the two extras shown, then dismisses
                                    // this dialog so the user does not come back to the failed
                                    // card form.
                                    startActivity(
                                        Intent(
                                            requireContext(),
                                            BvnActivity::class.java,
                                        ).apply {
                                            putExtra("canShowSqNudge", false)
                                            putExtra(
                                                "entryPoint",
                                                "add_money_flow",
                                            )
                                        },
                                    )
                                    dismissAllowingStateLoss()
                                }
                                .setNegativeButton("Retry card") { _, _ ->
                                    beldavikEvent.trackCardFailedActionSelected(cardViewModel.getPaymentId(), "retry_card")
                                }
                        } else {
                            builder
                                .setPositiveButton("Okay") { _, _ ->
                                }
                        }
                    }
                }
                .show()
        }
    }
}
