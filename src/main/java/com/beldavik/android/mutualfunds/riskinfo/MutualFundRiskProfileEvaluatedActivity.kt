/*
 * Result screen of the risk questionnaire: it shows the verdict title, message and an icon for the
 * score, all taken from the launching intent's extras. Its call-to-action opens a fund listing
 * chosen by the "type" extra and then finishes this screen. RiskProfileQuestionFragment supplies
 * these extras by copying its host's extras and adding the verdict fields.
 */
package com.beldavik.android.mutualfunds.riskinfo

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.beldavik.android.R
import com.beldavik.android.mutualfunds.listing.MutualFundDollarListActivity
import com.beldavik.android.mutualfunds.listing.MutualFundListActivity
import com.beldavik.android.mutualfunds.listing.MutualFundTypeSelectionActivity
import com.beldavik.android.user.other.base.BaseActivity
import databinding.ActivityMutualFundRiskProfileEvaluatedBinding

class MutualFundRiskProfileEvaluatedActivity : BaseActivity() {
    private lateinit var binding: ActivityMutualFundRiskProfileEvaluatedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMutualFundRiskProfileEvaluatedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        binding.ctaButton.setOnClickListener(::onCtaClicked)

        // A missing extra gives null, and the view then shows no text.
        binding.verdictTitle.text = intent.getStringExtra("verdictTitle")
        binding.verdictMessage.text = intent.getStringExtra("verdictMessage")

        // Defaults to 0 when absent. Scores 1 to 3 choose an icon; any other score yields -1.
        val score = intent.getIntExtra("score", 0)
        val image = when(score) {
            1 ->  R.drawable.ic_risk_level_conservative
            2 ->  R.drawable.ic_risk_level_balanced
            3 ->  R.drawable.ic_risk_level_aggressive
            else -> -1
        }

        // Resource ids are positive, so this skips the -1 case and leaves the layout's own image
        // in place.
        if (image > 0) {
            binding.riskIcon.setImageResource(image)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun onCtaClicked(view: View) {
        // "type" is not set on this screen; it comes through from the extras the question fragment
        // copied.
        val extras: Bundle? = intent.extras
        val previousFlow = extras?.getString("type")

        // "naira" opens the naira list, "dollar" the dollar list, and a missing or other value
        // opens type selection.
        val dest = when (previousFlow) {
            "naira" -> MutualFundListActivity::class.java
            "dollar" -> MutualFundDollarListActivity::class.java
            else -> MutualFundTypeSelectionActivity::class.java
        }

        val intentDest = Intent(this, dest)
        startActivity(intentDest)

        // Removes this screen so back from the listing does not return to the verdict.
        finish()
    }
}
