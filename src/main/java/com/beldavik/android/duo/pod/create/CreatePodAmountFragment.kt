/*
 * Collects the contribution amount for a new pod, checks it against a minimum from remote config,
 * and then opens a frequency dialog before moving on to the summary screen. The minimum is read
 * once in onViewCreated and stored in `amount`. It then hides preset chips below it and drives
 * both the text watcher and the continue button. Tapping a chip copies its label into the input,
 * so every amount goes through the same afterTextChanged check, which shows an error or reveals
 * the button. Continue saves the amount on the graph-scoped view model, and the dialog's callback
 * saves the frequency and day there before navigating.
 */
package com.beldavik.android.duo.pod.create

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
import com.beldavik.android.duo.viewmodels.PodCreationViewModel
import com.beldavik.android.user.automation.ChooseMonthlyAutomationDialogFragment
import com.google.android.material.chip.Chip
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentCreatePodAmountBinding
import app.util.AppHelper
import app.util.CurrencyFormatWatcher
import app.util.PlanFrequency as Frequency
import app.util.SavingsPlanType
import app.util.setViewAlpha as fadeTo
import app.util.findViewByIdInView
import app.util.getCharSequenceAsCents
import app.util.getTrimmedText
import app.util.hideView
import app.util.navigateSafely
import app.format.formatCurrency
import app.format.removeTrailingZeros
import logging.Logger
import listener.FrequencyListener
import com.google.gson.Gson as JsonParser

@AndroidEntryPoint
class CreatePodAmountFragment : Hilt_CreatePodAmountFragment(), FrequencyListener {
    private var _binding: FragmentCreatePodAmountBinding? = null
    /**
     * Throws if touched outside the span between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Minimum allowed amount; it stays 0.0 until onViewCreated runs and becomes 0.0 on any parse
     * failure.
     */
    private var amount = 0.0
    /**
     * Scoped to the pod creation nav graph, so every fragment in that graph shares this instance.
     */
    private val viewModel: PodCreationViewModel by hiltNavGraphViewModels(R.id.nav_graph_pod_creation)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // Inflate the layout for this fragment
        _binding = FragmentCreatePodAmountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The remote string is parsed as a JSON object of plan-type keys to numbers, and only the
        // CIRCLE entry is used. A missing key gives 0.0, and a parse or cast error lands in the
        // catch.
        amount = try {
            (JsonParser().fromJson(
                FirebaseRemoteConfig.getInstance().getString("minimum_amount"),
                Map::class.java
            ) as Map<String, Double>)[SavingsPlanType.CIRCLE.key] ?: 0.0
        } catch (e: Exception) {
            Logger.logError(e)
            0.0
        }
        // Stays hidden until the watcher sees an amount that meets the minimum.
        binding.continueBtn.hideView()

        binding.amountChips.setOnCheckedStateChangeListener { group, _ ->
            val button = findViewByIdInView(group.checkedChipId, view) as? Chip
            button?.let { chip ->
                val chipAmount = chip.text.toString()
                // Setting the text fires the input's watchers, so a chip pick is validated exactly
                // like typed input.
                binding.amountInput.setText(chipAmount.getTrimmedText())
            }
        }
        binding.amountChips.children.forEach { chip ->
            if (chip is Chip) {
                // The label is converted to cents and compared directly with `amount`, so chips
                // below the minimum are removed from the row.
                val chipValue = chip.text.toString().getCharSequenceAsCents().toDouble()
                chip.visibility = if (chipValue < amount) View.GONE else View.VISIBLE
            }
        }
        binding.amountInput.apply {
            // TextWatchers run in the order they are added, so formatting happens before the
            // validation watcher below reads the text.
            addTextChangedListener(CurrencyFormatWatcher(this))
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable?) {

                    // On a valid amount, any chip selection and error text are cleared and the
                    // button is shown.
                    if (AppHelper.isAmountAtLeast(binding.amountInput, amount)) {
                        binding.amountChips.clearCheck()
                        binding.tvError.text = ""
                        binding.continueBtn.fadeTo()
                    } else {
                        // The error message names the minimum with a naira sign and trailing zeros
                        // stripped.
                        binding.tvError.text = getString(
                            R.string.error_minimum_amount,
                            "₦${amount.formatCurrency().removeTrailingZeros()}"
                        )
                        binding.continueBtn.hideView()
                    }
                }

            })
        }
        binding.continueBtn.setOnClickListener {
            // The check is repeated at click time, so only an amount meeting the minimum is saved.
            if (AppHelper.isAmountAtLeast(binding.amountInput, amount)) {
                // The !! depends on the input having text, which the check above requires.
                viewModel.setAmount(binding.amountInput.text?.getTrimmedText()!!)

                // Passing this fragment as the listener sends the user's choice back through
                // onFrequencySelected.
                ChooseMonthlyAutomationDialogFragment.show(childFragmentManager, null, frequencyListener = this)
            }


        }

        binding.amountInput.requestFocus()

    }

    /**
     * Frequency and day are stored before navigating, so the summary screen can read them from the
     * shared view model.
     */
    override fun onFrequencySelected(frequency: Frequency, byDay: Int) {
        viewModel.frequency = frequency
        viewModel.byDay = byDay
        findNavController().navigateSafely(
            R.id.action_createPodAmountFragment_to_createPodSummaryFragment
        )

    }
}
