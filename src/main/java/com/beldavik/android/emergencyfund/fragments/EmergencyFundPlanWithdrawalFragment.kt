/*
 * Lets the user withdraw an amount from an emergency fund plan, checking each typed amount against
 * the fund's category value, which the code treats as a kobo balance. onViewCreated binds the view
 * and sends a user with no bvn or pinHash to BvnActivity. It then observes the activity-scoped
 * fund, and each fund emission calls onFundLoaded, which wires the amount watcher and the withdraw
 * button to that fund. After a confirmation dialog, submitWithdrawal observes the transfer and
 * maps its loading, data, error and dialog states to button progress and dialogs.
 */
package com.beldavik.android.emergencyfund.fragments

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.data.models.EmergencyFund
import com.beldavik.android.data.models.User
import com.beldavik.android.emergencyfund.viewmodels.EmergencyFundViewModel
import com.beldavik.android.user.bvn.BvnActivity
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.hilt.android.AndroidEntryPoint
import app.binding.WithdrawBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import app.util.AmountTextWatcher
import app.util.AppHelper
import app.util.getTextValue
import app.util.getTrimmedText
import app.util.hideView
import app.util.navigateBack
import app.util.setViewAlpha
import app.util.showNoInternetSheet as showDialogFragment
import app.util.showNoInternetSheet as showErrorDialog
import app.util.showErrorSnackbar as showErrorDialog
import java.util.Locale
import java.util.UUID

@AndroidEntryPoint
class EmergencyFundPlanWithdrawalFragment :
    Hilt_EmergencyFundPlanWithdrawalFragment(R.layout.fragment_emergency_fund_plan_withdrawal) {

    /**
     * Set in onViewCreated and nulled in onDestroyView, so the fragment holds the view binding
     * only while its view exists.
     */
    private var _binding: WithdrawBinding? = null

    // This property is only valid between onViewCreated and onDestroyView.
    private val binding get() = _binding!!

    /**
     * Both view models are scoped to the host activity, so the fund and the account lookup are
     * shared with that activity's other fragments.
     */
    private val emergencyFundViewModel: EmergencyFundViewModel by activityViewModels()
    private val accountViewModel: AccountViewModel by activityViewModels()

    override fun onDestroyView() {
        super.onDestroyView()
        // From here on, reading binding throws; the observers use viewLifecycleOwner so they stop
        // together with the view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = WithdrawBinding.bind(view)
        // Runs on every lookup emission: a null user does nothing, and a user with a null or empty
        // bvn or pinHash starts BvnActivity each time.
        accountViewModel.accountLookup.observe(viewLifecycleOwner) { userResource ->
            val user = userResource.data as User?
            user?.let { userData ->
                if (
                    userData.bvn.isNullOrEmpty() ||
                    userData.pinHash.isNullOrEmpty()
                ) {
                    val intent = Intent(context, BvnActivity::class.java)
                    intent.putExtra("entryPoint", "stash")
                    startActivity(intent)
                }
            }
        }

        val editText = binding.amountTextField
        // Added before the balance watcher from onFundLoaded, and TextView calls watchers in the
        // order they were added, so this one sees each edit first.
        editText.addTextChangedListener(
            AmountTextWatcher(
                editText,
                Locale.US,
                2
            )
        )
        editText.requestFocus()

        // Sets the initial button state from the text present before any edit: setViewAlpha if the
        // amount check passes, hideView otherwise.
        if (AppHelper.isAmountAtLeast(binding.amountTextField)) {
            binding.withdrawButton.setViewAlpha()
        } else {
            binding.withdrawButton.hideView()
        }

        // Each fund emission calls onFundLoaded again, which adds another TextWatcher and replaces
        // the click listener; each watcher keeps the fund it captured.
        emergencyFundViewModel.fund.observe(viewLifecycleOwner) { fundResource ->
            (fundResource.data as EmergencyFund?)?.let { fund ->
                onFundLoaded(fund)
            }
        }
    }

    /**
     * The watcher and the click handler both close over fund, so they compare against the balance
     * as it was when this call was made.
     */
    private fun onFundLoaded(fund: EmergencyFund) {
        binding.balanceText.text =
            getString(R.string.naira_sign) + " ${AppHelper.formatKoboFloor(fund.category)}"

        binding.amountTextField.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

                override fun afterTextChanged(p0: Editable?) {
                    // When the amount check fails, it shows the minimum-amount error, hides the
                    // button and skips the balance comparison.
                    if (!AppHelper.isAmountAtLeast(binding.amountTextField)) {
                        binding.amountTextInputLayout.error =
                            resources.getString(R.string.error_minimum_saving_withdrawal_amount)
                        binding.withdrawButton.hideView()
                        return
                    }

                    val cleanAmount = binding.amountTextField.text.toString().getTrimmedText()
                    // Balance is held in kobo, the entered amount in naira
                    val remainingBalance = fund.category.toDouble().minus(
                        cleanAmount.toDouble().times(100)
                    )

                    // Example: a category of 500000 kobo and an entry of 1000.50 give 500000 −
                    // 100050 = 399950, so the remaining balance is shown. An entry of 6000 gives
                    // −100000 and shows the over-balance error. A result of exactly zero is
                    // allowed.
                    if (remainingBalance < 0.0) {
                        binding.amountTextInputLayout.error =
                            "That's more than what you have in your Stash"
                        binding.withdrawButton.hideView()
                    } else {
                        // remainingBalance.toString() gives a Double string such as "399950.0",
                        // and that string is what formatKoboFloor receives here.
                        binding.amountTextInputLayout.helperText =
                            "Remaining balance: " + resources.getString(
                                R.string.formatted_naira,
                                AppHelper.formatKoboFloor(remainingBalance.toString())
                            )
                        // Clearing the error lets the helper text with the remaining balance show
                        // in the layout.
                        binding.amountTextInputLayout.error = null
                        binding.withdrawButton.setViewAlpha()
                    }
                }
            }
        )

        // The click rechecks only the minimum amount; the balance limit is enforced by the watcher
        // hiding the button.
        binding.withdrawButton.setOnClickListener { view ->
            if (!AppHelper.isAmountAtLeast(binding.amountTextField)) {
                binding.amountTextInputLayout.error =
                    resources.getString(R.string.error_minimum_saving_withdrawal_amount)
                binding.amountTextField.requestFocus()
                return@setOnClickListener
            }

            // Hides the keyboard before the confirmation dialog opens.
            activity?.let { AppHelper.hideKeyboard(it) }

            // Converts naira to kobo for the transfer, rounded to the nearest kobo. For example,
            // "250.50" gives 25050.0, which becomes "25050".
            val amountKobo =
                (
                    Math.round(
                        binding.amountTextField.getTextValue().toDouble().times(100)
                    ).toString()
                    )

            // The message depends on whether category is still below goalAmount. The positive
            // button abandons the withdrawal by navigating back, and only the negative "YES"
            // button submits it.
            AlertDialogBuilder(requireContext())
                .setTitle("Still sure about this?")
                .setMessage(
                    if (fund.category < fund.goalAmount) {
                        "You've been great so far. However, this withdrawal will slow things down."
                    } else {
                        "Would anything change if you don't make this withdrawal?"
                    }
                )
                .setPositiveButton("NO, I’LL KEEP SAVING") { _, _ ->
                    findNavController().navigateBack()
                }
                .setNegativeButton("YES") { _, _ ->
                    submitWithdrawal(amountKobo)
                }
                .show()
        }
    }

    private fun submitWithdrawal(amountKobo: String) {
        // Does nothing when the view is gone, because the observer below needs viewLifecycleOwner.
        view?.let {
            // Removes every dash from deviceId, so "ab-cd-ef" becomes "abcdef", before it is sent
            // with the kobo amount.
            val uuidWithoutDash = customDataSource.deviceId.replace("-", "")
            // If transferToPlan returns null, nothing is observed and no state is shown.
            emergencyFundViewModel.transferToPlan(uuidWithoutDash, amountKobo)?.observe(viewLifecycleOwner) { deposit ->
                when (deposit) {
                    is LoadingState -> showProgress(true)
                    is DataResource<*> -> {
                        // Navigation runs in the dismiss listener, so pressing OK or dismissing
                        // the dialog in any other way both mark the details fragment for refresh
                        // and go back.
                        showProgress(false)
                        AlertDialogBuilder(requireContext())
                            .setMessage(deposit.message)
                            .setPositiveButton("OK") { _, _ -> }
                            .setOnDismissListener {
                                EmergencyFundPlanDetailsFragment.setRefreshNeeded(true)
                                findNavController().navigateBack()
                            }
                            .show()

                        // Tracks the success with the sessionID argument, or with a fresh random
                        // UUID when that argument is absent.
                        eventTracker.trackEmergencySavingsWithdrawalSuccessful(arguments?.getString("sessionID") ?: UUID.randomUUID().toString())
                    }
                    is ErrorState -> {
                        showProgress(false)
                        showErrorDialog(deposit.message)
                    }
                    is DialogState -> {
                        showProgress(false)
                        // DialogState opens the sheet imported as showDialogFragment on the child
                        // fragment manager.
                        showDialogFragment(childFragmentManager)
                    }
                }
            }
        }
    }

    /**
     * Toggles the withdraw button between a white "Processing..." progress state and its normal
     * "WITHDRAW" label.
     */
    private fun showProgress(isShowing: Boolean) {
        binding.withdrawButton.run {
            if (isShowing) {
                showProgress {
                    buttonText = "Processing..."
                    progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
                }
                // Uses the same call that hides the button for invalid amounts, applied after the
                // progress state is set.
                this@run.hideView()
            } else {
                this@run.setViewAlpha()
                hideProgress("WITHDRAW")
            }
        }
    }
}
