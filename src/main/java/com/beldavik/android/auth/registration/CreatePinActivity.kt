/*
 * Collects a four-digit PIN twice, checks that both entries match, and submits it through
 * AccountViewModel.verifyPin, whose observed states drive the button's progress display. A click
 * runs validatePins first and calls createPin only when it passes, so the request never goes out
 * with a short or mismatched PIN. On success the screen moves on to BvnActivity when the launching
 * intent carries setBVN or signup, and to HomeActivity otherwise. Errors end in a toast or in the
 * sheet from showPinDialog, and back presses are swallowed for the screen's whole lifetime.
 */
package com.beldavik.android.auth.registration

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.beldavik.android.R
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.bvn.BvnActivity
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.hilt.android.AndroidEntryPoint
import app.binding.CreatePinBinding
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import app.util.hideView
import app.util.setViewAlpha as setViewElevation
import app.util.showNoInternetSheet as showPinDialog
import app.util.showToast

@AndroidEntryPoint
class CreatePinActivity : Hilt_CreatePinActivity() {
  private val viewModel: AccountViewModel by viewModels()
  private lateinit var binding: CreatePinBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = CreatePinBinding.inflate(layoutInflater)
    setContentView(binding.root)

    binding.button.setOnClickListener { onButtonClick(it) }

    // The horizontal progress bar shows only when the launching intent sets "onboarding" to true;
    // a missing extra defaults to false, and GONE then takes the bar out of the layout.
    binding.horizontalPb.visibility = if (intent.getBooleanExtra("onboarding", false)) View.VISIBLE else View.GONE

    // bindProgressButton has to run before showProgress or hideProgress are used on this button,
    // and attachTextChangeAnimator animates the label swaps those calls make.
    bindProgressButton(binding.button)
    binding.button.attachTextChangeAnimator()

    setupBackPressHandler()
  }

  private fun onButtonClick(view: View) {
    if (validatePins()) createPin()
  }

  private fun validatePins(): Boolean {
    // Only the first field's length is checked; the equality test below covers the confirm field,
    // so "1234" and "1243" pass here but fail there.
    if (binding.pinEntry.text.toString().length != 4) {
      showToast("Please enter a 4 digit PIN")
      binding.pinEntry.requestFocus()
      return false
    }

    if (binding.pinEntry.text.toString() != binding.pinEntryConfirm.text.toString()) {
      showToast("PINs do not match")
      binding.pinEntryConfirm.requestFocus()
      return false
    }

    return true
  }

  private fun createPin() {
    val pin = binding.pinEntry.text.toString()
    // observe ties delivery to this activity's lifecycle; each call of createPin registers another
    // observer.
    viewModel.verifyPin(pin).observe(this) { dataState ->
      when (dataState) {
        is LoadingState<*> -> {
          showProgress(true, "Creating PIN...")
        }
        is DataResource<*> -> {
          sessionManager.saveEmail(sessionManager.authToken)

          showProgress(false, "Done")
          // Either flag routes to BVN setup; NEW_TASK together with CLEAR_TASK drops every
          // activity beneath, so back cannot return to registration.
          if (intent.getBooleanExtra("setBVN", false) || intent.getBooleanExtra("signup", false)) {
            startActivity(Intent(this, BvnActivity::class.java).apply {
              putExtra("signup", true)
              putExtra("entryPoint", "sign_up")
              putExtra("showWelcomeVideo", true)
              addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            })
            finish()
          } else {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
          }
        }
        is ErrorState<*> -> {
          showProgress(false, "Done")
          // A null message still shows a toast, with empty text.
          showToast(dataState.message ?: "")
        }
        is DialogState<*> -> {
          showProgress(false, "Done")
          showPinDialog(this.supportFragmentManager)
        }
      }

    }
  }

  /**
   * With show true, the button gets a white spinner labelled with text, and then hideView is
   * applied; with show false, setViewElevation runs and hideProgress restores the button with text
   * as its label, for example "Done".
   */
  private fun showProgress(show: Boolean, text: String) {
    val button = binding.button
    if (show) {
      button.showProgress {
        buttonText = text
        progressColor = ContextCompat.getColor(this@CreatePinActivity, R.color.colorWhite)
      }
      button.hideView()
    } else {
      button.setViewElevation()
      button.hideProgress(text)
    }
  }

  private fun setupBackPressHandler() {
    // The callback is owned by this activity and enabled from the start, so it consumes every back
    // press while the screen is shown.
    onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        // Do nothing. preventing user from goint back.
      }
    })
  }
}
