/*
 * Hosts the duo flow in a navigation container, picking the start screen from intent extras and
 * routing the toolbar's up button through back handling. On first creation it copies the first
 * non-null card list value into the duo view model's selectedCircle, and an invite extra jumps
 * straight to the summary screen. Back on the request-accepted screen closes the whole activity.
 */
package com.beldavik.android.circles.duo

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import com.beldavik.android.R
import com.beldavik.android.circles.duo.viewmodels.DuoViewModel
import com.beldavik.android.user.transactions.cards.viewmodels.CardsViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.DuoBinding
import com.beldavik.android.data.models.DuoInvite
import app.util.navigateSafely

@AndroidEntryPoint
class DuoActivity : Hilt_DuoActivity() {

	private val cardsViewModel: CardsViewModel by viewModels()
	private val duoViewModel: DuoViewModel by viewModels()
	lateinit var binding: DuoBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = DuoBinding.inflate(layoutInflater)
		setContentView(binding.root)

		setSupportActionBar(binding.toolbar)
		supportActionBar!!.setDisplayHomeAsUpEnabled(true)
		supportActionBar!!.setDisplayShowTitleEnabled(false)

		val navController = findNavController(R.id.duo_container)
		// A partner chosen before this screen opened skips the intro and its partner search.
		if (intent.hasExtra("partner")) {
			navController.graph = navController.navInflater.inflate(R.navigation.nav_graph_duo)
				.apply { setStartDestination(R.id.duoRequestAmountFragment) }
		}
		// The app bar is hidden on the request-accepted screen
		navController.addOnDestinationChangedListener { _, destination, _ ->
			binding.appBarLayout.isVisible = destination.id != R.id.duoRequestAcceptedFragment
		}
		// Skipped after recreation, where the restored back stack and view models already hold
		// this state and navigating again would stack a second summary screen.
		if (savedInstanceState == null) {
			cardsViewModel.cardList.observe(this) {
				val card = it
				if (card != null) {
					// Dropping the observer after the first non-null value stops later card list
					// updates from overwriting selectedCircle.
					cardsViewModel.cardList.removeObservers(this)
					duoViewModel.selectedCircle.value = card
				}
			}

			val circleInvite = IntentCompat.getParcelableExtra(intent, "circleInvite", DuoInvite::class.java)
			if (circleInvite != null) {
				// Popping the start destination first means back from the summary does not land on
				// it.
				navController.popBackStack()
				val bundle = bundleOf("partner" to circleInvite)
				navController.navigateSafely(R.id.duoSummaryFragment, bundle)
			}
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == android.R.id.home) {
			// Sends up through onBackPressed so the request-accepted check applies to it too.
			onBackPressed()
			return true
		}
		return super.onOptionsItemSelected(item)
	}

	override fun onBackPressed() {
		val navController = findNavController(R.id.duo_container)
		// Finishing here exits the flow instead of popping to the previous step.
		if (navController.currentDestination?.id == R.id.duoRequestAcceptedFragment) {
			finish()
		} else {
			super.onBackPressed()
		}
	}
}
