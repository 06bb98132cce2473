/*
 * Shows a static screen whose toolbar acts as the action bar with an up arrow and no title.
 * Tapping up finishes the activity.
 */
package com.beldavik.android.mutualfunds.regularportfolio.details

import android.os.Bundle
import android.view.MenuItem
import com.beldavik.android.user.other.base.LogoutActivityBase
import app.binding.WhatIsMutualFundsBinding

class WhatIsMutualFundActivity : LogoutActivityBase() {
    private lateinit var binding: WhatIsMutualFundsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WhatIsMutualFundsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // setSupportActionBar on the line above makes supportActionBar non-null here.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home id is the up arrow, and finishing returns to whatever activity is below this
        // one rather than a declared parent.
        return if (item.itemId == android.R.id.home) {
            finish()
            return true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
