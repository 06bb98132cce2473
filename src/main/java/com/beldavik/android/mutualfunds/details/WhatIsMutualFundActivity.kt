/*
 * Shows a fixed screen whose toolbar replaces the built-in title with the layout's own and whose
 * up arrow closes the activity.
 */
package com.beldavik.android.mutualfunds.details

import android.os.Bundle
import android.view.MenuItem
import databinding.ActivityWhatIsMutualFundBinding
import com.beldavik.android.user.other.base.BaseActivity

class WhatIsMutualFundActivity : BaseActivity() {

    /**
     * Assigned in onCreate before use.
     */
    private lateinit var binding: ActivityWhatIsMutualFundBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWhatIsMutualFundBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The `!!` holds because setSupportActionBar was just called.
        supportActionBar!!.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Ends this activity directly rather than going through back handling.
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
