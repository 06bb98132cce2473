/*
 * Collects an account number, a chosen bank and an account name, verifies the account and then
 * saves it. The activity-scoped BankViewModel holds the shared state: bankCode, bankId, bankName,
 * accountNumber and accountName. The user types a number, taps the bank field to open
 * BankListFragment, and onBankClick stores the bank and starts verification. Continue runs
 * validateInputs, then either navigates onward for dollar accounts or opens the security-question
 * dialog, whose onAnswersSubmitted calls saveBank and hands each state to handleDialogState.
 * Editing the number clears bankCode, so a bank must be picked, and the account verified, again.
 */
package com.beldavik.android.payment.banks

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.data.models.Bank
import com.beldavik.android.data.models.UserBank
import com.beldavik.android.payment.PaymentListingActivity
import com.beldavik.android.payment.banks.fragments.BankListFragment
import com.beldavik.android.user.transactions.banks.fragments.BanksFragment
import com.beldavik.android.user.other.InfoDialogFragment
import com.beldavik.android.user.settings.securityquestion.AnswerSecurityQuestionsDialogFragment
import com.beldavik.android.user.transactions.AddBankCardSuccessActivity
import dagger.hilt.android.AndroidEntryPoint
import bankaccount.BankViewModel
import com.github.razir.progressbutton.ProgressParams
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import bank.list.SearchBankAdapter as BankAdapter
import com.beldavik.android.R.color as ColorIds
import com.beldavik.android.R.string as EarningStrings
import com.beldavik.android.R.layout as EarningsLayouts
import com.beldavik.android.R.id as NavDestinations
import resource.DialogState as EmptyResource
import resource.ErrorState as ErrorResource
import resource.LoadingState as LoadingResource
import resource.Resource
import resource.DataResource as SuccessResource
import ug.AddBankBinding
import app.util.AppHelper as AmountValidator
import app.util.hideView as disable
import app.util.setViewAlpha as enable
import app.util.hideKeyboard
import app.util.navigateSafely as safeNavigate
import app.util.showNoInternetSheet as showErrorDialog
import app.util.showErrorSnackbar as showErrorDialog
import app.util.showErrorSnackbar
import app.util.applyEdgeToEdge as applyEdgeToEdges

@AndroidEntryPoint
class AddBankFragment : Hilt_AddBankFragment(EarningsLayouts.fragment_add_bank), BankAdapter.OnBankClickListener,
    AnswerSecurityQuestionsDialogFragment.AnswerListener {
    /**
     * Set in onViewCreated and cleared in onDestroyView; reading binding outside that window
     * throws because of the non-null assertion.
     */
    private var _binding: AddBankBinding? = null
    /**
     * Scoped to the host activity, so the fields written here stay readable by other fragments of
     * that activity after navigation.
     */
    private val viewModel: BankViewModel by activityViewModels()
    private val binding get() = _binding!!

    /**
     * Checks stop at the first failure and set an error on that field only; for example, a
     * 9-character number fails the length check even when the name is also empty.
     */
    private fun validateInputs(): Boolean {
        // A null text counts as length 0, so an empty field fails the exact-10 check.
        val accountNumberLength = binding.accountNumberInput.text?.trim()?.length ?: 0
        if (accountNumberLength != 10) {
            binding.accountNumberInputLayout.error =
                getString(EarningStrings.account_number_error)
            return false
        } else if (binding.accountNameInput.text.toString().trim().isEmpty()) {
            binding.accountNameLayout.error = "Please enter a valid account name"
            return false
        } else {
            // For dollar accounts the typed name is copied before the bank check, so it is stored
            // even when validation then fails.
            if (viewModel.isDollarAccount()) {
                viewModel.accountName = binding.accountNameInput.text.toString()
            }
            // An empty bankCode means no bank was chosen, or the number changed since then,
            // because afterTextChanged resets it.
            return if (viewModel.bankCode == "") {
                binding.chooseBankInput.setText("")
                binding.chooseBankInputLayout.error = "Please choose a bank"
                false
            } else {
                true
            }
        }
    }

    /**
     * Reached through BankListFragment, which gets this fragment as its listener. The bank fields
     * are stored first because observeAccountVerification reads viewModel.bankCode. bankId is kept
     * only for dollar accounts.
     */
    override fun onBankClick(bank: Bank) {
        binding.chooseBankInput.setText(bank.name)
        binding.chooseBankInputLayout.error = null
        viewModel.bankCode = bank.code
        viewModel.bankId = if (viewModel.isDollarAccount()) bank.id else null
        viewModel.bankName = bank.name
        setLoading(true, "Verifying account details...")
        observeAccountVerification()
    }

    private fun observeAccountVerification() {
        // Verifies the trimmed number against the chosen bank and reacts to each state emitted by
        // the returned LiveData.
        viewModel.verifyAccount(
            binding.accountNumberInput.text.toString().trim(),
            viewModel.bankCode
        ).observe(this) { state ->
            when (state) {
                is LoadingResource -> {
                    // Clears any name left from an earlier bank while the new lookup runs.
                    binding.accountNameInput.setText("")
                    setLoading(true, "Verifying account details...")
                }
                is SuccessResource -> {
                    setLoading(false, "Verifying account details...")
                    val data = state.data
                    if (data != null) {
                        // A resolved name is locked: the field is disabled, and TYPE_NULL keeps
                        // the soft keyboard from editing it.
                        binding.accountNameInput.setText(data.accountName)
                        binding.accountNameInput.isEnabled = false
                        binding.accountNameInput.inputType = InputType.TYPE_NULL
                    } else if (viewModel.isDollarAccount()) {
                        // Show manual account name input for USD if the account name could not be resolved
                        binding.accountNameLayout.let{
                            it.visibility = View.VISIBLE
                            binding.accountNameInput.isEnabled = true
                            binding.accountNameInput.inputType = InputType.TYPE_CLASS_TEXT
                        }
                    } else {
                        // A naira account with no resolved name cannot continue, so the button
                        // stays disabled until a new verification succeeds.
                        showErrorSnackbar(
                            "Unable to resolve the account number",
                            binding.continueBtn
                        )
                        // Needed because setLoading(false) above has just re-enabled the button.
                        binding.continueBtn.disable()
                    }

                }
                is ErrorResource -> {
                    setLoading(false, "Verifying account details...")
                    // Dollar accounts get the same manual-name fallback as a null result; other
                    // accounts show the message and block Continue.
                    if (viewModel.isDollarAccount()) {
                        // Show manual account name input for USD if the account name could not be resolved
                        binding.accountNameLayout.let{
                            it.visibility= View.VISIBLE
                            binding.accountNameInput.isEnabled = true
                            binding.accountNameInput.inputType = InputType.TYPE_CLASS_TEXT
                        }
                    } else {
                        showErrorSnackbar(state.message, binding.continueBtn)
                        binding.continueBtn.disable()
                    }
                }
                is EmptyResource -> {
                    setLoading(false, "Verifying account details...")
                    // Dollar accounts keep Continue usable, since their name can still be typed by
                    // hand.
                    if (!viewModel.isDollarAccount()) {
                        binding.continueBtn.disable()
                    }
                    childFragmentManager.showErrorDialog()
                }
            }
        }
    }

    /**
     * The text appears only while loading; hiding the progress restores the label "Continue".
     */
    private fun setLoading(loading: Boolean, text: String) {
        if (loading) {
            binding.continueBtn.showProgress {
                configureProgress(text, this)
            }
            // The button is disabled during progress so a tap cannot submit while verification
            // runs.
            binding.continueBtn.disable()
        } else {
            binding.continueBtn.enable()
            binding.continueBtn.hideProgress("Continue")
        }
    }

    /**
     * Called from the showProgress lambda with its ProgressParams, setting the label and the
     * spinner colour.
     */
    private fun configureProgress(text: String, params: ProgressParams) {
        params.buttonText = text
        params.progressColor = ContextCompat.getColor(requireContext(), ColorIds.button_progress)
    }

    /**
     * Handles saveBank states. The error, empty and loading states only update the
     * security-question dialog found in childFragmentManager; if that dialog is gone, they show
     * nothing.
     */
    private fun handleDialogState(state: Resource<*>,) {
        when (state) {
            is SuccessResource<*> -> {
                // Flags the banks list to reload, since a bank was added.
                BanksFragment.setNeedsReload(true)
                val bank = state.data as UserBank?
                (bank?.isLinked == false && bank.isLinkable &&
                        viewModel.isStandaloneFlow().value == false).let {
                    if (it) {
                        val intent =
                            Intent(requireActivity(), AddLinkedBankActivity::class.java).apply {
                                // bank is non-null here because the condition required
                                // bank?.isLinked == false.
                                putExtra("bankCode", bank!!.bankCode)
                                putExtra("bankID", bank.id)
                                putExtra("bankName", bank.bankName)
                                putExtra("bankAccountNumber", bank.accountNumber)
                                putExtra("showTopProgressBar", true)
                                // Passes on the entryPoint extra from the host activity's own
                                // intent.
                                putExtra("entryPoint", activity?.intent?.getStringExtra("entryPoint"))
                            }
                        startActivity(intent)
                    }
                    else{
                    Toast.makeText(requireContext(), state.message, Toast.LENGTH_SHORT).show()
                    // Asks the payment listing to refresh before the success screen opens.
                    PaymentListingActivity.setRefreshOnResume(true)
                    startActivity(
                        Intent(
                            requireActivity(),
                            AddBankCardSuccessActivity::class.java
                        ).apply {
                            putExtra("isBank", true)
                        }
                    )
                }
                    // Runs after either branch, so the host activity always closes once a save
                    // succeeds.
                    activity?.finish()
                }
            }

            is ErrorResource<*> -> {
                AnswerSecurityQuestionsDialogFragment.findFragment(childFragmentManager)?.let {
                    it.setButtonLoading(false, "Confirm")
                    // The title falls back to "Error"; the body falls back first to the state
                    // message, then to a fixed dollar-bank text.
                    InfoDialogFragment.show(
                        fragmentManager = it.childFragmentManager,
                        imageResId = com.beldavik.android.R.drawable.ic_error,
                        title = state.errorResponse?.title ?: "Error",
                        subText = state.errorResponse?.body ?: state.message
                        ?: "Unable to add dollar bank, please try again later",
                        primaryCtaLabel = "Done",
                        primaryListener = {}
                    )
                }
            }

            is EmptyResource<*> -> {
                AnswerSecurityQuestionsDialogFragment.findFragment(childFragmentManager)?.let {
                    it.setButtonLoading(false, "Confirm")
                    // Resets the dialog's button first so it is not left spinning behind the error
                    // sheet.
                    it.childFragmentManager.showErrorDialog()
                }
            }

            is LoadingResource<*> -> {
                // Shows "Saving bank..." on the dialog's button while the save request is in
                // progress.
                AnswerSecurityQuestionsDialogFragment.findFragment(childFragmentManager)?.setButtonLoading(
                    true,
                    "Saving bank..."
                )
            }
        }
    }

    override fun onDestroyView() {
        // Dropped before super so no late callback touches a destroyed view.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = AddBankBinding.bind(view)
        if (savedInstanceState != null) {
            // A dialog restored after recreation is a new instance, so its listener is set again
            // here to route answers to onAnswersSubmitted.
            AnswerSecurityQuestionsDialogFragment.findFragment(childFragmentManager)?.listener = this
        }

        // The step progress bar is hidden in standalone flow or for dollar accounts; a null
        // standalone value keeps it visible unless the account is a dollar one.
        binding.horizontalPb.isGone = viewModel.isStandaloneFlow().value == true || viewModel.isDollarAccount()

        binding.setupTitleText.text =
            if (viewModel.isDollarAccount()) "Add your dollar bank"
            else "Add Your Account"
        binding.setupSubtitleText.text = if (viewModel.isForStockDividends()) {
            "Add your account to receive stock dividends. Only commercial banks are supported."
        } else if (viewModel.isDollarAccount()) {
            "Please add an account that’s linked to your BVN. Your USD withdrawals will be processed to this account."
        } else {
            "Only add a personal bank account that's linked to your BVN."
        }

        // Disable manual account name input by default
        binding.accountNameInput.isEnabled = false
        // The name field stays locked until verification either fills it or enables manual entry
        // for dollar accounts.
        binding.accountNameInput.inputType = InputType.TYPE_NULL

        // Binds the button to the fragment's lifecycle, as the progressbutton library needs before
        // showProgress and hideProgress are used.
        bindProgressButton(binding.continueBtn)
        binding.continueBtn.attachTextChangeAnimator()
        binding.accountNumberInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Any edit to the number invalidates the chosen bank by clearing the bank text and
            // bankCode. Non-dollar accounts also block Continue until the account is verified
            // again.
            override fun afterTextChanged(s: Editable?) {
                binding.accountNumberInputLayout.error = null
                binding.chooseBankInput.setText("")
                viewModel.bankCode = ""
                if (!viewModel.isDollarAccount()) {
                    binding.continueBtn.disable()
                }
            }
        })
        binding.accountNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding.accountNameLayout.error = null
            }
        })
        binding.accountNumberInput.requestFocus()
        binding.chooseBankInput.setOnClickListener {
            // The bank list opens only for a number that passes isValidAccountNumber; a null
            // commercialBanksOnly value counts as false.
            if (AmountValidator.isValidAccountNumber(binding.accountNumberInput.text.toString().trim())) {
                activity?.let { activity -> activity.hideKeyboard() }
                BankListFragment.show(
                    childFragmentManager,
                    this,
                    viewModel.isDollarAccount(),
                    viewModel.commercialBanksOnly().value ?: false
                )
            } else {
                binding.accountNumberInputLayout.error =
                    getString(EarningStrings.account_number_error)
            }
        }

        binding.howItWorks.isGone = viewModel.isStandaloneFlow().value == true
        binding.howItWorks.setOnClickListener {
            AddBankIntroDialogFragment.show(childFragmentManager)
        }

        binding.continueBtn.setOnClickListener {
            // Validation runs first, then the trimmed values are written to the view model before
            // either path reads them.
            if (!validateInputs()) return@setOnClickListener
                viewModel.accountNumber = binding.accountNumberInput.text.toString().trim()
                viewModel.accountName = binding.accountNameInput.text.toString().trim()
                // Dollar accounts skip the security questions and move to the next navigation
                // step.
                if(viewModel.isDollarAccount())
                {  findNavController().safeNavigate(
                    NavDestinations.dollar_bank_next_step
                )}
                else{
                    // Passes this fragment as the AnswerListener, so submitted answers reach
                    // onAnswersSubmitted.
                    AnswerSecurityQuestionsDialogFragment.show(childFragmentManager, "Confirm", this)
                }
        }
        binding.root.applyEdgeToEdges()
    }

    override fun onAnswersSubmitted(answer1: String, answer2: String) {
        // Sends both answers to saveBank and routes every state it emits to handleDialogState.
        viewModel.saveBank(
            answer1,
            answer2,
        ).observe(this, ::handleDialogState)
    }
}
