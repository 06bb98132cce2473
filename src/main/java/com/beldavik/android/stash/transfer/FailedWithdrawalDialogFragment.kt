/*
 * Shows a bottom-sheet dialog for a failed withdrawal, letting the user retry it or cancel it. The
 * companion show() packs the plan ID, the WithdrawalIntent and a wait threshold into the
 * arguments, and onViewCreated reads them back to fill in the text and buttons. Retrying navigates
 * to the transfer-to-bank flow. Cancelling goes through a confirmation alert, then observes the
 * view model's LiveData, whose state drives the button progress, toasts, error sheets and
 * dismissal.
 */
package com.beldavik.android.stash.transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.binding.FragmentInfoDialogBinding
import app.util.setViewAlpha as fadeView
import app.util.hideView
import app.util.navigateSafely as safeNavigate
import app.util.showNoInternetSheet as showDialog
import app.util.showNoInternetSheet as showErrorDialog
import app.util.showErrorSnackbar as showErrorDialog
import com.beldavik.android.R
import com.beldavik.android.data.models.WithdrawalIntent
import com.beldavik.android.stash.transfer.viewmodels.WithdrawalIntentViewModel
import com.beldavik.android.user.other.addmoney.AddMoneySuccessFragment
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.hilt.android.AndroidEntryPoint
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState

@AndroidEntryPoint
class FailedWithdrawalDialogFragment : Hilt_FailedWithdrawalDialogFragment() {

    /**
     * Scoped to this fragment, so it lives only as long as this dialog.
     */
    private val viewModel by viewModels<WithdrawalIntentViewModel>()
    private var _binding: FragmentInfoDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws on
     * the `!!`.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the bottom-sheet theme to apply.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInfoDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Releases the view binding so the fragment, which can outlive its view, holds no stale
        // views.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.imageView.setImageResource(R.drawable.ic_sad_face_2)
        binding.header.text = "Withdrawal failed"
        val cancelWithdrawal = "Cancel withdrawal"
        binding.secondaryBtn.text = cancelWithdrawal

        // If the arguments have no intent, only the image, header and secondary text are set; the
        // body text and buttons keep their layout defaults.
        BundleCompat.getParcelable(requireArguments(), "withdrawalIntent", WithdrawalIntent::class.java)?.let {
            binding.subText.text =
                if (it.isRetryable)
                    "Try again or pick a different bank. You cannot make another withdrawal until this is complete.\n\n" +
                            "You have ${it.retriesLeft} retries left."
                else
                    "You can no longer retry this withdrawal. Please cancel it and make a new one."

            binding.primaryBtn.text =
                if (it.isRetryable) "Retry withdrawal"
                else cancelWithdrawal

            // The listener captures the intent `it`, so the retry-or-cancel choice is fixed by the
            // intent shown.
            binding.primaryBtn.setOnClickListener { btn ->
                if (it.isRetryable) {
                    // Passes the intent's ID, its amount as a string and its bank ID so the
                    // transfer flow can resubmit this intent, then closes the dialog.
                    findNavController().safeNavigate(
                        R.id.action_account_to_nav_graph_transfer_to_bank,
                        bundleOf(
                            "intentId" to it.id,
                            "koboAmount" to it.amount.toString(),
                            "bankId" to it.bank.id
                        )
                    )
                    dismiss()
                }
                else showCancelConfirmation(it.id, binding.primaryBtn)
            }
            binding.primaryBtn.visibility = View.VISIBLE
            binding.secondaryBtn.setOnClickListener { _ -> showCancelConfirmation(it.id, binding.secondaryBtn) }
            // When the intent is not retryable the primary button already cancels, so the
            // secondary cancel button is hidden to avoid a duplicate.
            binding.secondaryBtn.visibility = if (it.isRetryable) View.VISIBLE else View.GONE
        }
    }

    /**
     * Shows or clears the spinner on whichever button started the cancel; clearing it puts back
     * the label "Cancel withdrawal".
     */
    private fun setCancelProgress(button: Button, show: Boolean) {
        if (show) {
            button.showProgress {
                buttonText = "Canceling..."
                progressColor = ContextCompat.getColor(requireContext(), R.color.colorTextBlue)
            }
            hideView(button)
        } else {
            button.fadeView()
            button.hideProgress("Cancel withdrawal")
        }
    }

    private fun showCancelConfirmation(intentId: String, button: Button) {
        val defaultText = ""
        // Expects a whole-number string under "withdrawalIntentThreshold", which show() always
        // sets. For example, "24" gives "hours" and "1" gives "hour".
        val extra = if (requireArguments().getString("withdrawalIntentThreshold")!!.toInt() > 1) "s" else defaultText
        AlertDialogBuilder(requireContext())
            .setTitle("Please note")
            .setMessage(
                "Making a new withdrawal after cancelling this would mean waiting for ${
                requireArguments().getString("withdrawalIntentThreshold")
                } hour${extra} for it to be processed. Cancel it?"
            )
            .setPositiveButton("Cancel Withdrawal") { _, _ ->
                viewModel.getWithdrawalIntent(
                    requireArguments().getString("planID")!!,
                    intentId
                ).observe(viewLifecycleOwner) { res ->
                    when (res) {
                        is DataResource -> {
                            // The cancel succeeded: show the server message and tell a host
                            // activity that implements OnSuccessListener that the dismiss flag is
                            // now true.
                            setCancelProgress(button, false)
                            Toast.makeText(
                                requireContext(),
                                res.message,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            (activity as? AddMoneySuccessFragment.OnSuccessListener)
                                ?.onDismissFlagChanged(true)
                            // Allows state loss so the dismissal still goes through if the result
                            // arrives after the state is saved.
                            dismissAllowingStateLoss()
                        }
                        is ErrorState -> {
                            setCancelProgress(button, false)
                            // Every state except loading first clears the spinner, so the button
                            // is usable again before any error UI appears.
                            showErrorDialog(res.message)
                        }
                        is LoadingState -> setCancelProgress(button, true)
                        is DialogState -> {
                            setCancelProgress(button, false)
                            // Opens a sheet in this dialog's child fragment manager, which is tied
                            // to this dialog's lifetime.
                            showDialog(childFragmentManager)
                        }
                    }
                }
            }
            .setNegativeButton("Go Back") { _, _ -> }
            .show()
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager, planId: String,
            withdrawalIntent: WithdrawalIntent,
            withdrawalIntentThreshold: String
        ) {
            // Reuses a dialog already registered under the tag, so repeated calls don't stack
            // copies.
            val fragment =
                (fragmentManager.findFragmentByTag("FailedWithdrawalDialogFragment")
                        as? FailedWithdrawalDialogFragment)
                    ?: FailedWithdrawalDialogFragment()
            // Replaces the arguments each call; the planID and threshold read later by
            // showCancelConfirmation come from here.
            fragment.arguments = bundleOf(
                "planID" to planId,
                "withdrawalIntent" to withdrawalIntent,
                "withdrawalIntentThreshold" to withdrawalIntentThreshold
            )
            // If the reused dialog is already added, it is not shown again and only its arguments
            // change.
            if (!fragment.isAdded) fragment.show(
                fragmentManager,
                "FailedWithdrawalDialogFragment"
            )
        }
    }
}
