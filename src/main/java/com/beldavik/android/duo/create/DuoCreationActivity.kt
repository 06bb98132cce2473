/*
 * Sets up the creation flow's navigation graph and picks its start screen from the launch intent:
 * a "partner" extra opens the amount screen, and otherwise the flow starts at choosing a partner.
 * On first creation it copies the first non-null card list from CardsViewModel into
 * DuoCreationViewModel. If a "circleInvite" extra is present, it also stores the invite's periodic
 * amount and swaps the start screen for the accept onboarding screen. The toolbar's up button is
 * routed through the back dispatcher.
 */
package com.beldavik.android.duo.create

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.binding.ActivityDuoCreationBinding
import com.beldavik.android.R
import com.beldavik.android.data.models.DuoInvite
import com.beldavik.android.duo.viewmodels.DuoCreationViewModel
import com.beldavik.android.user.other.base.LogoutActivityBase
import com.beldavik.android.user.transactions.cards.viewmodels.CardsViewModel
import app.util.navigateSafely as navigateTo

class DuoCreationActivity : LogoutActivityBase() {

    lateinit var binding: ActivityDuoCreationBinding
    private lateinit var navController: NavController
    private val cardsViewModel: CardsViewModel by viewModels()
    private val duoCreationViewModel: DuoCreationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDuoCreationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.create_duo_container) as NavHostFragment
        navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.navigation.nav_graph_duo_creation)
        // The start destination must be set on the graph before it is assigned on the next lines,
        // because assigning the graph is what opens the start screen.
        val startDestinationId =
            if (intent.hasExtra("partner")) R.id.duoRequestAmountFragment else R.id.duoChoosePartnerFragment
        navGraph.setStartDestination(startDestinationId)
        navController.graph = navGraph
        // On recreation the NavController restores its own back stack and the view models survive,
        // so the card copy and the invite redirect run only on first launch.
        if (savedInstanceState == null) {
            cardsViewModel.cardList.observe(this) {
                if (it != null) {
                    // Only the first non-null list is copied; null emissions are skipped, and
                    // later updates are ignored once the observer is removed.
                    cardsViewModel.cardList.removeObservers(this)
                    duoCreationViewModel.cardLiveData.value = it
                }
            }
            val invite = IntentCompat.getParcelableExtra(intent, "circleInvite", DuoInvite::class.java)
            // Opened from an invite: leave the start screen and go to the accept flow
            invite?.let {
                // The invite's periodic amount is divided by 100 and stored as text.
                duoCreationViewModel.setPeriodicAmount((it.periodicAmount / 100).toString())
                // Popping the start screen here means back from the accept screen does not return
                // to it.
                navController.popBackStack()
                // The invite is passed to the accept screen under the "partner" key.
                val bundle = Bundle().apply { putParcelable("partner", invite) }
                navController.navigateTo(R.id.duoAcceptOnboardingFragment, bundle)
            }
        }


    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up is treated exactly like a system back press, so it pops the nav back stack
                // the same way.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
