/*
 * Runs the onboarding navigation flow under a toolbar and restyles the screen for each
 * destination. onCreate inflates the layout, makes the toolbar the action bar with an up button
 * and no title, and inflates the onboarding graph. It then picks the start destination from an
 * intent extra, registers handleDestinationChanged, and only then assigns the graph. Each
 * destination change sets the status bar icon style, the background colors and the close icon,
 * with INFO getting its own variant. The toolbar's up button is handled as a back press.
 */
package com.beldavik.android.jalrotia.onboarding

import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.beldavik.android.user.other.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import resources.ColorIds
import resources.NavDestinations
import resources.NavGraphIds
import res.StringIds
import ug.ActivityGlobalPortfolioOnboardingBinding
import app.util.EdgeToEdgeUtils

@AndroidEntryPoint
class GlobalPortfolioOnboardingActivity : BaseActivity() {
    private lateinit var binding: ActivityGlobalPortfolioOnboardingBinding
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGlobalPortfolioOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        val navHostFragment =
            supportFragmentManager.findFragmentById(NavDestinations.NAV_HOST_FRAGMENT)
                    as NavHostFragment
        navController = navHostFragment.navController
        val navInflater = navController.navInflater
        val navGraph = navInflater.inflate(NavGraphIds.nav_graph_onboarding)

        // A completion link skips the info screen and starts at the settings list
        val completionLink = intent.getStringExtra("completionLink")
        val startDestId = if (!completionLink.isNullOrEmpty()) {
            NavDestinations.SETTINGS_LIST_ON_BOARDING_FRAGMENT
        } else {
            NavDestinations.INFO
        }
        // The start destination has to be set on the graph before the graph is assigned to the
        // controller, because assigning it navigates straight to the start destination.
        navGraph.setStartDestination(startDestId)

        // The listener is registered before the graph is assigned so that the first destination
        // shown also gets its styling.
        navController.addOnDestinationChangedListener(::handleDestinationChanged)
        navController.graph = navGraph

        EdgeToEdgeUtils.apply(binding.root)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up is sent through the back dispatcher, so any registered back callbacks and the
            // navigation back stack decide the result.
            onBackPressedDispatcher.onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun handleDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val isInfo = destination.id == NavDestinations.INFO

        // On INFO the status bar icons are not drawn light (false), and every other destination
        // gets true.
        if (isInfo) {
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
                false
        } else {
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
        }


        // The root and the app bar get the same color, so the toolbar does not stand out from the
        // screen.
        val backgroundColorRes =
            if (isInfo) ColorIds.background_secondary else ColorIds.background_primary

        binding.root.setBackgroundColor(ContextCompat.getColor(this, backgroundColorRes))
        binding.appBarLayout.setBackgroundColor(ContextCompat.getColor(this, backgroundColorRes))

        // INFO gets the white close icon and every other destination gets the black one.
        binding.toolbar.navigationIcon = (
                ContextCompat.getDrawable(
                    this,
                    if (isInfo) StringIds.ic_close_white else StringIds.ic_close_black
                )
                )
    }
}
