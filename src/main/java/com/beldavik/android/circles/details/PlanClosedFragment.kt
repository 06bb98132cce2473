/*
 * Draws a centred confirmation for a closed plan as a Compose view inside a Fragment, with a
 * title, a description and an Okay button. The button opens the home screen with the savings extra
 * set and finishes the hosting activity.
 */
package com.beldavik.android.circles.details

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.beldavik.android.R
import com.beldavik.android.user.HomeActivity
import androidx.fragment.compose.content as composeView
import theme.AppTheme

/** The screen a closed plan ends on (nav_graph_circle_plan_detail's planClosedFragment): Okay goes back to the savings tab. */
class PlanClosedFragment : Fragment() {

    /**
     * The compose content helper builds the fragment's view, so no XML layout is inflated.
     * AppTheme wraps the content so the Material typography comes from the app theme.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = composeView {
        AppTheme {
            Column(
                modifier = Modifier.fillMaxSize().padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(stringResource(R.string.your_plan_closed), style = MaterialTheme.typography.titleLarge)
                Text(stringResource(R.string.your_plan_closed_successfully_description))
                // Finishing the activity after starting HomeActivity removes the closed plan's
                // screens from the back stack. The safe call means nothing is finished when the
                // fragment has no activity.
                Button(onClick = {
                    startActivity(Intent(requireContext(), HomeActivity::class.java).putExtra("savings", true))
                    activity?.finish()
                }) { Text(stringResource(R.string.okay)) }
            }
        }
    }
}
