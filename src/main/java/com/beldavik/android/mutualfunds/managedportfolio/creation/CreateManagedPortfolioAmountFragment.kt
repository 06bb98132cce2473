/*
 * Runs a dialog fragment, styled as a bottom sheet, that asks how much to put into a managed
 * portfolio. When the view is created it reads a minimum from remote config, hides preset chips
 * below that minimum and wires the input field. Picking a chip fills the input. Each edit
 * re-validates the amount and shows or hides the continue button and an error message. Continue
 * passes the amount to the listener as cents and closes the dialog. The companion's show reuses
 * any instance already registered under the tag.
 */
package com.beldavik.android.mutualfunds.managedportfolio.creation

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.fragment.app.FragmentManager
import com.beldavik.android.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.binding.FragmentCreatePodAmountBinding
import app.format.formatCurrency
import app.format.removeTrailingZeros
import app.injection.managedportfolio.ManagedPortfolioInjector
import com.google.gson.Gson as JsonParser
import logging.Logger
import app.util.AppHelper
import app.util.CurrencyFormatWatcher
import app.util.InvestmentProduct
import app.util.dpToPx
import app.util.findViewByIdInView
import app.util.getCharSequenceAsCents
import app.util.getTrimmedText
import app.util.hideView
import app.util.setViewAlpha

class CreateManagedPortfolioAmountFragment : Hilt_CreateManagedPortfolioAmountFragment() {

    private var _binding: FragmentCreatePodAmountBinding? = null
    /**
     * The binding exists only between onCreateView and onDestroyView; reading this getter outside
     * that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Stays 0.0 until onViewCreated runs. It also stays 0.0 when the config key is missing or its
     * JSON cannot be parsed.
     */
    private var minimumAmount = 0.0
    private var listener: ManagedPortfolioInjector? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentCreatePodAmountBinding.inflate(inflater, container, false).also { _binding = it }.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The config string is parsed as a JSON map, and the value under the managed portfolio key
        // is used. For example, if that key maps to 50000, minimumAmount becomes 50000.0. An
        // absent key gives 0.0, and any parse or cast exception is logged and also gives 0.0.
        minimumAmount = try {
            (JsonParser().fromJson(
                FirebaseRemoteConfig.getInstance().getString("minimum_amount"),
                Map::class.java
            ) as Map<String, Double>)[InvestmentProduct.MANAGED_PORTFOLIO.key] ?: 0.0
        } catch (e: Exception) {
            Logger.error(e)
            0.0
        }

        // The button starts hidden and is only touched again by the validation watcher below,
        // which calls setViewAlpha on it for a valid amount.
        binding.continueBtn.hideView()
        binding.continueBtn.setText("Choose Payment Method")
        binding.header.setText("Amount to Invest")
        binding.amountChip1.setText(getString(R.string.formatted_naira, "100,000"))
        binding.amountChip2.setText(getString(R.string.formatted_naira, "200,000"))
        binding.amountChip3.setText(getString(R.string.formatted_naira, "500,000"))
        binding.amountChip4.setText(getString(R.string.formatted_naira, "1,000,000"))

        // Let the last chip wrap its content
        val amountChip4LayoutParams = binding.amountChip4.layoutParams as ChipGroup.LayoutParams
        amountChip4LayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.amountChip4.layoutParams = amountChip4LayoutParams
        binding.amountChips.setChipSpacingHorizontal(requireContext().dpToPx(8f))

        // The checked chip's label goes through getTrimmedText, is written into the input, and the
        // cursor moves to the end. Writing that text fires the validation watcher, and a valid
        // amount makes it call clearCheck. That clearCheck re-enters this listener with no checked
        // chip, and the null check skips it.
        binding.amountChips.setOnCheckedStateChangeListener { group, _ ->
            val chipId = group.checkedChipId
            val selectedInterestRateChip = findViewByIdInView(chipId, view) as? Chip
            if (selectedInterestRateChip != null) {
                val text = selectedInterestRateChip.text.toString()
                val amountNumber = getTrimmedText(text)
                binding.amountInput.setText(amountNumber)
                binding.amountInput.setSelection(binding.amountInput.text?.length ?: 0)
            }
        }

        // Only show chips with values at or above the minimum
        binding.amountChips.children.forEach {
            if (it is Chip) {
                val chip = it
                chip.isGone =
                    it.text.toString().getCharSequenceAsCents().toDouble() < minimumAmount
            }
        }

        // TextWatchers are notified in the order they are added, so on each edit this formatting
        // watcher runs before the validation watcher below.
        binding.amountInput.addTextChangedListener(CurrencyFormatWatcher(binding.amountInput))

        binding.amountInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // A valid amount clears the chip selection and the error text. An invalid amount
                // shows the minimum, prefixed with ₦ and passed through formatCurrency and
                // removeTrailingZeros, and hides the button.
                if (AppHelper.isAmountAtLeast(binding.amountInput, minimumAmount)) {
                    binding.amountChips.clearCheck()
                    binding.tvError.text = ""
                    binding.continueBtn.setViewAlpha()
                } else {
                    binding.tvError.text = getString(
                        R.string.error_minimum_amount,
                        "₦${minimumAmount.formatCurrency().removeTrailingZeros()}"
                    )
                    binding.continueBtn.hideView()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.continueBtn.setOnClickListener {
            // The amount is checked again on click. Only a passing amount is sent to the listener,
            // and the dialog is dismissed even if no listener is set.
            if (AppHelper.isAmountAtLeast(binding.amountInput, minimumAmount)) {
                listener?.inject(binding.amountInput.text.toString().getCharSequenceAsCents())
                dismiss()
            }
        }

        binding.amountInput.requestFocus()
    }

    /**
     * The listener is kept only in this field; show() sets it again on every call.
     */
    fun setListener(listener: ManagedPortfolioInjector?) {
        this.listener = listener
    }

    companion object {
        /**
         * Returns null when nothing is registered under the tag or the fragment found there is of
         * another type.
         */
        fun of(fragmentManager: FragmentManager): CreateManagedPortfolioAmountFragment? {
            return fragmentManager.findFragmentByTag("CreateManagedPortfolioAmountFragment") as? CreateManagedPortfolioAmountFragment
        }

        fun show(
            fragmentManager: FragmentManager,
            listener: ManagedPortfolioInjector
        ) {
            // An existing instance only gets its listener replaced, so repeated calls never add a
            // second dialog; show is called only while the fragment is not yet added.
            val innerFragment = of(fragmentManager)
                ?: CreateManagedPortfolioAmountFragment()
            innerFragment.setListener(listener)
            if (!innerFragment.isAdded) {
                innerFragment.show(fragmentManager, "CreateManagedPortfolioAmountFragment")
            }
        }
    }
}
