/*
 * Shows one card's details in a bottom sheet and lets the user delete it. The companion show
 * reuses any sheet already under TAG, puts the card in its arguments and sets the listener.
 * onViewCreated reads the card back from the arguments, and showCardDetails fills the layout.
 * Pressing Delete card passes the card's id and dollar flag to the listener and then closes the
 * sheet.
 */
package com.beldavik.android.payment.cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.core.os.bundleOf
import androidx.core.os.BundleCompat as BundleReader
import com.beldavik.android.data.models.Card
import databinding.CardDetailsBottomSheetBinding
import com.beldavik.android.R.style as EarningStyles

class CardDetailsBottomSheetFragment : Hilt_CardDetailsBottomSheetFragment() {

    /**
     * Receives the delete request; isDollar is true only when the card's currency is USD.
     */
    interface CardActionListener {
        fun deleteCardConfirm(cardID: String, isDollar: Boolean)
    }

    private var listener: CardActionListener? = null

    private var _binding: CardDetailsBottomSheetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, EarningStyles.bottomSheetTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CardDetailsBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The card comes from the arguments bundle under the key "card", so it can be read again
        // after the sheet is recreated; if there are no arguments or no card, the layout stays
        // unfilled.
        val card = arguments?.let { BundleReader.getParcelable(it, "card", Card::class.java) }
        card?.let { showCardDetails(it) }

    }

    private fun showCardDetails(card: Card) {
        binding.cardDetailsTitleTextView.text = "Card details"
        binding.secondItemTextView.text = "Card added on"
        binding.dateCardAddedTextView.text = card.createdHumanDate
        binding.cardTypeGroup.isVisible = true
        // Any currency other than NGN gets the Dollar label, e.g. NGN gives "Naira Card" and USD
        // gives "Dollar Card".
        binding.paymentMethodTextView.text =
            (if (card.currency == "NGN") "Naira" else "Dollar") + " Card"
        binding.accountExpiryGroup.isVisible = true
        binding.accountNumberHeader.text = "Days to card expiry"
        binding.accountNoTextView.text = "${card.daysToExpire} days"
        binding.linkablePromptGroup.isVisible = false
        binding.pendingText.isVisible = false
        binding.pendingNativeBodyGroup.isVisible = false
        binding.buttonOne.isVisible = false
        binding.buttonTwo.isVisible = true
        binding.buttonTwo.text = "Delete card"
        binding.buttonTwo.setOnClickListener {
            // The listener is called before dismiss; if no listener is set, the button only closes
            // the sheet.
            listener?.deleteCardConfirm(card.id, card.currency == "USD")
            dismiss()
        }
    }

    fun setListener(listener: CardActionListener?) {
        this.listener = listener
    }

    companion object {

        fun show(
            fragmentManager: FragmentManager,
            card: Card,
            listener: CardActionListener?
        ) {
            val existing = fragmentManager.findFragmentByTag(TAG) as? CardDetailsBottomSheetFragment
            val sheet = existing ?: CardDetailsBottomSheetFragment()
            sheet.arguments = bundleOf(
                "card" to card
            )
            sheet.setListener(listener)

            // A sheet that is not yet added is shown. One already showing with a live view is
            // refreshed in place, because onViewCreated will not run for it again.
            if (!sheet.isAdded) {
                sheet.show(fragmentManager, TAG)
            } else if (sheet._binding != null) {
                sheet.showCardDetails(card)
            }

        }

        fun find(fragmentManager: FragmentManager): CardDetailsBottomSheetFragment? {
            return fragmentManager.findFragmentByTag(TAG) as? CardDetailsBottomSheetFragment
        }


        /**
         * Shared by show and find to locate the single sheet in the fragment manager.
         */
        private const val TAG = "CardDetailsBottomSheetFragment"
    }
}
