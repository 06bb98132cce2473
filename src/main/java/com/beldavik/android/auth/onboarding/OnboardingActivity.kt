/*
 * Hosts the onboarding navigation graph under a toolbar whose icon and back behaviour depend on
 * the current destination. onCreate inflates the layout, installs the toolbar as the action bar,
 * feeds every destination change into updateToolbarNavigationIcon and registers a back callback.
 * Toolbar home taps are sent through onOptionsItemSelected into the same back dispatcher, so
 * toolbar and system back follow one rule: pop the back stack unless the landing destination is
 * showing.
 */
package com.beldavik.android.auth.onboarding

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import com.beldavik.android.R
import dagger.hilt.android.AndroidEntryPoint
import app.binding.OnboardingBinding

@AndroidEntryPoint
class OnboardingActivity : Hilt_OnboardingActivity() {

    lateinit var binding: OnboardingBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Toolbar setup
        setSupportActionBar(binding.toolbar)
        // supportActionBar is only set after setSupportActionBar on the line above, so these calls
        // must stay after it; the title is hidden and only the navigation icon is shown.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        // The container is looked up after setContentView, because the view with this id exists
        // only once the layout is attached.
        val navController: NavController = findNavController(R.id.onboarding_container)

        // Listen for navigation changes and update the toolbar's navigation icon
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            updateToolbarNavigationIcon(controller, destination, arguments)
        }

        // Back is ignored on the landing destination
        onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                // The callback is enabled from creation, so it takes every back press; on the
                // landing destination it does nothing, so back never finishes the activity there,
                // while a null current destination falls through to popBackStack.
                override fun handleOnBackPressed() {
                    val currentDestination = findNavController(R.id.onboarding_container).currentDestination
                    if (currentDestination == null || currentDestination.id != R.id.onboardingLandingFragment) {
                        // Pop the back stack for all other destinations
                        findNavController(R.id.onboarding_container).popBackStack()
                    }
                }
            }
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // A home tap is replayed as a back press so the callback above decides; returning true
            // marks the item as consumed.
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * A null icon hides the navigation button on the landing screen, the why screen gets a close
     * icon and every other destination gets a back arrow.
     */
    private fun updateToolbarNavigationIcon(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Toggle between back arrow and close icon based on destination
        if (destination.id == R.id.onboardingLandingFragment) {
            binding.toolbar.navigationIcon = null
        } else if (destination.id == R.id.onboardingWhyCWFragment) {
            binding.toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_close_dark)
        } else {
            binding.toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_dark)
        }
    }
}
