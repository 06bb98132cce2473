/*
 * Hosts the plan details navigation graph under a toolbar whose title and app bar lift follow the
 * current destination. Each plan emitted by PlanViewModel replaces the destination listener, so
 * any title that falls back to the plan name uses the latest plan. The plan is reloaded in two
 * cases. One is when AddMoneySuccessFragment calls back, after a one-second delay. The other is
 * when another screen sets the companion flag before this activity resumes.
 */
package com.beldavik.android.savings.details

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.binding.ActivityPlanDetailsBinding as PlanDetailsBinding
import com.beldavik.android.R
import com.beldavik.android.savings.details.viewmodels.PlanViewModel
import com.beldavik.android.user.other.addmoney.AddMoneySuccessFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PlanDetailsActivity : Hilt_PlanDetailsActivity(), AddMoneySuccessFragment.OnSuccessListener {
    lateinit var binding: PlanDetailsBinding
    private var destinationListener: NavController.OnDestinationChangedListener? = null

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance and survives this activity
         * being recreated in the same process.
         */
        private var refreshOnResume = false

        // Requests a plan reload on the next onResume
        fun setRefreshOnResume(refresh: Boolean) {
            refreshOnResume = refresh
        }
    }

    private val viewModel: PlanViewModel by viewModels()

    override fun onDismissFlagChanged(flag: Boolean) {
        lifecycleScope.launch(Dispatchers.Main) {
            // The coroutine runs in lifecycleScope, so it is cancelled if the activity is
            // destroyed during the one-second wait.
            delay(1000L)
            viewModel.refresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PlanDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.planDetailsToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        // Kept before it can be set to null below, so destinations other than the landing page get
        // the original animator back.
        val basicAnimator = binding.appBarLayout.stateListAnimator

        viewModel.planLiveData.observe(this) { resource ->
            resource.data?.let { plan ->
                val navController = findNavController(R.id.plan_details_container)
                // Removing the old listener first keeps one registered, instead of adding another
                // with each plan emission.
                destinationListener?.let { navController.removeOnDestinationChangedListener(it) }
                // NavController calls a newly added listener at once with the current destination,
                // so the title updates without waiting for a navigation.
                destinationListener = NavController.OnDestinationChangedListener { _, destination, _ ->
                    binding.planName.text = when (destination.id) {
                        R.id.userTriggerListingFragment -> "My Triggers"
                        R.id.earningsFragment -> "My Earnings"
                        R.id.rolloverFragment -> "Rollover"
                        R.id.planPreferenceFragment -> "Preferences"
                        else -> plan.name
                    }

                    binding.appBarLayout.isLiftOnScroll = destination.id != R.id.planDetailsLandingFragment
                    // The app bar stays flat on the landing page
                    if (destination.id == R.id.planDetailsLandingFragment) {
                        binding.appBarLayout.elevation = 0f
                        binding.appBarLayout.stateListAnimator = null
                    } else binding.appBarLayout.stateListAnimator = basicAnimator
                }.also { navController.addOnDestinationChangedListener(it) }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Routes the up arrow through the back dispatcher, so it behaves like the system
                // back button, including any registered callbacks.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        if (refreshOnResume) {
            // Cleared before refreshing, so one request causes one reload.
            refreshOnResume = false
            viewModel.refresh()
        }
    }
}
