/*
 * Runs the mutual fund buy flow screen: it inflates the layout, puts up a toolbar with a tinted up
 * arrow and no title, and, only on a fresh start, seeds BuyMutualFundViewModel with the launching
 * intent's "amount" extra and the first non-null default card that CardsViewModel emits, along
 * with the CARD pay option.
 */
package com.beldavik.android.mutualfunds.buyfund

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.beldavik.android.R
import com.beldavik.android.mutualfunds.buyfund.viewmodels.BuyMutualFundViewModel
import com.beldavik.android.user.transactions.cards.viewmodels.CardsViewModel
import common.PayOption
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityMutualFundBuyFlowBinding

@AndroidEntryPoint
class MutualFundBuyFlowActivity : Hilt_MutualFundBuyFlowActivity() {
    private lateinit var binding: ActivityMutualFundBuyFlowBinding

    /**
     * Both view models are scoped to this activity through viewModels(), so they outlive
     * configuration changes and keep whatever was seeded in onCreate.
     */
    private val buyViewModel: BuyMutualFundViewModel by viewModels()
    private val cardsViewModel: CardsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMutualFundBuyFlowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The double-bang cannot fail here because setSupportActionBar was called on the line
        // above.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        // The navigation icon is non-null only once the up arrow has been enabled, so this line
        // has to stay after setDisplayHomeAsUpEnabled.
        binding.toolbar.navigationIcon!!.setTint(ContextCompat.getColor(this, R.color.colorTextDark))
        // Seeding only when there is no saved state means a rotation or other recreation does not
        // wipe the amount or card already held by the retained view models.
        if (savedInstanceState == null) {
            // getStringExtra returns null when the extra is missing, and that null is passed to
            // resetBuyData as it is.
            buyViewModel.resetBuyData(intent.getStringExtra("amount"))
            cardsViewModel.defaultCard.observe(this) { resource ->
                resource?.let { card ->
                    // Only the first selected card is taken; stop listening afterwards
                    cardsViewModel.defaultCard.removeObservers(this)
                    buyViewModel.saveSelectedCard(card)
                    buyViewModel.saveSelectedPayOption(PayOption.CARD)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar up arrow behaves exactly like the system back button.
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
