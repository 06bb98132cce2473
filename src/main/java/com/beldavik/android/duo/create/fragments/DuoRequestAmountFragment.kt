/*
 * Lets the user type a monthly amount for a duo request, or pick one from preset chips, and
 * enforces a minimum read from the "minimum_amount" remote config JSON. Picking a chip writes its
 * text into the input. The input's validation watcher stores the amount in the activity-scoped
 * DuoCreationViewModel and shows or hides the continue button. Continue opens the monthly
 * automation sheet, whose onFrequencySelected callback stores byDay and navigates to the summary,
 * relying on the amount the watcher has already set.
 */
package com.beldavik.android.duo.create.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.duo.viewmodels.DuoCreationViewModel
import com.beldavik.android.user.automation.ChooseMonthlyAutomationDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ChooseAmountBinding
import app.format.formatCurrency
import app.format.removeTrailingZeros
import com.google.gson.Gson as JsonParser
import listener.FrequencyListener
import logging.Logger
import app.util.AppHelper
import app.util.CurrencyFormatWatcher
import app.util.PlanFrequency as Frequency
import app.util.SavingsPlanType
import app.util.setViewAlpha as fadeToAlpha
import app.util.findViewByIdInView
import app.util.getCharSequenceAsCents
import app.util.getTrimmedText
import app.util.hideView
import app.util.navigateSafely

@AndroidEntryPoint
class DuoRequestAmountFragment : Hilt_DuoRequestAmountFragment(R.layout.fragment_duo_request_amount),
    FrequencyListener {

    private var binding: ChooseAmountBinding? = null
    private val mBinding get() = binding!!
    private val viewModel by activityViewModels<DuoCreationViewModel>()

    /**
     * Minimum accepted amount, or 0.0 when the config entry is absent or unreadable.
     */
    private var minimumAmount: Double = 0.0

    /**
     * Copies the checked chip's trimmed text into the input, which fires the watchers below. When
     * no chip is checked, or the id does not resolve to a Chip, the as? cast gives null and the
     * input is left unchanged.
     */
    private fun onAmountChipChecked(view: View, group: ChipGroup, checkedIds: List<Int>) {
        val chip = findViewByIdInView(group.checkedChipId, view) as? Chip

        chip?.let {
            val amount = it.text.toString()
            mBinding.amountInput.setText(getTrimmedText(amount))
        }
    }

    private fun showAutomationDialog(view: View) {
        ChooseMonthlyAutomationDialogFragment
            .show(
                childFragmentManager, viewModel.byDay, frequencyListener = this
            )
    }

    /**
     * Only byDay is written here. The amount must already be in the view model, stored by the
     * input watcher before the continue button became visible.
     */
    override fun onFrequencySelected(frequency: Frequency, byDay: Int) {
        viewModel.byDay = byDay
        findNavController().navigateSafely(R.id.action_duoRequestAmountFragment_to_duoSummaryFragment)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ChooseAmountBinding.bind(view)

        // Runs only on recreation: a restored sheet is reattached to this fragment instance so
        // that its choice still reaches onFrequencySelected.
        savedInstanceState?.let {
            val bottomSheet = ChooseMonthlyAutomationDialogFragment
                .find(childFragmentManager)

            bottomSheet?.apply {
                setFrequencyListener(this@DuoRequestAmountFragment)
            }
        }

        // Continue stays hidden until the input watcher accepts an amount.
        hideView(mBinding.continueButton)

        if (viewModel.partner?.firstName.isNullOrEmpty().not()) {
            mBinding.header.text =
                "How much would you like to save monthly with ${viewModel.partner?.firstName}?"
        }

        // Reads the same config JSON as the golden amount screen, but keyed by
        // SavingsPlanType.CIRCLE.key. A failure is logged, and both a failure and a missing key
        // fall back to 0.0.
        minimumAmount = try {
            val string = FirebaseRemoteConfig.getInstance().getString("minimum_amount")
            (JsonParser().fromJson(string, Map::class.java) as Map<String, Double>)[SavingsPlanType.CIRCLE.key]

        } catch (e: Exception) {
            Logger.logException(e)
            null
        } ?: 0.0

        // An intent carrying a "circleInvite" extra changes only the continue button's label; with
        // no activity, the screen counts as not opened from a deep link.
        val fromDeepLink = activity?.intent?.hasExtra("circleInvite") ?: false
        mBinding.continueButton.text = if (fromDeepLink) "Next" else "Send Request"

        mBinding.amountChips.setOnCheckedStateChangeListener { group, checkedIds ->
            onAmountChipChecked(view, group, checkedIds)
        }

        // hide chips below the minimum amount
        mBinding.amountChips.children.forEach {
            if (it is Chip) {
                // Hides only chips strictly below the minimum. With a minimum of 50.0, a chip
                // converting to 50 stays visible and one converting to 20 is hidden.
                it.visibility = if (it.text.toString().getCharSequenceAsCents().toDouble() < minimumAmount) {
                    View.GONE
                } else View.VISIBLE
            }
        }
        // setup watcher for editText
        mBinding.amountInput.addTextChangedListener(CurrencyFormatWatcher(mBinding.amountInput))

        // Registered after the formatting watcher, so on each edit it runs after that watcher.
        mBinding.amountInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (AppHelper.isAmountAtLeast(mBinding.amountInput, minimumAmount)) {
                    // Clearing the check fires the chip listener with nothing checked, which
                    // leaves the input alone. As a result, even a tapped chip ends up unchecked
                    // once its amount passes the check.
                    mBinding.amountChips.clearCheck()
                    mBinding.amountInputLayout.error = null

                    // The trimmed input text is stored as it is, without the division by 100 that
                    // the golden amount screen applies.
                    viewModel.setPeriodicAmount(getTrimmedText(s.toString()))
                    mBinding.continueButton.fadeToAlpha()
                } else {
                    // Puts the formatted minimum into the error text and hides continue, so an
                    // amount below the minimum can never be submitted from this screen.
                    mBinding.amountInputLayout.error = getString(
                        R.string.error_minimum_amount,
                        "\u20A6${minimumAmount.formatCurrency().removeTrailingZeros()}"
                    )
                    hideView(mBinding.continueButton)
                }
            }

            // Only afterTextChanged is used; these two callbacks are required by TextWatcher and
            // do nothing.
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        mBinding.continueButton.setOnClickListener {
            showAutomationDialog(it)
        }
    }


}
