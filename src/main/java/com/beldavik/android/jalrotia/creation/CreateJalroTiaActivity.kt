/*
 * Hosts the creation screen. It inflates the binding and installs the toolbar as the action bar,
 * showing the up arrow but no title. On a fresh start only, it sets the creation view model's
 * payment method from the first non-null cardList value, wrapped in CardPayment.
 */
package com.beldavik.android.jalrotia.creation

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import app.binding.CreateJalroTiaBinding
import app.util.CardPayment
import com.beldavik.android.jalrotia.creation.viewmodels.CreateJalroTiaViewModel
import com.beldavik.android.user.transactions.cards.viewmodels.CardsViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CreateJalroTiaActivity : Hilt_CreateJalroTiaActivity() {
  private lateinit var binding: CreateJalroTiaBinding
  private val createViewModel: CreateJalroTiaViewModel by viewModels()
  private val cardsViewModel: CardsViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = CreateJalroTiaBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setSupportActionBar(binding.toolbar)
    supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    supportActionBar!!.setDisplayShowTitleEnabled(false)
    // A recreated activity skips this step, so it does not apply the card again.
    if (savedInstanceState == null) {
      cardsViewModel.cardList.observe(this) { card ->
        if (card != null) {
          // Dropping the observer after the first non-null value makes the seeding happen once, so
          // later cardList updates leave the payment method alone.
          cardsViewModel.cardList.removeObservers(this)
          createViewModel.setPaymentMethod(CardPayment(card))
        }
      }
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        // Sends the up arrow through the back dispatcher, so it acts like the system back action.
        onBackPressedDispatcher.onBackPressed()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }
}
