/*
 * Shows a bottom-sheet frequency picker with daily, weekly, monthly and one-time options, marking
 * the current choice when it opens. Launcher.show stores frequency and currentDay as arguments and
 * attaches a FrequencyListener. onViewCreated parses the frequency, checks the matching option,
 * and relabels weekly or monthly with the frequency's describe text for the day. Daily and
 * one-time report to the listener and close at once. Weekly and monthly hand the listener to their
 * day pickers, and the monthly one is told to return here rather than to the automation dialog.
 */
package com.beldavik.android.user.automation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.binding.ChooseFrequencyDialogBinding
import app.util.PlanFrequency
import listener.FrequencyListener
import com.beldavik.android.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChooseFrequencyDialogFragment : Hilt_ChooseFrequencyDialogFragment() {

    /**
     * Valid only between onCreateView and onDestroyView; getBinding throws outside that window.
     */
    private var binding: ChooseFrequencyDialogBinding? = null
    private val getBinding get() = binding!!

    /**
     * Held only in this field, not in the arguments bundle. Without it, the weekly and monthly
     * clicks neither navigate nor dismiss.
     */
    private var frequencyListener: FrequencyListener? = null

    fun setFrequencyListener(frequencyListener: FrequencyListener?) {
        this.frequencyListener = frequencyListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChooseFrequencyDialogBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val frequencyArgument = requireArguments().getString("frequency")
        // valueOf throws when the uppercased name matches no PlanFrequency constant. A null argument
        // leaves frequency null.
        val frequency = frequencyArgument?.let {
            // converts "weekly" to "WEEKLY"
            val transformed = frequencyArgument.uppercase()

            // Finally, that would be converted to type PlanFrequency
            PlanFrequency.valueOf(transformed)
        }

        // A missing or null currentDay reads as 0 here, so WEEKLY or MONTHLY relabelling and
        // forwarding then use day 0.
        val currentDay = requireArguments().getInt("currentDay")

        // Only one of weekly and monthly stays checkable. The chosen one is made checkable and
        // checked, and the other loses checkability so it cannot also show as checked. A null
        // frequency falls to else and nothing is preselected.
        when (frequency) {
            PlanFrequency.DAILY -> getBinding.daily.isChecked = true
            PlanFrequency.WEEKLY -> {
                getBinding.weekly.apply {
                    isCheckable = true
                    isChecked = true
                    getBinding.monthly.isCheckable = false
                    // Calls describe on the resolved frequency with the stored day, for example
                    // WEEKLY with currentDay 3, and this replaces the button's layout label.
                    text = frequency.describe(currentDay)
                }
            }
            PlanFrequency.MONTHLY -> {
                getBinding.monthly.apply {
                    isCheckable = true
                    isChecked = true
                    getBinding.weekly.isCheckable = false
                    text = frequency.describe(currentDay)
                }
            }
            PlanFrequency.ONETIME -> getBinding.onetime.isChecked = true
            else -> {}
        }

        // Clears checkability on weekly and monthly before reporting. If no listener is set, the
        // call is skipped but the dialog still closes.
        getBinding.daily.setOnClickListener {
            getBinding.daily.isChecked = true
            getBinding.monthly.isCheckable = false
            getBinding.weekly.isCheckable = false
            frequencyListener?.onFrequencySelected(PlanFrequency.DAILY, 1)
            dismiss()
        }

        // Marks weekly as selected right away. Without a listener the dialog then stays open and
        // nothing else happens.
        getBinding.weekly.setOnClickListener {
            getBinding.weekly.apply {
                isCheckable = true
                isChecked = true
            }

            getBinding.monthly.isCheckable = false

            frequencyListener?.let {
                // The day is forwarded only when it already belongs to WEEKLY, so switching from
                // monthly opens the weekly picker with no day.
                ChooseWeeklyAutomationDialogFragment.show(
                    parentFragmentManager,
                    if (frequency == PlanFrequency.WEEKLY) currentDay else null,
                    true,
                    false,
                    frequencyListener = it
                )
                dismiss()
            }
        }

        getBinding.monthly.setOnClickListener {
            getBinding.monthly.apply {
                isCheckable = true
                isChecked = true
            }

            getBinding.weekly.isCheckable = false
            frequencyListener?.let {
                // By position this passes canNavigateToFrequency true and navigateToAutomation
                // false, so the monthly picker's other-option button reopens this dialog instead
                // of ChooseAutomationDialogFragment. hideDaily is left at its default.
                ChooseMonthlyAutomationDialogFragment.Launcher.show(
                    parentFragmentManager,
                    if (frequency == PlanFrequency.MONTHLY) currentDay else null,
                    true,
                    false,
                    frequencyListener = it
                )
                dismiss()
            }
        }

        // Same shape as the daily path, but reports ONETIME with a second argument of 0.
        getBinding.onetime.setOnClickListener {
            getBinding.onetime.isChecked = true
            getBinding.monthly.isCheckable = false
            getBinding.weekly.isCheckable = false
            frequencyListener?.onFrequencySelected(PlanFrequency.ONETIME, 0)
            dismiss()
        }
    }

    companion object Launcher {

        private const val DIALOG_TAG = "ChooseFrequencyDialogFragment"

        fun find(fragmentManager: FragmentManager): ChooseFrequencyDialogFragment? {
            return fragmentManager.findFragmentByTag(DIALOG_TAG) as? ChooseFrequencyDialogFragment
        }

        fun show(
            fragmentManager: FragmentManager,
            frequency: String?,
            currentDay: Int?,
            frequencyListener: FrequencyListener
        ) {
            // Reuses a dialog already under the tag. Both keys are always written, so a null
            // frequency or day replaces earlier values instead of keeping them.
            val dialog = find(fragmentManager) ?: ChooseFrequencyDialogFragment()
            dialog.arguments = bundleOf(
                "currentDay" to currentDay,
                "frequency" to frequency
            )
            dialog.setFrequencyListener(frequencyListener)

            if (!dialog.isAdded) {
                dialog.show(fragmentManager, DIALOG_TAG)
            }
        }
    }
}
