package com.beldavik.android.circles.duo

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import com.beldavik.android.R
import com.beldavik.android.circles.duo.viewmodels.DuoViewModel
import com.beldavik.android.user.transactions.cards.viewmodels.CardsViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.DuoBinding
import com.beldavik.android.data.models.CircleInvite
import util.navigateSafely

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
		supportActionBar!!.s(true)
		supportActionBar!!.u(false)

		val navController = findNavController(R.id.duo_container)
		// The app bar is hidden on the request-accepted screen
		navController.addOnDestinationChangedListener { _, destination, _ ->
			binding.appBarLayout.isVisible = destination.m() != R.id.duoRequestAcceptedFragment
		}
		// Runs only on a fresh start, so the invite navigation and card observer are not repeated
		// when the activity is recreated with saved state.
		if (savedInstanceState == null) {
			cardsViewModel.selectedCard().observe(this) {
				val card = it.data
				if (card != null) {
					// Only the first non-null card is copied into the selected circle; later card
					// emissions are ignored.
					cardsViewModel.selectedCard().removeObservers(this)
					duoViewModel._selectedCircle.value = card
				}
			}

			val circleInvite = intent.getParcelableExtra<CircleInvite>("circleInvite")
			if (circleInvite != null) {
				navController.u()
				val bundle = bundleOf("partner" to circleInvite)
				navController.navigateSafely(R.id.duoSummaryFragment, bundle)
			}
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// Up is routed through onBackPressed so it follows the same request-accepted exit rule.
		if (item.itemId == android.R.id.home) {
			onBackPressed()
			return true
		}
		return super.onOptionsItemSelected(item)
	}

	override fun onBackPressed() {
		val navController = findNavController(R.id.duo_container)
		// Back from the request-accepted screen closes the whole flow rather than returning to
		// earlier steps.
		if (navController.i()?.m() == R.id.duoRequestAcceptedFragment) {
			finish()
		} else {
			super.onBackPressed()
		}
	}
}
