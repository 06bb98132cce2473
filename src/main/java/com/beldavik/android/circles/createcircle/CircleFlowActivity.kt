/*
 * Hosts the circle creation flow, with card and circle creation view models scoped to this
 * activity. On a fresh start it passes the first non-null card list to the creation view model as
 * a CardPayment; up acts as back.
 */
package com.beldavik.android.circles.createcircle

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import com.beldavik.android.R
import com.beldavik.android.circles.createcircle.viewmodels.CircleCreationViewModel
import com.beldavik.android.user.transactions.cards.viewmodels.CardsViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.CircleFlowBinding
import app.util.CardPayment

@AndroidEntryPoint
class CircleFlowActivity: Hilt_CircleFlowActivity() {
    lateinit var binding: CircleFlowBinding

    private val cardsViewModel: CardsViewModel by viewModels()

    private val circleCreationViewModel: CircleCreationViewModel by viewModels()

    override fun finish() {
        super.finish()
        // Called after super.finish so the exit slides right.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CircleFlowBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        // reuse the toolbar's own navigation icon on the action bar
        supportActionBar!!.setHomeAsUpIndicator(binding.toolbar.navigationIcon)

        // Skipped after recreation, since the payment method is kept in the view model's saved
        // state.
        if (savedInstanceState == null) {
            cardsViewModel.cardList.observe(this) {
                if (it != null) {
                    // Stops after the first non-null list, so later card updates can't replace the
                    // payment method.
                    cardsViewModel.cardList.removeObservers(this)

                    circleCreationViewModel.setPaymentMethod(CardPayment(it))
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (android.R.id.home == item.itemId) {
            // Routed through the dispatcher so registered back callbacks also handle up.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
