/*
 * Shows a bottom sheet where the user picks an amount for a trigger, either from preset chips or
 * by typing into a free-form field, and then goes on to the trigger summary. The chip listener and
 * the typed-text watcher both write into the shared AddTriggerViewModel through setAmount, and
 * each also shows or hides the Continue button. On click, Continue reads viewModel.amount(),
 * checks the typed field again if it is showing, records the amount type for analytics and
 * navigates. The view binding exists only between onCreateView and onDestroyView.
 */
package com.beldavik.android.trigger.listing

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment
import com.google.android.material.chip.Chip

import com.beldavik.android.R
import com.beldavik.android.trigger.viewmodel.AddTriggerViewModel as TriggerViewModel

import ug.ChooseTriggerAmountBinding

import app.util.AmountTextWatcher
import app.util.AppHelper as AmountValidator
import app.util.hideView as disable
import app.util.setViewAlpha as fadeTo
import app.util.findViewByIdInView as findViewById
import app.util.navigateSafely
import app.util.showErrorSnackbar as showMessage
import app.util.withoutCommas

class ChooseTriggerAmountFragment : BaseBottomSheetDialogFragment() {

    companion object {
        private const val TAG = "ChooseTriggerAmountFragment"

        /**
         * An instance already registered under TAG is reused, and show is skipped while it is
         * added, so repeated calls never put a second sheet on screen.
         */
        fun show(fragmentManager: FragmentManager) {
            val fragment = fragmentManager.findFragmentByTag(TAG) as? ChooseTriggerAmountFragment
                ?: ChooseTriggerAmountFragment()
            if (!fragment.isAdded) {
                fragment.show(fragmentManager, TAG)
            }
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; the !! calls inside the listeners depend
     * on those listeners firing only while the view exists.
     */
    private var binding: ChooseTriggerAmountBinding? = null
    /**
     * Scoped to the activity, so this is the same instance that ChooseTriggerChannelsFragment
     * saves channels into, and the amount set here sits beside them.
     */
    private val viewModel: TriggerViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ChooseTriggerAmountBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding on to a view tree that has
        // been destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.subText.visibility = View.GONE
        binding!!.infoNudge.visibility = View.GONE
        binding!!.continueButton.text = "Continue"

        // AmountTextWatcher is added before the validation watcher below, so on each edit it runs
        // first and the validator sees the text it leaves.
        binding!!.amountInput.addTextChangedListener(
            AmountTextWatcher(binding!!.amountInput)
        )

        binding!!.amountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The check runs after every edit. Invalid text shows the minimum-amount error and
                // hides Continue, but it does not clear an amount stored earlier in the view
                // model.
                val isValid = AmountValidator.isAmountAtLeast(binding!!.amountInput, 100000.0)
                if (isValid) {
                    binding!!.amountInputLayout.error = null
                    fadeTo(binding!!.continueButton)
                    // The amount is stored as the field's text passed through withoutCommas, not
                    // as a parsed number.
                    viewModel.setAmount(s!!.withoutCommas)
                } else {
                    binding!!.amountInputLayout.error = getString(R.string.error_minimum_amount, "₦ 1000")
                    disable(binding!!.continueButton)
                }
            }
        })

        // Runs on every change in the chip group; checkedChipId resolves to no chip when the
        // selection is cleared, and the text block is then skipped.
        binding!!.amountChips.setOnCheckedStateChangeListener { group, _ ->
            val chip = findViewById(group.checkedChipId, view) as Chip?

            chip?.text?.toString()?.let {
                // The "different amount" chip swaps the presets for a free-form amount field
                if (it.lowercase() == "different amount") {
                    binding!!.amountOptionsLayout.visibility = View.GONE
                    binding!!.amountInputLayout.visibility = View.VISIBLE
                    binding!!.amountInputLayout.requestFocus()
                } else {
                    // A preset chip stores its own label, passed through withoutCommas, as the
                    // amount.
                    viewModel.setAmount(it.withoutCommas)
                }
            }

            // The button follows whatever amount is stored. Picking "different amount" without
            // typing leaves Continue hidden unless an amount was stored earlier.
            if (viewModel.amount() != null) {
                fadeTo(binding!!.continueButton)
            } else {
                disable(binding!!.continueButton)
            }
        }

    binding!!.continueButton.setOnClickListener {
            if (viewModel.amount() != null) {
                // A visible input layout means the free-form path is in use, so the typed text is
                // checked again here with the validator's default minimum.
                if (binding!!.amountInputLayout.visibility == View.VISIBLE) {
                    val isValid = AmountValidator.isAmountAtLeast(binding!!.amountInput)
                    if (isValid) {
                    val selected = viewModel.amountType().value
                    // The amount type "regular_savings" is reported to analytics as "savings"; any
                    // other value is passed on unchanged, and nothing is reported when the type is
                    // null.
                    selected?.let { analytics().setChannelAmount(viewModel.triggerId(), if(it == "regular_savings") "savings" else it) }
                        findNavController().navigateSafely(
                            R.id.action_chooseTriggerChannelsFragment_to_addTriggerSummaryFragment
                        )
                    } else {
                        showMessage(
                            this, getString(
                                R.string.error_minimum_amount,
                                "₦ 1000"
                            )
                        )
                    }
                } else {
                    // The preset path navigates without re-validating, since the stored amount
                    // came straight from a chip label.
                    val selected = viewModel.amountType().value
                    selected?.let { analytics().setChannelAmount(viewModel.triggerId(), if(it == "regular_savings") "savings" else it) }
                    findNavController().navigateSafely(R.id.action_chooseTriggerChannelsFragment_to_addTriggerSummaryFragment)
                }
            } else {
                // With no amount stored, the error is set on the input layout even when that
                // layout is hidden behind the chips.
                binding!!.amountInputLayout.error = getString(R.string.error_minimum_amount, "₦ 1000")
            }
        }

    }
}
