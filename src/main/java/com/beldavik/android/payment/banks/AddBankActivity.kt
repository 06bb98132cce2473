/*
 * Hosts the add-bank navigation graph and chooses its start screen once, in onCreate, from
 * BankViewModel.hasBanks.
 */
package com.beldavik.android.payment.banks

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import bankaccount.BankViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityAddBankBinding
import com.beldavik.android.R.id as NavDestinations
import com.beldavik.android.R.navigation as NavGraphIds

@AndroidEntryPoint
class AddBankActivity : Hilt_AddBankActivity() {
    private lateinit var navController: NavController
    private val viewModel: BankViewModel by viewModels()
    lateinit var binding: ActivityAddBankBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAddBankBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        val navHostFragment =
            supportFragmentManager.findFragmentById(NavDestinations.navHostFragment) as NavHostFragment
        navController = navHostFragment.navController

        val navInflater = navController.navInflater
        val graph = navInflater.inflate(NavGraphIds.nav_graph_add_bank)
        // hasBanks true starts at the saved-banks screen; false or a still-null value starts at
        // the add-bank screen.
        graph.setStartDestination(
            if (viewModel.hasBanks.value == true) NavDestinations.savedBanksDestination else NavDestinations.addBankDestination
        )
        // The start destination is set before the graph is assigned, because assigning the graph
        // is what displays the start destination.
        navController.graph = graph
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar Up arrow is routed through the back dispatcher, so it behaves like the
            // system back action.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object
}
