/*
 * Collects a USD withdrawal amount in a bottom sheet, checks it against the available balance from
 * the shared plan details, and submits it after the user confirms. The plan details observer sets
 * the balance text and rebinds the continue button on each emission. A confirmed amount goes to
 * withdraw, which observes the view model request. Each request state then drives the button's
 * progress display, an error snackbar, a dialog, or navigation to the success sheet.
 */
package com.beldavik.android.jalrotia.withdraw

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.binding.UsdWithdrawalAmountBinding
import app.format.formatAmount
import app.util.AppHelper
import app.util.getTextAsCentsString
import app.util.hideView
import app.util.navigateTo
import app.util.setViewAlpha
import app.util.showNoInternetSheet as showDialog
import app.util.showErrorSnackbarForFragment
import com.beldavik.android.R
import com.beldavik.android.jalrotia.details.viewmodels.JalroTiaViewModel
import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import kotlin.math.roundToLong
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState

class UsdWithdrawalAmountFragment : BaseBottomSheetDialogFragment() {

    /**
     * Scoped to the activity, so this view model instance and its planDetailsData are shared with
     * other fragments of the same activity.
     */
    private val viewModel: JalroTiaViewModel by activityViewModels()
    private var _binding: UsdWithdrawalAmountBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, where _binding is set and then cleared;
     * reading it outside that window throws.
     */
    private val binding: UsdWithdrawalAmountBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = UsdWithdrawalAmountBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.let { bensd ->
            bensd.behavior?.let { bs ->
                bs.state = 3
                // The sheet skips the collapsed state when it is dragged down.
                bs.skipCollapsed = true
            }
        }
        // When an emission carries null data, neither the balance label nor the click listener is
        // updated, so any earlier listener stays in place.
        viewModel.planDetailsData.observe(viewLifecycleOwner) {
            it.data?.let { investment ->
                binding.balance.text = "${getString(R.string.formatted_dollar, investment.usdIndex.balance.formatAmount())} available"
                // The listener is replaced on every emission, so the balance check always uses the
                // latest investment data.
                binding.continueBtn.setOnClickListener {
                    // Amount is in cents, so 100 is the $1 minimum
                    val amount = binding.amountInput.getTextAsCentsString().toDouble().roundToLong()
                    // The balance check runs first, so an amount that is both over the balance and
                    // under 100 shows only the balance message. For example, 99 within balance
                    // fails the minimum check, while 150 within balance reaches the confirmation
                    // dialog.
                    if (amount > investment.usdIndex.balance.toDouble()) {
                        this@UsdWithdrawalAmountFragment.showErrorSnackbarForFragment("That is more than your balance", binding.continueBtn)
                    } else if (amount < 100) {
                        this@UsdWithdrawalAmountFragment.showErrorSnackbarForFragment("Minimum of $1 is required", binding.continueBtn)
                    } else {
                        // Only the positive button submits the withdrawal. Cancel just closes the
                        // dialog.
                        AlertDialogBuilder(requireContext())
                            .setTitle("Heads Up!")
                            .setMessage("This process will take 2-3 days to complete. Your Dollar Stash will be credited with the amount once the process is complete.")
                            .setPositiveButton("OK Cool") { _, _ ->
                                withdraw(koboAmount = amount.toString())
                            }
                            .setNegativeButton("Cancel") { _, _ -> }
                            .show()
                    }
                }
            }
        }

        binding.amountInput.addTextChangedListener(AppHelper.createThousandsWatcher(binding.amountInput))
        binding.amountView.setOnClickListener {
            // Posting defers focus and the keyboard request until the input's queued layout work
            // has run.
            binding.amountInput.post {
                binding.amountInput.requestFocus()
                val imm =
                    requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.amountInput, InputMethodManager.SHOW_IMPLICIT)
                // Puts the caret at the end of the existing text; a null text gives position 0.
                binding.amountInput.setSelection(binding.amountInput.text?.length ?: 0)
            }
        }

        binding.currencySign.setOnClickListener {
            // Makes a tap on the currency sign behave like a tap on the amount area.
            binding.amountView.performClick()
        }

        binding.amountInput.requestFocus()
    }

    /**
     * The amount is passed as a string of cents. Every state except loading turns the progress
     * display off before acting.
     */
    fun withdraw(koboAmount: String) {
        viewModel.getKoboPlan(koboAmount).observe(viewLifecycleOwner) {
            when (it) {
                is DataResource -> {
                    showProgress(false)
                    // The shared view model is refreshed before this sheet navigates away.
                    viewModel.refreshPlanId()
                    findNavController().navigateTo(WithdrawalDirections.withdrawalSuccessAction())
                }
                is ErrorState -> {
                    showProgress(false)
                    showErrorSnackbarForFragment(
                        it.message,
                        binding.continueBtn
                    )
                }
                is LoadingState -> showProgress(true)
                is DialogState -> {
                    showProgress(false)
                    // showDialog is the imported showNoInternetSheet alias, shown with this
                    // fragment's child fragment manager.
                    showDialog(childFragmentManager)
                }
            }
        }
    }

    /**
     * Inside with(binding.continueBtn), the lambda form of showProgress resolves to the progress
     * button library's extension on the button, not to this Boolean method. hideProgress restores
     * the "Withdraw" label.
     */
    private fun showProgress(shouldShow: Boolean) {

        with(binding.continueBtn) {
            if (shouldShow) {
                hideView()
                showProgress {
                    buttonText = "Withdrawing..."
                    progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
                }
            } else {
                setViewAlpha()
                hideProgress("Withdraw")
            }
        }
    }
}
