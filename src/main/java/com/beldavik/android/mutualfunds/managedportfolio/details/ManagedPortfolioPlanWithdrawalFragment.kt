/*
 * Lets the user enter an amount to withdraw from a managed portfolio plan and submit it from a
 * bottom sheet. The plan is observed from the activity-scoped view model, and each emission shows
 * the balance and binds the balance tap and the continue button to that investment. Continue
 * checks the amount against the balance and a minimum, then shows a remote-config warning. On
 * confirmation it observes getAmountPreview through StateHandler, which drives the button
 * progress, the errors and the success dialog.
 */
package com.beldavik.android.mutualfunds.managedportfolio.details

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.binding.UsdWithdrawalAmountBinding
import app.util.AppHelper
import app.util.getTextAsCentsString
import app.util.hideView
import app.util.setViewAlpha
import app.util.showNoInternetSheet as showDialogFragment
import app.util.showErrorSnackbarForFragment
import com.beldavik.android.R
import com.beldavik.android.data.models.ManagedPortfolioInvestment
import com.beldavik.android.mutualfunds.managedportfolio.details.viewmodels.ManagedPortfolioInvestmentViewModel
import com.beldavik.android.user.other.InfoDialogFragment
import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment
import com.github.razir.progressbutton.ProgressParams
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import kotlin.math.roundToLong

class ManagedPortfolioPlanWithdrawalFragment : BaseBottomSheetDialogFragment() {

    /**
     * Exists only between onCreateView and onDestroyView; requireBinding throws outside that
     * window, which is why observers use viewLifecycleOwner.
     */
    private var binding: UsdWithdrawalAmountBinding? = null
    private val requireBinding get() = binding!!

    /**
     * Scoped to the activity, so plan state and refreshPlan are shared with other fragments of
     * that activity.
     */
    private val viewModel by activityViewModels<ManagedPortfolioInvestmentViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.AppBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UsdWithdrawalAmountBinding.inflate(inflater, container, false)

        return requireBinding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet opens fully expanded and cannot rest collapsed, so the input and button show
        // at once; if the dialog is not a BottomSheetDialog this step is skipped.
        val bottomSheetDialog = dialog as? BottomSheetDialog
        bottomSheetDialog?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
        requireBinding.currencySign.text = getString(R.string.naira_sign)
        // INVISIBLE keeps its layout space; the balance text is written to infoText by
        // BalanceHandler instead.
        requireBinding.balance.visibility = View.INVISIBLE
        viewModel.planLiveData.observe(viewLifecycleOwner, BalanceHandler())

        requireBinding.amountInput.addTextChangedListener(
            AppHelper.createThousandsWatcher(
                requireBinding.amountInput
            )
        )
        requireBinding.amountView.setOnClickListener { onContainerClick(it) }
        requireBinding.currencySign.setOnClickListener { onCurrencyClick(it) }
        requireBinding.amountInput.requestFocus()
    }

    private fun onCurrencyClick(view: View) {
        // Routes through the container's click handler so tapping the sign focuses the input the
        // same way.
        requireBinding.amountView.performClick()
    }

    /**
     * True replaces the button label with a spinner styled by ProgressStyle; false restores the
     * "Withdraw" label.
     */
    private fun showProgress(showProgress: Boolean) {
        val button = requireBinding.continueBtn
        if (showProgress) {
            button.hideView()
            button.showProgress(ProgressStyle())
        } else {
            button.setViewAlpha()
            button.hideProgress("Withdraw")
        }
    }

    private fun onContainerClick(view: View) {
        // Posting defers focusing and the keyboard request until the current click has finished
        // being handled.
        requireBinding.amountInput.post {
            focusAmountInput()
        }
    }

    private fun focusAmountInput() {
        requireBinding.amountInput.requestFocus()
        val imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(requireBinding.amountInput, InputMethodManager.SHOW_IMPLICIT)
        // Puts the cursor at the end of the text, using 0 when the text is null.
        requireBinding.amountInput.setSelection(requireBinding.amountInput.text?.length ?: 0)
    }

    /**
     * Each call observes a new LiveData from getAmountPreview; message is passed on to the success
     * dialog.
     */
    fun submitWithdrawal(koboAmount: String, message: String) {
        viewModel.getAmountPreview(koboAmount).observe(viewLifecycleOwner, StateHandler(message))
    }

    /**
     * Maps each state of the withdrawal request onto the button, a snackbar or a dialog.
     */
    private inner class StateHandler(private val message: String) : (Resource<*>) -> Unit {
        override fun invoke(resource: Resource<*>) {
            when (resource) {
                is LoadingState -> {
                    showProgress(true)
                }

                is ErrorState -> {
                    showProgress(false)
                    showErrorSnackbarForFragment(
                        this@ManagedPortfolioPlanWithdrawalFragment,
                        resource.message,
                        requireBinding.continueBtn
                    )
                }

                is DataResource -> {
                    showProgress(false)
                    // Asks for the plan again so the shown balance reflects the withdrawal.
                    viewModel.refreshPlan()

                    val onDone = {}
                    // Shown through parentFragmentManager rather than this sheet's child manager,
                    // so it is not one of this sheet's children when dismiss() runs next; both
                    // dismiss and the button run the empty onDone.
                    InfoDialogFragment.show(
                        parentFragmentManager,
                        R.drawable.ic_check_mark,
                        "Withdrawal Successful",
                        message,
                        "DONE",
                        onDismiss = onDone,
                        primaryListener = InfoDialogFragment.ButtonListener(onDone)
                    )
                    dismiss()
                }

                is DialogState -> {
                    showProgress(false)
                    // Uses the child manager, so the sheet stays open under the sheet this shows.
                    showDialogFragment(childFragmentManager)
                }
            }
        }

    }

    private inner class BalanceHandler : (Resource<*>) -> Unit {

        override fun invoke(resource: Resource<*>) {
            // Null data returns early, leaving the listeners bound by the previous emission in
            // place.
            val investment = resource.data as ManagedPortfolioInvestment? ?: return
            requireBinding.infoText.text = "Available balance: ${
                getString(R.string.formatted_naira, AppHelper.formatKoboFloor(investment.description))
            }"
            requireBinding.infoText.setOnClickListener { fillMaxAmount(investment, it) }
            // Rebound on every emission so validation and the max fill use the latest balance.
            requireBinding.continueBtn.setOnClickListener { validateAndSubmit(investment, it) }
        }

        private fun validateAndSubmit(
            investment: ManagedPortfolioInvestment,
            view: View
        ) {
            // The result is rounded to whole kobo; for example 150000.4 becomes 150000.
            val koboAmount = requireBinding.amountInput.getTextAsCentsString().toDouble().roundToLong()

            // The balance check runs first: with a balance of 50000 and an entry of 60000 the
            // balance error shows, not the minimum error.
            if (koboAmount > investment.description.toDouble()) {
                showErrorSnackbarForFragment(
                    this@ManagedPortfolioPlanWithdrawalFragment,
                    "That is more than your balance",
                    requireBinding.continueBtn
                )
            } else if (koboAmount < 100_000) {
                // Amounts are in kobo: 100,000 kobo is the ₦1,000 minimum
                showErrorSnackbarForFragment(
                    this@ManagedPortfolioPlanWithdrawalFragment,
                    "Minimum of ₦1,000 is required",
                    requireBinding.continueBtn
                )
            } else {
                // The same remote-config text is shown in this warning and later in the success
                // dialog.
                val message = FirebaseRemoteConfig.getInstance().getString("mutual_fund_sale_message")
                AlertDialogBuilder(requireContext())
                    .setTitle("Heads Up!")
                    .setMessage(message)
                    .setPositiveButton("OK Cool") { _, _ ->
                        submitWithdrawal(koboAmount.toString(), message)
                    }
                    .setNegativeButton("Cancel") { _, _ -> }
                    .show()
            }
        }

        private fun fillMaxAmount(
            investment: ManagedPortfolioInvestment,
            view: View
        ) {
            // Uses the same formatting as the balance label, so tapping the balance fills in
            // exactly the amount it shows.
            requireBinding.amountInput.setText(AppHelper.formatKoboFloor(investment.description))
            requireBinding.amountInput.setSelection(requireBinding.amountInput.text?.length ?: 0)
        }
    }

    /**
     * Passed to showProgress as its configuration block; sets the label and spinner colour shown
     * while withdrawing.
     */
    private inner class ProgressStyle : (ProgressParams) -> Unit {
        override fun invoke(builder: ProgressParams) {
            configure(builder)
        }

        private fun configure(builder: ProgressParams) {
            builder.buttonText = "Withdrawing..."
            builder.progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
        }
    }
}
