/*
 * Shows the evaluated risk profile from intent extras: a title, a message and an icon chosen by
 * riskAppetite. The continue button then reads the "type" extra to choose the next screen. "naira"
 * opens the fund list, "dollar" opens the same list with isEuroBond set, and anything else opens
 * home with the investments flag. Each branch finishes this activity, so it leaves the back stack.
 */
package com.beldavik.android.mutualfunds.regularportfolio.riskinfo

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.binding.MutualFundRiskProfileBinding
import com.beldavik.android.R
import com.beldavik.android.mutualfunds.regularportfolio.listing.MutualFundListActivity
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.other.base.LogoutActivityBase

class MutualFundRiskProfileEvaluatedActivity : LogoutActivityBase() {
    private lateinit var binding: MutualFundRiskProfileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MutualFundRiskProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.appToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        binding.mutualFundsRiskProfileStartInvestingCta.setOnClickListener { onContinueClicked(it) }
        // A missing extra gives null here, which leaves the text empty.
        binding.textRisk.text = intent.getStringExtra("verdictTitle")
        binding.bodyRisk.text = intent.getStringExtra("verdictMessage")
        // A missing extra defaults to 0 and falls to the else branch; for example, riskAppetite 2
        // selects the balanced icon.
        when (intent.getIntExtra("riskAppetite", 0)) {
            1 -> binding.iconRisk.setImageResource(R.drawable.ic_risk_level_conservative)
            2 -> binding.iconRisk.setImageResource(R.drawable.ic_risk_level_balanced)
            3 -> binding.iconRisk.setImageResource(R.drawable.ic_risk_level_aggressive)
            else -> {
                // Leave the icon unchanged for other values
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    private fun onContinueClicked(view: View) {
        // This is null when there are no extras or no "type" key, and that case also falls to the
        // home branch.
        when (intent.extras?.getString("type")) {
            "naira" -> {
                startActivity(Intent(this, MutualFundListActivity::class.java))
                // Finishing here means back from the list does not return to the verdict.
                finish()
            }
            "dollar" -> {
                // Opens the same list screen as "naira", with isEuroBond set to true.
                startActivity(Intent(this, MutualFundListActivity::class.java).putExtra("isEuroBond", true))
                finish()
            }
            else -> {
                // Any other or missing type opens home with investments set to true.
                startActivity(Intent(this, HomeActivity::class.java).putExtra("investments", true))
                finish()
            }
        }

    }
}
