/*
 * Shows one saved bank account, chosen by the intent's bankID extra, and lets the user delete it
 * after confirming. The bank comes from UserBanksViewModel.getBank, and each non-null emission
 * fills the text views and rebinds the delete button to that bank. The confirmation dialog's
 * Delete button starts the repository call and observes its states. Those states toggle the
 * button's progress and close the screen on success.
 */
package com.beldavik.android.user.transactions.details

import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.binding.BankDetailsBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.util.showNoInternetSheet as dismissLoadingDialog
import app.util.hideView
import app.util.setViewAlpha as setViewElevation
import com.beldavik.android.R
import com.beldavik.android.data.models.UserBank
import com.beldavik.android.user.transactions.cards.viewmodels.UserBanksViewModel
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.hilt.android.AndroidEntryPoint
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState

@AndroidEntryPoint
class BankDetailsActivity : Hilt_BankDetailsActivity()  {
    private lateinit var binding: BankDetailsBinding

    private val userBanksViewModel: UserBanksViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BankDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Holds -1 when the extra is missing, and that value is passed to getBank unchanged.
        val bankID = intent.getIntExtra("bankID", -1)

        val  bankLiveData = userBanksViewModel.getBank(bankID)
        bankLiveData.observe(this) {
            // Null emissions are skipped, so the views keep their last values and the button keeps
            // its last listener.
            if (it != null) {
                binding.bankAccountNumber.text = it.accountNumber
                binding.bankAccountName.text = it.accountName
                binding.bankName.text = it.bankName

                binding.deleteBank.setOnClickListener { view ->
                    eventTracker.trackDeleteBankOption()
                    showDeleteConfirmation(it)
                }
            }
        }
    }

    private fun showDeleteConfirmation(bank: UserBank){
        // getButton is called on the dialog returned by show(), because the dialog's buttons exist
        // only once it is shown; that is how Delete gets its red colour.
        AlertDialogBuilder(this)
            .setTitle(R.string.warning_header_confirmation)
            .setMessage(R.string.delete_bank_warning)
            .setNegativeButton("Cancel") { _, _ -> }
            .setPositiveButton("Delete") { _, _ ->
                val  bankLiveData = userBanksViewModel.deleteBank(bank.id)
                bankLiveData.observe(this) {
                    when(it) {
                        is LoadingState -> {
                            setDeleting(true)
                        }
                        is DialogState -> {
                            setDeleting(false)
                            supportFragmentManager.dismissLoadingDialog()
                        }
                        is DataResource<*> -> {
                            eventTracker.trackBankAccountDeleted()
                            setDeleting(false)
                            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()

                            // Closes the screen only after the success toast has been shown and
                            // the button restored.
                            finish()
                        }
                        is ErrorState -> {
                            setDeleting(false)
                            // Falls back to the generic error string when the error carries no
                            // message.
                            Toast.makeText(this, (it.message ?: getString(R.string.error_unknown)), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            .show().getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.google_red
                )
            )
    }

    /**
     * true swaps the delete button's label for a white progress indicator with "Deleting...";
     * false restores the label "DELETE BANK".
     */
    fun setDeleting(set: Boolean) {
        if(set) {
            binding.deleteBank.showProgress {
                buttonText = "Deleting..."
                progressColor = ContextCompat.getColor(this@BankDetailsActivity, R.color.colorWhite)
            }
            binding.deleteBank.hideView()
        }
        else {
            binding.deleteBank.setViewElevation()
            binding.deleteBank.hideProgress("DELETE BANK")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item is the up arrow enabled in onCreate, and selecting it closes the activity.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        }
        else {
            super.onOptionsItemSelected(item)
        }
    }
}
