/*
 * Hosts the trigger-discovery navigation graph under a toolbar with an up arrow. The custom title
 * view is shown only while the discover-triggers destination is current. The toolbar's built-in
 * title is turned off so it does not appear as well. The up arrow goes through the back
 * dispatcher, so it acts the same as a back press.
 */
package com.beldavik.android.trigger

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import app.binding.DiscoverTriggersBinding
import com.beldavik.android.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DiscoverTriggersActivity : Hilt_DiscoverTriggersActivity(){

    lateinit var binding : DiscoverTriggersBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DiscoverTriggersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Off so the toolbar's own title does not duplicate binding.title.
        supportActionBar?.setDisplayShowTitleEnabled(false)

        (supportFragmentManager.findFragmentById(R.id.discover_trigger_container) as NavHostFragment).navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.title.visibility = if (destination.id == R.id.discoverTriggersFragment) View.VISIBLE else View.GONE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the up arrow's id; sending it to the dispatcher lets navigation or
        // registered callbacks handle it.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
