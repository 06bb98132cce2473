/*
 * Shows the details of one pod plan: onCreate inflates the layout, sets up the toolbar and
 * observes the plan in PodDetailsViewModel. Each non-null plan emission registers a destination
 * listener on the nav host in pod_details_container, and that listener rewrites the planName
 * header whenever the destination changes. When the add-money success callback fires, the plan is
 * reloaded after a fixed delay. navigateToTitle reads binding, so binding must be assigned in
 * onCreate before any listener can run.
 */
package com.beldavik.android.duo.pod.details

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import com.beldavik.android.R
import com.beldavik.android.data.models.PodPlan
import com.beldavik.android.duo.viewmodels.PodDetailsViewModel
import com.beldavik.android.user.other.addmoney.AddMoneySuccessFragment
import app.binding.PodDetailBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PodDetailActivity : Hilt_PodDetailActivity(), AddMoneySuccessFragment.OnSuccessListener {

    private val viewModel by viewModels<PodDetailsViewModel>()
    lateinit var binding: PodDetailBinding
    private var destinationListener: NavController.OnDestinationChangedListener? = null

    /**
     * The flag value is ignored, so every call waits 2000 ms and then refreshes. The coroutine is
     * tied to lifecycleScope, so it is cancelled if the activity is destroyed first. Two quick
     * calls cause two refreshes.
     */
    override fun onDismissFlagChanged(flag: Boolean) {
        lifecycleScope.launch(Dispatchers.Main) {
            delay(2000)
            viewModel.refresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PodDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The Up arrow is hidden here, but onOptionsItemSelected still handles the home id if it
        // is shown again.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        viewModel.plan.observe(this) {
            val plan = it?.data
            if(plan != null) {
                // Each non-null plan emission replaces the destination listener, which keeps
                // that emission's plan for the default title.
                val navController = Navigation.findNavController(this, R.id.pod_details_container)
                // Without this removal, earlier listeners would stay registered and keep writing
                // titles from plans that are no longer current.
                destinationListener?.let { old -> navController.removeOnDestinationChangedListener(old) }
                val listener = NavController.OnDestinationChangedListener { controller: NavController, dest: NavDestination, bundle: Bundle? ->
                    navigateToTitle(this, plan, controller, dest, bundle)
                }
                destinationListener = listener
                // Navigation calls a newly added listener at once with the current destination, so
                // the title updates without waiting for the next navigation.
                navController.addOnDestinationChangedListener(listener)
            }
        }
    }

    private fun navigateToTitle(
        activity: PodDetailActivity,
        pod: PodPlan,
        controller: NavController,
        dest: NavDestination,
        bundle: Bundle?
    ) {
        // Only the destination id picks the title. For example, earningsFragment shows "My
        // Earnings", and any id not listed falls back to the name of the plan this listener
        // captured.
        activity.binding.planName.text =
            when (dest.id) {
                R.id.earningsFragment -> {
                    "My Earnings"
                }
                R.id.podPreferenceFragment -> {
                    "Pod Preferences"
                }
                else -> {
                    pod.name
                }
            }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Respond to the action bar's Up/Home button
            onBackPressedDispatcher.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }


}
