/*
 * Hosts the linked-bank setup flow: it installs the toolbar as an up-enabled action bar, loads an
 * optional LinkedBankSetupDetails extra into ChooseLinkableBankViewModel, then inflates the
 * addLinkedBank graph. The graph's start destination depends on whether that extra key is present,
 * and the intent extras become the start arguments. The toolbar's up arrow is routed to the back
 * dispatcher.
 */
package com.beldavik.android.payment.banks

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.navigation.fragment.NavHostFragment
import com.beldavik.android.data.models.LinkedBankSetupDetails
import dagger.hilt.android.AndroidEntryPoint
import fj.ChooseLinkableBankViewModel
import com.beldavik.android.R.id as NavDestinations
import com.beldavik.android.R.navigation as NavGraphIds
import androidx.navigation.NavController
import ug.ActivityAddLinkedBankBinding

@AndroidEntryPoint(AppCompatActivity::class)
class AddLinkedBankActivity : Hilt_AddLinkedBankActivity() {
    /**
     * This view model is scoped to this activity.
     */
    private val viewModel: ChooseLinkableBankViewModel by viewModels()

    private lateinit var navController: NavController

    /**
     * Assigned in onCreate, before setContentView, and read from there on.
     */
    lateinit var binding: ActivityAddLinkedBankBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddLinkedBankBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // setSupportActionBar was called on the line above, so the action bar is present here.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        if (intent != null) {
            val linkedBankSetupDetails = IntentCompat.getParcelableExtra(
                intent,
                "linkedBankSetupDetails",
                LinkedBankSetupDetails::class.java
            ) as LinkedBankSetupDetails?
            linkedBankSetupDetails?.let { viewModel.setLinkedBankSetupDetails(it) }
        }

        val navHostFragment = supportFragmentManager.findFragmentById(
            NavDestinations.navHostContainer
        ) as NavHostFragment
        navController = navHostFragment.navController
        val navGraph =
            navController
                .navInflater
                .inflate(NavGraphIds.addLinkedBank)
        // The choice depends only on whether the key exists, regardless of whether the parcel was
        // read into the view model above.
        val startDestination =
            if (intent.hasExtra("linkedBankSetupDetails")) {
                NavDestinations.setupDetailsStart
            } else {
                NavDestinations.defaultStart
            }
        navGraph.setStartDestination(startDestination)
        // The start destination is set before setGraph because the graph is installed and
        // navigated to at this call, with the intent extras as arguments.
        navController.setGraph(navGraph, intent.extras)
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow goes through the back dispatcher, so any registered back callbacks handle
        // it the same way as a system back press.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
