/*
 * Explanation screen reached from the landing page, whose continue button leaves the screen
 * through the activity's back dispatcher. The toolbar shows a close icon here, and both routes pop
 * this destination through the activity's back callback.
 */
package com.beldavik.android.auth.onboarding

import android.os.Bundle
import android.view.View
import com.beldavik.android.R
import dagger.hilt.android.AndroidEntryPoint
import app.binding.OnboardingBulletsBinding

@AndroidEntryPoint
class OnboardingWhyCWFragment : Hilt_OnboardingWhyCWFragment(R.layout.fragment_onboarding_why_c_w) {

    private var _binding: OnboardingBulletsBinding? = null
    private val binding: OnboardingBulletsBinding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = OnboardingBulletsBinding.bind(view)
        // Continue acts as a back press rather than navigating forward, so it returns to the
        // landing screen.
        binding.continueButton.setOnClickListener { onBackClicked(it) }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    private fun onBackClicked(view: View) {
        // Does nothing if the fragment is no longer attached to an activity.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
