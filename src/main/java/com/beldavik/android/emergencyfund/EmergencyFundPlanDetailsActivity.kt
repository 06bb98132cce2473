/*
 * Hosts a navigation graph of emergency fund screens and keeps one shared toolbar in step with
 * whichever screen is showing. In onCreate it inflates the layout, sets the toolbar as the action
 * bar, keeps the app bar's original state list animator, and registers a destination listener.
 * That listener sets the title, lift-on-scroll, elevation and skip button for each screen. The up
 * arrow goes through the back dispatcher, and a callback from the add-money success screen starts
 * a delayed refresh of the plan on the view model.
 */
package com.beldavik.android.emergencyfund

import android.animation.StateListAnimator
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import app.binding.EmergencyFundPlanDetailsBinding
import com.beldavik.android.R
import com.beldavik.android.emergencyfund.viewmodels.EmergencyFundViewModel
import com.beldavik.android.user.other.addmoney.AddMoneySuccessFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EmergencyFundPlanDetailsActivity : Hilt_EmergencyFundPlanDetailsActivity(), AddMoneySuccessFragment.OnSuccessListener {
    private lateinit var binding: EmergencyFundPlanDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EmergencyFundPlanDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        // Kept before any destination change can null it, so screens other than plan details can
        // get their scroll elevation animation back.
        val animator = binding.appBarLayout.stateListAnimator
        findNavController(R.id.emergency_fund_plan_details_container).addOnDestinationChangedListener { controller, destination, arguments ->
            onDestinationChanged(this, animator, controller, destination, arguments)
        }
    }

    companion object {
        private fun onDestinationChanged(
            activity: EmergencyFundPlanDetailsActivity,
            animator: StateListAnimator?,
            controller: NavController,
            destination: NavDestination,
            arguments: Bundle?
        ) {

            // Three destinations get an empty title, and any destination not listed falls back to
            // "Emergency Plan".
            activity.binding.planName.text = when (destination.id) {
                R.id.earningsFragment -> "My Earnings"
                R.id.emergencyReviewTargetAmountFragment -> ""
                R.id.emergencyFundRecommendationFragment -> ""
                R.id.emergencyFundRecommendedBehaviourFragment -> ""
                R.id.emergencyFundPreferenceFragment -> "Preferences"
                else -> "Emergency Plan"
            }
            // Only the plan details screen keeps the bar flat while scrolling; every other screen
            // lifts it.
            activity.binding.appBarLayout.setLiftOnScroll(destination.id != R.id.emergencyFundPlanDetailsFragment)

            // Elevation is zeroed and the animator is removed, because the animator would
            // otherwise keep setting the bar's elevation.
            if (destination.id == R.id.emergencyFundPlanDetailsFragment) {
                activity.binding.appBarLayout.elevation = 0f
                activity.binding.appBarLayout.stateListAnimator = null
            } else {
                //adds back scroll elevation when moving from plan details to other screens
                activity.binding.appBarLayout.stateListAnimator = animator
            }
            activity.binding.skip.visibility =
                if (destination.id == R.id.emergencyFundRecommendationFragment) View.VISIBLE else View.GONE

            // The listener is set again on every destination change, but the button is only
            // visible on the recommendation screen.
            activity.binding.skip.setOnClickListener {
                navigateToPlanDetails(activity, it)
            }

        }

        private fun navigateToPlanDetails(activity: EmergencyFundPlanDetailsActivity, view: View) {
            // The plan details entry stays on the stack because inclusive is false; if it is not
            // on the stack, nothing is popped.
            activity.findNavController(R.id.emergency_fund_plan_details_container)
                .popBackStack(R.id.emergencyFundPlanDetailsFragment, false)
        }
    }
    private val viewModel: EmergencyFundViewModel by viewModels()

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Makes the toolbar up arrow act like the system back action.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDismissFlagChanged(dismissed: Boolean) {
        // The refresh waits one second and runs on the main thread; it is cancelled if the
        // activity's lifecycle ends first.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(1000)
            viewModel.refreshPlanId()
        }
    }


}
