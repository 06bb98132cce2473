/*
 * Lists the savings plan types during onboarding, each card tracking the choice and starting a
 * separate activity flagged as coming from onboarding. The session id comes from the landing
 * screen's arguments or is generated here. The sports circle card is shown only when a remote
 * config flag is on. Binding follows the usual onViewCreated to onDestroyView window.
 */
package com.beldavik.android.auth.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.beldavik.android.R
import com.beldavik.android.circles.CircleActivity
import com.beldavik.android.emergencyfund.EmergencyFundCreationFlowActivity
import com.beldavik.android.savings.createplan.CreatePlanActivity
import com.beldavik.android.user.viewmodels.BalanceSummaryViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import app.binding.DashboardCardsBinding
import java.util.UUID

@AndroidEntryPoint
class OnboardingSavingsOptionsFragment
    : Hilt_OnboardingSavingsOptionsFragment(R.layout.fragment_onboarding_savings_options) {

    private var _binding: DashboardCardsBinding? = null
    private val binding: DashboardCardsBinding get() = _binding!!

    // Scoped to this fragment, so the view model lives as long as the fragment instance.
    private val balanceSummaryViewModel by viewModels<BalanceSummaryViewModel>()

    // Lazy, so it is computed once per fragment instance; with no "sessionId" argument, a random
    // id is made on first use and then reused by every click.
    private val sessionId: String by lazy {
        arguments?.getString("sessionId") ?: UUID.randomUUID().toString()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = DashboardCardsBinding.bind(view)
        balanceSummaryViewModel.balanceSummaryResults.observe(viewLifecycleOwner) {
        }
        // Visible only when the remote flag is true; a missing value reads as false, hiding the
        // card.
        binding.sportsCard.visibility = when {
            FirebaseRemoteConfig.getInstance().getBoolean("show_save_in_sport_circle") -> View.VISIBLE
            else -> View.GONE
        }
        binding.savingsCard.setOnClickListener { onSaveTowardsGoalClicked(it) }
        binding.emergencyCard.setOnClickListener { onSaveForRainyDaysClicked(it) }
        binding.sportsCard.setOnClickListener { onCircleClicked(it) }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    private fun onSaveTowardsGoalClicked(view: View) {
        beldavikEvent.trackOnboardingSavingTypeSelected(sessionId, "save_towards_a_goal")
        // Defaults to false when the fragment is detached or the hosting intent has no "halal"
        // extra.
        val halal = activity?.intent?.getBooleanExtra("halal", false) ?: false
        beldavikEvent.trackRegularSavingsSelected(
            sessionId,
            "onboarding_screen",
            true,
            halal
        )
        // The outgoing extras use the key "sessionID", not the "sessionId" argument key read
        // above, so renaming either one must match the side that reads it.
        startActivity(
            Intent(requireContext(), CreatePlanActivity::class.java)
                .putExtra("sessionID", sessionId)
                .putExtra("isNewUser", customDataSource.isNewUser())
                .putExtra("onboarding", true)
                .putExtra("amount", 1000000)
                .putExtra("entryPoint", "onboarding_screen")
        )
    }

    // This route tracks only the saving type, with no regular savings event, halal flag or new
    // user flag.
    private fun onSaveForRainyDaysClicked(view: View) {
        beldavikEvent.trackOnboardingSavingTypeSelected(sessionId, "save_for_rainy_days")
        startActivity(
            Intent(requireContext(), EmergencyFundCreationFlowActivity::class.java).also {
                it.putExtra("sessionID", sessionId)
                it.putExtra("onboarding", true)
                it.putExtra("entryPoint", "onboarding_screen")
            }
        )
    }

    // No tracking event is sent and no session id is passed for the circle route.
    private fun onCircleClicked(view: View) {
        startActivity(
            Intent(requireContext(), CircleActivity::class.java).also {
                it.putExtra("onboarding", true)
                it.putExtra("entryPoint", "onboarding_screen")
            }
        )
    }
}
