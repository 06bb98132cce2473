/*
 * A bottom-sheet dialog that takes new debit card details and charges the savings top-up total
 * through one of two card gateways. The total, amount plus fee, is turned into kobo once in
 * onViewCreated and passed down the chain. A pay tap validates the card and asks for confirmation,
 * then viewModel.initializePayment returns a gateway and reference. The gateway name picks the
 * Flutterwave path (chargeCard2) or the Paystack path (chargeWithTransaction). On gateway success
 * the reference is stored in the view model, and submitPayment verifies the charge before
 * navigateToSuccess runs. The paymentManager field carries the Flutterwave charge across the
 * verification screens that report back through onActivityResult.
 */
package com.beldavik.android.user.other.addmoney

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.NavHostFragment
import co.paystack.android.Paystack
import co.paystack.android.PaystackSdk
import co.paystack.android.Transaction
import co.paystack.android.model.Charge
import co.paystack.android.model.Card as PaystackCard
import com.beldavik.android.R
import com.beldavik.android.savings.topup.viewmodels.TopUpViewModel
import app.util.AppHelper as AppUtils
import com.flutterwave.raveandroid.rave_presentation.RaveNonUIManager
import com.flutterwave.raveandroid.rave_presentation.card.Card
import com.flutterwave.raveandroid.rave_presentation.card.CardPaymentCallback
import com.flutterwave.raveandroid.rave_presentation.card.CardPaymentManager
import com.flutterwave.raveandroid.rave_presentation.data.AddressDetails
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.util.SeparatorTextWatcher as ExpiryDateTextWatcher
import app.util.hideView as disableButton
import app.util.setViewAlpha as enableButton
import app.format.formatAmount
import app.util.hideKeyboard
import common.ViewUtils.koboToNaira
import app.util.navigateSafely
import app.util.showNoInternetSheet as showEmptyState
import app.util.showErrorSnackbar as showErrorMessage
import databinding.AddMoneySavingsNewCardBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import com.flutterwave.raveutils.verification.RaveVerificationUtils as RaveCardPaymentUi
import resource.ErrorState
import resource.LoadingState
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess
import kotlin.math.roundToLong

class AddMoneySavingsNewCardFragment : Hilt_AddMoneySavingsNewCardFragment() {
    /**
     * Backing field for the view binding, non-null only between onCreateView and onDestroyView;
     * the binding getter throws outside that window.
     */
    private var _binding: AddMoneySavingsNewCardBinding? = null
    private val binding: AddMoneySavingsNewCardBinding get() = _binding!!

    /**
     * Resolved on first use, because the NavController is not reachable while the fragment is
     * being constructed.
     */
    private val backStackEntry = lazy(
        BackStackEntryLoader(
            fragment = this,
            navGraphId = R.id.nav_graph_top_up_savings,
        )
    )

    /**
     * Keeps TopUpViewModel in the top-up graph's back-stack entry rather than in this fragment, so
     * its amount, fee and reference outlive this dialog for as long as that graph stays on the
     * back stack.
     */
    private val viewModelDelegate = createViewModelLazy(
        TopUpViewModel::class,
        storeProducer = ViewModelStoreLoader(backStackEntry),
        factoryProducer = ViewModelFactoryLoader(
            fragment = this,
            backStackEntry = backStackEntry
        )
    )

    private val viewModel by viewModelDelegate

    /**
     * Holds the Flutterwave charge started in chargeCard2 so onActivityResult can feed PIN, OTP,
     * address or web-auth completion back into it; while null those results are dropped.
     */
    private var paymentManager: CardPaymentManager? = null

    /**
     * In the transfer flow this recomputes the kobo total with the same formula as onViewCreated
     * (e.g. "1500" plus 50.0 gives "155000") and hands it to the transfer success screen.
     * Otherwise it moves to the add-money success destination.
     */
    private fun navigateToSuccess() {
        if (viewModel.isFromTransferFlow) {
            NavHostFragment.findNavController(this)
                .navigateSafely(
                    R.id.action_add_money_savings_to_transferSuccessActivity2,
                    Bundle().apply {
                        putString(
                            "koboAmount",
                            ((viewModel.amount.value!!.toDouble() + viewModel.feeInNaira) * 100)
                                .roundToLong().toString()
                        )
                        putBoolean("addMoney", true)
                    }
                )
            // Finishes the host activity right after navigating, so the card form is not left
            // underneath the success screen.
            activity?.finish()
        } else {
            NavHostFragment.findNavController(this)
                .navigateSafely(R.id.action_add_money_new_card_to_add_money_success)
        }
    }

    /**
     * Nothing is charged until the positive button is pressed. The view != null check is needed
     * because viewLifecycleOwner throws when the fragment has no view.
     */
    private fun showConfirmDialog(
        card: String,
        expDate: String,
        cvv: String,
        amtToPayInKobo: String
    ) {
        context?.let {
            AlertDialogBuilder(it)
                .setTitle("Way to go!")
                .setMessage("We will attempt to charge your debit card now.")
                .setPositiveButton("OK cool") { _, _ ->
                    if (view != null) {
                        viewModel.initializePayment(amtToPayInKobo)
                            .observe(viewLifecycleOwner) { resource ->
                                when (resource) {
                                    is LoadingState -> {
                                        setLoading(true)
                                    }
                                    is ResourceSuccess -> {
                                        // Loading stays on on success because a gateway charge
                                        // starts straight away.
                                        setLoading(true)
                                        val reference = resource.data
                                        // A case-insensitive match on "flutterwave" picks the Rave
                                        // path; any other gateway goes to Paystack, which needs
                                        // the access code, and the !! throws if it is missing.
                                        if (reference!!.gateway.contains("flutterwave", true)) {
                                            chargeCard2(
                                                AppUtils.buildCard(card, expDate, cvv),
                                                amtToPayInKobo,
                                                reference.reference
                                            )
                                        } else {
                                            chargeWithTransaction(
                                                AppUtils.createCard(
                                                    card,
                                                    expDate,
                                                    cvv
                                                ),
                                                amtToPayInKobo,
                                                reference.accessCode!!,
                                                reference.reference
                                            )
                                        }
                                    }
                                    is ErrorState -> {
                                        setLoading(false)
                                        showErrorMessage(resource.message)
                                    }
                                    is ResourceEmpty -> {
                                        setLoading(false)
                                        childFragmentManager.showEmptyState()
                                    }
                                }
                            }
                    }
                }
                .setNegativeButton(R.string.confirm_negative_text) { _, _ ->
                    // do nothing
                }
                .show()
        }
    }

    /**
     * Asks the backend to verify the charge under the gateway reference; only a successful result
     * leads to navigateToSuccess, and an error with a null message just stops the loading state.
     */
    private fun submitPayment(
        amountToChargeInKobo: String,
        paymentReference: String
    ) {
        viewModel.verifyCardCharge(
            amountToChargeInKobo,
            paymentReference
        ).observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is LoadingState -> {
                    setLoading(true)
                }
                is ResourceSuccess -> {
                    setLoading(false)
                    navigateToSuccess()
                }
                is ErrorState -> {
                    setLoading(false)
                    resource.message?.let { showErrorMessage(it) }
                }
                is ResourceEmpty -> {
                    setLoading(false)
                    childFragmentManager.showEmptyState()
                }
            }
        }
    }

    /**
     * A null message is shown as empty text, so the dialog always opens with at least a title.
     */
    fun showError(header: String, message: String?) {
        context?.let {
            AlertDialogBuilder(it)
                .setTitle(header)
                .setMessage(message.orEmpty())
                .setPositiveButton("OK") { _, _ ->
                    // do nothing
                }
                .show()
        }
    }

    /**
     * Reads _binding instead of binding, so gateway callbacks that arrive after the view is
     * destroyed do nothing instead of throwing.
     */
    private fun setLoading(isLoading: Boolean) {
        _binding?.payButton?.let { button ->
            if (isLoading) {
                button.disableButton()
                button.showProgress {
                    buttonText = "Paying..."
                    progressColor = ContextCompat.getColor(requireContext(), R.color.colorTextWhite)
                }
            } else {
                button.enableButton()
                button.hideProgress("Pay")
            }
        }
    }

    /**
     * The amount arrives in kobo and Rave takes naira, so "155000" becomes 1550.0. The txRef from
     * initializePayment ties the Rave charge to the later verification call.
     */
    private fun chargeCard2(card: Card, amount: String, txRef: String) {

        // initialize rave manager
        val paymentManagerxx = RaveNonUIManager()
            .setAmount(amount.toDouble() / 100)
            .setCurrency("NGN")
            .setEmail(customDataSource.email)
            .setPublicKey("YOUR_FLUTTERWAVE_PUBLIC_KEY")
            .setEncryptionKey("YOUR_FLUTTERWAVE_ENCRYPTION_KEY")
            .setTxRef(txRef)
            .onStagingEnv(false)
            .initialize()

        // set rave card callback
        val callback = object : CardPaymentCallback {
            // Each collect or show callback opens the matching Rave screen only while an activity
            // is attached; the screen's answer comes back through onActivityResult.
            override fun collectAddress() {
                activity?.let {
                    RaveCardPaymentUi(
                        this@AddMoneySavingsNewCardFragment,
                        false,
                        "YOUR_FLUTTERWAVE_PUBLIC_KEY",
                        R.style.RaveCustomTheme
                    ).showAddressScreen()
                }
            }

            override fun collectCardPin() {
                activity?.let {
                    RaveCardPaymentUi(
                        this@AddMoneySavingsNewCardFragment,
                        false,
                        "YOUR_FLUTTERWAVE_PUBLIC_KEY",
                        R.style.RaveCustomTheme
                    ).showPinScreen()
                }
            }

            override fun collectOtp(message: String?) {
                activity?.let {
                    RaveCardPaymentUi(
                        this@AddMoneySavingsNewCardFragment,
                        false,
                        "YOUR_FLUTTERWAVE_PUBLIC_KEY",
                        R.style.RaveCustomTheme
                    ).showOtpScreen()
                }
            }

            // Gateway failures clear the loading state and show a dialog. They do not store the
            // reference, so the next tap starts a fresh card entry.
            override fun onError(errorMessage: String?, flwRef: String?) {
                activity?.let {
                    setLoading(false)
                    showError("Error", errorMessage)
                }
            }

            override fun onSuccessful(flwRef: String?) {
                // The reference is stored before the activity check, so even when detached, the
                // next pay tap skips card entry and goes straight to verification.
                viewModel.setReference(txRef)
                activity?.let {
                    submitPayment(amount, txRef)
                }
            }

            override fun showAuthenticationWebPage(link: String?) {
                activity?.let {
                    RaveCardPaymentUi(
                        this@AddMoneySavingsNewCardFragment,
                        false,
                        "YOUR_FLUTTERWAVE_PUBLIC_KEY",
                        R.style.RaveCustomTheme
                    ).showWebpageVerificationScreen(link)
                }
            }

            // Rave's own progress signal drives the pay button, so its spinner follows each step
            // of the verification.
            override fun showProgressIndicator(active: Boolean) {
                activity?.let {
                    setLoading(active)
                }
            }
        }

        // Assigned before chargeCard so any verification result arriving later finds the manager.
        paymentManager = CardPaymentManager(paymentManagerxx, callback)
        paymentManager?.chargeCard(card)
    }

    /**
     * Paystack takes the amount in kobo as an Int, so it is not divided. A value that is not an
     * integer or does not fit in an Int makes toInt throw.
     */
    private fun chargeWithTransaction(
        card: PaystackCard,
        amount: String,
        accessCode: String,
        txRef: String
    ) {
        val parsedAmount = amount.toInt()
        val request = Charge().apply {
            this.setCard(card)
            this.setAmount(parsedAmount)
            this.setEmail(customDataSource.email)
            this.setReference(txRef)
            this.setAccessCode(accessCode)
        }

        PaystackSdk.chargeCard(activity, request, object : Paystack.TransactionCallback {
            override fun onSuccess(transaction: Transaction) {
                // Same hand-off as the Rave success path: store the reference, then verify.
                viewModel.setReference(txRef)
                activity?.let {
                    submitPayment(amount, txRef)
                }
            }

            // No step is needed before validation; the charge goes on to its normal callbacks.
            override fun beforeValidate(transaction: Transaction) {}

            // The pay button shows the progress itself.
            override fun showLoading(isProcessing: Boolean?) {}

            override fun onError(error: Throwable, transaction: Transaction) {
                activity?.let {
                    setLoading(false)
                    showError("Error", error.message)
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // results returned by the Rave verification screens
        if (resultCode == 111) {
            // The request code names the screen that answered. The data!! calls throw if a screen
            // returns no intent.
            when (requestCode) {
                5342 -> {
                    val pin = data!!.getStringExtra("extraPin")

                    paymentManager?.submitPin(pin)
                }
                5340 -> {
                    paymentManager?.onWebpageAuthenticationComplete()
                }
                5399 -> paymentManager?.submitOtp(data!!.getStringExtra("extraOTP"))
                5343 -> {
                    val address = data!!.getStringExtra("extraAddress")
                    val state = data.getStringExtra("extraState")
                    val city = data.getStringExtra("extraCity")
                    val zipCode = data.getStringExtra("extraZipCode")
                    val country = data.getStringExtra("extraCountry")

                    // The constructor takes city before state, which is a different order from the
                    // reads above.
                    val addressDetails = AddressDetails(address, city, state, zipCode, country)
                    paymentManager?.submitAddress(addressDetails)
                }
            }
        }
    }

    /**
     * A stored reference means an earlier gateway charge went through but its verification did not
     * finish. In that case the tap only retries verification and never charges the card twice.
     * With no reference, the inputs are validated and the confirmation dialog opens.
     */
    private fun onPayClicked(amountToChargeInKobo: String, view: View?) {
        activity?.hideKeyboard()
        when (val paymentReference = viewModel.reference) {
            null -> {
                if (AppUtils.validateCardInputs(
                        this,
                        binding.cardInputEditText,
                        binding.cardExpiryDate,
                        binding.cardCvv
                    )
                ) {
                    showConfirmDialog(
                        card = binding.cardInputEditText.text.toString(),
                        expDate = binding.cardExpiryDate.text.toString(),
                        cvv = binding.cardCvv.text.toString(),
                        amtToPayInKobo = amountToChargeInKobo
                    )
                }
            }
            else -> {
                submitPayment(
                    amountToChargeInKobo = amountToChargeInKobo,
                    paymentReference = paymentReference
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the dialog, and so its theme, is created before the view.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.AppBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container; the dialog adds the root itself.
        return AddMoneySavingsNewCardBinding.inflate(inflater, container, false)
            .also { _binding = it }.root
    }

    override fun onDestroyView() {
        // Cleared first so the destroyed view hierarchy is not kept alive by this fragment.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.behavior?.let {
            it.state = BottomSheetBehavior.STATE_EXPANDED
            it.isHideable = true
        }

        // The total is converted to kobo once and reused for both display and charging. For
        // example, an amount of "1500" and a fee of 50.0 give "155000". roundToLong rounds to the
        // nearest kobo.
        val amountToChargeInKobo = ((viewModel.amount.value!!.toDouble() + viewModel.feeInNaira) * 100)
            .roundToLong().toString()

        // Shows the same kobo total that will be charged, converted back to naira, so the
        // displayed and charged figures cannot drift apart.
        binding.amountText.text = getString(
            R.string.formatted_naira,
            koboToNaira(amountToChargeInKobo).formatAmount()
        )

        binding.cardInputEditText.apply {
            requestFocus()
            // Focuses the card number field and attaches the card number formatter to it.
            AppUtils.addCardNumberWatcher(binding.cardInputEditText)
        }

        // Formats the expiry field with a "/" separator at the position given by the int array.
        binding.cardExpiryDate.addTextChangedListener(ExpiryDateTextWatcher(binding.cardExpiryDate, "/", intArrayOf(2)))
        // Every tap reuses the kobo total computed once above.
        binding.payButton.setOnClickListener {
            onPayClicked(amountToChargeInKobo, it)
        }
    }
}
