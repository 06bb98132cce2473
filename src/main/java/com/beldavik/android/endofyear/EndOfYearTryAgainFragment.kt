/*
 * Shows the Try Again screen of the end-of-year review and logs a page view once per fresh
 * display. It binds the layout when the view is created and drops the binding when the view is
 * destroyed. The session ID sent with the event comes from a view model shared with the hosting
 * activity.
 */
package com.beldavik.android.endofyear

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.binding.HeaderSubTextBinding
import com.beldavik.android.R
import com.beldavik.android.endofyear.viewmodels.EndOfYearReviewViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EndOfYearTryAgainFragment : Hilt_EndOfYearTryAgainFragment(R.layout.fragment_end_of_year_try_again){

    /**
     * Nullable because it is valid only between onViewCreated and onDestroyView.
     */
    private var binding: HeaderSubTextBinding? = null

    /**
     * Activity-scoped, so fragments in the same activity asking for this type get the same
     * instance.
     */
    private val viewModel by activityViewModels<EndOfYearReviewViewModel>()

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to a destroyed view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = HeaderSubTextBinding.bind(view)

        // On recreation, such as after rotation, the state bundle is non-null, so one viewing is
        // tracked only once.
        if (savedInstanceState == null) {
            eventTracker.trackEoyTryAgainPageViewed(viewModel.sessionId)
        }
    }
}
