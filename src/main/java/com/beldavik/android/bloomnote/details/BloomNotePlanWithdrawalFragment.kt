/*
 * A bottom sheet that takes a withdrawal amount for a plan, checks it against the plan balance and
 * a minimum, asks for confirmation, then submits it through the activity-scoped view model. Each
 * plan emitted by planDetails re-attaches the tap-to-fill and continue handlers, so they always
 * use the latest plan. The withdraw result drives the rest: loading shows button progress, success
 * tracks an event, reloads the plan, shows a success dialog and dismisses, and failures show a
 * snackbar or a sheet. Views are reachable only between onCreateView and onDestroyView.
 */
package com.beldavik.android.bloomnote.details

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import app.binding.UsdWithdrawalAmountBinding
import app.format.removeTrailingZeros
import app.util.AppHelper
import app.util.setViewAlpha as fadeOut
import app.util.getCharSequenceAsCents
import app.util.getTextAsCentsString
import app.util.hideView
import app.util.showNoInternetSheet as showDialog
import app.util.showErrorSnackbarForFragment
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import com.beldavik.android.R
import com.beldavik.android.bloomnote.details.viewmodels.BloomNoteViewModel
import com.beldavik.android.data.models.BloomNote
import com.beldavik.android.user.other.InfoDialogFragment
import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import java.util.UUID
import kotlin.math.roundToLong

class BloomNotePlanWithdrawalFragment : BaseBottomSheetDialogFragment() {

    /**
     * The binding is set in onCreateView and cleared in onDestroyView, so the binding getter
     * throws if it is used outside that window.
     */
    private var _binding: UsdWithdrawalAmountBinding? = null
    private val binding get() = _binding!!
    /**
     * activityViewModels returns the instance scoped to the host activity, so fragments of that
     * activity using it share the same plan data.
     */
    private val viewModel: BloomNoteViewModel by activityViewModels()

    /**
     * Switches the continue button between a progress state labelled "Withdrawing..." and its
     * normal "Withdraw" label.
     */
    private fun showProgress(show: Boolean) = with(binding) {
        if (show) {
            continueBtn.hideView()
            continueBtn.showProgress {
                buttonText = "Withdrawing..."
                progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
            }
        } else {
            continueBtn.fadeOut()
            continueBtn.hideProgress("Withdraw")
        }
    }

    /**
     * koboAmount is a whole-kobo string. The caller passes isPartial as true when the amount
     * reaches the floored available balance. Each call starts a new observation tied to
     * viewLifecycleOwner, so it stops when the view is destroyed.
     */
    fun submitWithdrawal(koboAmount: String, isPartial: Boolean) {
        viewModel.withdraw(koboAmount, isPartial).observe(viewLifecycleOwner) { state ->
            when (state) {
                is LoadingState -> showProgress(true)
                is DataResource -> {
                    // The tracked reference comes from the "sessionID" argument, or from a fresh
                    // random UUID when it is absent.
                    val refID = arguments?.getString("sessionID") ?: UUID.randomUUID().toString()
                    eventTracker.trackHighYieldWithdrawalSubmitted(refID)
                    showProgress(false)
                    // The plan is reloaded so planDetails observers pick up the reduced balance.
                    viewModel.reloadPlan()
                    // The same no-op callback is used both for dismissal and for the DONE button.
                    val onDone: () -> Unit = {}
                    InfoDialogFragment.show(
                        parentFragmentManager,
                        R.drawable.ic_check_mark,
                        "Withdrawal Successful",
                        "Your funds have been credited to your Stash.",
                        "DONE",
                        onDismiss = onDone,
                        primaryListener = InfoDialogFragment.ButtonListener(onDone),
                    )
                    // The success dialog goes to parentFragmentManager, so it stays visible after
                    // this sheet dismisses itself.
                    dismiss()
                }
                is ErrorState -> {
                    showProgress(false)
                    showErrorSnackbarForFragment(this, state.message, binding.continueBtn)
                }
                is DialogState -> {
                    showProgress(false)
                    // The sheet is shown with childFragmentManager, so it belongs to this
                    // fragment.
                    showDialog(childFragmentManager)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = UsdWithdrawalAmountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The sheet opens fully expanded, and skipCollapsed makes it skip the collapsed state when
        // it hides.
        val dialog = getDialog() as? BottomSheetDialog
        dialog?.behavior?.let { bs ->
            bs.state = BottomSheetBehavior.STATE_EXPANDED
            bs.skipCollapsed = true
        }

        with(binding) {
            header.text = "How much would you like\nto withdraw?"

            // The currency sign and the input get the same light font and 0.3 alpha.
            val typeface = ResourcesCompat.getFont(requireContext(), R.font.circular_light)
            currencySign.setTypeface(typeface)
            currencySign.setAlpha(0.3f)
            amountInput.setTypeface(typeface)
            amountInput.setAlpha(0.3f)

            currencySign.text = getString(R.string.naira_sign)


            // Emissions whose data is null are ignored, so the handlers stay unset until a plan
            // arrives.
            viewModel.planDetails.observe(viewLifecycleOwner) { state ->
                val plan = state.data as BloomNote? ?: return@observe

                // plan.balance is the balance in kobo, floored for display.
                val availableKobo = AppHelper.formatKoboFloor(plan.balance)
                infoText.text = "Available balance: ${
                    getString(
                        R.string.formatted_naira,
                        availableKobo
                    )
                }"


                // Tapping the balance text fills the input with the floored balance and moves the
                // cursor to the end.
                infoText.setOnClickListener {
                    binding.amountInput.setText(availableKobo)
                    binding.amountInput.setSelection(binding.amountInput.text?.length ?: 0)
                }


                continueBtn.setOnClickListener {
                    // Both values are converted through the cents helpers to Double and rounded to
                    // Long, so they can be compared in whole units.
                    val amountEntered = binding.amountInput.getTextAsCentsString().toDouble().roundToLong()
                    val maxAllowed = availableKobo.getCharSequenceAsCents().toDouble().roundToLong()

                    // The balance check runs first. With a balance of 50000, entering 60000 gives
                    // the balance message and entering 40000 gives the minimum message. A valid
                    // amount opens a confirmation, and only its positive button submits the
                    // withdrawal.
                    when {
                        // This check uses the unrounded plan.balance value, not the floored
                        // availableKobo text.
                        amountEntered > plan.balance.toDouble() ->
                            showErrorSnackbarForFragment(
                                this@BloomNotePlanWithdrawalFragment,
                                "That is more than your balance",
                                binding.continueBtn
                            )

                        // 100000 kobo is the ₦1,000 minimum named in the message, so 99999 is
                        // rejected.
                        amountEntered < 100000L ->
                            showErrorSnackbarForFragment(
                                this@BloomNotePlanWithdrawalFragment,
                                "Minimum of ₦1,000 is required",
                                binding.continueBtn
                            )


                        else -> AlertDialogBuilder(requireContext())
                                .setTitle("Confirm Withdrawal")
                                .setMessage("You are about to withdraw ₦${AppHelper.formatKoboFloor(amountEntered.toString()).removeTrailingZeros()} from ${plan.name}")
                                .setPositiveButton("OK Cool") { _, _ ->
                                    submitWithdrawal(amountEntered.toString(), amountEntered >= maxAllowed,)
                                }
                                .setNegativeButton("Cancel") { _, _ -> }
                                .show()
                    }
                }
            }



            // The watcher is attached once, outside the plan observer, so it is not added again
            // for each emission.
            amountInput.addTextChangedListener(AppHelper.createThousandsWatcher(amountInput))

            // The work is posted so that focus, the soft keyboard and the cursor move happen after
            // the current click is handled.
            amountView.setOnClickListener {
                binding.amountInput.post {
                    binding.amountInput.requestFocus()
                    (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .showSoftInput(binding.amountInput, InputMethodManager.SHOW_IMPLICIT)
                    binding.amountInput.setSelection(binding.amountInput.text?.length ?: 0)
                }
            }


            // Taps on the currency sign are forwarded to amountView, so they behave the same as
            // tapping the amount area.
            currencySign.setOnClickListener {
                binding.amountView.performClick()
            }


            // The input takes focus as soon as the view is set up.
            amountInput.requestFocus()
        }
    }
}
