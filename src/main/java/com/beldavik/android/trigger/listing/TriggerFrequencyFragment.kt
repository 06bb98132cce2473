/*
 * Lets the user pick an amount and one or more channels for a trigger, keeping both in the
 * activity-scoped AddTriggerViewModel. The amount comes from a preset chip or, after the
 * "different amount" chip is chosen, from a currency-formatted text field. Channel chips are
 * rebuilt whenever the trigger source profile is observed. The chip, field and channel handlers
 * share one rule: continue is shown only when an amount is set and at least one channel is
 * selected. Continue logs a summary-viewed event and navigates to the summary screen.
 */
package com.beldavik.android.trigger.listing

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.binding.AmountChipsBinding
import app.util.AppHelper
import app.util.CurrencyFormatWatcher
import app.util.findViewByIdInView
import app.util.getCharSequenceAsCents
import app.util.hideView
import app.util.navigateSafely
import app.util.showErrorSnackbar as showError
import app.util.setViewAlpha as showView
import com.beldavik.android.R
import com.beldavik.android.data.models.Trigger
import com.beldavik.android.trigger.viewmodel.AddTriggerViewModel
import com.beldavik.android.user.other.base.BaseFragment
import com.google.android.material.chip.Chip

class TriggerFrequencyFragment : BaseFragment(R.layout.fragment_trigger_frequency) {

    /**
     * Scoped to the activity, so other fragments of the same activity see the same amount,
     * channels and plan type.
     */
    private val viewModel by activityViewModels<AddTriggerViewModel>()
    /**
     * Set in onViewCreated and cleared in onDestroyView, so the fragment keeps no view references
     * once its view is gone.
     */
    private var binding: AmountChipsBinding? = null

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = AmountChipsBinding.bind(view)
        // A planTypeValid of null or true gives the save heading; only an explicit false picks the
        // invest one.
        binding!!.header0.text =
            if (viewModel.planTypeValid.value == false) "Invest when..." else "Save when..."
        // Registered before the validation watcher, so it is notified first on each edit.
        binding!!.amountInput.addTextChangedListener(CurrencyFormatWatcher(binding!!.amountInput))
        binding!!.amountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Below the threshold the error is shown and continue is hidden, and setKoboAmount
                // is not called, so koboAmount keeps whatever value it last had.
                if (AppHelper.isAmountAtLeast(binding!!.amountInput, 1_00_000.00)) {
                    binding!!.amountInputLayout.error = null
                    // A valid typed amount alone does not reveal continue; a channel must already
                    // be selected.
                    if (viewModel.selectedChannels.isNotEmpty()) {
                        binding!!.continueButton.showView()
                    }
                    viewModel.setKoboAmount(s!!.getCharSequenceAsCents())
                } else {
                    binding!!.amountInputLayout.error =
                        getString(R.string.error_minimum_amount, "₦ 1000")
                    binding!!.continueButton.hideView()
                }

            }

        })
        // Each emission of the source profile rebuilds the channel chips.
        viewModel.triggerSourceProfile.observe(viewLifecycleOwner, Observer(ChannelChipBinder()))
        binding!!.amountChips.setOnCheckedStateChangeListener { group, checkedIds ->
            val selectedId = findViewByIdInView(group.checkedChipId, view)
            if (selectedId != null) {
                val value = (selectedId as Chip).text.toString()
                // This chip swaps the chip group for the free-entry field and stores no amount
                // itself; the field's watcher stores one once valid input is typed. Any other chip
                // label is parsed as the amount.
                if (value.lowercase() == "different amount") {
                    binding!!.amountChips.isVisible = false
                    binding!!.amountInputLayout.isVisible = true
                    binding!!.amountInputLayout.requestFocus()
                } else {
                    viewModel.setKoboAmount(value.getCharSequenceAsCents())
                }
            }
            if (viewModel.koboAmount != null && viewModel.selectedChannels.isNotEmpty()) {
                binding!!.continueButton.showView()
            } else {
                binding!!.continueButton.hideView()
            }
        }

        binding!!.continueButton.setOnClickListener {
            if (viewModel.koboAmount != null && viewModel.selectedChannels.isNotEmpty()) {
                // When the field is showing, the typed amount is checked again before navigating;
                // with preset chips the stored amount is used as is.
                if (binding!!.amountInputLayout.isVisible) {
                    if (AppHelper.isAmountAtLeast(binding!!.amountInput)) {
                        // Regular savings plans are reported as plain savings
                        viewModel.planType.value?.let {
                            beldavikEvent.trackTriggerSummaryViewed(
                                sessionId = viewModel.sessionId,
                                it.takeIf { f -> "regular_savings" != f } ?: "savings"
                            )
                        }
                        findNavController().navigateSafely(
                            R.id.action_triggerFrequencyFragment_to_addTriggerSummaryFragment
                        )
                    } else {
                        showError(getString(R.string.error_minimum_amount, "₦ 1000"))
                    }
                } else {
                    // When planType is null, no event is sent, but navigation still happens.
                    viewModel.planType.value?.let {
                        beldavikEvent.trackTriggerSummaryViewed(
                            sessionId = viewModel.sessionId,
                            it.takeIf { f -> "regular_savings" != f } ?: "savings"
                        )
                    }
                    findNavController().navigateSafely(
                        R.id.action_triggerFrequencyFragment_to_addTriggerSummaryFragment
                    )
                }
            } else if (viewModel.selectedChannels.isNotEmpty()) {
                // This branch is reached when channels are picked but no amount is stored, so the
                // error goes on the amount field.
                binding!!.amountInputLayout.error =
                    getString(R.string.error_minimum_amount, "₦ 1000")
            } else {
                // Reached whenever no channel is selected, whether or not an amount is set.
                AppHelper.shakeView(binding!!.channelChips)
                showError("Please pick an option")
            }

        }
    }

    /**
     * Used as the LiveData observer; a null trigger leaves the existing chips untouched.
     */
    private inner class ChannelChipBinder : Function1<Trigger?, Unit> {
        override fun invoke(sch: Trigger?) {
            if (sch != null) {
                // Clearing first stops repeated emissions from stacking duplicate chips.
                binding!!.channelChips.removeAllViews()
                sch.channels?.forEach { pv ->
                    val chip = layoutInflater.inflate(
                        R.layout.channel_item_chip,
                        binding!!.channelChips,
                        false
                    ) as Chip
                    chip.apply {
                        isChipIconVisible = false
                        isClickable = true
                        isCheckable = true
                        text = pv.name
                        text = pv.name
                        tag = pv.name
                        // Set before the listener is attached, so restoring the earlier selection
                        // does not add or remove channels in the view model.
                        isChecked = viewModel.selectedChannels.contains(pv)
                        setOnCheckedChangeListener { button, b ->
                            if (b) {
                                viewModel.selectedChannels.add(pv)
                            } else {
                                viewModel.selectedChannels.remove(pv)
                            }
                            // Same visibility rule as the amount chips and field, re-checked after
                            // every channel toggle.
                            if (viewModel.selectedChannels.isNotEmpty() && viewModel.koboAmount != null) {
                                binding!!.continueButton.showView()
                            } else {
                                binding!!.continueButton.hideView()
                            }
                        }
                    }
                    binding!!.channelChips.addView(chip)
                }
            }
        }

    }
}
