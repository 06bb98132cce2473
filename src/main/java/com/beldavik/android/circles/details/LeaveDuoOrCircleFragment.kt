/*
 * Shows a bottom sheet that cannot be cancelled, with Compose content built from the navigation
 * arguments held in viewModel. onCreate applies the sheet style and turns off cancelling.
 * onCreateView builds a LeaveDuoOrCircleState from name, id, isCircle and amount and passes it to
 * LeaveDuoOrCircleContent. On the leave action the sheet dismisses itself, and when isCircle is
 * false it also opens the home screen. onViewCreated then opens the sheet fully expanded.
 */
package com.beldavik.android.circles.details

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.navArgs
import circles.LeaveDuoOrCircleContent
import circles.LeaveDuoOrCircleFragmentArgs
import circles.LeaveDuoOrCircleState
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import androidx.fragment.compose.content as composeView
import com.beldavik.android.R
import theme.AppTheme

class LeaveDuoOrCircleFragment : BaseBottomSheetDialogFragment() {

    private val viewModel: LeaveDuoOrCircleFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
        // Back presses and outside taps no longer close the sheet, so here it closes through the
        // dismiss() call in the leave callback.
        setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = composeView {
        AppTheme {
            Surface(
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                color = MaterialTheme.colorScheme.surface
            ) {
                // The state is rebuilt from the same arguments on each recomposition, so the
                // content always reflects what was navigated in.
                val state = LeaveDuoOrCircleState(viewModel.name, viewModel.id, viewModel.isCircle, viewModel.amount)
                LeaveDuoOrCircleContent(
                    state = state,
                    onLeaveClick = {
                        dismiss()
                        if (!viewModel.isCircle) {
                            // The sheet is dismissed first. Only a duo (isCircle false) goes on to
                            // the savings tab, while for a circle the user stays in the current
                            // activity.
                            navigateToSavings()
                        }
                    }
                )
            }
        }
    }

    // Opens the home screen on the savings tab and closes the current activity.
    private fun navigateToSavings() {
        startActivity(Intent(requireContext(), HomeActivity::class.java).putExtra("savings", true))
        activity?.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // Expanding and skipping the collapsed state shows the whole content at once instead
            // of stopping at the peek height.
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
    }
}
