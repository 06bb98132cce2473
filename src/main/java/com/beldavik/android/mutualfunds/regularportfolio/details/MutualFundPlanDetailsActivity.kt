/*
 * Hosts a navigation graph of fund-plan screens under a toolbar whose title and app bar lift
 * follow the current destination. When the view model's plan LiveData delivers data, a destination
 * listener is registered that captures that investment and restyles the toolbar on each navigation
 * change. The plan is reloaded in two ways: after a one-second delay when the add-money success
 * fragment reports its dismiss flag, and once on resume after requestRefreshOnResume set the
 * shared flag. An intent extra can open the preference screen on first creation.
 */
package com.beldavik.android.mutualfunds.regularportfolio.details

import android.animation.StateListAnimator
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import com.beldavik.android.R
import com.beldavik.android.data.models.Investment
import com.beldavik.android.mutualfunds.regularportfolio.details.viewmodels.InvestmentViewModel
import com.beldavik.android.user.other.addmoney.AddMoneySuccessFragment
import dagger.hilt.android.AndroidEntryPoint
import app.binding.MutualFundPlanDetailsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.navigateSafely as navigateTo

@AndroidEntryPoint
class MutualFundPlanDetailsActivity : Hilt_MutualFundPlanDetailsActivity(), AddMoneySuccessFragment.OnSuccessListener {

    private val investmentViewModel: InvestmentViewModel by viewModels()
    private lateinit var binding: MutualFundPlanDetailsBinding
    /**
     * Keeps the registered listener so a later plan emission can remove it before adding a
     * replacement; otherwise listeners would stack, each holding an older investment.
     */
    private var destinationChangedListener: NavController.OnDestinationChangedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MutualFundPlanDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.planDetailsToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        // Read before any destination clears it, so screens other than the main detail screen can
        // restore the app bar's original lift animation.
        val defaultAppBarLayoutStateListAnimator = binding.planDetailsAppbar.stateListAnimator

        investmentViewModel.plan.observe(this) {
            val mutualFund = it.data
            if (mutualFund != null) {
                val navController = findNavController(R.id.mutual_fund_plan_details_container)
                destinationChangedListener?.let { navController.removeOnDestinationChangedListener(it) }
                val listener = NavController.OnDestinationChangedListener { controller, destination, arguments ->
                        updateToolbarForDestination(
                            this,
                            mutualFund,
                            defaultAppBarLayoutStateListAnimator,
                            controller,
                            destination,
                            arguments
                        )
                    }
                destinationChangedListener = listener
                navController.addOnDestinationChangedListener(listener)
            }
        }

        // Only on a fresh start. After recreation the navigation controller restores its own back
        // stack, so navigating again would add a second settings screen.
        if (savedInstanceState == null) {
            val shouldOpenSettings = intent.getBooleanExtra("shouldOpenSettings", false)
            if (shouldOpenSettings) {
                // Clears the extra so anything reading this intent later no longer sees the
                // request to open settings.
                intent.removeExtra("shouldOpenSettings")
                navigateTo(findNavController(R.id.mutual_fund_plan_details_container), R.id.mutualFundPreferenceFragment)
            }
        }
    }

    private fun updateToolbarForDestination(
        activity: MutualFundPlanDetailsActivity,
        mutualFund: Investment,
        defaultAppBarLayoutStateListAnimator: StateListAnimator?,
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Listed destinations get fixed titles. Any other destination, including the main detail
        // screen, shows the name of the investment captured when the listener was built.
        activity.binding.fundTitle.text = when (destination.id) {
            R.id.mutualFundPreferenceFragment -> "Fund Settings"
            R.id.earningsFragment -> "My Earnings"
            R.id.mutualFundSellFundUnitsFragment -> "Sell Units"
            R.id.mutualFundPriceHistoryFragment -> "Price History"
            R.id.userTriggerListingFragment -> "My Triggers"
            else -> mutualFund.name
        }

        // On the main detail screen the app bar stays flat. Lift-on-scroll is off, elevation is
        // zero and the animator is removed so state changes cannot raise it. Other screens get the
        // saved animator back.
        activity.binding.planDetailsAppbar
            .setLiftOnScroll(destination.id != R.id.mutualFundsPlanDetailFragment)
        if(destination.id == R.id.mutualFundsPlanDetailFragment){
            activity.binding.planDetailsAppbar.elevation = 0F
            activity.binding.planDetailsAppbar.stateListAnimator = null
        }else{
            activity.binding.planDetailsAppbar.stateListAnimator = defaultAppBarLayoutStateListAnimator
        }
    }

    /**
     * The flag's value is ignored. The coroutine runs in the lifecycle scope, so it is cancelled
     * if the activity is destroyed during the one-second wait.
     */
    override fun onDismissFlagChanged(isDismissed: Boolean) {
        lifecycleScope.launch(Dispatchers.Main) {
            delay(1000)
            investmentViewModel.refresh()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            android.R.id.home -> {
                // Sends the toolbar's up arrow through the back dispatcher, so registered back
                // callbacks treat it the same as a system back press.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        if (shouldRefreshOnResume) {
            // Reset before refreshing, so each request triggers exactly one reload.
            shouldRefreshOnResume = false
            investmentViewModel.refresh()
        }
    }

    companion object {
        /**
         * Stored in the companion object, so it is shared by every instance and outlives
         * recreation of the activity. A request made while no instance exists is used by the next
         * resume.
         */
        private var shouldRefreshOnResume = false
        fun requestRefreshOnResume(value: Boolean) {
            shouldRefreshOnResume = value
        }
    }
}
