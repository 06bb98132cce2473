/*
 * Runs a withdrawal screen for an emergency fund. It shows the fund balance, checks each typed
 * amount against that balance, asks for confirmation, and then submits the amount in kobo. On
 * creation the fragment observes user and fund state from two activity-scoped view models. Fund
 * data wires up the amount field's watcher and the button's click handler. Confirming starts
 * withdraw, whose LiveData drives the button's progress state, a result dialog or an error
 * display. The binding exists only between onViewCreated and onDestroyView, so every getBinding
 * call must happen inside that window.
 */
package com.beldavik.android.emergencyfund.details

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import com.beldavik.android.data.models.EmergencyFund
import com.beldavik.android.data.models.User
import com.beldavik.android.user.bvn.BvnActivity
import dagger.hilt.android.AndroidEntryPoint
import gn.hideProgress
import gn.showProgress
import java.util.Locale
import java.util.UUID
import kf.ColorIds
import kf.EarningStrings
import kf.EarningsLayouts
import kh.PlanViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import resource.DialogState as EmptyResource
import resource.ErrorState as ErrorResource
import resource.LoadingState as LoadingResource
import resource.Resource
import resource.DataResource as SuccessResource
import ug.FragmentEmergencyFundPlanWithdrawalBinding
import um.AutomationViewModel
import app.util.CurrencyFormatWatcher as AmountFormatWatcher
import app.util.AppHelper as AmountValidator
import app.util.hideView as disable
import app.util.setViewAlpha as enable
import app.util.getTextValue as getRawText
import app.util.navigateBack as navigateUp
import app.util.showNoInternetSheet as showEmptyState
import app.util.showErrorSnackbar as showError
import app.util.getTrimmedText as stripCommas

@AndroidEntryPoint
class EmergencyFundPlanWithdrawalFragment :
    Hilt_EmergencyFundPlanWithdrawalFragment(EarningsLayouts.fragment_emergency_fund_plan_withdrawal) {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so getBinding throws if it is called
     * outside that span.
     */
    private var binding: FragmentEmergencyFundPlanWithdrawalBinding? = null

    /**
     * Both models are scoped to the activity, so other screens in the same activity share their
     * state.
     */
    private val planViewModel: AutomationViewModel by activityViewModels()
    private val withdrawViewModel: PlanViewModel by activityViewModels()

    private fun getBinding() = binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentEmergencyFundPlanWithdrawalBinding.bind(view)

        // The observer is tied to viewLifecycleOwner, so it stops before binding is nulled.
        planViewModel.userState.observe(viewLifecycleOwner) { user ->
            handleUser(user)
        }

        getBinding().amountTextField.apply {
            addTextChangedListener(
                AmountFormatWatcher(
                    this,
                    Locale.US,
                    2
                )
            )
            requestFocus()
        }

        // Checks the field once at creation; later checks run in the watcher added by
        // bindEmergencyFund.
        if (AmountValidator.isValidAmount(getBinding().amountTextField)) {
            getBinding().withdrawButton.enable()
        } else {
            getBinding().withdrawButton.disable()
        }

        withdrawViewModel.emergencyFundState.observe(viewLifecycleOwner) { emergencyFund ->
            handleEmergencyFund(emergencyFund)
        }
    }

    /**
     * Runs on every user emission: a user with an empty or null bvn or phone is sent to
     * BvnActivity each time. A null data payload does nothing.
     */
    private fun handleUser(user: Resource<*>) {
        (user.data as User?)?.let { theUser ->
            if (theUser.bvn.isNullOrEmpty() || theUser.phone.isNullOrEmpty()) {
                val intent = Intent(context, BvnActivity::class.java).apply {
                    putExtra("entryPoint", "stash")
                }
                startActivity(intent)
            }
        }
    }

    /**
     * A resource whose data is null leaves the screen unbound, so the amount watcher and click
     * handler are never attached.
     */
    private fun handleEmergencyFund(resource: Resource<*>) {
        (resource.data as EmergencyFund?)?.let(::bindEmergencyFund)
    }

    private fun bindEmergencyFund(fund: EmergencyFund) {
        getBinding().balanceText.text =
            getString(EarningStrings.stash_balance) + " " + AmountValidator.format(fund.balance)

        getBinding().amountTextField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Compares in kobo: for a balance of 50000 and input "120.50", the remaining balance
            // is 50000 - 12050 = 37950, so the helper text is shown and the button is enabled.
            override fun afterTextChanged(s: Editable?) {
                if (AmountValidator.isValidAmount(getBinding().amountTextField)) {
                    val enteredAmount =
                        stripCommas(getBinding().amountTextField.text.toString())
                    val remainingBalance = fund.balance.toDouble() - (enteredAmount.toDouble() * 100)

                    // A remaining balance of exactly zero counts as allowed, so the whole balance
                    // can be withdrawn.
                    if (remainingBalance >= 0) {
                        getBinding().amountLayout.apply {
                            helperText = "Remaining balance: " +
                                    getString(
                                        EarningStrings.remaining_balance,
                                        AmountValidator.format(remainingBalance.toString())
                                    )
                            error = null
                        }
                        getBinding().withdrawButton.enable()
                    } else {
                        getBinding().amountLayout.error =
                            "That's more than what you have in your Stash"
                        getBinding().withdrawButton.disable()
                    }
                } else {
                    getBinding().amountLayout.error = getString(EarningStrings.invalid_amount)
                    getBinding().withdrawButton.disable()
                }
            }
        })

        getBinding().withdrawButton.setOnClickListener {
            // Repeats the validity check at click time because the button may still respond even
            // after disable was called.
            if (!AmountValidator.isValidAmount(getBinding().amountTextField)) {
                getBinding().amountLayout.error = getString(EarningStrings.invalid_amount)

                // Shift focus to the amount EditText
                getBinding().amountTextField.requestFocus()

                return@setOnClickListener
            }

            // Hide the keyboard
            activity?.let { ctx ->
                AmountValidator.hideKeyboard(ctx)
            }

            // Amount in kobo
            val amountText =
                Math.round(getBinding().amountTextField.getRawText().toDouble() * 100).toString()

            // The message depends on whether the balance has reached the target. "Yes" is the
            // negative button, and it is the one that submits the withdrawal.
            val dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle("Still sure about this?")
                .setMessage(
                    if (fund.balance < fund.target) {
                        "You've been great so far. However, this withdrawal will slow things down."
                    } else {
                        "Would anything change if you don't make this withdrawal?"
                    }
                )
                .setPositiveButton("No, I\u2019ll keep saving") { _, _ ->
                    navigateUp(NavHostFragment.findNavController(this))
                }
                .setNegativeButton("Yes") { _, _ ->
                    requestWithdrawal(amountText)
                }
            dialog.show()
        }
    }

    private fun setLoading(loading: Boolean) {
        if (loading) {
            getBinding().withdrawButton.showProgress {
                text = "Processing..."
                color =
                    ContextCompat.getColor(requireContext(), ColorIds.progress_color)
            }
            getBinding().withdrawButton.disable()
        } else {
            getBinding().withdrawButton.enable()
            getBinding().withdrawButton.hideProgress(getString(EarningStrings.withdraw))
        }
    }

    private fun requestWithdrawal(amount: String) {
        // The dialog callback can fire after the view is gone; without this guard,
        // viewLifecycleOwner would throw.
        if (view == null || !isAdded) return

        val amountStripped = amount
        // The user's uuid is sent without hyphens.
        val user = getCurrentUser().uuid.replace("-", "")

        // If withdraw returns null, nothing is observed and the button keeps its current state.
        withdrawViewModel.withdraw(user, amountStripped)?.observe(viewLifecycleOwner) {
            handleWithdrawalResult(it)
        }
    }

    private fun handleWithdrawalResult(resource: Resource<*>) {
        // Each state except loading calls setLoading(false), so the button leaves its progress
        // state on any outcome.
        when (resource) {
            is LoadingResource -> {
                setLoading(true)
            }

            is SuccessResource -> {
                setLoading(false)

                val dialog = MaterialAlertDialogBuilder(requireContext())
                    .setMessage(resource.message)
                    .setPositiveButton("OK") { _, _ ->
                    }
                    .setOnDismissListener {
                        // Clears the shared model's state before leaving the screen; this runs
                        // whether OK is tapped or the dialog is dismissed another way.
                        withdrawViewModel.reset()
                        // The guard prevents navigation when the fragment is already detached at
                        // dismissal.
                        if (isAdded) {
                            navigateUp(NavHostFragment.findNavController(this))
                        }
                    }
                dialog.show()

                // Falls back to a fresh random id when no sessionID argument was passed.
                val sessionId = arguments?.getString("sessionID") ?: UUID.randomUUID().toString()
                analytics.trackWithdrawal(sessionId)
            }

            is ErrorResource -> {
                // hide progress
                setLoading(false)
                showError(this, resource.message)
            }

            is EmptyResource -> {
                // hide progress
                setLoading(false)
                // Uses childFragmentManager, so the sheet belongs to this fragment.
                showEmptyState(childFragmentManager)
            }
        }
    }
}
