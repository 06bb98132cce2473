/*
 * Hosts the two-factor setup screens under its own toolbar, which shows an up arrow but no title,
 * and treats a tap on that arrow like a system back press.
 */
package com.beldavik.android.user.settings.twofactor

import android.os.Bundle
import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityTwoFactorSetupBinding

@AndroidEntryPoint
class TwoFactorSetupActivity : Hilt_TwoFactorSetupActivity() {
    lateinit var binding: ActivityTwoFactorSetupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTwoFactorSetupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        val upArrow = binding.toolbar.navigationIcon
        supportActionBar!!.setHomeAsUpIndicator(upArrow)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Sending up through the back dispatcher lets any registered back callbacks handle it
            // before the activity itself finishes.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
