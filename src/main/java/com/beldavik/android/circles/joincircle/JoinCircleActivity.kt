/*
 * Hosts the join-circle flow. It sets up the toolbar with an up arrow, picks the navigation
 * graph's start destination from the "groupType" extra, and passes the intent extras to that graph
 * as arguments. On first creation it also watches the card list once and gives the first non-null
 * card to JoinCircleViewModel as the payment method. Fragments that use activityViewModels share
 * this same view model instance. Both setup steps run only when savedInstanceState is null, so on
 * recreation the restored navigation and view model state are kept.
 */
package com.beldavik.android.circles.joincircle

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.beldavik.android.R
import app.util.CircleType
import com.beldavik.android.user.transactions.cards.viewmodels.CardsViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityJoinCircleBinding
import app.util.CardPayment

@AndroidEntryPoint
class JoinCircleActivity : Hilt_JoinCircleActivity() {
    private lateinit var binding: ActivityJoinCircleBinding
    /**
     * Scoped to this activity, so the flow's fragments read and write the same instance through
     * activityViewModels.
     */
    private val joinCircleViewModel: JoinCircleViewModel by viewModels()
    private val cardsViewModel: CardsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityJoinCircleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        // Each circle type starts with its own step; challenges go straight to the summary.
        if (savedInstanceState == null) {
            val navController = (supportFragmentManager.findFragmentById(R.id.join_circle_container) as NavHostFragment).navController
            val graph = navController.navInflater.inflate(R.navigation.nav_graph_join_circle)
            graph.setStartDestination(
                when (intent.getIntExtra("groupType", CircleType.CHALLENGES.code)) {
                    CircleType.COLLECTIONS.code -> R.id.joinCircleFrequencyFragment
                    CircleType.TRAVELS.code -> R.id.joinCircleAutomationFragment
                    CircleType.DONATIONS.code -> R.id.joinCircleDonationFragment
                    else -> R.id.joinCircleSummaryFragment
                }
            )
            // The extras become the start destination's arguments.
            navController.setGraph(graph, intent.extras)
        }

        if (savedInstanceState == null) {
            cardsViewModel.cardList.observe(this) { card ->
                card?.let {
                    // Removing the observer on the first non-null value makes this a one-shot
                    // default; later cardList emissions do not reset the payment method.
                    cardsViewModel.cardList.removeObservers(this)
                    joinCircleViewModel.setPaymentMethod(CardPayment(card = it))
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow is sent through the back dispatcher, so it pops the navigation back
            // stack the same way the system back action does.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
