/*
 * Shows a bottom-sheet-styled picker of weekdays as chips and returns the chosen day, as an Int
 * taken from the chip's tag, with Frequency.WEEKLY. The companion show() reuses any instance
 * already registered under TAG, replaces its arguments and listener, and calls show only when it
 * is not yet added. onViewCreated reads those arguments to toggle the other-option button and to
 * preselect a chip. The done button then reports the day to frequencyListener, while the
 * other-option button hands the checked day on to ChooseAutomationDialogFragment or
 * ChooseFrequencyDialogFragment. The listener is held only in a field, not in the arguments
 * bundle.
 */
package com.beldavik.android.user.automation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.beldavik.android.R
import com.google.android.material.chip.Chip
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ChooseWeeklyAutomationDialogBinding
import listener.FrequencyListener
import app.util.PlanFrequency as Frequency
import app.util.findViewByIdInView
import app.util.showErrorSnackbarForFragment

@AndroidEntryPoint
class ChooseWeeklyAutomationDialogFragment : Hilt_ChooseWeeklyAutomationDialogFragment() {

    private var _binding: ChooseWeeklyAutomationDialogBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    var frequencyListener: FrequencyListener? = null

    companion object {

        private const val TAG = "ChooseWeeklyAutomationDialogFragment"

        fun findFragment(fragmentManager: FragmentManager): ChooseWeeklyAutomationDialogFragment? {
            return fragmentManager.findFragmentByTag(TAG) as? ChooseWeeklyAutomationDialogFragment
        }

        fun show(
            fragmentManager: FragmentManager,
            currentDay: Int? = null,
            canNavigateToFrequency: Boolean = false,
            navigateToAutomation: Boolean = true,
            hideDaily: Boolean = false,
            frequencyListener: FrequencyListener
        ) {
            // Reusing the fragment found by TAG means a repeated call updates the open dialog
            // instead of adding a second one.
            val fragment: ChooseWeeklyAutomationDialogFragment =
                findFragment(fragmentManager) ?: ChooseWeeklyAutomationDialogFragment()

            // These keys must match the exact strings read in onViewCreated, including the capital
            // N in "NavigateToAutomation". A null currentDay is stored as null, so getInt falls
            // back to its -2 default.
            fragment.arguments = bundleOf(
                "currentDay" to currentDay,
                "canNavigateToFrequency" to canNavigateToFrequency,
                "NavigateToAutomation" to navigateToAutomation,
                "hideDaily" to hideDaily
            )

            fragment.frequencyListener = frequencyListener

            // Skipping show when the fragment is already added avoids committing the same fragment
            // twice.
            if (!fragment.isAdded) {
                fragment.show(fragmentManager, TAG)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle must run in onCreate, before the dialog is built, for the theme to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ChooseWeeklyAutomationDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding keeps the destroyed view hierarchy from being held past the view's
        // lifetime.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.otherOptionBtn.isVisible =
            requireArguments().getBoolean("canNavigateToFrequency")

        val hideDaily = requireArguments().getBoolean("hideDaily", false)

        binding.otherOptionBtn.setOnClickListener {

            frequencyListener?.let {

                // -1 is ChipGroup's value when no chip is checked. Otherwise the checked chip's
                // tag is parsed, so a chip tagged "3" yields 3.
                val checkedDay = if (binding.chipGroup.checkedChipId == -1) {
                    null
                } else {
                    findViewByIdInView(binding.chipGroup.checkedChipId, view)?.tag.toString()
                        .toInt()
                }

                // Picks the next dialog. Both receive "WEEKLY" and the checked day, and only the
                // automation dialog also gets hideDaily.
                if (requireArguments().getBoolean("NavigateToAutomation")) {
                    ChooseAutomationDialogFragment.show(
                        parentFragmentManager,
                        Frequency.WEEKLY.toString().uppercase(),
                        checkedDay,
                        hideDaily = hideDaily,
                        frequencyListener = it
                    )
                } else {
                    ChooseFrequencyDialogFragment.show(
                        parentFragmentManager,
                        Frequency.WEEKLY.toString().uppercase(),
                        checkedDay,
                        it
                    )
                }

                // This sits inside let, so with no listener the dialog stays open.
                dismiss()
            }
        }

        // -2 never matches a chip tag, so nothing is preselected without a current day
        val currentDay = requireArguments().getInt("currentDay", -2)
        // Tags are compared as strings. For example, currentDay 3 checks the chip tagged "3". A
        // matching child that is not a Chip is left unchecked.
        binding.chipGroup.children.firstOrNull { it.tag.toString() == currentDay.toString() }
            ?.let {
                (it as? Chip)?.isChecked = true
            }

        binding.doneButton.setOnClickListener {

            val checkedDay = binding.chipGroup.checkedChipId

            // With nothing selected, a snackbar asks for a day and the dialog stays open.
            if (checkedDay == -1) {
                showErrorSnackbarForFragment(this, "Kindly select automation day", binding.doneButton)
            } else {

                frequencyListener?.let {
                    it.onFrequencySelected(
                        Frequency.WEEKLY,
                        findViewByIdInView(checkedDay, view)?.tag.toString().toInt()
                    )
                }

                // This dismisses even when no listener is set.
                dismiss()
            }
        }
    }

}
