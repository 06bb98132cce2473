/*
 * Lets a signed-in user change their password: both fields are checked with
 * AppHelper.isValidPassword, then AccountViewModel.changePin is called and its LiveData result is
 * observed. Each emitted Resource state drives the UI: loading shows progress on the done button,
 * success tracks an event and shows the returned message in a dialog, an error shows a snackbar,
 * and a dialog state opens the no-internet sheet. Dismissing the success dialog logs out and
 * restarts at the existing-user login screen with the task cleared. Text watchers only clear field
 * errors once input becomes valid; errors are set solely by validateInputs on submit.
 */
package com.beldavik.android.auth.changepassword

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.beldavik.android.R
import com.beldavik.android.auth.login.LoginExistingUserActivity
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.github.razir.progressbutton.hideProgress as hideButtonProgress
import com.github.razir.progressbutton.showProgress as showButtonProgress
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ChangePasswordBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import resource.DataResource
import resource.Resource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import app.util.AppHelper
import app.util.setViewAlpha as fadeOutView
import app.util.hideView
import app.util.showErrorSnackbar
import app.util.showNoInternetSheet as showNetworkErrorDialog

@AndroidEntryPoint class ChangePasswordActivity : Hilt_ChangePasswordActivity() {

    private val viewModel: AccountViewModel by viewModels()
    private lateinit var binding: ChangePasswordBinding

    /**
     * Checks run in order and stop at the first invalid field, so when the old password fails, the
     * new password's error is left as it was and false is returned.
     */
    private fun validateInputs(): Boolean {

        when {
            AppHelper.isValidPassword(binding.oldPasswordInput.text.toString()) -> binding.oldPasswordLayout.error = null
            else -> {
                binding.oldPasswordLayout.error = "That doesn't look valid"
                return false
            }
        }

        when {
            // The same rule applies to both fields; only the error message differs.
            AppHelper.isValidPassword(binding.newPasswordInput.text.toString()) -> binding.newPasswordLayout.error = null
            else -> {
                binding.newPasswordLayout.error = "Please set a strong password."
                return false
            }
        }

        return true
    }

    private fun onOkClick(di: DialogInterface, i: Int) {

    }

    /**
     * Logout runs before the login screen starts, and finishAffinity closes this activity and
     * those below it in the task, so back cannot return here.
     */
    private fun navigateToLogin() {
        customDataSource.logout()
        startActivity(Intent(applicationContext, LoginExistingUserActivity::class.java))
        finishAffinity()
    }

    private fun onSubmitClick(view: View) {

        // Each click with valid input starts a new changePin call and adds a new observer tied to
        // this activity's lifecycle.
        if (validateInputs()) {
            viewModel.changePin(
                oldPassword = binding.oldPasswordInput.text.toString(),
                newPassword = binding.newPasswordInput.text.toString()
            ).observe(this) {
                // The cast lets the when test Resource subtypes; a null or any other subtype
                // matches no branch and leaves the UI as it is.
                when (it as Resource<*>?) {
                    is LoadingState -> showProgress(true)
                    is DataResource -> {
                        eventTracker.trackPasswordChanged()
                        showProgress(false)
                        // With a null message no dialog appears, so navigateToLogin is never
                        // reached and the user stays on this screen.
                        it.message?.also { message ->
                            AlertDialogBuilder(this).setMessage(message)
                                .setPositiveButton("OK", this::onOkClick)
                                .setOnDismissListener { navigateToLogin() }
                                .show()
                        }
                    }
                    is ErrorState -> {
                        showProgress(false)
                        showErrorSnackbar(this, it.message)
                    }
                    is DialogState -> {
                        showProgress(false)
                        showNetworkErrorDialog(supportFragmentManager)
                    }
                }
            }
        }
    }

    /**
     * true swaps the button label for a white progress indicator with "Please wait..."; false
     * restores the "Change Password" label.
     */
    private fun showProgress(enabled: Boolean) {
        binding.doneButton.apply {
            when (enabled) {
                true -> {
                    showButtonProgress {
                        buttonText = "Please wait..."
                        progressColor = ContextCompat.getColor(this@ChangePasswordActivity, R.color.colorWhite)
                    }
                    hideView()
                }
                else -> {
                    fadeOutView()
                    hideButtonProgress("Change Password")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.registrationToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        // The cursor starts in the old password field.
        binding.oldPasswordInput.requestFocus()



        binding.doneButton.setOnClickListener { onSubmitClick(it) }

        // These watchers never set an error, so after an invalid edit the field shows whatever
        // error it had until the next submit.
        binding.oldPasswordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                when {
                    AppHelper.isValidPassword(binding.oldPasswordInput.text.toString()) -> binding.oldPasswordLayout.error = null
                }
            }

        })
        binding.newPasswordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                when {
                    AppHelper.isValidPassword(binding.newPasswordInput.text.toString()) -> binding.newPasswordLayout.error = null
                }
            }

        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // The up arrow acts as a back press, and returning true marks it as handled.
        android.R.id.home -> {
            onBackPressedDispatcher.onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
