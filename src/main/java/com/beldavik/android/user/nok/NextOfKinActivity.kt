/*
 * Hosts the Next of Kin navigation flow and picks its first screen from the view model's
 * next-of-kin result. The navigation graph is assigned only inside the observer callback, so no
 * destination shows until nextOfKinResults delivers a value. After that, a destination listener
 * keeps the toolbar Up arrow in step with the current screen. Up taps go through the back
 * dispatcher.
 */
package com.beldavik.android.user.nok

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import app.binding.NextOfKinActivityBinding
import androidx.navigation.NavController
import app.util.observeOnce
import com.beldavik.android.R
import com.beldavik.android.user.viewmodels.NextOfKinViewModel

@AndroidEntryPoint
class NextOfKinActivity : Hilt_NextOfKinActivity() {
    /**
     * Activity-scoped, so fragments using activityViewModels get this same instance and its loaded
     * data.
     */
    private val viewModel by viewModels<NextOfKinViewModel>()

    private lateinit var navController: NavController
    lateinit var binding: NextOfKinActivityBinding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = NextOfKinActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.next_of_kin_container)
                as NavHostFragment
        navController = navHostFragment.navController

        // Inflated now but not attached, so its start destination can still be chosen from the
        // loaded data.
        val navGraph = navController.navInflater.inflate(R.navigation.nav_graph_next_of_kin)

        viewModel.nextOfKinResults.observeOnce(this) { resource ->

            val nextOfKin = resource.data

            // Start on the landing screen until a next of kin has been added
            if (nextOfKin?.firstName == null) {
                navGraph.setStartDestination(R.id.nokLandingFragment)
            } else {
                navGraph.setStartDestination(R.id.nokDetailsFragment)
            }

            // Assigning the graph opens the chosen start destination.
            navController.graph = navGraph

            navController.addOnDestinationChangedListener { controller, destination, _ ->
                val actionBar = supportActionBar ?: return@addOnDestinationChangedListener
                // Up is hidden only on the success screen, which leaves through its Done button.
                actionBar.setDisplayHomeAsUpEnabled(
                    destination.id != R.id.nokAddSuccessFragment
                )
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home) {
            // Routing Up through the back dispatcher makes it behave exactly like the system back
            // action.
            onBackPressedDispatcher.onBackPressed()

            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
