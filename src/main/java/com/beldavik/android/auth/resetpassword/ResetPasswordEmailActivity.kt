/*
 * Collects an email address for a password reset and runs it through two view model requests in
 * turn: sendEmailOtp first, and only when that yields a DataResource, sendEmailCode. Each request
 * returns LiveData observed with this activity as owner. LoadingState, ErrorState and DialogState
 * results drive the shared showProgress helper, an error snackbar or the showDialog sheet. Success
 * of the second request opens PasswordResetConfirmActivity and finishes this screen, while the
 * sign-up link logs out, clears the database in the background and opens registration.
 */
package com.beldavik.android.auth.resetpassword

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.binding.ActivityResetPasswordEmailBinding
import app.util.AppHelper
import app.util.hideView
import app.util.setViewAlpha as setViewElevation
import app.util.showNoInternetSheet as showDialog
import app.util.showErrorSnackbar
import com.beldavik.android.R
import com.beldavik.android.auth.registration.RegistrationActivity
import com.beldavik.android.auth.viewmodels.RegistrationViewModel
import com.beldavik.android.data.AppDatabase
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState

@AndroidEntryPoint
class ResetPasswordEmailActivity : Hilt_ResetPasswordEmailActivity() {
    /**
     * Assigned in onCreate before any listener is attached, so every handler can read views
     * through it.
     */
    private lateinit var binding: ActivityResetPasswordEmailBinding

    private val viewModel by viewModels<RegistrationViewModel>()

    /**
     * Used only on the sign-up path, to wipe all local tables.
     */
    @Inject
    lateinit var appDatabase: AppDatabase

    private fun onSignUpClicked() {
        customDataSource.logout()

        // Clear locally stored data before starting a new registration
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // clearAllTables must run off the main thread, and this scope is not tied to the
                // activity's lifecycle, so the clear continues after the screen changes.
                appDatabase.clearAllTables()
            } catch (e: Exception) {
                // A failed clear is only logged, and the sign-up still goes ahead.
                Logger.logError(e)
            }
        }

        // Started without waiting for the clear above. This activity is not finished, so back
        // returns here.
        startActivity(Intent(this, RegistrationActivity::class.java))
    }

    private fun onContinueClicked() {
        AppHelper.hideKeyboard(this)

        val email = binding.resetEmailAddress.text.toString().trim()

        // Invalid input never reaches the view model. The else branch sets the error on the
        // layout, and the TextWatcher clears it on the next edit.
        if (AppHelper.isValidEmail(email)) {
            analytics().trackResetPasswordButtonClicked()

            // A DataResource here starts the second request without hiding progress, so the
            // spinner stays visible across both calls.
            viewModel.sendEmailOtp(email).observe(this) {
                when(it) {
                    is LoadingState<*> -> showProgress(true)

                    is DataResource<*> -> resetPassword(email)

                    is ErrorState<*> -> {
                        showProgress(false)
                        showErrorSnackbar(it.message)
                    }

                    is DialogState<*> -> {
                        showProgress(false)
                        showDialog(supportFragmentManager)
                    }

                    else -> {}
                }
            }
        } else {
            binding.resetEmailAddressLayout.error = getString(R.string.error_invalid_email)
            binding.resetEmailAddress.requestFocus()
        }
    }

    private fun resetPassword(email: String) {
        // Reached only after sendEmailOtp succeeded for the same email.
        viewModel.sendEmailCode(email).observe(this) {
            when (it) {
                is LoadingState<*> -> showProgress(true)

                is DataResource<*> -> {
                    analytics().trackPasswordResetComplete()

                    showProgress(false)

                    startActivity(Intent(this, PasswordResetConfirmActivity::class.java))
                    // Finished so that back from the confirmation screen does not return to this
                    // form.
                    finish()
                }

                is ErrorState<*> -> {
                    showProgress(false)
                    showErrorSnackbar(it.message)
                }

                is DialogState<*> -> {
                    showProgress(false)
                    showDialog(supportFragmentManager)
                }

                else -> {}
            }
        }
    }

    /**
     * true replaces the button label with a spinner and '1 sec...', and false restores the label
     * 'Reset'. This relies on the button being bound in onCreate.
     */
    private fun showProgress(boolean: Boolean) {
        binding.buttonContinue.apply {
            if (boolean) {
                hideView(this)

                showProgress {
                    buttonText = "1 sec..."
                    progressColor = ContextCompat.getColor(this@ResetPasswordEmailActivity, R.color.colorPrimaryDark)
                }
            } else {
                setViewElevation()

                hideProgress("Reset")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityResetPasswordEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        analytics().trackForgotButtonClicked()

        setSupportActionBar(binding.toolbar)

        supportActionBar!!.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)

            // Read after setDisplayHomeAsUpEnabled(true), so the up icon exists to be tinted white
            // and set back as the indicator. The !! fails if the toolbar has no icon.
            val navIcon = binding.toolbar.navigationIcon!!
            navIcon.setTint(ContextCompat.getColor(this@ResetPasswordEmailActivity, R.color.colorWhite))

            setHomeAsUpIndicator(navIcon)
        }

        binding.signupAccountText.setOnClickListener { onSignUpClicked() }

        binding.buttonContinue.apply {
            // Binding and the text animator prepare the button for the showProgress and
            // hideProgress calls made by showProgress.
            this@ResetPasswordEmailActivity.bindProgressButton(this)
            this.attachTextChangeAnimator()
        }

        binding.buttonContinue.setOnClickListener { onContinueClicked() }

        binding.resetEmailAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Any edit clears the invalid-email error set by onContinueClicked.
                binding.resetEmailAddressLayout.error = null
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            // The toolbar up arrow behaves like the system back button.
            onBackPressedDispatcher.onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

}
