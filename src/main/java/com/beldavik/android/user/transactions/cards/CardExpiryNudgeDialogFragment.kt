/*
 * Shows a bottom sheet that nudges the user to update a debit card that is expiring or has
 * expired. The companion show reuses any fragment already registered under its tag, sets the plan
 * name argument and the listener, and shows the sheet only when it is not yet added. Once the view
 * exists, it observes the activity-scoped card and fills in the header, card line, brand icon and
 * expiry text. Tapping the update button runs the listener's action and then dismisses the sheet.
 */
package com.beldavik.android.user.transactions.cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.beldavik.android.R
import com.beldavik.android.user.transactions.cards.viewmodels.CardViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import app.binding.CardExpiryNudgeDialogBinding

@AndroidEntryPoint
class CardExpiryNudgeDialogFragment : BottomSheetDialogFragment() {

    /**
     * This view model is scoped to the host activity, so the sheet shows the card that the
     * activity's view model last posted.
     */
    private val viewModel: CardViewModel by activityViewModels()

    private var _binding: CardExpiryNudgeDialogBinding? = null
    /**
     * This is only valid between onCreateView and onDestroyView; reading it outside that window
     * throws.
     */
    private val binding get() = _binding!!

    private var listener: NudgeActionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return CardExpiryNudgeDialogBinding.inflate(inflater, container, false)
            .also { _binding = it }.root
    }

    override fun onDestroyView() {
        // Clearing it before super keeps the destroyed view hierarchy from being retained.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the observer to viewLifecycleOwner stops callbacks once the view is gone, so
        // binding is never read while null. A null card leaves the sheet as it is.
        viewModel.card.observe(viewLifecycleOwner) { card ->
            if (card != null) {
                // A value that converts to 0 counts as expired. Any other value, negatives
                // included, gets the expiring wording.
                if (card.daysToExpire.toInt() == 0) {
                    binding.header.text = "Your debit card has expired"
                    binding.subText.text = buildString {
                        append("Stay on track with your ")
                        append(requireArguments().getString("planName"))
                        append(" plan. ")
                        append("Update your card now.")
                    }
                } else {
                    binding.header.text = "Your debit card is expiring"
                    binding.subText.text = buildString {
                        append("Stay on track with your ")
                        append(requireArguments().getString("planName"))
                        append(" plan. ")
                        append("Update your card now.")
                    }
                }

                binding.debitCard.text = "${card.cardNumber} - ${card.cardBank}"
                val cardIcon = AppCompatResources.getDrawable(
                    requireContext(),
                    if (card.cardBrand.equals("verve", true)) {
                        R.drawable.ic_vervecard
                    } else if (card.cardBrand.equals("visa", true)) {
                        R.drawable.ic_visacard
                    } else {
                        R.drawable.ic_mastercard
                    }
                )
                // The icon goes at the start of the text, with no drawables on the other sides.
                binding.debitCard.setCompoundDrawablesWithIntrinsicBounds(cardIcon, null, null, null)

                val expire = "Expires ${card.cardExpiryMonth}/${card.cardExpiryYear}"
                binding.expire.text = expire
            }
        }

        // The update button runs the listener's action before dismissing.
        binding.updateCardBtn.setOnClickListener(::onCloseClicked)
    }

    private fun onCloseClicked(view: View) {
        listener?.onAction()
        dismiss()
    }

    companion object {

        fun show(fm: FragmentManager, planName: String, listener: NudgeActionListener) {
            // Looking the sheet up by tag first means repeated calls reuse one instance instead of
            // stacking sheets.
            val dialog =
                fm.findFragmentByTag("CardExpiryNudgeDialogFragment") as? CardExpiryNudgeDialogFragment
                    ?: CardExpiryNudgeDialogFragment()
            dialog.arguments = bundleOf("planName" to planName)
            dialog.listener = listener
            // An instance that is already added only receives the new arguments and listener, and
            // it stays on screen.
            if (!dialog.isAdded) {
                dialog.show(fm, "CardExpiryNudgeDialogFragment")
            }
        }
    }

    fun interface NudgeActionListener {

        fun onAction()
    }
}
