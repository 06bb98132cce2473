/*
 * Shows a dialog where the user types an amount, checks it against a minimum and a maximum read
 * from the fragment arguments, and hands the cleaned amount to a registered listener before
 * closing. The companion show() reuses any dialog already registered under the class-name tag or
 * creates a new one, then shows it, attaches the listener and sets the bounds as arguments.
 * onViewCreated reads those bounds, hides the parts of the shared layout this dialog does not use,
 * and wires the input watchers and the continue button. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.beldavik.android.savings.details

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint
import ug.ChooseTriggerAmountBinding
import app.util.AmountTextWatcher
import app.util.AppHelper as AmountValidator
import app.util.AppHelper.getCleanAmount as extractAmount
import resources.EarningStrings
import resources.EarningStyles

@AndroidEntryPoint
class EarningProjectionAmountDialogFragment : Hilt_EarningProjectionAmountDialogFragment() {

    /**
     * Called with the string from extractAmount, and only after both bound checks pass.
     */
    interface AmountListener {
        fun onAmountSelected(amount: String)
    }

    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws a
     * NullPointerException outside that window.
     */
    private var binding: ChooseTriggerAmountBinding? = null
    private val requireBinding get() = binding!!

    /**
     * Filled in onViewCreated from the arguments; 0.0 until then.
     */
    private var minAmount: Double = 0.0
    private var maxAmount: Double = 0.0

    /**
     * Kept only in this field, not in the arguments bundle.
     */
    private var amountListener: AmountListener? = null

    fun setAmountListener(listener: AmountListener?) {
        amountListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the theme is in place before the dialog and its views are built.
        setStyle(
            STYLE_NORMAL,
            EarningStyles.amountDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChooseTriggerAmountBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getDouble gives 0.0 for a missing key and the elvis covers null arguments, so each bound
        // falls back to 0.0.
        minAmount = arguments?.getDouble("minAmount") ?: 0.0
        maxAmount = arguments?.getDouble("maxAmount") ?: 0.0

        // The layout is shared with other uses, so only the typed-amount input stays visible.
        requireBinding.chipLayout.visibility = View.GONE
        requireBinding.subText.visibility = View.GONE
        requireBinding.infoNudge.visibility = View.GONE
        requireBinding.amountInputLayout.visibility = View.VISIBLE

        // Setup AmountTextWatcher
        requireBinding.amountInput.addTextChangedListener(AmountTextWatcher(requireBinding.amountInput))
        // Clears any bound error on the next edit, so a message from an earlier click does not
        // stay on screen.
        requireBinding.amountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                requireBinding.amountInputLayout.error = null
            }
        })

        requireBinding.title.text = "Enter an amount"
        requireBinding.continueButton.text = "Continue"
        requireBinding.continueButton.setOnClickListener { view ->
            // validate amount

            if (!AmountValidator.isAmountAtLeast(requireBinding.amountInput, minAmount)) {
                requireBinding.amountInputLayout.error = getString(
                    EarningStrings.minAmountError,
                    "\u20A6" + AmountValidator.formatCurrency(minAmount)
                )
                requireBinding.amountInput.requestFocus()

                // Returning leaves the dialog open and skips the listener.
                return@setOnClickListener

            }

            if (!AmountValidator.meetsMaximum(requireBinding.amountInput, maxAmount)) {
                requireBinding.amountInputLayout.error = getString(
                    EarningStrings.maxAmountError,
                    "\u20A6" + AmountValidator.formatCurrency(maxAmount)
                )
                requireBinding.amountInput.requestFocus()

                return@setOnClickListener

            }

            // With no listener set, the dialog still dismisses and the amount goes nowhere.
            amountListener?.onAmountSelected(
                amount = extractAmount(requireBinding.amountInput)
            )

            dismiss()
        }
    }

    companion object {
        /**
         * Looks up the same tag show() uses; yields null when nothing is registered under it or
         * the fragment is of another type.
         */
        fun find(fragmentManager: FragmentManager): EarningProjectionAmountDialogFragment? {
            return fragmentManager.findFragmentByTag(EarningProjectionAmountDialogFragment::class.java.simpleName) as? EarningProjectionAmountDialogFragment
        }

        fun show(
            fragmentManager: FragmentManager,
            minAmount: Double,
            maxAmount: Double,
            amountListener: AmountListener
        ) {
            val dialog = find(fragmentManager) ?: EarningProjectionAmountDialogFragment()
            // Keeps an already-added dialog from being shown twice; in that case the new listener
            // and bounds are not applied.
            if (!dialog.isAdded) {
                dialog.show(fragmentManager, EarningProjectionAmountDialogFragment::class.java.simpleName)

                dialog.setAmountListener(amountListener)

                // Uses the same keys onViewCreated reads.
                dialog.arguments = bundleOf(
                    "minAmount" to minAmount,
                    "maxAmount" to maxAmount
                )
            }

        }
    }

}
