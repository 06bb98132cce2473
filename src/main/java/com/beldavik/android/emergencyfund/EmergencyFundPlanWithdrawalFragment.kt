/*
 * Lets the user withdraw money from an emergency fund plan. onViewCreated binds the layout and
 * sends the user to BvnActivity when the account summary lacks a BVN or phone number. It also
 * attaches an amount formatter and observes the plan, passing each plan to bindPlan, which shows
 * the balance, checks typed amounts against it and wires the withdraw button. The button asks for
 * confirmation first and only then calls withdraw, whose request states drive the button through
 * setWithdrawing. The binding exists only between onViewCreated and onDestroyView.
 */
package com.beldavik.android.emergencyfund

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.auth.registration.BvnActivity
import com.beldavik.android.savings.details.viewmodels.PlanViewModel
import com.beldavik.android.user.viewmodels.AccountViewModel
import app.util.AppHelper as AppUtils
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import app.util.AmountTextWatcher
import app.util.UserSessionHelper as CustomDataSource
import app.util.hideView as disableButton
import app.util.setViewAlpha as enableButton
import app.util.getTextValue as getRawText
import app.util.showNoInternetSheet as showEmptyDialog
import app.util.showErrorSnackbar as showError
import app.util.getTrimmedText as stripFormatting
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentEmergencyFundPlanWithdrawalBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import models.EmergencyPlan
import resource.ErrorState
import resource.LoadingState
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class EmergencyFundPlanWithdrawalFragment : Hilt_EmergencyFundPlanWithdrawalFragment(R.layout.fragment_emergency_fund_plan_withdrawal) {
    /**
     * Throws if read before onViewCreated or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentEmergencyFundPlanWithdrawalBinding? = null

    /**
     * Supplies the plan id used by withdraw.
     */
    @Inject
    lateinit var customDataSource: CustomDataSource

    /**
     * Scoped to the activity, so a plan loaded by another screen of the same activity is reused
     * here.
     */
    private val planViewModel by activityViewModels<PlanViewModel>()

    private val accountViewModel by activityViewModels<AccountViewModel>()

    /**
     * amountKobo is a whole number of kobo written as a decimal string, such as "150050".
     */
    private fun withdraw(amountKobo: String) {
        // Hyphens are removed from the stored plan id before sending, so "ab-12" is sent as
        // "ab12".
        planViewModel.withdraw(
            planId = customDataSource.getPlanId().replace("-", ""),
            amount = amountKobo,
        ).observe(viewLifecycleOwner) {
            // Each branch except loading calls setWithdrawing(false) first, so the button leaves
            // its progress state whatever the outcome.
            when (it) {
                is LoadingState -> setWithdrawing(true)
                is ErrorState -> {
                    setWithdrawing(false)
                    showError(this, it.message)
                }
                is ResourceEmpty -> {
                    setWithdrawing(false)
                    showEmptyDialog(childFragmentManager)
                }
                is ResourceSuccess -> {
                    setWithdrawing(false)

                    // Throws if a success arrives with null data; dismissing the dialog, by OK or
                    // otherwise, navigates back.
                    AlertDialogBuilder(requireContext()).setMessage(it.data!!.message)
                        .setPositiveButton("OK") { _, _ -> }
                        .setOnDismissListener { findNavController().navigateUp() }.show()
                }
            }
        }
    }

    /**
     * While busy, shows a "Processing..." spinner and calls disableButton to stop repeat taps;
     * afterwards, calls enableButton and restores the "WITHDRAW" label.
     */
    private fun setWithdrawing(
        isWithdrawing: Boolean,
    ) {
        val withdrawBtn: AppCompatButton = binding.withdrawButton
        if (isWithdrawing) {
            withdrawBtn.showProgress {
                progressText = "Processing..."
                buttonTextColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
            }
            disableButton(withdrawBtn)
        } else {
            enableButton(withdrawBtn)
            withdrawBtn.hideProgress("WITHDRAW")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference avoids holding views after they are destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FragmentEmergencyFundPlanWithdrawalBinding.bind(view)

        // Only non-null summary data is checked, and a missing BVN or a missing phone number alone
        // is enough to open BvnActivity with skippable set to false.
        accountViewModel.accountSummary.observe(viewLifecycleOwner) {
            it.data?.let { summary ->
                if (summary.bvn.isNullOrEmpty() || summary.phoneNumber.isNullOrEmpty()) {
                    val intent = Intent(context, BvnActivity::class.java)
                    intent.putExtra("skippable", false)
                    startActivity(intent)
                }
            }
        }

        binding.amountTextField.addTextChangedListener(
            AmountTextWatcher(
                binding.amountTextField,
                Locale.US,
                2
            )
        )

        binding.amountTextField.requestFocus()

        // Sets the button's starting state from the field's current text, before any plan has
        // arrived.
        if (AppUtils.isAmountEntered(binding.amountTextField)) {
            enableButton(binding.withdrawButton)
        } else {
            disableButton(binding.withdrawButton)
        }

        // Emissions with null data are ignored.
        planViewModel.plan.observe(viewLifecycleOwner) {
            it.data?.let { it1 -> bindPlan(it1) }
        }
    }

    /**
     * plan.balance is in kobo, so every comparison converts the typed naira amount by multiplying
     * by 100.
     */
    private fun bindPlan(plan: EmergencyPlan) {
        binding.balanceText.text =
            "${resources.getString(R.string.naira_sign)} ${AppUtils.formatAmount(plan.balance)}"
        binding.amountTextField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (AppUtils.isAmountEntered(binding.amountTextField)) {
                    val amount =
                        stripFormatting(binding.amountTextField.text.toString()).toDouble()
                    // The plan balance is in kobo, the entered amount in naira
                    val balance = plan.balance.toDouble() - amount * 100

                    // Withdrawing the exact balance leaves 0, which passes. For example, a balance
                    // of 200000 with 1500.5 typed gives 200000 - 150050 = 49950, so the helper
                    // text shows the remainder.
                    if (balance >= 0) {
                        // The remainder is still in kobo and is passed as a Double string such as
                        // "49950.0".
                        val remainingBalance = AppUtils.formatAmount(balance.toString())

                        binding.amountLayout.helperText =
                            "Remaining balance: ${resources.getString(
                                R.string.formatted_naira,
                                remainingBalance
                            )}"

                        binding.amountLayout.error = null

                        enableButton(binding.withdrawButton)
                    } else {
                        binding.amountLayout.error =
                            "That's more than what you have in your Stash"

                        disableButton(binding.withdrawButton)
                    }
                } else {
                    // Also runs when the field no longer holds an entered amount, for example
                    // after it is cleared.
                    binding.amountLayout.error = resources.getString(
                        R.string.error_minimum_saving_withdrawal_amount
                    )

                    disableButton(binding.withdrawButton)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // noop
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // noop
            }
        })

        // Repeats the isAmountEntered check, so a tap with no amount shows the error and returns
        // focus to the field instead of continuing.
        binding.withdrawButton.setOnClickListener {
            if (!AppUtils.isAmountEntered(binding.amountTextField)) {
                binding.amountLayout.error = resources.getString(
                    R.string.error_minimum_saving_withdrawal_amount
                )

                binding.amountTextField.requestFocus()
                return@setOnClickListener
            }

            activity?.let {
                AppUtils.hideKeyboard(it)
            }

            val amountNaira: Double = binding.amountTextField.getRawText().toDouble()
            // Converts naira to whole kobo by multiplying by 100 and rounding to the nearest kobo, e.g.
            // 1500.5 becomes "150050".
            val amountKobo: String = Math.round(amountNaira * 100).toString()

            // The message depends on whether the balance is still below targetAmount. "Keep
            // saving" navigates back without withdrawing, and "YES" sends the amountKobo captured
            // at this tap.
            AlertDialogBuilder(requireContext())
                .setTitle("Still sure about this?")
                .setMessage(
                    if (plan.balance < plan.targetAmount) {
                        "You've been great so far. However, this withdrawal will slow things down."
                    } else {
                        "Would anything change if you don't make this withdrawal?"
                    }
                )
                .setPositiveButton("NO, I’LL KEEP SAVING") { _, _ ->
                    findNavController().navigateUp()
                }
                .setNegativeButton("YES") { _, _ ->
                    withdraw(amountKobo)
                }
                .show()
        }
    }
}
