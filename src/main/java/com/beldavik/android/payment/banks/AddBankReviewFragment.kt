/*
 * Shows the bank details held in the activity-scoped view model for review, then saves the bank
 * once the user answers security questions. Confirm opens the questions dialog as a child
 * fragment, and its answers come back through onAnswersSubmitted. That method calls saveBank and
 * passes each emitted state to handleState. Loading, error and dialog states update the questions
 * dialog found in the child fragment manager. Success sets reload flags, opens the success screen
 * and finishes the activity. The binding lives from onViewCreated to onDestroyView.
 */
package com.beldavik.android.payment.banks

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import com.beldavik.android.payment.PaymentListingActivity
import com.beldavik.android.user.transactions.banks.fragments.BanksFragment
import com.beldavik.android.user.other.InfoDialogFragment
import com.beldavik.android.user.settings.securityquestion.AnswerSecurityQuestionsDialogFragment
import com.beldavik.android.user.transactions.AddBankCardSuccessActivity
import bankaccount.BankViewModel
import resource.DialogState as EmptyResource
import resource.ErrorState as ErrorResource
import resource.LoadingState as LoadingResource
import resource.Resource
import resource.DataResource as SuccessResource
import com.beldavik.android.R
import databinding.AddBankReviewBinding
import app.util.showNoInternetSheet as clearBackStack
import app.util.applyEdgeToEdge as applyBottomInsets

class AddBankReviewFragment : Hilt_AddBankReviewFragment(R.layout.fragment_add_bank_review),
    AnswerSecurityQuestionsDialogFragment.AnswerListener {

    private val viewModel: BankViewModel by activityViewModels()

    private var binding: AddBankReviewBinding? = null
    /**
     * Throws if it is used outside the view's lifetime, which runs between onViewCreated and
     * onDestroyView.
     */
    private val _binding get() = binding!!

    private fun bindDetails() {
        _binding.apply {
            bankNameText.setText(viewModel.bankName)
            accountNumberText.setText(viewModel.accountNumber)
            accountNameText.setText(viewModel.accountName)
            // Unlike the three property reads above, bvn, accountType, currency, country and
            // swiftCode are method calls on the view model.
            bvnText.setText(viewModel.bvn())
            bankCodeText.setText(viewModel.bankCode)
            accountTypeText.setText(viewModel.accountType())
            currencyText.setText(viewModel.currency())
            countryText.setText(viewModel.country())
            swiftCodeText.setText(viewModel.swiftCode())

            confirmButton.setOnClickListener {
                // The fragment passes itself as the listener, so the dialog reports its answers
                // back through onAnswersSubmitted.
                AnswerSecurityQuestionsDialogFragment.show(childFragmentManager, "Confirm", this@AddBankReviewFragment)
            }
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = AddBankReviewBinding.bind(view)

        // This runs only on restore: a dialog brought back by the child fragment manager is a new
        // instance, so the listener is set on it again.
        savedInstanceState?.let {
            AnswerSecurityQuestionsDialogFragment.findFragment(childFragmentManager)?.listener = this
        }

        bindDetails()
        _binding.root.applyBottomInsets()
    }

    override fun onAnswersSubmitted(answer1: String, answer2: String) {
        // Each submission calls saveBank again and observes the returned observable with the
        // fragment as owner.
        viewModel.saveBank(answer1, answer2).observe(this) {
            handleState(it)
        }
    }

    private fun handleState(state: Resource<*>) {
        when (state) {
            is EmptyResource -> {
                AnswerSecurityQuestionsDialogFragment.findFragment(childFragmentManager)?.apply {
                    setButtonLoading(false, "Confirm")

                    val fm = this.childFragmentManager
                    fm.clearBackStack()
                }
            }
            is ErrorResource -> {
                AnswerSecurityQuestionsDialogFragment.findFragment(childFragmentManager)?.apply {
                    // The button is reset before the error dialog opens, so the questions dialog
                    // can be submitted again.
                    setButtonLoading(false, "Confirm")

                    val fm = this.childFragmentManager
                    // The title and message each fall back in order: first the error response,
                    // then the state's message, and last a fixed text.
                    InfoDialogFragment.show(
                        fm,
                        R.drawable.ic_error,
                        title = state.errorResponse?.title ?: "Error",
                        subText = state.errorResponse?.message
                            ?: state.message
                            ?: "Unable to add dollar bank, please try again later",
                        primaryCtaLabel = "Done",
                        primaryListener = object : InfoDialogFragment.ButtonListener {
                            override fun onClick() {
                                noOp()
                            }
                        }
                    )
                }
            }
            is LoadingResource -> {
                // When no questions dialog is found, the safe call skips the loading update.
                AnswerSecurityQuestionsDialogFragment.findFragment(childFragmentManager)?.apply {
                    setButtonLoading(true, "Saving bank...")
                }
            }
            is SuccessResource -> {
                // Both static flags are set before the success screen starts and this activity
                // finishes.
                BanksFragment.setNeedsReload(true)

                Toast.makeText(requireContext(), state.message, Toast.LENGTH_SHORT).show()

                PaymentListingActivity.setRefreshOnResume(true)
                val intent = Intent(
                    requireActivity(),
                    AddBankCardSuccessActivity::class.java
                )
                intent.putExtra("isBank", true)
                startActivity(intent)

                // finish is called through the nullable activity, so it is skipped if the fragment
                // is already detached.
                activity?.finish()
            }
        }
    }

    companion object {
        private fun noOp() {}
    }
}
