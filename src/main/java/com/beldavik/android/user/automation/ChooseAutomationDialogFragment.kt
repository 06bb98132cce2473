/*
 * Shows a bottom-sheet dialog for picking daily, weekly or monthly automation and passes the
 * choice on. Launcher.show puts frequency, currentDay and hideDaily into the arguments and
 * attaches a FrequencyListener. onViewCreated reads them back, pre-checks the radio button whose
 * text matches the frequency, and wires the three buttons. Daily reports straight to the listener
 * and closes. Weekly and monthly close this dialog and open their own day pickers with the same
 * listener and hideDaily flag, forwarding the stored day only when it belongs to that frequency.
 */
package com.beldavik.android.user.automation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import app.binding.AutomationDialogBinding
import app.util.PlanFrequency
import listener.FrequencyListener
import com.beldavik.android.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChooseAutomationDialogFragment : Hilt_ChooseAutomationDialogFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; getBinding throws if it
     * is read outside that window.
     */
    private var binding: AutomationDialogBinding? = null
    private val getBinding get() = binding!!

    /**
     * Kept only in this field, not in the arguments bundle. The weekly and monthly buttons do
     * nothing at all without it, not even dismiss.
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
        binding = AutomationDialogBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val frequencyArgument = requireArguments().getString("frequency")
        // A null argument leaves every button unchecked and frequency null. valueOf throws when
        // the uppercased name matches no PlanFrequency constant.
        val frequency = frequencyArgument?.let {
            // converts "weekly" to "WEEKLY"
            val transformed = frequencyArgument.uppercase()

            // Matching ignores case on both sides, so a "weekly" argument checks a button labelled
            // "Weekly". If no button matches, all stay unchecked but valueOf still runs.
            getBinding.radioGroup.children
                .firstOrNull {
                    it is RadioButton && it.text.toString().uppercase() == transformed
                }?.let {
                    (it as? RadioButton)?.isChecked = true
                }

            // Finally, that would be converted to type PlanFrequency
            PlanFrequency.valueOf(transformed)
        }

        // Defaults to false when absent. GONE removes the daily option from the layout, and the
        // flag is forwarded to both pickers.
        val hideDaily = requireArguments().getBoolean("hideDaily", false)
        getBinding.daily.visibility = if (hideDaily) View.GONE else View.VISIBLE
        getBinding.daily.setOnClickListener {
            frequencyListener?.onFrequencySelected(PlanFrequency.DAILY, 1)
            dismiss()
        }

        getBinding.weekly.setOnClickListener {
            frequencyListener?.let {
                // The day is forwarded only if the current frequency is already WEEKLY. getInt
                // yields 0 when the stored currentDay was null.
                ChooseWeeklyAutomationDialogFragment.show(
                    parentFragmentManager,
                    if (frequency == PlanFrequency.WEEKLY) requireArguments().getInt(
                        "currentDay"
                    ) else null,
                    true,
                    frequencyListener = it,
                    hideDaily = hideDaily
                )
                dismiss()
            }
        }

        getBinding.monthly.setOnClickListener {
            frequencyListener?.let {
                // By position this sets canNavigateToFrequency to true and leaves
                // navigateToAutomation at its default of true, so the monthly picker's
                // other-option button comes back to this dialog.
                ChooseMonthlyAutomationDialogFragment.Launcher.show(
                    parentFragmentManager,
                    if (frequency == PlanFrequency.MONTHLY) requireArguments().getInt(
                        "currentDay"
                    ) else null,
                    true,
                    frequencyListener = it,
                    hideDaily = hideDaily
                )
                dismiss()
            }
        }
    }

    companion object Launcher {

        private const val DIALOG_TAG = "ChooseAutomationDialogFragment"

        fun find(fragmentManager: FragmentManager): ChooseAutomationDialogFragment? {
            return fragmentManager.findFragmentByTag(DIALOG_TAG) as? ChooseAutomationDialogFragment
        }

        fun show(
            fragmentManager: FragmentManager,
            frequency: String? = null,
            currentDay: Int? = null,
            hideDaily: Boolean = false,
            frequencyListener: FrequencyListener
        ) {
            // Reuses a dialog already registered under the tag, so repeated calls overwrite its
            // arguments and listener instead of stacking a second sheet.
            val dialog = find(fragmentManager) ?: ChooseAutomationDialogFragment()

            dialog.arguments = bundleOf(
                "currentDay" to currentDay,
                "frequency" to frequency,
                "hideDaily" to hideDaily
            )

            dialog.setFrequencyListener(frequencyListener)

            // An already added dialog is not shown again, and its current view stays as built from
            // the earlier arguments.
            if (!dialog.isAdded) {
                dialog.show(fragmentManager, DIALOG_TAG)
            }
        }
    }
}
