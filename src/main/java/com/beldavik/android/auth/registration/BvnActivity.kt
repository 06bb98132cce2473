/*
 * Collects a BVN and a date of birth, checks them locally, then asks BvnViewModel to verify them
 * and reacts to the returned LiveData states. onContinueClicked runs validateInputs before
 * verifyBvn. That order matters because verifyBvn force-unwraps the converted date. On success,
 * the activity updates the session, records a tracking event and finishes through the skip
 * button's click handler. System back presses are ignored, so among the shown paths, only finish
 * in onSkipClicked closes the screen.
 */
package com.beldavik.android.auth.registration

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import app.binding.BvnBinding
import androidx.core.content.ContextCompat
import com.beldavik.android.R
import com.beldavik.android.user.other.about.BvnInfoActivity
import com.beldavik.android.user.viewmodels.BvnViewModel
import app.util.AppHelper as AppUtils
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.hilt.android.AndroidEntryPoint
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.util.SeparatorTextWatcher as ExpiryDateTextWatcher
import common.ViewUtils
import app.util.ConsentType
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess

@AndroidEntryPoint
class BvnActivity : Hilt_BvnActivity() {

    private lateinit var binding: BvnBinding
    private val viewModel: BvnViewModel by viewModels()

    /**
     * Only the first failing check gets an error and focus. A 10-character BVN is flagged even if
     * the date is also bad. The method returns true only when the BVN has exactly 11 characters
     * and the date has 10 characters and converts to a non-null value.
     */
    private fun validateInputs(): Boolean {
        var target: EditText? = null
        if (binding.bvnInput.text.toString().length != 11) {
            binding.bvnInputLayout.error = "Please enter a valid BVN"
            target = binding.bvnInput
        } else if (binding.dobField.text.toString().length != 10 ||
            AppUtils.convertDateFormat(binding.dobField.text.toString()) == null) {
            binding.dobInputLayout.error = "Invalid date of birth"
            target = binding.dobField
        }

        // Errors set here stay until the matching text watcher clears them on the next edit.
        if (target != null) {
            target.requestFocus()
            return false
        }

        return true
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onSkipClicked(view: View) {
        finish()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun showBvnInfoDialog(view: View) {
        AlertDialogBuilder(this)
            .setTitle("Why do we need your BVN?")
            .setMessage("With your BVN we verify your full name, phone number and date of birth. " +
                "Nothing else.")
            .setPositiveButton("GOT IT", this::onInfoDialogConfirmed)
            .show()
    }

    /**
     * Intentionally empty, because the positive button only needs to close the dialog, which
     * AlertDialog does after the listener runs.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onInfoDialogConfirmed(dialog: DialogInterface, button: Int) {

    }

    @Suppress("UNUSED_PARAMETER")
    private fun openBvnInfo(view: View) {
        val intent = Intent(view.context, BvnInfoActivity::class.java)
        startActivity(intent)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onContinueClicked(view: View) {
        if (validateInputs()) {
            verifyBvn()
        }
    }

    /**
     * true swaps the button text for a "Verifying BVN..." spinner, and false restores "Continue".
     */
    private fun setLoading(progress: Boolean) {
        val button = binding.button
        if (progress) {
            button.showProgress {
                buttonText = "Verifying BVN..."
                progressColor = ContextCompat.getColor(this@BvnActivity, R.color.colorWhite)
            }
            ViewUtils.show(button)
        } else {
            ViewUtils.hide(button)
            button.hideProgress("Continue")
        }
    }

    private fun verifyBvn() {
        val vm = viewModel
        vm.verifyBvn(binding.bvnInput.text.toString(),
            AppUtils.convertDateFormat(binding.dobField.text.toString())!!)
            .observe(this) { handleVerification(it as Resource<*>) }
    }

    private fun handleVerification(state: Resource<*>) {
        if (state is LoadingState) {
            setLoading(true)
        } else if (state is ResourceSuccess) {
            // Saves the session's auth token through saveEmail and marks the BVN as verified
            // before finishing.
            session().saveEmail(session().authToken)
            session().setBvnVerified()
            setLoading(false)
            // A missing entryPoint extra is sent as an empty string.
            tracker().trackBvnAdded(viewModel.getSessionId(), intent.getStringExtra("entryPoint").orEmpty(), ConsentType.NON_CONSENT.key)
            // performClick calls the skip listener even when the button is hidden, so success
            // always reaches finish.
            binding.skipButton.performClick()
        } else if (state is ErrorState) {
            setLoading(false)
            ViewUtils.showSnackbar(this, state.message)
        } else if (state is ResourceEmpty) {
            setLoading(false)
            ViewUtils.showEmptyDialog(supportFragmentManager)
        }
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BvnBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The extra defaults to true when absent; true hides the skip button and false reveals it.
        val skippable = intent.getBooleanExtra("skippable", true)
        if (skippable) {
            ViewUtils.hide(binding.skipButton)
        } else {
            ViewUtils.reveal(binding.skipButton)
        }

        binding.skipButton.setOnClickListener { onSkipClicked(it) }
        binding.whyBvnButton.setOnClickListener { showBvnInfoDialog(it) }
        binding.bvnInfoLink.setOnClickListener { openBvnInfo(it) }

        binding.button.setOnClickListener { onContinueClicked(it) }
        // The date field gets two watchers: this one, which inserts "/" at positions 2 and 4, and
        // one added below that clears its error.
        binding.dobField.addTextChangedListener(ExpiryDateTextWatcher(binding.dobField, "/", intArrayOf(2, 4)))

        bindProgressButton(binding.button)
        // Animates the button's text changes between "Continue" and "Verifying BVN...".
        binding.button.attachTextChangeAnimator()

        binding.bvnInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable?) {
                // Any edit clears a previous validation error, so the message disappears as soon
                // as the user types.
                binding.bvnInputLayout.error = null
            }
        })

        binding.dobField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable?) {
                binding.dobInputLayout.error = null
            }
        })
    }
}
