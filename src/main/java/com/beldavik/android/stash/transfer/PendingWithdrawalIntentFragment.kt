/*
 * Shows one pending withdrawal intent taken from the navigation arguments: its bank, amount, fee,
 * current check and a countdown to its target fulfilment time. onViewCreated binds the layout,
 * fills these fields and starts startCountdown only when the target is still in the future. The
 * cancel button opens a confirmation dialog whose positive button runs cancelWithdrawal, which
 * observes the view model's result and switches the button's progress state to match. Both a
 * successful cancel and the end of the countdown set the refresh-pending flag on
 * NairaDollarStashFragment and then go back. The binding exists only between onViewCreated and
 * onDestroyView.
 */
package com.beldavik.android.stash.transfer

import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.beldavik.android.R
import com.beldavik.android.data.models.WithdrawalIntent
import com.beldavik.android.data.models.WithdrawalIntentCheck
import com.beldavik.android.stash.NairaDollarStashFragment
import com.beldavik.android.stash.transfer.viewmodels.WithdrawalIntentViewModel
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.hilt.android.AndroidEntryPoint
import app.binding.PaymentStatusBinding
import app.format.formatCurrency
import app.format.removeTrailingZeros
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import app.transfer.PendingWithdrawalIntentFragmentArgs
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import app.util.AppHelper
import app.util.hideView
import app.util.setViewAlpha
import app.util.showNoInternetSheet as showDialogState
import app.util.showErrorSnackbarForFragment
import java.util.Calendar
import java.util.Locale

@AndroidEntryPoint
class PendingWithdrawalIntentFragment :
    Hilt_PendingWithdrawalIntentFragment(R.layout.fragment_pending_withdrawal_intent) {
    private var _binding: PaymentStatusBinding? = null
    /**
     * Throws if read after onDestroyView has cleared _binding. The countdown runs in the view
     * lifecycle scope, so it is cancelled before that happens.
     */
    private val binding get() = _binding!!
    private val args: PendingWithdrawalIntentFragmentArgs by navArgs()
    private val viewModel: WithdrawalIntentViewModel by viewModels()

    private fun navigateBack(view: View) {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun showCheckTimeline(checks: List<WithdrawalIntentCheck>, view: View) {
        WithdrawalTimelineDialogFragment.show(childFragmentManager, checks)
    }

    private fun confirmCancel(withdrawalIntent: WithdrawalIntent, view: View) {
        // The plural follows the integer part of the threshold: 1 gives "1 hour" and 24 gives "24
        // hours".
        AlertDialogBuilder(requireContext())
            .setTitle("Please note")
            .setMessage("Making a new withdrawal after cancelling this would mean waiting for ${args.withdrawalIntentThreshold} hour${if (args.withdrawalIntentThreshold.toInt() > 1) "s" else ""} for it to be processed. Cancel it?")
            .setPositiveButton("Cancel Withdrawal") { dialog, which ->
                cancelWithdrawal(withdrawalIntent, dialog, which)
            }
            .setNegativeButton("Go Back") { dialog, which -> keepWithdrawal(dialog, which) }
            .show()
    }

    private fun cancelWithdrawal(
        withdrawalIntent: WithdrawalIntent,
        dialog: DialogInterface,
        which: Int
    ) {
        // viewLifecycleOwner throws when there is no view, so the observer is attached only while
        // the view exists.
        view?.let { view ->
            viewModel.getWithdrawalIntent(args.planId, withdrawalIntent.id).observe(viewLifecycleOwner) { resourceState ->
                when (resourceState) {
                    is LoadingState -> {
                        showProgress(true)
                    }

                    is DataResource -> {
                        showProgress(false)
                        Toast.makeText(requireContext(), resourceState.message, Toast.LENGTH_SHORT).show()
                        NairaDollarStashFragment.setRefreshPending(true)
                        // A failure while navigating back is logged rather than allowed to crash
                        // the screen, after the toast and refresh flag have already taken effect.
                        try {
                            activity?.onBackPressedDispatcher?.onBackPressed()
                        } catch (e: Exception) {
                            Logger.error(e)
                        }
                    }
                    is ErrorState -> {
                        showProgress(false)
                        showErrorSnackbarForFragment(
                            this,
                            resourceState.message
                        )
                    }
                    is DialogState -> {
                        showProgress(false)
                        showDialogState(childFragmentManager)
                    }
                }
            }
        }
    }

    private fun keepWithdrawal(dialog: DialogInterface, which: Int) {

    }

    /**
     * Each branch of the state observer calls this. True swaps the button to "Canceling..." with a
     * red progress indicator, and false restores the "Cancel Withdrawal" label.
     */
    private fun showProgress(show: Boolean) {
        val button = binding.cancel
        if (show) {
            button.showProgress {
                buttonText = "Canceling..."
                progressColor = ContextCompat.getColor(requireContext(), R.color.colorRed)
            }
            button.hideView()
        } else {
            button.setViewAlpha()
            button.hideProgress("Cancel Withdrawal")
        }
    }

    // Counts down to the target time, then shows the final check and leaves the screen.
    private fun startCountdown(timeTarget: Long) {
        viewLifecycleOwner.lifecycleScope.launch {
            // When the screen drops below RESUMED this block is cancelled, and it is restarted on
            // resume. The remaining time is then recomputed from the clock, so time spent paused
            // is not counted twice.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Integer division truncates, so a target 90,500 ms ahead starts at 90 seconds.
                var remainingSeconds = (timeTarget - Calendar.getInstance().timeInMillis) / 1000
                while (remainingSeconds > 0) {
                    binding.timeLeft.text = let {
                        // For example, 3725 seconds gives "01 : 02 : 05". Hours are not capped at
                        // 24, so 90000 seconds shows "25 : 00 : 00".
                        val hours = remainingSeconds / 3600
                        val minutes = (remainingSeconds % 3600) / 60
                        val seconds = (remainingSeconds % 3600) % 60
                        "%02d : %02d : %02d".format(hours, minutes, seconds)
                    }
                    // Within one resumed run the count is decremented instead of reading the clock
                    // again. Each tick therefore assumes the delay lasted exactly one second.
                    delay(1000L)
                    remainingSeconds--
                }
                binding.timeLeft.text = "00 : 00 : 00"
                // Once time runs out, the first check's name is shown, which is null when there
                // are no checks, and the static icon replaces the animation.
                binding.currentStateText.text = args.withdrawalIntent.checks?.firstOrNull()?.name
                binding.currentStateIcon.setVisibility(View.VISIBLE)
                binding.currentStateLv.setVisibility(View.GONE)
                NairaDollarStashFragment.setRefreshPending(true)
                try {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }
        }
    }

    override fun onDestroyView() {
        // The binding is cleared before super so that no view references outlive the destroyed
        // view.
        this._binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this._binding = PaymentStatusBinding.bind(view)
        // The view argument is ignored, and this performs the same back dispatch used after
        // cancelling.
        binding.toolbar.setNavigationOnClickListener(::navigateBack)
        val withdrawalIntent = args.withdrawalIntent
        binding.bank.text = withdrawalIntent.bank.bankName + " - " + withdrawalIntent.bank.accountNumber
        binding.amount.text = getString(R.string.formatted_naira, withdrawalIntent.amount.formatCurrency().removeTrailingZeros())
        binding.fee.text = getString(R.string.formatted_naira, withdrawalIntent.fee.formatCurrency().removeTrailingZeros())
        val checks = withdrawalIntent.checks
        // Without checks the selector gets no listener, so tapping it does nothing.
        if (checks != null) {
            binding.currentStateSelector.setOnClickListener {
                showCheckTimeline(checks, it)
            }
        }
        // Show the running check with the animation, otherwise fall back to the icon.
        val runningCheck = checks?.firstOrNull {
            // Locale.ROOT keeps the comparison independent of the device locale, whose lowercasing
            // rules can change some letters.
            it.status.lowercase(Locale.ROOT) == "running"
        }
        if (runningCheck != null) {
            binding.currentStateText.text = runningCheck.name
            binding.currentStateIcon.setVisibility(View.GONE)
            binding.currentStateLv.setVisibility(View.VISIBLE)
        } else {
            binding.currentStateText.text = checks?.firstOrNull()?.name
            binding.currentStateIcon.setVisibility(View.VISIBLE)
            binding.currentStateLv.setVisibility(View.GONE)
        }
        // If the timestamp does not parse, no countdown starts and timeLeft keeps its layout text.
        AppHelper.parseDateTime(withdrawalIntent.targetFulfillmentTimestamp)?.let { parsedDate ->
            val timeTarget = parsedDate.time
            val remainingSeconds = (timeTarget - Calendar.getInstance().timeInMillis) / 1000
            // A target already reached or passed only shows zeros. Unlike the end of a running
            // countdown, it neither sets the refresh flag nor navigates back.
            if (remainingSeconds > 0) {
                startCountdown(timeTarget)
            } else {
                binding.timeLeft.text = "00 : 00 : 00"
            }
        }
        binding.cancel.setOnClickListener { v ->
            confirmCancel(withdrawalIntent, v)
        }
    }

}
