/*
 * Hosts the account termination navigation flow under a toolbar. onCreate installs the toolbar as
 * the action bar, with an up arrow and no title. On a fresh start outside delete mode, it replaces
 * the graph's first screen with the disable-account info screen. A destination listener keeps the
 * toolbar icon in step with the current screen.
 */
package com.beldavik.android.user.termination

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import com.beldavik.android.R
import com.beldavik.android.user.termination.viewmodels.AlvaRiaViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.AlvaRiaBinding
import app.util.navigateSafely as navigateTo

@AndroidEntryPoint
class AlvaRiaActivity : Hilt_AlvaRiaActivity() {
    lateinit var binding: AlvaRiaBinding

    private val viewModel: AlvaRiaViewModel by viewModels()

    /**
     * Only the success screen loses its navigation icon, so the toolbar offers no way back from
     * it; every other destination gets the dark back arrow.
     */
    private fun updateNavigationIcon(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        when (destination.id) {
            R.id.alvaRiaSuccessFragment ->
                binding.toolbar.navigationIcon = null

            else -> binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_dark)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AlvaRiaBinding.inflate(layoutInflater)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        val navController = findNavController(R.id.terminate_account_container)
        // Skipped when savedInstanceState exists, because the restored back stack already holds
        // the right screen; popping first keeps the start destination from sitting beneath the
        // info screen.
        if (savedInstanceState == null && !viewModel.isDelete) {
            navController.popBackStack()
            navigateTo(navController, R.id.disableAccountInfoFragment)
        }
        navController.addOnDestinationChangedListener { controller, destination, argumennts ->
            updateNavigationIcon(controller, destination, argumennts)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Routed through the dispatcher so registered back callbacks handle the up arrow
                // the same way as the system back button.
                onBackPressedDispatcher.onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
