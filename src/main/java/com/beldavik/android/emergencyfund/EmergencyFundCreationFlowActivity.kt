/*
 * Hosts the emergency-fund creation screen with a toolbar up button, and on first launch gives the
 * creation view model a card payment method. A "cardID" intent extra selects a single card through
 * the card view model; without it, the cards view model's card list is used. Each observer removes
 * itself on its first non-null value, so the payment method is set once. On recreation the setup
 * is skipped, relying on the view model to keep the value across configuration changes.
 */
package com.beldavik.android.emergencyfund

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import app.binding.EmergencyFundCreationBinding
import com.beldavik.android.emergencyfund.viewmodels.EmergencyFundCreationViewModel
import com.beldavik.android.user.transactions.cards.viewmodels.CardViewModel
import com.beldavik.android.user.transactions.cards.viewmodels.CardsViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.util.CardPayment

@AndroidEntryPoint
class EmergencyFundCreationFlowActivity : Hilt_EmergencyFundCreationFlowActivity() {

    private val emergencyFundViewModel by viewModels<EmergencyFundCreationViewModel>()
    private val cardViewModel by viewModels<CardViewModel>()
    private val cardsViewModel by viewModels<CardsViewModel>()
    private lateinit var binding: EmergencyFundCreationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EmergencyFundCreationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        if (savedInstanceState == null) {
            var hasHandledArgument = false
            intent?.getStringExtra("cardID")?.let { cardId ->
                cardViewModel.setCardId(cardId)
                cardViewModel.card.observe(this) { card ->
                    card?.let {
                        // Detaching before setting means later emissions of this card do not
                        // replace the payment method again.
                        cardViewModel.card.removeObservers(this)
                        emergencyFundViewModel.setPaymentMethod(CardPayment(card))
                    }
                }
                // Set only inside the let, so a missing or null extra leaves it false and triggers
                // the list fallback.
                hasHandledArgument = true
            }

            // No card passed in: fall back to the card offered by the cards view model
            if (!hasHandledArgument) {
                cardsViewModel.cardList.observe(this) { cards ->
                    cards?.let {
                        cardsViewModel.cardList.removeObservers(this)
                        emergencyFundViewModel.setPaymentMethod(CardPayment(cards))
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Routing the up arrow through the back dispatcher runs any registered back
                // callbacks, matching the system back action.
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
