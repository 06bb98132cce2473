/*
 * Landing screen of onboarding that greets the user and offers savings, investing or an
 * explanation screen. Each time the view is created it resets temporary state, builds the greeting
 * from the hosting intent's first name and creates one session id shared by both tracked choices.
 * Navigation goes through navigateSafely using actions from this destination.
 */
package com.beldavik.android.auth.onboarding

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.navigation.fragment.findNavController
import com.beldavik.android.R
import dagger.hilt.android.AndroidEntryPoint
import app.binding.WelcomeBinding
import app.util.navigateSafely
import java.util.UUID

@AndroidEntryPoint
class OnboardingLandingFragment : Hilt_OnboardingLandingFragment(R.layout.fragment_onboarding_landing) {

    private var _binding: WelcomeBinding? = null
    private val binding: WelcomeBinding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = WelcomeBinding.bind(view)
        // Runs on every view creation, including when the user comes back here with back, so
        // earlier temporary choices are cleared.
        customDataSource.resetTempState()
        // For firstName "Ada" this gives "Welcome Ada!" plus the emoji; when the extra is missing
        // or empty the name and "!" are both skipped, leaving "Welcome " followed by the emoji
        // part.
        binding.welcomeText.text = buildSpannedString {
            append("Welcome ")
            append(activity?.intent?.getStringExtra("firstName") ?: "")
            append(
                if (activity?.intent?.getStringExtra("firstName")?.isNotEmpty() == true) "!" else ""
            )
            append(" \uD83C\uDF89")
        }
        // A fresh id per view creation, so returning to this screen starts a new session for
        // tracking.
        val sessionId = UUID.randomUUID().toString()
        binding.savingsCard.setOnClickListener { onBuildSavingsClicked(sessionId, it) }
        binding.investmentCard.setOnClickListener { onStartInvestingClicked(sessionId, it) }
        binding.whyPeopleLoveCw.setOnClickListener { onWhyClicked(it) }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    private fun onBuildSavingsClicked(sessionId: String, view: View) {
        // The event is tracked before navigating, and the same id travels under the "sessionId"
        // argument key that the savings options screen reads.
        beldavikEvent.trackOnboardingPageActionSelected(sessionId!!, "build_my_savings")
        // Pass non-null session ID to the options fragment so it doesn't have to regenerate one
        findNavController().navigateSafely(
            R.id.action_onboardingLandingFragment_to_onboardingSavingsOptionsFragment, bundleOf(
                "sessionId" to sessionId
            )
        )
    }

    private fun onStartInvestingClicked(sessionId: String, view: View) {
        // The investing route clears the stored "signupEmail" and, unlike the savings route,
        // passes no session id onward.
        customDataSource.remove("signupEmail")
        beldavikEvent.trackOnboardingPageActionSelected(sessionId!!, "start_investing_now")
        findNavController().navigateSafely(
            R.id.action_onboardingLandingFragment_to_onboardingInvestmentOptionFragment
        )
    }

    private fun onWhyClicked(view: View) {
        findNavController().navigateSafely(
            R.id.action_onboardingLandingFragment_to_onboardingWhyCWFragment
        )
    }
}
