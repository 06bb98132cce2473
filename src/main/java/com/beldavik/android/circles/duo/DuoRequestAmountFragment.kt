/*
 * Lets the user pick a periodic amount for a duo request, either from preset chips or by typing
 * one, and stores it in the activity-scoped DuoViewModel. Chip checks and valid typed values both
 * call setPeriodicAmount and reveal the continue button, which navigates to the summary screen.
 * The interest link text is rebuilt whenever the view model's interestEnabled LiveData changes,
 * and the link's click handlers write that same flag back.
 */
package com.beldavik.android.circles.duo

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.circles.duo.viewmodels.DuoViewModel
import app.util.AppHelper as AppUtils
import com.google.android.material.chip.Chip
import app.util.CurrencyFormatWatcher as AmountFormatWatcher
import app.util.hideView as gone
import app.util.buildClickableText as highlightBold
import app.util.getTrimmedText
import app.util.navigateSafely
import app.util.setViewAlpha as visible
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentDuoRequestAmountBinding

@AndroidEntryPoint
class DuoRequestAmountFragment : Fragment(R.layout.fragment_duo_request_amount) {
    /**
     * Set in onViewCreated and cleared in onDestroyView; binding's !! throws outside that window.
     */
    private var _binding: FragmentDuoRequestAmountBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so the amount set here is still there after navigating to the
     * summary fragment.
     */
    private val viewModel by activityViewModels<DuoViewModel>()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentDuoRequestAmountBinding.bind(view)

        // The button stays hidden until a chip or a valid typed amount supplies a value.
        binding.continueButton.gone()

        binding.amountChips.setOnCheckedChangeListener { group, _ ->
            val checkedId = view.findViewById<View>(group.checkedChipId) as? Chip
            if (checkedId != null) {
                val chipText = checkedId.text.toString()
                // Case-insensitive, so a chip labelled "Different Amount" also swaps the chips for
                // the free-text field and hides continue until the typed value is valid.
                if (chipText.equals("different amount", ignoreCase = true)) {
                    binding.amountChips.isVisible = false

                    binding.amountInputLayout.isVisible = true

                    binding.amountInputLayout.requestFocus()

                    binding.continueButton.gone()


                } else {
                    // The chip's label itself, trimmed, becomes the stored amount; it stays a
                    // string despite the name.
                    val intValue = chipText.getTrimmedText()
                    viewModel.setPeriodicAmount(intValue)
                    binding.continueButton.visible()
                }
            }
        }

        // Added before the validating watcher, so it receives each edit first.
        binding.amountInput.addTextChangedListener(AmountFormatWatcher(binding.amountInput))

        binding.amountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Validity is read from the field itself rather than from s; on failure the layout
                // shows the minimum-amount error and continue is hidden.
                if (AppUtils.isValidAmount(binding.amountInput)) {
                    binding.amountInputLayout.error = null
                    viewModel.setPeriodicAmount(s.toString().getTrimmedText())
                    binding.continueButton.visible()
                } else {
                    binding.amountInputLayout.error = getString(R.string.error_minimum_saving_withdrawal_amount)
                    binding.continueButton.gone()
                }
            }

        })

        // Without this movement method the clickable text built below would not respond to taps.
        binding.interestLink.movementMethod = LinkMovementMethod.getInstance()
        viewModel.interestEnabled.observe(viewLifecycleOwner) {
            binding.interestLink.text = if (it) {
                // When interest is on, the link offers to disable it and vice versa; each click
                // updates the flag, which re-triggers this observer and swaps the text.
                requireActivity().highlightBold("Halal Savings?", "Disable Interests") {
                    viewModel.setInterestEnabled(false)
                }
            } else {
                requireActivity().highlightBold("", "Enable Interests") {
                    viewModel.setInterestEnabled(true)
                }
            }
        }

        binding.continueButton.setOnClickListener {
            findNavController().navigateSafely(R.id.action_duoRequestAmountFragment_to_duoSummaryFragment)
        }
    }

    /**
     * Dropped before super so the binding does not outlive the view.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
