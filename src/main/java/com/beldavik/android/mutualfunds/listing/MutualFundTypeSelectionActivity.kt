/*
 * Offers three ways into mutual funds from a toolbar screen. The list and dollar buttons each
 * record an analytics event, then start their activity with all extras of this activity's own
 * intent copied over, so flags passed in here reach the next screen. The onboarding button starts
 * MutualFundOnboardingActivity with no extras.
 */
package com.beldavik.android.mutualfunds.listing

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.beldavik.android.mutualfunds.onboarding.MutualFundOnboardingActivity
import com.beldavik.android.mutualfunds.regularportfolio.listing.MutualFundListActivity
import com.beldavik.android.user.other.base.BaseActivity
import databinding.ActivityMutualFundTypeSelectionBinding

class MutualFundTypeSelectionActivity : BaseActivity() {

    private lateinit var binding: ActivityMutualFundTypeSelectionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMutualFundTypeSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.viewListButton.setOnClickListener {
            onViewListClicked(it)
        }
        binding.dollarListButton.setOnClickListener {
            onDollarListClicked(it)
        }
        binding.onboardingButton.setOnClickListener {
            onOnboardingClicked(it)
        }
    }

    private fun onViewListClicked(v: View) {
        analyticsTracker.trackViewListSelected()
        val intent = Intent(this, MutualFundListActivity::class.java)
        // putExtras copies the launch intent's extras into the new intent; when there are none,
        // nothing is added.
        intent.putExtras(this.intent)
        startActivity(intent)
    }

    private fun onDollarListClicked(v: View) {
        analyticsTracker.trackDollarListSelected()
        val intent = Intent(this, MutualFundDollarListActivity::class.java)
        intent.putExtras(this.intent)
        startActivity(intent)
    }

    private fun onOnboardingClicked(v: View) {
        val intent = Intent(this, MutualFundOnboardingActivity::class.java)
        startActivity(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up is routed through onBackPressed, so it acts the same as the system back action.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
