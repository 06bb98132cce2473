/*
 * Shows a bottom sheet listing the pod plans held by the activity-scoped DuoDetailsViewModel, and
 * opens the detail screen for whichever plan the user taps. The sheet's style is set in onCreate,
 * its Compose content is built in onCreateView from planMembers, and onViewCreated then adjusts
 * the dialog's sheet behavior. A tap closes the sheet first and then starts PodDetailActivity with
 * the tapped pod's id plus the view model's plan id.
 */
package com.beldavik.android.duo.details

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.fragment.compose.content

import com.beldavik.android.duo.pod.details.PodDetailActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import components.PodPlanItem
import components.SheetHandle

import res.EarningStrings
import res.EarningStyles

import theme.ThemeValues as AppPalette
import theme.AppTheme

import com.beldavik.android.duo.viewmodels.DuoDetailsViewModel

class PodsBalanceListFragment : BottomSheetDialogFragment() {

    /**
     * Scoped to the host activity, so this sheet reads the same plan list and plan id that the
     * activity's own screen works with.
     */
    private val viewModel: DuoDetailsViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment only applies a style set before its dialog is built, which is why this
        // happens here and not in onCreateView.
        setStyle(STYLE_NORMAL, EarningStyles.bottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return content {
            AppTheme {
                // Read once as a plain value; when it is null the theme wraps nothing, and the
                // sheet has no content at all.
                val plans = viewModel.planMembers.value
                if (plans != null) {
                    Surface(
                        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                        color = MaterialTheme.colorScheme.surface,
                    ) {
                        Column(modifier = Modifier.padding(horizontal = 24.dp)) {
                            SheetHandle(Modifier.padding(vertical = 5.dp))
                            Spacer(modifier = Modifier.height(32.dp))
                            Text(
                                text = stringResource(EarningStrings.podsBalanceTitle),
                                modifier = Modifier.fillMaxWidth(),
                                style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                            Text(
                                text = stringResource(EarningStrings.podsBalanceSubtitle),
                                modifier = Modifier.fillMaxWidth(),
                                style = MaterialTheme.typography.bodyMedium.copy(color = AppPalette.colors.secondaryText),
                                textAlign = TextAlign.Center,
                            )
                            Spacer(modifier = Modifier.height(24.dp))
                            LazyColumn(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                                // Each plan becomes one row, and the row's click callback receives
                                // the pod id to open.
                                items(plans) { plan ->
                                    PodPlanItem(plan, { podId ->
                                        dismiss()
                                        // The sheet is dismissed before the detail screen starts,
                                        // so it does not linger beneath it.
                                        openPodDetail(podId)
                                    })
                                }
                            }
                            Spacer(modifier = Modifier.height(18.dp))
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast yields null when the dialog is not a BottomSheetDialog, and the behavior
        // is then left at its defaults.
        val dialog = dialog as? BottomSheetDialog
        dialog?.behavior?.apply {
            // Combined with skipCollapsed and isHideable, the sheet opens in this state and drops
            // straight to hidden when dragged down, never stopping at a collapsed height.
            state = 3
            skipCollapsed = true
            isHideable = true
        }
    }

    private fun openPodDetail(podId: String) {
        val intent = Intent(requireContext(), PodDetailActivity::class.java)
        // The tapped pod's id goes under "planID", while "duoId" carries the view model's plan id,
        // which is null if that LiveData holds no value yet.
        intent.putExtra("planID", podId)
        intent.putExtra("duoId", viewModel.getPlanIdLiveData().value)
        startActivity(intent)
    }
}
