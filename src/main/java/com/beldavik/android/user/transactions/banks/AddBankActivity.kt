/*
 * Adds a bank account in steps: the user enters an account number, picks a bank from a list, and
 * the pick triggers an account-name lookup. Continue then opens a security-question dialog, and
 * its answers are submitted through AddBankViewModel. The view model holds the shared state
 * (account number, bank code, account name), and the account name is set only by a successful
 * lookup. Editing the number clears the bank field and hides the name and Continue, so the steps
 * must be repeated. handleResult drives the dialog's button and, on success, opens the success
 * screen with "isBank" true.
 */
package com.beldavik.android.user.transactions.banks

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.binding.AddBankBinding
import app.util.AppHelper
import app.util.showNoInternetSheet as dismissLoadingDialog
import app.util.hideView
import app.util.setViewAlpha as setButtonAlpha
import app.util.showNoInternetSheet as showErrorDialog
import app.util.showErrorSnackbar as showErrorDialog
import app.util.showToast as showErrorToast
import bank.list.SearchBankAdapter as BankListAdapter
import com.beldavik.android.R
import com.beldavik.android.data.models.Bank
import com.beldavik.android.data.network.models.BankAccount
import com.beldavik.android.user.other.base.LogoutActivityBase
import com.beldavik.android.user.settings.securityquestion.AnswerSecurityQuestionsDialogFragment
import com.beldavik.android.user.transactions.AddBankCardSuccessActivity
import com.beldavik.android.user.transactions.banks.fragments.BankListFragment
import com.beldavik.android.user.transactions.banks.fragments.BanksFragment
import com.beldavik.android.user.transactions.cards.viewmodels.AddBankViewModel
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.hilt.android.AndroidEntryPoint
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource

@AndroidEntryPoint
class AddBankActivity : LogoutActivityBase(), BankListAdapter.OnBankClickListener,
    AnswerSecurityQuestionsDialogFragment.AnswerListener {

    lateinit var binding: AddBankBinding

    private val viewModel: AddBankViewModel by viewModels()

    /**
     * Each branch looks up the dialog fragment again. When it isn't showing, the lookup returns
     * null and the dialog-related steps do nothing.
     */
    private fun handleResult(res: Resource<*>) {
        when (res) {
            is LoadingState -> {
                val frag = AnswerSecurityQuestionsDialogFragment.findFragment(supportFragmentManager)
                frag?.setButtonLoading(true, "Saving bank...")
            }

            is DialogState -> {
                val frag = AnswerSecurityQuestionsDialogFragment.findFragment(supportFragmentManager)
                frag?.let {
                    it.setButtonLoading(false, "Confirm")
                    // The dialog's child fragment manager is the one handed to
                    // dismissLoadingDialog.
                    dismissLoadingDialog(it.childFragmentManager)
                }
            }

            is DataResource -> {
                Toast.makeText(this, res.message, Toast.LENGTH_SHORT).show()
                // Marks the banks list for reload before leaving, so the new account appears
                // there.
                BanksFragment.setNeedsReload(true)
                startActivity(Intent(this, AddBankCardSuccessActivity::class.java).apply {
                    putExtra("isBank", true)
                })
                // Finishing here means going back from the success screen does not return to this
                // form.
                finish()
            }

            is ErrorState -> {
                val frag = AnswerSecurityQuestionsDialogFragment.findFragment(supportFragmentManager)
                frag?.let {
                    // The dialog's button is reset to "Confirm" before the error is shown, so the
                    // user can answer again.
                    it.setButtonLoading(false, "Confirm")
                    showErrorDialog(it, res.message)
                }
            }

            else -> {}
        }
    }

    /**
     * One observer instance is reused for every LiveData returned by submitAnswers.
     */
    private val observer = Observer<Resource<*>> {
        handleResult(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddBankBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        // After recreation, the dialog restored by the fragment manager gets this activity set
        // again as its answer listener.
        if (savedInstanceState != null) {
            val frag = AnswerSecurityQuestionsDialogFragment.findFragment(supportFragmentManager)
            frag?.listener = this
        }

        bindProgressButton(binding.continueButton)
        binding.continueButton.attachTextChangeAnimator()

        binding.accountNumberInput.addTextChangedListener(object : TextWatcher {
            // Any edit to the number throws away the earlier bank choice and lookup result on
            // screen and calls hideView on Continue.
            override fun afterTextChanged(p0: Editable?) {
                binding.accountNumberInputLayout.setError(null)
                binding.chooseBankInput.setText("")
                binding.accountName.setVisibility(View.INVISIBLE)
                binding.userImage.setVisibility(View.INVISIBLE)
                hideView(binding.continueButton)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        })

        binding.accountNumberInput.requestFocus()
        binding.chooseBankInput.setOnClickListener { onSelectBankClicked(it) }
        binding.continueButton.setOnClickListener { onContinueClicked(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun onSelectBankClicked(view: View) {
        // The trimmed number must pass AppHelper.isValidAccountNumber before the bank list opens;
        // otherwise the error goes on the number field.
        if (AppHelper.isValidAccountNumber(binding.accountNumberInput.text.toString().trim())) {
            AppHelper.hideKeyboard(this)
            BankListFragment.show(supportFragmentManager, this)
        } else {
            binding.accountNumberInputLayout.setError(getString(R.string.account_number_error))
        }
    }

    private fun onContinueClicked(view: View) {
        if (validateInputs()) {
            // The number is stored only after validation, just before the dialog opens.
            viewModel.accountNumber = binding.accountNumberInput.text.toString().trim()
            AnswerSecurityQuestionsDialogFragment.show(supportFragmentManager, "Confirm", this)
        }
    }

    private fun observeBankAccount() {
        // Clearing the name first makes validateInputs fail until this lookup succeeds.
        viewModel.accountName = ""
        val data = viewModel.lookupAccount(
            binding.accountNumberInput.text.toString().trim(),
            viewModel.bankCode
        )

        data.observe(this, Observer {
            when (it) {
                is LoadingState -> {
                    setLoading(true, "Verifying Account details...")
                }

                is DataResource -> {
                    setLoading(false, "Verifying Account details...")
                    // The lookup's data is cast to BankAccount. Its accountName becomes the name
                    // that validateInputs checks.
                    val dt = it.data as BankAccount
                    viewModel.accountName = dt.accountName
                    binding.accountName.setText(dt.accountName)
                    binding.accountName.setVisibility(View.VISIBLE)
                    binding.userImage.setVisibility(View.VISIBLE)
                }

                is ErrorState -> {
                    setLoading(false, "Verifying Account details...")
                    showErrorToast(this, it.message.orEmpty())
                    hideView(binding.continueButton)
                }

                is DialogState -> {
                    setLoading(false, "Verifying Account details...")
                    hideView(binding.continueButton)
                    dismissLoadingDialog(this.supportFragmentManager)
                }

                else -> {}
            }
        })
    }

    /**
     * When loading is true, the button shows a white spinner with the message and hideView is
     * called on it. When false, setButtonAlpha is called and the label goes back to "CONTINUE".
     */
    private fun setLoading(loading: Boolean, message: String) {
        if (loading) {
            binding.continueButton.showProgress {
                buttonText = message
                progressColor = ContextCompat.getColor(this@AddBankActivity, R.color.colorWhite)
            }
            hideView(binding.continueButton)
        } else {
            setButtonAlpha(binding.continueButton)
            binding.continueButton.hideProgress("CONTINUE")
        }
    }

    override fun onBankClick(bank: Bank) {
        binding.chooseBankInput.setText(bank.name)
        binding.chooseBankLayout.setError(null)
        viewModel.bankCode = bank.code
        // The spinner starts at once, before the lookup's first LoadingState arrives.
        setLoading(true, "Verifying Account details...")
        observeBankAccount()
    }

    private fun validateInputs(): Boolean {
        // The number needs exactly 10 characters after trimming. For example, " 0123456789 "
        // passes and "12345" fails.
        if (binding.accountNumberInput.text?.trim()?.length != 10) {
            binding.accountNumberInputLayout.setError(getString(R.string.account_number_error))
            return false
        }

        // Both values come only from onBankClick and a successful lookup. If either is missing,
        // the bank field is cleared and flagged.
        if (viewModel.bankCode == "" || viewModel.accountName == "") {
            binding.chooseBankInput.setText("")
            binding.chooseBankLayout.setError("Please choose a bank")
            return false
        }

        return true
    }

    override fun onAnswersSubmitted(answer1: String, answer2: String) {
        // The answers go to the view model, which has the stored account number, and each result
        // is passed to handleResult.
        viewModel.submitAnswers(answer1, answer2).observe(this, observer)
    }

}
