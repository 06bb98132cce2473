/*
 * Collects the amount a user commits when joining a pod, then hands off to a frequency dialog and
 * moves on to the summary screen. At view creation it reads a minimum from Remote Config, hides
 * preset chips below it and adds two watchers to the amount field. The second watcher shows an
 * error and hides the continue button until the amount passes AppHelper.isAmountAtLeast. Tapping
 * continue checks the amount again, stores it in the nav-graph-scoped JoinPodViewModel and opens
 * ChooseMonthlyAutomationDialogFragment with this fragment as its FrequencyListener, whose
 * onFrequencySelected stores frequency and day and then navigates.
 */
package com.beldavik.android.duo.pod.join

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import com.beldavik.android.duo.viewmodels.JoinPodViewModel
import com.beldavik.android.user.automation.ChooseMonthlyAutomationDialogFragment
import com.google.android.material.chip.Chip
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentCreatePodAmountBinding
import app.format.formatCurrency
import app.format.removeTrailingZeros
import com.google.gson.Gson as JsonParser
import listener.FrequencyListener
import logging.Logger
import app.util.AppHelper
import app.util.CurrencyFormatWatcher
import app.util.PlanFrequency as Frequency
import app.util.SavingsPlanType
import app.util.getCharSequenceAsCents
import app.util.findViewByIdInView
import app.util.hideView
import app.util.navigateSafely as navigateTo
import app.util.setViewAlpha
import app.util.withoutCommas as trimmedText

@AndroidEntryPoint
class JoinPodAmountFragment :
    Hilt_JoinPodAmountFragment(),
    FrequencyListener {

    /**
     * Called back by the automation dialog; frequency and byDay are written before navigating, so
     * they are already set on the shared view model when the summary destination opens.
     */
    override fun onFrequencySelected(frequency: Frequency, byDay: Int) {
        viewModel.apply {
            this.frequency = frequency
            this.byDay = byDay
        }
        findNavController().navigateTo(R.id.action_joinPodAmountFragment_to_joinPodSummaryFragment)
    }

    /**
     * Scoped to nav_graph_join_pod, so destinations in that graph that use the same call share
     * this instance, JoinPodInfoFragment included.
     */
    private val viewModel: JoinPodViewModel by hiltNavGraphViewModels(R.id.nav_graph_join_pod)
    /**
     * Set in onCreateView and cleared in onDestroyView; requireBinding throws if read outside that
     * window, including from a listener that fires after the view is gone.
     */
    private var binding: FragmentCreatePodAmountBinding? = null
    private val requireBinding get() = binding!!
    /**
     * Holds the Remote Config minimum; it stays 0.0 until onViewCreated assigns it.
     */
    private var minimumAmount = 0.0;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL, R.style.AppBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCreatePodAmountBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the dialog is recreated with saved instance state, find the
        // ChooseMonthlyAutomationDialogFragment instance with the fragment manager
        // and attach the listener again
        if (savedInstanceState != null) {
            ChooseMonthlyAutomationDialogFragment.Launcher.find(childFragmentManager)?.apply {
                setFrequencyListener(this@JoinPodAmountFragment)
            }
        }

        // Starts at 0.0, so a missing key, malformed JSON or any exception while parsing leaves
        // the minimum at zero and every chip visible.
        var minimum = 0.0
        try {
            // Expects a JSON object that maps plan-type keys to numbers; only the entry under
            // SavingsPlanType.CIRCLE.key is used.
            val min = FirebaseRemoteConfig.getInstance().getString("minimum_amount")
            val gson = JsonParser()
            @Suppress("UNCHECKED_CAST") val data =
                gson.fromJson(min, Map::class.java) as Map<String, Double>
            minimum = data[SavingsPlanType.CIRCLE.key] ?: 0.0
        } catch (e: Exception) {
            Logger.logException(e)
        }
        minimumAmount = minimum

        // The button starts hidden and only the validation watcher below changes it, so it stays
        // hidden until the field's text changes.
        requireBinding.continueBtn.hideView()
        // Picking a chip copies its label, commas removed, into the amount field, which then runs
        // both text watchers.
        requireBinding.amountChips.setOnCheckedStateChangeListener { group, _ ->
            (findViewByIdInView(group.checkedChipId, view) as? Chip)?.let { chip ->
                requireBinding.amountInput.setText(chip.text.toString().trimmedText)
            }
        }
        // Hide chips for amounts below the minimum amount
        requireBinding.amountChips.children.forEach { view ->
            if (view is Chip) {
                // The value from getCharSequenceAsCents is compared with minimumAmount as it is,
                // so a chip stays visible only when that value is not below the minimum.
                val amount = view.text.toString().getCharSequenceAsCents().toDouble()
                view.visibility = when {
                    amount < minimumAmount -> View.GONE
                    else -> View.VISIBLE
                }
            }
        }
        // Registered before the validation watcher, so the currency formatter is the first of the
        // two watchers added to the field.
        requireBinding.amountInput.addTextChangedListener(CurrencyFormatWatcher(requireBinding.amountInput))
        requireBinding.amountInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun afterTextChanged(p0: Editable?) {
                    // A passing amount clears the chip selection, so a chip checked a moment
                    // earlier is unchecked again once its copied value passes.
                    if (AppHelper.isAmountAtLeast(requireBinding.amountInput, minimumAmount)) {
                        requireBinding.amountChips.clearCheck()
                        requireBinding.tvError.text = ""
                        requireBinding.continueBtn.setViewAlpha()
                    } else {
                        // The minimum is passed through formatCurrency and then
                        // removeTrailingZeros and prefixed with ₦ before it fills the string's
                        // placeholder.
                        requireBinding.tvError.text = getString(
                            R.string.error_minimum_amount, "₦${
                                minimumAmount.formatCurrency().removeTrailingZeros()
                            }"
                        )
                        requireBinding.continueBtn.hideView()
                    }
                }
            }
        )
        requireBinding.continueBtn.setOnClickListener {
            // Validated again at click time; a failing amount makes the click do nothing.
            if (AppHelper.isAmountAtLeast(requireBinding.amountInput, minimumAmount)) {
                // Stored without commas, the same text form the chips write into the field.
                viewModel.setAmount(requireBinding.amountInput.text?.trimmedText!!)
                ChooseMonthlyAutomationDialogFragment.Launcher.show(
                    childFragmentManager, null, frequencyListener = this@JoinPodAmountFragment
                )
            }
        }
        requireBinding.amountInput.requestFocus()
    }
}
