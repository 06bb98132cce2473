/*
 * Hosts the plan-details navigation graph under a toolbar and keeps the app bar in step with the
 * current destination. Once planDetails delivers data, a destination listener sets the title from
 * the plan name, or "My Earnings" on the earnings screen, and toggles lift-on-scroll, elevation
 * and the state animator. Plan reloads come from the add-money success callback after a short
 * delay, or from onResume when the companion flag is set.
 */
package com.beldavik.android.bloomnote.details

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.beldavik.android.R
import com.beldavik.android.bloomnote.details.viewmodels.BloomNoteViewModel
import com.beldavik.android.user.other.addmoney.AddMoneySuccessFragment
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityBloomNotePlanDetailsBinding as ActivityPlanDetailsOldBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BloomNotePlanDetailsActivity : Hilt_BloomNotePlanDetailsActivity(),
    AddMoneySuccessFragment.OnSuccessListener {

    private lateinit var binding: ActivityPlanDetailsOldBinding
    private val viewModel: BloomNoteViewModel by viewModels()
    private var destinationListener: NavController.OnDestinationChangedListener? = null

    override fun onDismissFlagChanged(value: Boolean) {
        // lifecycleScope cancels the delayed reload if the activity is destroyed within that
        // second, and the passed flag value is ignored.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(1000)
            viewModel.reloadPlan()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlanDetailsOldBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        // Saved before any destination clears it, so non-overview screens can put the original
        // animator back.
        val animator = binding.appBar.stateListAnimator

        viewModel.planDetails.observe(this) { result ->
            val details = result.data
            // Results without data are skipped, so the listener is only installed once details
            // exist.
            if (details != null) {
                val navController = findNavController(R.id.plan_details_container)
                // Each new emission replaces the old listener instead of stacking another one that
                // holds stale details.
                destinationListener?.let { navController.removeOnDestinationChangedListener(it) }
                destinationListener = NavController.OnDestinationChangedListener { _, destination, _ ->
                    binding.appBar.isLiftOnScroll = destination.id != R.id.bloomNotePlanDetailsFragment
                    if (destination.id == R.id.earningsFragment) {
                        binding.fundTitle.text = "My Earnings"
                    }else{
                        binding.fundTitle.text = details.name
                    }
                    if (destination.id == R.id.bloomNotePlanDetailsFragment) {
                        // The overview screen gets a flat bar with no animator, because the
                        // animator would otherwise change the elevation again.
                        binding.appBar.elevation = 0f
                        binding.appBar.stateListAnimator = null
                    } else {
                        binding.appBar.stateListAnimator = animator
                    }

                }
                navController.addOnDestinationChangedListener(destinationListener!!)


            }

        }
    }


    companion object {
        private var shouldRefresh = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before reloading, so one request causes a single reload.
        if (shouldRefresh) {
            shouldRefresh = false
            viewModel.reloadPlan()
        }
    }

}
