/*
 * Bottom sheet that shows a plan's rollover terms (amount, interest rate and maturity date) and
 * confirms the rollover once the terms checkbox is ticked. The companion show() creates the
 * fragment or reuses an existing one, fills in its arguments and sets the listener. onViewCreated
 * reads those arguments back and fills the fields. Tapping continue calls
 * PlanViewModel.updateMaturityDate and reacts to each state it emits. The view model is scoped to
 * the activity, so it is the same instance that other fragments in that activity use.
 */
package com.beldavik.android.savings.withdrawal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import app.binding.RolloverDetailsBinding
import app.format.formatAmount
import app.format.formatPercent
import app.format.removeTrailingZeros
import app.util.AppHelper
import app.util.setViewAlpha as fadeIn
import app.util.hideView
import app.util.showNoInternetSheet as showDialog
import app.util.showErrorSnackbar as showErrorMessage
import com.beldavik.android.R
import com.beldavik.android.savings.details.viewmodels.PlanViewModel
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState

@AndroidEntryPoint
class RolloverDetailsDialogFragment : Hilt_RolloverDetailsDialogFragment() {

    private var _binding: RolloverDetailsBinding? = null
    private val binding get() = _binding!!
    private val viewModel by activityViewModels<PlanViewModel>()
    /**
     * Set by show() and called only after a successful rollover. If it is null, success just
     * dismisses the sheet.
     */
    var rolloverListener: RolloverListener? = null

    /**
     * When loading is true, the button's text is swapped for a white spinner and the button is
     * hidden. Otherwise the text goes back to "Rollover Plan" and the button is shown only if the
     * terms checkbox is still ticked.
     */
    private fun showProgress(loading: Boolean) = binding.continueButton.run {
        if (loading) {
            showProgress {
                buttonText = "Rolling Over..."
                progressColor = ContextCompat.getColor(requireContext(), R.color.colorWhite)
            }
            hideView(this)
        } else {
            // This reads the checkbox so that visibility after a request matches the rule
            // onCheckedChange keeps.
            val showBtn = binding.termsCheckBox.run { isChecked }
            if (showBtn) {
                fadeIn()
            } else {
                hideView(this)
            }
            hideProgress("Rollover Plan")
        }
    }

    private val onContinueClick: (view: View, maturityDate: String) -> Unit =
        { _, maturityDate ->
            viewModel.updateMaturityDate(maturityDate).observe(viewLifecycleOwner) {
                // The sheet cannot be cancelled while the request is in flight. Every other state
                // makes it cancellable again.
                dialog?.setCancelable(it !is LoadingState)
                when (it) {
                    is LoadingState -> showProgress(true)
                    is DataResource -> {
                        // On success, the progress is cleared first, a toast is shown if the
                        // server sent a message, and the sheet is dismissed. The listener is
                        // notified only after that.
                        eventTracker.trackRolloverComplete()
                        showProgress(false)
                        val message = it.message
                        message?.let {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                        }
                        dismiss()
                        rolloverListener?.onRollover()
                    }
                    is ErrorState -> {
                        showProgress(false)
                        showErrorMessage(it.message)
                    }
                    is DialogState -> {
                        showProgress(false)
                        // The DialogState case shows the no-internet sheet (imported as
                        // showDialog) in this fragment's child fragment manager.
                        showDialog(childFragmentManager)
                    }
                }
            }
        }

    /**
     * The continue button is visible only while the terms are accepted. Unticking the checkbox
     * hides it again.
     */
    private val onCheckedChange: (compoundButton: CompoundButton, checked: Boolean) -> Unit =
        { _, checked ->
            binding.continueButton.run {
                if (checked) {
                    fadeIn()
                } else {
                    hideView(this)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RolloverDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // open the sheet fully expanded
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            isDraggable = true
        }
        // The button must be bound before showProgress is used. The text animator fades between
        // "Rolling Over..." and the normal label.
        bindProgressButton(binding.continueButton)
        binding.continueButton.attachTextChangeAnimator()
        // The button starts hidden because the checkbox starts unticked.
        hideView(binding.continueButton)

        val koboAmount = requireArguments().getString(KOBO_AMOUNT)!!
        val interestRate = requireArguments().getString(INTEREST_RATE)!!.toDouble()
        val maturityDate = requireArguments().getString(MATURITY_DATE)!!

        binding.amount.setText(
            getString(
                R.string.formatted_naira,
                removeTrailingZeros(koboAmount.formatAmount())
            )
        )
        // Only an exact 0.0 uses the interest-free string. For example, "0" or "0.00" parse to 0.0
        // and show that string, while any other rate is formatted and followed by "% per annum".
        binding.interest.setText(
            if (interestRate == 0.0) getString(R.string.interest_free) else "${interestRate.formatPercent()}% per annum"
        )
        binding.maturityDate.setText(AppHelper.formatMediumDate(maturityDate))
        // The maturity date string is passed to the view model unchanged. Only the displayed copy
        // is formatted.
        binding.continueButton.setOnClickListener { onContinueClick(it, maturityDate) }
        binding.termsCheckBox.setOnCheckedChangeListener { compoundButton, checked ->
            onCheckedChange(compoundButton, checked)
        }
    }

    companion object {
        private const val KOBO_AMOUNT = "koboAmount"
        private const val INTEREST_RATE = "interestRate"
        private const val MATURITY_DATE = "maturityDate"

        fun show(
            fragmentManager: FragmentManager,
            koboAmount: String,
            interestRate: String,
            maturityDate: String,
            rolloverListener: RolloverListener
        ) {
            // Looking the fragment up by tag means repeated calls update the existing sheet
            // instead of stacking copies. The arguments and listener are always replaced, but
            // show() runs only if the fragment is not already added.
            val tag = "RolloverDetailsDialogFragment"
            val alertFragment = fragmentManager.findFragmentByTag(tag)
                    as? RolloverDetailsDialogFragment ?: RolloverDetailsDialogFragment()
            alertFragment.arguments = bundleOf(
                KOBO_AMOUNT to koboAmount, INTEREST_RATE to interestRate, MATURITY_DATE to maturityDate
            )
            alertFragment.rolloverListener = rolloverListener
            if (!alertFragment.isAdded) alertFragment.show(fragmentManager, tag)
        }
    }

    /**
     * The host implements this interface to refresh its data or move on after the rollover
     * succeeds.
     */
    interface RolloverListener {
        fun onRollover()
    }
}
