/*
 * Shows the details of one managed portfolio plan inside a navigation host and keeps the toolbar
 * and app bar in step with whichever screen is showing. Each time the view model's plan data
 * arrives with a value, a new destination listener is built around that plan and replaces the old
 * one. That listener sets the title, app bar lift and elevation, and navigation icon per
 * destination. A success callback and a settings extra in the launch intent can also trigger a
 * plan refresh or a jump to preferences.
 */
package com.beldavik.android.mutualfunds.managedportfolio.details

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.beldavik.android.R
import com.beldavik.android.mutualfunds.managedportfolio.details.viewmodels.ManagedPortfolioInvestmentViewModel
import com.beldavik.android.user.other.addmoney.AddMoneySuccessFragment
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ManagedPortfolioPlanDetailsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.navigateSafely as navigateTo

@AndroidEntryPoint
class ManagedPortfolioPlanDetailsActivity : Hilt_ManagedPortfolioPlanDetailsActivity(), AddMoneySuccessFragment.OnSuccessListener {
    private lateinit var binding: ManagedPortfolioPlanDetailsBinding

    private val viewModel: ManagedPortfolioInvestmentViewModel by viewModels()

    private var destinationListener: NavController.OnDestinationChangedListener? = null

    /**
     * Any change to the flag schedules a plan refresh one second later, whatever the flag's value.
     */
    override fun onDismissFlagChanged(flag: Boolean) {
        // Tied to the activity's lifecycle scope, so the pending refresh is cancelled if the
        // activity is destroyed before the delay ends.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(1000L)
            viewModel.refreshPlan()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ManagedPortfolioPlanDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.planDetailsToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        // Saves the app bar's original animator before the listener can clear it, so it can be
        // restored on other destinations.
        val stateListAnimator = binding.planDetailsAppbar.stateListAnimator
        viewModel.planLiveData.observe(this) {
            // Emissions without data leave the current listener, and so the current toolbar setup,
            // unchanged.
            it.data?.let { investment ->
                val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
                    binding.fundTitle.text = when (destination.id) {
                        R.id.managedPortfolioPreferenceFragment -> "Preferences"
                        R.id.earningsFragment -> "My Earnings"
                        else -> investment.name
                    }
                    // On the plan details screen the app bar stays flat, and on every other
                    // destination it lifts when content scrolls.
                    binding.planDetailsAppbar.isLiftOnScroll = destination.id != R.id.managedPortfolioPlanDetailsFragment
                    if (destination.id == R.id.managedPortfolioPlanDetailsFragment) {
                        binding.planDetailsAppbar.elevation = 0f
                        // The animator is cleared as well, because a state list animator drives
                        // elevation and would otherwise override the zero value.
                        binding.planDetailsAppbar.stateListAnimator = null
                    } else {
                        binding.planDetailsAppbar.stateListAnimator = stateListAnimator
                    }
                    binding.planDetailsToolbar.setNavigationIcon(
                            if (destination.id == R.id.managedPortfolioPlanCompositionFragment) R.drawable.ic_close_dark
                            else R.drawable.ic_arrow_back_dark
                    )
                }
                val navController = findNavController(R.id.plan_details_container)
                // Removing the previous listener first means each plan update leaves exactly one
                // listener registered, built around the latest plan name.
                destinationListener?.let { navController.removeOnDestinationChangedListener(it) }
                destinationListener = listener
                navController.addOnDestinationChangedListener(listener)
            }
        }

        // This runs only on a fresh start and not on recreation. Removing the extra stops later
        // reads of this intent from opening preferences again.
        if ((savedInstanceState == null) && intent.getBooleanExtra("shouldOpenSettings", false)) {
            intent.removeExtra("shouldOpenSettings")
            findNavController(R.id.plan_details_container).navigateTo(R.id.managedPortfolioPreferenceFragment)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Sends the toolbar's up button through the back dispatcher, so it behaves the same as a
        // system back press.
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            needsRefresh = false
            viewModel.refreshPlan()
        }
    }

    companion object {
        private var needsRefresh = false
    }
}
