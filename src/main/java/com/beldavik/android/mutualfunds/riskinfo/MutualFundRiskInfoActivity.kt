/*
 * Hosts the risk-info navigation graph in the risk_info_container and sets up the toolbar with an
 * up arrow and no built-in title. A custom toolbarTitle view stands in for the title: a
 * destination listener shows it only on the risk info fragment and hides it on every other
 * destination. The up arrow is routed through onBackPressed.
 */
package com.beldavik.android.mutualfunds.riskinfo

import android.os.Bundle
import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import com.beldavik.android.R
import databinding.ActivityMutualFundRiskInfoBinding
import app.util.hideView
import app.util.setViewAlpha as showView

class MutualFundRiskInfoActivity : Hilt_MutualFundRiskInfoActivity() {

    /**
     * Assigned in onCreate before anything else reads it.
     */
    private lateinit var binding: ActivityMutualFundRiskInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMutualFundRiskInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // Not null here because setSupportActionBar was just called; the built-in title is turned
        // off so toolbarTitle is the only title shown.
        supportActionBar!!.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        // Must come after setContentView, because the container id is looked up in the inflated
        // layout.
        val navController = findNavController(R.id.risk_info_container)
        navController
            .addOnDestinationChangedListener { controller: NavController, destination: NavDestination, arguments: Bundle? ->
                onNavDestinationChanged(controller, destination, arguments)
            }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow acts like back, so it pops the container's back stack or finishes the
            // activity.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Runs on every destination change, and also at once for the current destination when the
     * listener is added, so the title state is right from the start.
     */
    private fun onNavDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val name = destination.id
        if (name == R.id.mutualFundsRiskInfoFragment) {
            binding.toolbarTitle.showView()
        } else {
            binding.toolbarTitle.hideView()
        }
    }
}
