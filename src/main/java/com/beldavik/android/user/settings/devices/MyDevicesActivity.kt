/*
 * Hosts the device screens under a toolbar whose up arrow behaves like the back button and which
 * shows no title.
 */
package com.beldavik.android.user.settings.devices

import android.os.Bundle
import android.view.MenuItem
import app.binding.ActivityMyDevicesBinding

class MyDevicesActivity : Hilt_MyDevicesActivity() {
    lateinit var binding: ActivityMyDevicesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMyDevicesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Routes through the dispatcher, so any registered back callbacks, such as
                // navigation inside a fragment, run before the activity finishes.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
