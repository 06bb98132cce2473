/*
 * Shows a bottom-sheet day-of-month picker built from a chip group, in which chip_last stands for
 * -1. Launcher.show stores the starting day and three navigation flags and attaches a
 * FrequencyListener. onViewCreated preselects the chip for the starting day, shows the
 * other-option button only when canNavigateToFrequency is set, and wires both buttons. Done
 * reports MONTHLY with the chosen day. Other-option reopens either the automation or the frequency
 * dialog with MONTHLY and the current pick, depending on the NavigateToAutomation flag, so going
 * back keeps the selection.
 */
package com.beldavik.android.user.automation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import com.google.android.material.chip.Chip
import app.binding.ChooseMonthlyAutomationBinding
import app.util.PlanFrequency
import app.util.findViewByIdInView
import app.util.showErrorSnackbarForFragment
import listener.FrequencyListener
import com.beldavik.android.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChooseMonthlyAutomationDialogFragment : Hilt_ChooseMonthlyAutomationDialogFragment() {

    /**
     * Valid only between onCreateView and onDestroyView; getBinding throws outside that window.
     */
    private var binding: ChooseMonthlyAutomationBinding? = null
    private val getBinding get() = binding!!

    /**
     * Held only in this field. Without it the other-option button does nothing, and done closes
     * without reporting.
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
        binding = ChooseMonthlyAutomationBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getBoolean defaults to false, so the button stays hidden unless show was called with
        // canNavigateToFrequency true.
        getBinding.otherOptionButton.visibility =
            if (requireArguments().getBoolean(
                    "canNavigateToFrequency"
                )
            ) View.VISIBLE else View.GONE

        val hideDaily = requireArguments().getBoolean("hideDaily", false)
        getBinding.otherOptionButton.setOnClickListener {
            frequencyListener?.let {
                // Turns the checked chip into a day. chip_last gives -1 and any other chip gives
                // its text parsed as a number. No selection, or text that does not parse, gives
                // null, and that null is still sent back.
                val checked = getBinding.chipGroup.checkedChipId
                val currentDay = if (checked != View.NO_ID) {
                    if (checked == R.id.chip_last) {
                        -1
                    } else {
                        (findViewByIdInView(checked, view) as? Chip)?.text?.toString()
                            ?.toIntOrNull()
                    }
                } else null
                // True by default in show, while ChooseFrequencyDialogFragment opens this picker
                // with false. Only the automation dialog receives hideDaily. The uppercased
                // MONTHLY string is uppercased again by the receiving dialog and resolved with
                // valueOf.
                if (requireArguments().getBoolean(
                        "NavigateToAutomation"
                    )
                ) {
                    ChooseAutomationDialogFragment.Launcher.show(
                        parentFragmentManager,
                        PlanFrequency.MONTHLY.toString().uppercase(),
                        currentDay,
                        hideDaily,
                        frequencyListener = it
                    )
                } else {
                    ChooseFrequencyDialogFragment.Launcher.show(
                        parentFragmentManager,
                        PlanFrequency.MONTHLY.toString().uppercase(),
                        currentDay,
                        frequencyListener = it
                    )
                }
                dismiss()
            }
        }

        // The -2 default applies when the key is missing or holds null, which is what show writes
        // when no day is given. A day with no chip of that text, such as 40, leaves every chip
        // unchecked.
        when (val currentDay = requireArguments().getInt("currentDay", -2)) {
            -2 -> {} // no day given
            0 -> {} // no-op
            -1 -> getBinding.chipLast.isChecked = true
            else -> {
                (
                        getBinding.chipGroup.children
                            .firstOrNull {
                                // Compares the chip text with the day's decimal string, so a day
                                // of 5 matches only a chip labelled exactly "5".
                                it is Chip && it.text.toString() == currentDay.toString()
                            } as? Chip
                        )?.let {
                    it.isChecked = true
                }
            }
        }

        getBinding.doneButton.setOnClickListener {
            val checked = getBinding.chipGroup.checkedChipId

            if (checked != View.NO_ID) {
                // A numeric chip whose text does not parse leaves the listener early and silently,
                // with no callback, no dismiss and no snackbar.
                val currentDay = if (checked == R.id.chip_last) {
                    -1
                } else {
                    (findViewByIdInView(checked, view) as? Chip)?.text?.toString()
                        ?.toIntOrNull() ?: return@setOnClickListener
                }

                // Skipped when no listener is set, but the dialog still closes.
                frequencyListener?.onFrequencySelected(PlanFrequency.MONTHLY, currentDay)
                dismiss()
            } else {
                // With nothing checked, the dialog stays open and shows this message through the
                // snackbar helper, which is passed the done button.
                showErrorSnackbarForFragment(
                    this,
                    message = "Kindly select automation day",
                    int = getBinding.doneButton
                )
            }
        }
    }

    companion object Launcher {

        private const val DIALOG_TAG = "ChooseMonthlyAutomationDialogFragment"

        fun find(fragmentManager: FragmentManager): ChooseMonthlyAutomationDialogFragment? {
            return fragmentManager.findFragmentByTag(DIALOG_TAG) as? ChooseMonthlyAutomationDialogFragment
        }

        fun show(
            fragmentManager: FragmentManager,
            currentDay: Int? = null,
            canNavigateToFrequency: Boolean = false,
            navigateToAutomation: Boolean = true,
            hideDaily: Boolean = false,
            frequencyListener: FrequencyListener
        ) {
            // Reuses a dialog already under the tag. Every argument key is rewritten, so omitted
            // parameters fall back to show's defaults rather than keeping earlier values.
            val dialog = find(fragmentManager) ?: ChooseMonthlyAutomationDialogFragment()
            dialog.arguments = bundleOf(
                "currentDay" to currentDay,
                "canNavigateToFrequency" to canNavigateToFrequency,
                "NavigateToAutomation" to navigateToAutomation,
                "hideDaily" to hideDaily
            )
            dialog.setFrequencyListener(frequencyListener)

            if (!dialog.isAdded) {
                dialog.show(fragmentManager, DIALOG_TAG)
            }
        }
    }
}
