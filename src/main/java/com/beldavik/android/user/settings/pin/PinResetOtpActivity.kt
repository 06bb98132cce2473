/*
 * Collects the six-digit code for a PIN reset and hands it back to its caller through setResult.
 * On creation it observes the LiveData from viewModel.getAvailableBanks(), and each state updates
 * the done button and the sub-header showing where the code went. The "Resend code" link in
 * codeNotReceivedText attaches the same observer again through ResendClickableSpan. Done accepts
 * only a six-character entry and finishes with RESULT_OK and an "otp" extra, which PINFragment's
 * resetOtpLauncher reads.
 */
package com.beldavik.android.user.settings.pin

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.beldavik.android.R
import com.beldavik.android.data.models.OtpDestination
import com.beldavik.android.user.other.base.LogoutActivityBase
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import app.binding.PinResetOtpBinding
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import app.util.showNoInternetSheet as dismissDialogs
import app.util.hideView
import app.util.setViewAlpha as setViewElevation
import app.util.showErrorSnackbar
import app.util.showErrorSnackbar as showMessage

class PinResetOtpActivity : LogoutActivityBase() {

    lateinit var binding: PinResetOtpBinding
    /**
     * Kept internal so that ResendClickableSpan can reach the view model.
     */
    internal val viewModel: AccountViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PinResetOtpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // Relies on setSupportActionBar having installed the toolbar; without it the !! throws.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        setupResendLink()
        viewModel.getAvailableBanks().observe(this, observer)
    }

    private fun setupResendLink() {
        val textView = binding.codeNotReceivedText
        val ssb = SpannableStringBuilder()
        ssb.append("Didn’t get any code? ")
        val clickableSpan = ResendClickableSpan(false, this)
        // The start is recorded before appending, so both spans cover only the link text:
        // characters 21 to 32 after the 21-character prompt.
        val startIndexOfLink: Int = ssb.length
        val linkColor = ContextCompat.getColor(this, R.color.colorTextBlue)
        val colorSpan = ForegroundColorSpan(linkColor)
        ssb.append("Resend code")
        ssb.setSpan(colorSpan, startIndexOfLink, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ssb.setSpan(clickableSpan, startIndexOfLink, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        textView.text = SpannedString(ssb)
        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        binding.codeNotReceivedText.movementMethod = LinkMovementMethod.getInstance()
        binding.doneButton.setOnClickListener {
            // Only the length is checked: 5 or 7 characters show the message, and non-digits pass.
            if (binding.otpEntry.text.toString().length == 6) {
                val returnIntent = Intent()
                returnIntent.putExtra("otp", binding.otpEntry.text.toString())
                setResult(RESULT_OK, returnIntent)
                finish()
            } else {
                showMessage("Enter a valid OTP")
            }
        }
    }

    /**
     * Public so that ResendClickableSpan can register this same instance again.
     */
    val observer = Observer<Resource<OtpDestination>> { newState ->
        if (newState is LoadingState) {
            setDoneButtonState(true, "Please wait...")
        } else {
            when (newState) {
                is DataResource -> {
                    val otpDestination = newState.data
                    // If the data or its destination is null, the default sub-header text stays.
                    otpDestination?.destination?.let {
                        binding.subHeader.text = "Enter the code sent to $it"
                    }
                    setDoneButtonState(false, "Continue")
                }
                is ErrorState -> {
                    setDoneButtonState(false, "Continue")
                    showErrorSnackbar(newState.message, binding.doneButton)
                }
                is DialogState -> {
                    setDoneButtonState(false, "Continue")
                    // Dismisses through the aliased helper on the support fragment manager.
                    supportFragmentManager.run { dismissDialogs() }
                }
                else -> {}
            }
        }
    }

    /**
     * Loading shows a progress indicator with the given text and then calls hideView; not loading
     * calls setViewElevation and restores the button text via hideProgress.
     */
    private fun setDoneButtonState(loading: Boolean, text: String) {
        if (loading) {
            binding.doneButton.showProgress {
                buttonText = text
                progressColor = ContextCompat.getColor(this@PinResetOtpActivity, R.color.colorWhite)
            }
            binding.doneButton.hideView()
        } else {
            binding.doneButton.setViewElevation()
            binding.doneButton.hideProgress(text)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar up arrow acts like back, so the activity closes without setting
                // RESULT_OK.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
