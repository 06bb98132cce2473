/*
 * Hosts the navigation graph for creating or reactivating a fixed dollar investment, with a
 * toolbar whose up arrow acts as back. onCreate inflates the graph by hand so that the launching
 * intent can choose its start destination before the graph is attached to the controller.
 */
package com.beldavik.android.fixeddollarinvestment.creation

import android.os.Bundle
import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.CreateActivityBinding
import com.beldavik.android.R.id as NavDestinations
import com.beldavik.android.R.navigation as NavGraphIds

@AndroidEntryPoint
class CreateFixedDollarInvestmentActivity : Hilt_CreateFixedDollarInvestmentActivity() {

    private lateinit var binding: CreateActivityBinding
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CreateActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // The non-null assertions rely on setSupportActionBar having run just above.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        val navHostFragment = supportFragmentManager.findFragmentById(
            NavDestinations.navHostFragment
        ) as NavHostFragment

        navController = navHostFragment.navController

        val navGraph = navController.navInflater.inflate(NavGraphIds.createFixedDollarInvestment)

        // A missing "reactivate" extra reads as false, so a plain launch starts at createStart.
        navGraph.setStartDestination(
            if (intent.getBooleanExtra("reactivate", false)) {
                NavDestinations.reactivateStart
            } else {
                NavDestinations.createStart
            }
        )

        // The start destination must be set before this assignment, because attaching the graph
        // navigates to whatever start destination it holds at that moment.
        navController.graph = navGraph
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Routing up through the back dispatcher makes the toolbar arrow behave exactly like a
            // system back press, including any registered back callbacks.
            onBackPressedDispatcher.onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
