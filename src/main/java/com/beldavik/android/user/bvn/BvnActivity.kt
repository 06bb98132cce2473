/*
 * Hosts the BVN navigation graph under a toolbar whose icon and back behaviour depend on the
 * "fromTopUp" extra. At the bvnFragment destination, the toolbar shows a close icon only when the
 * activity was opened from top-up, and back finishes the activity only in that case. Other
 * destinations show a back arrow and navigate up. The toolbar's home button goes through the same
 * back dispatcher.
 */
package com.beldavik.android.user.bvn

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import com.beldavik.android.R
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityBvnBinding
import androidx.navigation.NavDestination
import androidx.navigation.findNavController

@AndroidEntryPoint
class BvnActivity : Hilt_BvnActivity() {

    private lateinit var binding: ActivityBvnBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBvnBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // The non-null assertion relies on setSupportActionBar having just run.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        val fromTopUp = intent.getBooleanExtra("fromTopUp", false)

        val navController = findNavController(R.id.bvn_container)

        // This runs on every destination change, so the icon always follows the current screen.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            updateNavigationIcon(fromTopUp, destination)
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // At bvnFragment the press is consumed by this callback. The activity finishes
                // only when opened from top-up, and otherwise nothing happens.
                if (navController.currentDestination?.id == R.id.bvnFragment) {
                    if (fromTopUp) {
                        finish()
                    }
                } else {
                    navController.navigateUp()
                }
            }
        })
    }

    private fun updateNavigationIcon(
        isTopUp: Boolean,
        destination: NavDestination
    ) {
        // For example, bvnFragment with fromTopUp false shows no navigation icon.
        binding.toolbar.navigationIcon = if (destination.id == R.id.bvnFragment) {

            if (isTopUp) AppCompatResources.getDrawable(this, R.drawable.ic_close_dark) else null

        } else {
            AppCompatResources.getDrawable(this, R.drawable.ic_arrow_back_dark)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Routing home through the dispatcher makes the toolbar button behave exactly like
            // system back.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
