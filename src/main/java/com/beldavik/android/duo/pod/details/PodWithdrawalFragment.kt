/*
 * Runs a bottom-sheet flow for withdrawing naira from a pod plan. onViewCreated observes the plan
 * from a PodDetailsViewModel that belongs to the activity. Each plan that arrives is passed to
 * bindPlan, which checks the typed amount against the plan balance as the user types and wires up
 * the continue button. confirmWithdrawal converts the amount to kobo, checks it again and asks for
 * confirmation. Only then does transferToPlan run: stateObserver switches the button's progress
 * state and, on success, navigates to PodWithdrawalSuccessFragment.
 */
package com.beldavik.android.duo.pod.details

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.data.models.PodPlan
import com.beldavik.android.duo.viewmodels.PodDetailsViewModel
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.binding.UsdWithdrawalAmountBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.format.removeTrailingZeros
import logging.Logger
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import app.util.AmountTextWatcher
import app.util.AppHelper
import app.util.getTextValue
import app.util.hideView
import app.util.navigateSafely as navigateTo
import app.util.setViewAlpha
import app.util.showErrorSnackbar as showErrorMessage
import app.util.showNoInternetSheet as showInfoDialog
import java.util.Locale
import java.util.UUID

@AndroidEntryPoint
class PodWithdrawalFragment : Hilt_PodWithdrawalFragment() {

    /**
     * Set in onCreateView and read only through viewBinding.
     */
    private var binding: UsdWithdrawalAmountBinding? = null
    /**
     * Uses the activity's ViewModelStore, so this fragment, PodWithdrawalSuccessFragment and the
     * activity share one PodDetailsViewModel, and a refresh made there reaches the plan observed
     * here.
     */
    private val viewModelDelegate = createViewModelLazy(
        PodDetailsViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Handles the states from transferToPlan, and every state except loading turns progress off
     * again. Success records the event under the sessionID argument, or a fresh random UUID when
     * there is none, then opens the success sheet. ErrorState shows its message, and DialogState
     * opens the info sheet in the child fragment manager. Any other Resource type does nothing.
     */
    private val stateObserver = Observer<Resource<*>> {
        when {
            it is LoadingState -> {
                setProgressVisible(true)
            }
            it is DataResource<*> -> {
                setProgressVisible(false)
                eventTracker.trackDuoPodSavingsWithdrawalSuccessful(
                    arguments?.getString("sessionID") ?: UUID.randomUUID().toString()
                )
                findNavController().navigateTo(
                    actionId = R.id.action_podWithdrawalFragment_to_podWithdrawalSuccessFragment
                )
            }
            it is ErrorState -> {
                setProgressVisible(false)
                showErrorMessage(it.message)
            }
            it is DialogState -> {
                setProgressVisible(false)
                showInfoDialog(childFragmentManager)
            }
        }
    }

    /**
     * Throws if read before onCreateView has set binding.
     */
    private val viewBinding get() = binding!!

    private val viewModel: PodDetailsViewModel by viewModelDelegate

    /**
     * True replaces the button text with a white spinner labelled "Processing..." and calls
     * hideView on the button. False calls setViewAlpha and restores the "WITHDRAW" text. Both need
     * bindProgressButton from onViewCreated to have run first.
     */
    private fun setProgressVisible(visible: Boolean) {
        (viewBinding.continueBtn)?.let { button ->
            when {
                visible -> {
                    button.showProgress {
                        buttonText = "Processing..."
                        progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
                    }
                    button.hideView()
                }
                else -> {
                    button.setViewAlpha()
                    button.hideProgress("WITHDRAW")
                }
            }
        }
    }

    /**
     * Checks the amount twice before anything is sent: first the minimum through
     * AppHelper.isAmountAtLeast, then the kobo amount against the owner's plan balance. Each
     * failure is shown in red in the balance label. Only when both checks pass is the label reset
     * and the confirmation dialog opened.
     */
    private fun confirmWithdrawal(plan: PodPlan) {
        when {
            !AppHelper.isAmountAtLeast(viewBinding.amountInput) -> {
                viewBinding.amountInput.requestFocus()
                viewBinding.balance.text =
                    resources.getString(R.string.error_minimum_saving_withdrawal_amount)
                viewBinding.balance.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorRed))
            }
            else -> {
                // Rounding after multiplying by 100 absorbs binary error: 0.29 * 100 is
                // 28.999999999999996 as a double, and it rounds to 29, so the later toLong gives
                // the whole kobo count.
                val amount = viewBinding.amountInput.getTextValue()
                // Naira to kobo
                val kobaAmount = Math.round(amount.toDouble() * 100).toDouble()
                when {
                    // The check is strictly greater than, so the whole balance may be withdrawn:
                    // with a balance of 5000 kobo, an input of 50.00 gives 5000, which passes.
                    kobaAmount > plan.ownerPlan.balance.toDouble() -> {
                        viewBinding.balance.text =
                            resources.getString(R.string.error_not_enough_balance)
                        viewBinding.balance.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.colorRed
                            )
                        )
                    }
                    else -> {
                        (viewBinding.balance).text =
                            "${
                                getString(
                                    R.string.formatted_naira,
                                    AppHelper.formatKoboFloor(
                                        plan.ownerPlan.balance.toDouble().toString()
                                    )
                                )
                                    .removeTrailingZeros()
                            } available"

                        viewBinding.balance.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.colorTextDark70
                            )
                        )

                        // Only the Withdraw button calls transferToPlan. Cancel and dismissing
                        // the dialog send nothing. The stash id goes with hyphens removed,
                        // and the kobo amount is already rounded to a whole number. A null result from
                        // transferToPlan is simply not observed.
                        AlertDialogBuilder(requireContext())
                            .setTitle("Confirm withdrawal")
                            .setMessage("You are about to withdraw ₦${AppHelper.formatKoboFloor(kobaAmount.toString()).removeTrailingZeros()} from '${plan.name}'")
                            .setPositiveButton("Withdraw") { _, _ ->
                                viewModel.transferToPlan(
                                    customDataSource.getStashId().replace("-", ""),
                                    kobaAmount.toLong().toString()
                                )?.observe(
                                    viewLifecycleOwner,
                                    stateObserver
                                )
                            }
                            .setNegativeButton("Cancel") { _, _ -> }
                            .show()
                    }
                }
            }
        }
    }

    /**
     * Shows the available amount from duoBalance.userBalance. It then attaches a watcher that
     * re-checks each edit against ownerPlan.balance, and points the continue button at
     * confirmWithdrawal for this plan.
     */
    private fun bindPlan(plan: PodPlan) {
        (viewBinding.balance).text =
            "${
                getString(
                    R.string.formatted_naira,
                    AppHelper.formatKoboFloor(plan.duoBalance?.userBalance.toString())
                )
                    .removeTrailingZeros()
            } available"

        (viewBinding.amountInput).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                try {
                    val amount = AppHelper.cleanAmount(s.toString()).toDouble() * 100
                    when {
                        // The test is written as a negation, so a NaN result also lands in the red
                        // branch. Example: a balance of 5000 kobo and an entry of 60.00 give 5000
                        // - 6000 < 0, so the label turns red and hideView is called. An entry of
                        // 50.00 gives 0, which passes.
                        !(plan.ownerPlan.balance.toDouble() - amount >= 0.0) -> {
                            (viewBinding.balance).text =
                                "You can only withdraw up to ${
                                    getString(
                                        R.string.formatted_naira,
                                        AppHelper.formatKoboFloor(plan.duoBalance?.userBalance.toString())
                                    )
                                        .removeTrailingZeros()
                                }"
                            viewBinding.balance.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.colorRed
                                )
                            )
                            viewBinding.continueBtn.hideView()
                        }
                        else -> {
                            // Undoes the red branch: setViewAlpha on the button, and the label
                            // goes back to the available-amount text in the normal colour.
                            viewBinding.continueBtn.setViewAlpha()
                            (viewBinding.balance).text =
                                "${
                                    getString(
                                        R.string.formatted_naira,
                                        AppHelper.formatKoboFloor(plan.duoBalance?.userBalance.toString())
                                    )
                                        .removeTrailingZeros()
                                } available"

                            viewBinding.balance.setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.colorTextDark70
                                )
                            )
                        }
                    }
                } catch (exception: Exception) {
                    Logger.error(exception)
                }
            }

            // Only afterTextChanged does work; these two callbacks are required by TextWatcher and
            // stay empty.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Captures the plan from this bindPlan call. A later plan emission replaces this listener
        // with one holding the newer plan.
        viewBinding.continueBtn.setOnClickListener {
            confirmWithdrawal(plan)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the style only applies if it is in place before the dialog is
        // created.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UsdWithdrawalAmountBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.let { bottomSheetBehavior ->
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            // With skipCollapsed, dragging the expanded sheet down hides it instead of stopping at
            // the collapsed height.
            bottomSheetBehavior.skipCollapsed = true
        }

        viewBinding.currencySign.text = getString(R.string.naira_sign)
        viewBinding.infoText.text = "Withdrawals are made to your Stash"
        // AmountTextWatcher gets the field, Locale.US and 2. It is attached here, before the
        // balance watcher that bindPlan adds once a plan arrives, so both receive every edit.
        viewBinding.amountInput.addTextChangedListener(
            AmountTextWatcher(
                viewBinding.amountInput,
                Locale.US,
                2
            )
        )

        viewBinding.amountInput.requestFocus()

        // Binds the progress helpers to the button before setProgressVisible can call showProgress
        // or hideProgress. The animator smooths the text swaps between "WITHDRAW" and
        // "Processing...".
        bindProgressButton(viewBinding.continueBtn)
        viewBinding.continueBtn.attachTextChangeAnimator()

        val livePlan = viewModel.plan
        // A LoadingState may carry an earlier plan, so loading and data states both bind whatever
        // plan they hold. States without data leave the screen as it is.
        livePlan.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is LoadingState -> resource.data?.let {
                    bindPlan(it)
                }
                is DataResource<*> -> resource.data?.let {
                    bindPlan(it)
                }
                is ErrorState -> showErrorMessage(resource.message)
                is DialogState -> {
                    showInfoDialog(childFragmentManager)
                }
                else -> Unit
            }
        }
    }
}
