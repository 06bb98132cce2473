/*
 * Collects a card's number, expiry and CVV. After the user confirms, it asks AddCardViewModel for
 * a payment reference and charges the card through Rave or Paystack, depending on the gateway
 * returned. A successful charge is reported with addCard, and that success ends in a dialog whose
 * dismissal opens AddBankCardSuccessActivity and closes this screen. Rave's PIN, OTP, address and
 * web checks run as separate screens whose results return through onActivityResult into
 * cardPaymentManager. setSubmitLoading is the one place that switches the submit button between
 * its idle and busy states.
 */
package com.beldavik.android.user.transactions.cards

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import com.beldavik.android.R
import com.beldavik.android.user.transactions.AddBankCardSuccessActivity
import com.beldavik.android.user.transactions.cards.viewmodels.AddCardViewModel
import app.util.UserSessionHelper
import javax.inject.Inject
import app.util.AppHelper as AppUtils
import com.flutterwave.raveandroid.rave_presentation.RaveNonUIManager
import com.flutterwave.raveandroid.rave_presentation.card.Card
import com.flutterwave.raveandroid.rave_presentation.card.CardPaymentCallback
import com.flutterwave.raveandroid.rave_presentation.card.CardPaymentManager
import com.flutterwave.raveandroid.rave_presentation.data.AddressDetails
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.rengwuxian.materialedittext.MaterialEditText
import dagger.hilt.android.AndroidEntryPoint
import databinding.AddCardBinding
import app.util.SeparatorTextWatcher as ExpiryDateTextWatcher
import app.util.hideView as disable
import app.util.setViewAlpha as enable
import app.util.hideKeyboard
import app.util.showNoInternetSheet as showEmptyDialog
import app.util.showErrorSnackbar as showErrorMessage
import resource.ErrorState
import resource.LoadingState
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess
import androidx.core.content.ContextCompat

@AndroidEntryPoint
class AddCardActivity : Hilt_AddCardActivity() {
    private lateinit var binding: AddCardBinding
    /**
     * The view model is obtained through viewModels(), so it is scoped to this activity. Both
     * initiatePayment and addCard are observed with this activity as lifecycle owner.
     */
    val cardsViewModel: AddCardViewModel by viewModels()

    /**
     * Supplies the email attached to both the Paystack and the Rave charge.
     */
    @Inject
    lateinit var userPrefs: UserSessionHelper
    /**
     * This is null until chargeWithRave runs. onActivityResult reaches it only through safe calls,
     * so verification results that arrive with no Rave charge started are dropped.
     */
    private var cardPaymentManager: CardPaymentManager? = null

    /**
     * Hides the title, removes elevation and shows the Up arrow, whose android.R.id.home click is
     * handled in onOptionsItemSelected.
     */
    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.elevation = 0f
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddCardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()

        with(binding) {
            AppUtils.addCardNumberWatcher(cardNumber)
            cardExpiry.addTextChangedListener(ExpiryDateTextWatcher(cardExpiry, "/", intArrayOf(2)))
            // The button is bound to this activity for the progress-button library before
            // setSubmitLoading calls showProgress and hideProgress on it. attachTextChangeAnimator
            // animates those text swaps.
            this@AddCardActivity.bindProgressButton(submitNewDebitCard)
            submitNewDebitCard.attachTextChangeAnimator()
            submitNewDebitCard.setOnClickListener {
                this@AddCardActivity.hideKeyboard()
                val mFErrorTag1Layout: MaterialEditText = binding.cardNumber
                val mFErrorTag2Layout: MaterialEditText = binding.cardExpiry
                val mFErrorTag3Layout: MaterialEditText = binding.cardCvv

                // Nothing further happens unless validateCardFields accepts all three fields; only
                // then are their texts read and passed on.
                if (AppUtils.validateCardFields(
                        this@AddCardActivity,
                        mFErrorTag1Layout,
                        mFErrorTag2Layout,
                        mFErrorTag3Layout
                    )
                ) {
                    showChargeConfirmation(
                        cardNumber.text!!.toString(),
                        cardExpiry.text!!.toString(),
                        cardCvv.text!!.toString()
                    )
                }
            }
        }
    }

    /**
     * No payment call is made until the positive button is pressed, which starts
     * initiatePayment("10000"); the negative button only dismisses. Each state the returned
     * LiveData emits drives the button and the next step.
     */
    private fun showChargeConfirmation(
        cardNumber: String, expiryDate: String,
        cvv: String
    ) {
        com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
            .setTitle(R.string.card_charge_header)
            .setMessage(R.string.card_charge_body)
            .setPositiveButton("OK cool") { dialog, which ->
                cardsViewModel.initiatePayment("10000").observe(this) {
                    // Success sets the button to loading before branching, because the actual
                    // charge is still to come. Loading also shows progress, while Empty and Error
                    // restore the button.
                    when (it) {
                        is ResourceSuccess -> {
                            setSubmitLoading(true)
                            val paymentReference = it.data

                            // A charge is started only for a non-null reference.
                            if (paymentReference != null) {
                                when {
                                    // The match ignores case, so "Flutterwave" and "FLUTTERWAVE"
                                    // both choose Rave. Any other gateway value goes to Paystack,
                                    // which also receives the access code.
                                    paymentReference.gateway.equals("flutterwave",
                                        ignoreCase = true) -> {
                                        // buildCard yields Rave's Card type while createCard below
                                        // yields Paystack's, so each SDK gets its own model from
                                        // the same three strings.
                                        chargeWithRave(
                                            AppUtils.buildCard(cardNumber, expiryDate, cvv),
                                            "10000",
                                            paymentReference.reference
                                        )
                                    }
                                    else -> {
                                        startBankTransaction(
                                            AppUtils.createCard(
                                                cardNumber,
                                                expiryDate,
                                                cvv
                                            ),
                                            "10000",
                                            paymentReference.accessCode, paymentReference.reference
                                        )
                                    }
                                }
                            }
                        }
                        is LoadingState -> {
                            setSubmitLoading(true)
                        }
                        is ResourceEmpty -> {
                            setSubmitLoading(false)
                            supportFragmentManager.showEmptyDialog()
                        }
                        is ErrorState -> {
                            setSubmitLoading(false)
                            showErrorMessage(it.message)
                        }
                    }
                }
            }
        .setNegativeButton(R.string.confirm_negative_text) { _, _ -> }
        .show()
    }

    /**
     * In this method `reference` receives the access code and `paymentReferenceKey` receives the
     * payment reference. The request gets them in that order through setReference and setAccessCode.
     */
    private fun startBankTransaction(
        bankDetails: co.paystack.android.model.Card, amountText: String,
        reference: String,
        paymentReferenceKey: String?
    ) {
        // Paystack takes the amount as an Int, so "10000" becomes 10000. A non-numeric string
        // would throw NumberFormatException here.
        val amount: Int = amountText.toInt()

        val request = co.paystack.android.model.Charge()
        request.setCard(bankDetails)
        request.setAmount(amount)
        request.setEmail(userPrefs.email)
        request.setReference(paymentReferenceKey)
        request.setAccessCode(reference)

        // The flow continues only from onSuccess, which passes the amount set on the request and
        // Paystack's transaction reference to submitCardCharge.
        co.paystack.android.PaystackSdk.chargeCard(this, request, object : co.paystack.android.Paystack.TransactionCallback {
            override fun onSuccess(bankTransaction: co.paystack.android.Transaction) {
                submitCardCharge(request.amount.toString(), bankTransaction.reference)
            }

            // These callbacks do nothing, so the button state here depends only on
            // setSubmitLoading calls made elsewhere in this class.
            override fun beforeValidate(bankTransaction: co.paystack.android.Transaction) {
            }

            override fun showLoading(isProcessing: Boolean?) {
            }

            override fun onError(error: Throwable, transaction: co.paystack.android.Transaction) {
                // If updating the UI fails inside the callback, the exception goes to timber.log.Timber.e
                // instead of escaping.
                try {
                    setSubmitLoading(false)
                    showErrorDialog("Error", error.message)
                } catch (e: Exception) {
                    timber.log.Timber.e(e)
                }
            }
        })
    }

    /**
     * Builds a Rave manager in NGN. The amount string is divided by 100, so "10000" becomes 100.0,
     * while Paystack receives the same string as the integer 10000. The reference from
     * initiatePayment becomes the Rave transaction reference and is reused for submitCardCharge on
     * success.
     */
    private fun chargeWithRave(card: Card, amount: String, reference: String) {
        val nonUIManager = RaveNonUIManager()
            .setAmount(amount.toDouble() / 100)
            .setCurrency("NGN")
            .setEmail(userPrefs.email)
            .setPublicKey("FLWPUBK_PUBLIC_KEY_PLACEHOLDER")
            .setEncryptionKey("ENCRYPTION_KEY_PLACEHOLDER")
            .setTxRef(reference)
            .onStagingEnv(false)
            .initialize()

        // Kept in the field because verification resumes later in onActivityResult, which must
        // reach this same manager to submit the PIN, OTP, address or web-auth completion.
        cardPaymentManager = CardPaymentManager(nonUIManager, object : CardPaymentCallback {
            // Each collect callback opens a Rave verification screen hosted by this activity. What
            // the user enters comes back through onActivityResult, not through this callback.
            override fun collectAddress() {
                com.flutterwave.raveutils.verification.RaveVerificationUtils(
                    this@AddCardActivity,
                    false,
                    "FLWPUBK_PUBLIC_KEY_PLACEHOLDER",
                    R.style.RaveCustomTheme
                ).showAddressScreen()
            }


            override fun collectCardPin() {
                com.flutterwave.raveutils.verification.RaveVerificationUtils(
                    this@AddCardActivity,
                    false,
                    "FLWPUBK_PUBLIC_KEY_PLACEHOLDER",
                    R.style.RaveCustomTheme
                ).showPinScreen()
            }

            override fun collectOtp(message: String?) {
                com.flutterwave.raveutils.verification.RaveVerificationUtils(
                    this@AddCardActivity,
                    false,
                    "FLWPUBK_PUBLIC_KEY_PLACEHOLDER",
                    R.style.RaveCustomTheme
                ).showOtpScreen()
            }

            // Guards the UI update the same way as the Paystack onError above.
            override fun onError(errorMessage: String?, flwRef: String?) {
                try {
                    setSubmitLoading(false)
                    showErrorDialog("Error", errorMessage)
                } catch (e: java.lang.Exception) {
                    timber.log.Timber.e(e)
                }
            }

            // Uses the amount string and reference this method was given, not values from the SDK,
            // so addCard receives "10000" and the reference from initiatePayment.
            override fun onSuccessful(message: String?) {
                submitCardCharge(amount, reference)
            }

            override fun showAuthenticationWebPage(link: String?) {
                com.flutterwave.raveutils.verification.RaveVerificationUtils(
                    this@AddCardActivity,
                    false,
                    "FLWPUBK_PUBLIC_KEY_PLACEHOLDER",
                    R.style.RaveCustomTheme
                ).showWebpageVerificationScreen(link)
            }

            // Lets Rave drive the submit button directly, switching it both on and off.
            override fun showProgressIndicator(active: Boolean) {
                setSubmitLoading(active)
            }

        })

        // The manager is stored before the charge starts, so results reaching onActivityResult
        // find it.
        cardPaymentManager?.chargeCard(card)
    }

    /**
     * Reports a finished charge through addCard, with false as the third argument, and reacts to
     * each emitted state. Success reports the card to analytics and shows the success dialog, and
     * Loading keeps the button busy. Error and Empty restore the button before showing
     * showErrorMessage or the fragment-manager sheet.
     */
    private fun submitCardCharge(
        amount: String,
        reference: String
    ) {
        cardsViewModel.addCard(amount, reference, false)
            .observe(this) {
                when (it) {
                    is ResourceSuccess -> {
                        // The new card is reported to analytics before the success dialog
                        // appears.
                        eventTracker().trackCardAdded()
                        setSubmitLoading(false)
                        showSuccessDialog(
                            getString(R.string.success_message),
                            getString(R.string.success_charge_card)
                        )
                    }
                    is LoadingState -> {
                        setSubmitLoading(true)
                    }
                    is ErrorState -> {
                        setSubmitLoading(false)
                        showErrorMessage(it.message)
                    }
                    is ResourceEmpty -> {
                        setSubmitLoading(false)
                        supportFragmentManager.showEmptyDialog()
                    }
                }
            }
    }

    /**
     * Any dismissal, by OK, Back or a touch outside, runs the listener. Once the dialog shows, the
     * flag, the success screen and finish() therefore always follow.
     */
    private fun showSuccessDialog(title: String, message: String) {
        com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("OK") { _, _ -> }
            .setOnDismissListener {
                // The flag is set before leaving this screen.
                CardsFragment.refreshCards = true
                // No "isBank" extra is added, so AddBankCardSuccessActivity keeps its layout's
                // default content.
                val intent = Intent(this, AddBankCardSuccessActivity::class.java)
                startActivity(intent)
                finish()
            }
            .show()
    }

    /**
     * Only result code 111 is acted on. Any other result leaves cardPaymentManager waiting with
     * nothing submitted.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result and request codes of the Rave verification screens
        if (resultCode == 111) {
            when (requestCode) {
                5399 -> {
                    val otp = data!!.getStringExtra("extraOTP")
                    cardPaymentManager?.submitOtp(otp)
                }
                5340 -> {
                    //webpageauth done
                    cardPaymentManager?.onWebpageAuthenticationComplete()
                }
                5342 -> {
                    val cardPin = data!!.getStringExtra("extraPin")
                    cardPaymentManager?.submitPin(cardPin)
                }
                5343 -> {
                    val address = data!!.getStringExtra("extraAddress")
                    val state = data.getStringExtra("extraState")
                    val city = data.getStringExtra("extraCity")
                    val zipcode = data.getStringExtra("extraZipCode")
                    val country = data.getStringExtra("extraCountry")
                    // AddressDetails takes city before state, the reverse of the order the extras
                    // are read above.
                    cardPaymentManager?.submitAddress(
                        AddressDetails(address, city, state, zipcode, country)
                    )
                }
            }
        }
    }

    /**
     * When loading, the button runs disable() and shows a white progress indicator with
     * "Validating your card...". Otherwise it runs enable() and its text is reset to "Save Card".
     */
    private fun setSubmitLoading(isLoading: Boolean) {
        with(binding.submitNewDebitCard) {
            if (isLoading) {
                disable()
                showProgress {
                    progressColor = ContextCompat.getColor(this@AddCardActivity, R.color.colorWhite)
                    buttonText = "Validating your card..."
                }
            } else {
                enable()
                hideProgress("Save Card")
            }
        }
    }

    /**
     * Up calls finish() directly instead of going through onBackPressed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * A null message, which both SDK error callbacks may pass, falls back to
     * R.string.error_unknown.
     */
    fun showErrorDialog(header: String, message: String?) {
        com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
            .setTitle(header)
            .setMessage(message ?: getString(R.string.error_unknown))
            .setPositiveButton("OK") { _, _ -> }
            .show()
    }
}
