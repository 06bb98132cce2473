/*
 * Hosts the mutual-fund sell steps under a toolbar whose up arrow acts as back. It records an
 * analytics event when a step reports that the sale completed.
 */
package com.beldavik.android.mutualfunds.sellfund

import android.os.Bundle
import android.view.MenuItem
import dagger.hilt.android.AndroidEntryPoint
import databinding.MutualFundSellFlowBinding

@AndroidEntryPoint
class MutualFundSellFlowActivity : Hilt_MutualFundSellFlowActivity() {
    private lateinit var binding: MutualFundSellFlowBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MutualFundSellFlowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // setSupportActionBar was just called, so supportActionBar is non-null here. The title is
        // hidden, leaving only the up arrow.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
    }

    /** The sale steps call this once the sale went through. */
    fun onSaleCompleted() {
        // The units range step calls this just before it opens the success screen and finishes
        // this activity.
        analyticsTracker.logAnalyticsEvent("MUTUAL_FUND_SALE_COMPLETED")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
