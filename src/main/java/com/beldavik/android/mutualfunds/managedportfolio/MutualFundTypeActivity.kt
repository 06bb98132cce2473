/*
 * Shows a screen that lets the user choose between a managed portfolio and the regular mutual fund
 * list. Tapping either card starts the matching activity and passes along the extras that launched
 * this screen. For halal accounts only the regular card is visible. The toolbar's up arrow acts
 * like a back press.
 */
package com.beldavik.android.mutualfunds.managedportfolio

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.view.isVisible
import com.beldavik.android.R
import com.beldavik.android.mutualfunds.managedportfolio.creation.CreateManagedPortfolioActivity
import com.beldavik.android.mutualfunds.regularportfolio.listing.MutualFundListActivity
import app.binding.MutualFundTypeBinding

class MutualFundTypeActivity : Hilt_MutualFundTypeActivity() {

    /**
     * Assigned in onCreate before any listener can read it, so it is never read uninitialised.
     */
    lateinit var binding: MutualFundTypeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MutualFundTypeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        // Both the header and the managed-portfolio card hide for halal accounts, so neither can
        // appear alone.
        binding.header.isVisible = customDataSource.isHalalAccount().not()

        binding.manageCard.isVisible = customDataSource.isHalalAccount().not()
        // Only the middle phrase is bolded and tinted with colorTextWhite; the leading and
        // trailing text keep the view's own style.
        binding.manageSubText.text = buildSpannedString {
            append("Invest in a ")
            bold {
                color(ContextCompat.getColor(this@MutualFundTypeActivity, R.color.colorTextWhite)) {
                    append("diversified portfolio of mutual funds,")
                }
            }
            append(" designed to help you achieve long-term growth.")
        }
        binding.manageCard.setOnClickListener {
            // If this activity was launched without extras, an empty bundle is forwarded instead,
            // so the next screen gets at least an empty extras bundle.
            startActivity(
                Intent(
                    this@MutualFundTypeActivity,
                    CreateManagedPortfolioActivity::class.java
                ).putExtras(intent.extras ?: bundleOf())
            )
        }
        binding.regularCard.setOnClickListener {
            // isEuroBond is put after the forwarded extras, so it replaces any isEuroBond value
            // those extras carried.
            startActivity(
                Intent(
                    this@MutualFundTypeActivity,
                    MutualFundListActivity::class.java
                ).putExtras(intent.extras ?: bundleOf())
                    .putExtra("isEuroBond", false)
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the up arrow is handled here, and returning true consumes it; every other item
        // falls through to the default handling.
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
