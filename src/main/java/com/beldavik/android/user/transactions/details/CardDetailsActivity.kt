/*
 * Shows one saved card and lets the user make it the default or delete it. The card is read once
 * from the view model's card LiveData and bound into the layout, and only then is the
 * default-switch listener attached. The delete button asks for confirmation, then observes
 * viewModel.getCardDetails() and maps each state to button progress, a toast and finish, or an
 * error display. The nested toggle listener uses the activity's private binding, view model and
 * helpers, so binding must be inflated in onCreate before any of these run.
 */
package com.beldavik.android.user.transactions.details

import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.beldavik.android.R
import com.beldavik.android.user.other.base.BaseActivity
import com.beldavik.android.user.transactions.cards.viewmodels.CardViewModel
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import dagger.hilt.android.AndroidEntryPoint
import app.binding.CardDetailsBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import resource.DataResource
import resource.DialogState
import resource.ErrorState
import resource.LoadingState
import app.util.hideView
import app.util.observeOnce
import app.util.setViewAlpha as setViewTranslationZ
import app.util.showNoInternetSheet as showDialogFragment
import app.util.showNoInternetSheet as showErrorDialog
import app.util.showErrorSnackbar as showErrorDialog

@AndroidEntryPoint
class CardDetailsActivity : BaseActivity() {

	/**
	 * Assigned in onCreate; reading it earlier, including from the toggle listener, throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var binding : CardDetailsBinding
	private val viewModel : CardViewModel by viewModels()

	/**
	 * Sets the switch back to unchecked without calling any listener: the listener is removed
	 * first, so the assignment cannot re-enter onCheckedChanged, and then the given listener is
	 * reattached.
	 */
	private fun resetCheckedListener(listener : CompoundButton.OnCheckedChangeListener) {
		with(binding) {

			defaultSwitch.setOnCheckedChangeListener(null)
			defaultSwitch.isChecked = false
			defaultSwitch.setOnCheckedChangeListener(listener)
		}
	}


	private fun setupToolbar() {
		setSupportActionBar(binding.manageCardToolbar)
		// The action bar is non-null here because a toolbar was just installed on the line above.
		supportActionBar!!.setDisplayShowTitleEnabled(false)
		supportActionBar!!.setDisplayHomeAsUpEnabled(true)
	}

	/**
	 * The switch is disabled while a request is in flight, so the user cannot start a second
	 * toggle.
	 */
	private fun setLoading(isLoading : Boolean) {
		binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
		binding.defaultSwitch.isEnabled = !isLoading
	}

	/**
	 * True shows "Deleting..." with a red spinner on the delete button; false restores the
	 * "Delete" label.
	 */
	private fun showProgress(isLoading : Boolean) {
		val libDeleteButton = binding.deleteCardButton

		if (isLoading) {
			libDeleteButton.showProgress {
				this.buttonText      = "Deleting..."
				this.progressColor   = ContextCompat.getColor(this@CardDetailsActivity, R.color.colorRed)
			}

			libDeleteButton.hideView()

		} else {
			libDeleteButton.setViewTranslationZ()
			libDeleteButton.hideProgress("Delete")
		}
	}


	override fun onCreate(savedInstanceState : Bundle?) {
		super.onCreate(savedInstanceState)

		binding = CardDetailsBinding.inflate(layoutInflater)
		setContentView(binding.root)

		setupToolbar()

		// The switch listener is attached only at the end of this block, so setting isChecked from
		// the loaded card does not trigger a request.
		viewModel.card.observeOnce(this) { loaded ->
			val card = loaded!! // observeOnce passes on only non-null values
			with(binding) {
				cardBank.text = card.cardBank
				cardDateAdded.text = card.createdHumanDate
				defaultSwitch.isChecked = card.isDefault

				// bind card details
				cardItem.cardExpiry.text = "${ card.cardExpiryMonth }/${ card.cardExpiryYear }"
				cardItem.cardNumber.text = "•••• ${ card.cardNumber }"

				cardItem.cardLogo.setImageResource(
					when {

						// Brand matching ignores case, so "VISA" gets the visa drawable; any
						// unrecognised brand falls through to the mastercard image.
						card.cardBrand.equals("visa", ignoreCase = true)  -> R.drawable.ic_visacard_white
						card.cardBrand.equals("verve", ignoreCase = true) -> R.drawable.ic_vervecard_white
						else -> R.drawable.ic_mastercard
					}
				)

				// bind days to expire

				val daysToExpire = card.daysToExpire.toInt()
				// For example, 12 shows "12 days", while 0 or a negative value shows the expired
				// text in red.
				if (daysToExpire > 0) {
					binding.cardExpiresInDays.text = "$daysToExpire days"

				} else {
					binding.cardExpiresInDays.setText(R.string.card_expired_text)
					binding.cardExpiresInDays.setTextColor(ContextCompat.getColor(this@CardDetailsActivity, R.color.colorRed))
				}

				// set toggle listener
				defaultSwitch.setOnCheckedChangeListener(CardDefaultToggleListener(this@CardDetailsActivity))
			}
		}



		/** ----------------------------- Delete card button ----------------------------- **/

		binding.deleteCardButton.setOnClickListener {
			// This event is tracked on every tap, before confirmation, so it also counts taps that
			// end in Cancel.
			beldavikEvent.trackDeleteCardOption()

			// show() returns the displayed dialog, so its positive button can be recoloured at the
			// end of the chain.
			AlertDialogBuilder(this)
				.setTitle(R.string.warning_header_confirmation)
				.setMessage(R.string.delete_card_warning)

				.setNegativeButton("Cancel") { _, _ -> }
				.setPositiveButton("Delete") { _, _ ->

					viewModel.getCardDetails().observe(this@CardDetailsActivity) { cardState ->
						when (cardState) {

							is LoadingState -> { showProgress(true) }
							is DataResource -> {

								// This event is tracked only when the request returns data, not on
								// error or dialog states.
								beldavikEvent.trackCardDeleted()

								showProgress(false)

								cardState.message?.let {
									Toast.makeText(this@CardDetailsActivity, it, Toast.LENGTH_SHORT).show()
								}

								this@CardDetailsActivity.finish()
							}

							is ErrorState -> {
								showProgress(false)
								showErrorDialog(cardState.message)
							}

							is DialogState -> {
								showProgress(false)
								showDialogFragment(this@CardDetailsActivity.supportFragmentManager)
							}

							else -> {}
						}
					}
				}.show().getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.google_red))
		}
	}

	/**
	 * Handles changes of the default card toggle.
	 */
	class CardDefaultToggleListener(private val activity : CardDetailsActivity) :
		CompoundButton.OnCheckedChangeListener {

		/**
		 * Each time the switch turns on, a new observer is registered on whatever
		 * getCardTransactions() returns.
		 */
		override fun onCheckedChanged(button : CompoundButton, isChecked : Boolean) {

			if (isChecked) {
				activity.viewModel.getCardTransactions().observe(activity) { cardState ->
					when (cardState) {
						is LoadingState -> activity.setLoading(true)

						is DataResource -> {
							activity.setLoading(false)
							cardState.message?.let {
								Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
							}
						}

						is ErrorState -> {
							// Passing this reattaches the same listener after the switch is put
							// back to unchecked.
							activity.resetCheckedListener(this)
							activity.setLoading(false)

							activity.showErrorDialog(cardState.message)
						}

						is DialogState -> {
							activity.resetCheckedListener(this)
							activity.setLoading(false)

							showDialogFragment(activity.supportFragmentManager)
						}
					}
				}

			} else {
				// don't allow unchecking as this could result to not having a default card
				activity.binding.defaultSwitch.setOnCheckedChangeListener(null)
				// The switch is re-checked with the listener detached, so this callback is not
				// invoked again for the change it makes.
				activity.binding.defaultSwitch.isChecked = true
				activity.binding.defaultSwitch.setOnCheckedChangeListener(this)

				AlertDialogBuilder(activity)
					.setTitle("Err...")
					.setMessage("You can’t disable a default card. Enable another card as default instead.")

					.setPositiveButton("GOT IT") { _, _ -> }
					.show()
			}
		}
	}


	override fun onOptionsItemSelected(item : MenuItem) : Boolean {

		// The home id corresponds to the up arrow enabled in setupToolbar, and it simply finishes
		// the screen; other items go to the superclass.
		return when (item.itemId) {
			android.R.id.home -> {
				finish()
				true
			}

			else -> super.onOptionsItemSelected(item)
		}
	}
}
