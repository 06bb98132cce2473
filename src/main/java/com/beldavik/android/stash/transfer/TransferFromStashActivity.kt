/*
 * Hosts the navigation graph for transfers out of the Stash, with a toolbar whose up arrow acts as
 * back. On first creation with an "email" extra, the graph's start destination is switched to
 * transferToUserFragment. A destination listener hides the progress view on every screen except
 * the two option fragments.
 */
package com.beldavik.android.stash.transfer

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import com.beldavik.android.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.TransferFromStashBinding

@AndroidEntryPoint
class TransferFromStashActivity : Hilt_TransferFromStashActivity() {

    private lateinit var binding: TransferFromStashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TransferFromStashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // supportActionBar is not null here because the toolbar was installed on the line above.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        val navController =
            findNavController(R.id.transfer_from_stash_container)

        val go_to: (NavController) -> Unit = { navController ->
            if (savedInstanceState == null && intent.getStringExtra("email") != null) {
                val navGraph = navController.graph
                navGraph.setStartDestination(R.id.transferToUserFragment)
                navController.graph = navGraph
            }
        }

        go_to(navController)

        navController.addOnDestinationChangedListener(
            object : NavController.OnDestinationChangedListener {
                override fun onDestinationChanged(
                    controller: NavController,
                    destination: NavDestination,
                    arguments: Bundle?
                ) {
                    // The listener only sets the view to GONE and never makes it visible again.
                    if (
                        destination.id != R.id.investmentOptionsFragment &&
                            destination.id != R.id.savingsOptionsFragment
                    ) {
                        binding.apply { progress.visibility = View.GONE }
                    }
                }
            }
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow follows the same path as the system back button.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
