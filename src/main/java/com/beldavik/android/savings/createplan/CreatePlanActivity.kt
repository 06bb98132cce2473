/*
 * Hosts the plan-creation screen: it inflates the layout and sets up a title-less toolbar with an
 * up arrow. On first launch, new users are routed to the savings amount step, and the first
 * non-null cardList value becomes the plan's card payment.
 */
package com.beldavik.android.savings.createplan

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import com.beldavik.android.R
import com.beldavik.android.savings.createplan.viewmodels.PlanCreationViewModel
import com.beldavik.android.user.transactions.cards.viewmodels.CardsViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.CreatePlanBinding
import androidx.navigation.Navigation
import app.util.CardPayment

@AndroidEntryPoint
class CreatePlanActivity : Hilt_CreatePlanActivity() {

    lateinit var binding: CreatePlanBinding

    private val planCreationViewModel: PlanCreationViewModel by viewModels()
    private val cardsViewModel: CardsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CreatePlanBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        // Skipped on recreation, because the nav controller restores its own back stack and
        // activity-scoped view models keep their state.
        if (savedInstanceState == null) {

            // New users start the flow at the savings amount step
            if (planCreationViewModel.isNewUser) {
                val navController = Navigation.findNavController(this, R.id.create_plan_container)
                // Popping the start destination first means back from the amount step leaves the
                // activity rather than returning to it.
                navController.popBackStack()
                navController.navigate(R.id.createPlanSavingsAmountFragment)
            }

            // Use the first card that arrives as the payment method, then stop listening
            cardsViewModel.cardList.observe(this, ) {
                if (it != null) {
                    cardsViewModel.cardList.removeObservers(this)
                    planCreationViewModel.setPaymentMethod(CardPayment(card = it))
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // This sends the up arrow through registered back callbacks, the same as system back.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
