/*
 * Shows a bottom sheet with two choices for a matured savings plan: move the money into an
 * investment or roll the plan over. Each choice records a tracking event through eventTracker and
 * then navigates with safeNavigate. The invest card takes its plan id from the fragment's "planID"
 * argument and passes it on under the same key.
 */
package com.beldavik.android.savings.withdrawal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import app.binding.KeepMoneyGrowingBinding
import app.util.navigateSafely as safeNavigate
import com.beldavik.android.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class KeepMoneyGrowingFragment : Hilt_KeepMoneyGrowingFragment() {

    private var _binding: KeepMoneyGrowingBinding? = null
    private val binding get() = _binding!!

    /**
     * The view argument is ignored. The plan id is passed to the projection screen under the
     * "planID" key, which is the same key onViewCreated reads it from.
     */
    private val onProceedClick: (view: View, planId: String) -> Unit = { _, planId ->
        eventTracker.trackRegularSavingsMaturedToInvestment()
        findNavController().safeNavigate(
            R.id.action_keepMoneyGrowingFragment_to_savingsToInvestmentProjectionFragment,
            bundleOf(
                "planID" to planId
            )
        )
    }

    private val onRolloverClick: (view: View) -> Unit = {
        eventTracker.trackRegularSavingsMaturedToRollover()
        findNavController().safeNavigate(
            R.id.action_keepMoneyGrowingFragment_to_rolloverFragment
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here in onCreate, before the dialog is built, or the
        // bottom-sheet theme would not be applied to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = KeepMoneyGrowingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // open the sheet fully expanded
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            isDraggable = true
        }

        // If the "planID" argument is missing, the invest card gets no click listener, so tapping
        // it does nothing. The rollover card is always wired.
        arguments?.getString("planID")?.let { planId ->
            binding.cvInvest.setOnClickListener { onProceedClick(it, planId) }
        }
        binding.cvRollover.setOnClickListener { onRolloverClick(it) }
    }
}
