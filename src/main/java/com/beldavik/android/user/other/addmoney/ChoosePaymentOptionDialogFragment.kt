/*
 * Bottom sheet that lets the user pick a funding source (a saved card, a new card, naira or dollar
 * stash, or bank transfer), reports the choice to a PayOptionListener and then dismisses itself.
 * Callers open it through the companion show(), which stores the options in arguments;
 * onViewCreated reads them to build either a card-only layout or the full layout. Saved cards
 * arrive as paged data from CardsViewModel and go into CardListAdapter, whose load states drive
 * the list, the loading view and error reporting. Stash wallets and the account lookup come
 * through separate LiveData sources, and whichever arrives second triggers applyWalletState, which
 * shows or hides the stash and bank options. onResume refreshes all three sources, so returning
 * from the BVN or add-card screens updates the sheet.
 */
package com.beldavik.android.user.other.addmoney

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.inSpans
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import com.beldavik.android.R
import com.beldavik.android.user.other.base.BaseBottomSheetDialogFragment
import com.beldavik.android.data.models.Card
import com.beldavik.android.data.models.UserWallet
import com.beldavik.android.stash.StashViewModel
import com.beldavik.android.user.bvn.BvnActivity
import com.beldavik.android.payment.cards.AddCardDialogFragment
import com.beldavik.android.user.transactions.cards.viewmodels.CardsViewModel
import com.beldavik.android.user.viewmodels.AccountViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import app.binding.FragmentChoosePaymentOptionDialogBinding
import app.format.formatAmount
import app.util.BankPayment
import app.util.CardPayment
import app.util.FundingSource
import app.util.NewCardPayment
import app.util.StashPayment
import app.util.showNoInternetSheet as showNoInternetDialog
import app.util.showToast
import planlist.CardListAdapter
import planlist.CardClickListener as CardListener
import java.io.IOException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

private const val TAG = "ChoosePaymentOptionDialogFragment"

@AndroidEntryPoint
class ChoosePaymentOptionDialogFragment : BaseBottomSheetDialogFragment(), CardListener, AddCardDialogFragment.ProgressListener {

    private var _binding: FragmentChoosePaymentOptionDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws on
     * the null backing field.
     */
    private val binding get() = _binding!!
    lateinit var adapter: CardListAdapter
    /**
     * Set by show(), not kept in arguments. After the sheet is re-created it falls back to the
     * parent fragment, the host that show() is given. While neither is set, selections still
     * dismiss but report nothing.
     */
    var payOptionListener: PayOptionListener? = null
        get() = field ?: parentFragment as? PayOptionListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentChoosePaymentOptionDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    val stashViewModel by viewModels<StashViewModel>()
    val cardsViewModel by viewModels<CardsViewModel>()
    val accountViewModel by viewModels<AccountViewModel>()

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The adapter is assigned in onViewCreated, which runs before onResume, so the lateinit is
        // set here; this refresh also reloads cards after BvnActivity or another screen returns.
        adapter.refresh()
        stashViewModel.refresh()
        accountViewModel.refreshLiveData()

    }

    private val remoteConfig : FirebaseRemoteConfig by lazy {
        // fetchAndActivate runs asynchronously, so the getBoolean read in onViewCreated sees
        // whichever values are active at that moment, not necessarily the ones just fetched.
        FirebaseRemoteConfig.getInstance().apply { fetchAndActivate() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener(::onNavigateUpClicked)

        val onlyCards = arguments?.getBoolean("onlyCards", false) ?: false

        // Needs both the NGN stash wallet and the BVN flag; if the stash has not loaded yet it
        // returns, and the stash observer makes the same call once the stash arrives, so the order
        // of arrival does not matter.
        fun handleBankSelector(isBvnSet: Boolean) {
            val stash = stashViewModel.refreshedStash.value?.data ?: return
            val ngn = stash.find { it.currency == "NGN" } ?: return
            applyWalletState(ngn, isBvnSet, onlyCards)
        }

        accountViewModel.accountLookup.observe(viewLifecycleOwner) { userResource ->
            val lookup = userResource.data ?: return@observe
            handleBankSelector(lookup.isBvnSet)
        }


        val selectedCardId: String? = arguments?.getString("selectedCardId")
        // The string "NewCardPayment" in place of a card id marks the new-card row as the current
        // choice instead of a saved card.
        binding.newCard.isChecked = selectedCardId == "NewCardPayment"
        adapter = CardListAdapter(selectedCardId)
        adapter.setClickListener(this)

        binding.cardsRecyclerView.adapter = adapter

        // collect card pages into the adapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest cancels a pending submitData when a new PagingData arrives;
                // collection is tied to the view lifecycle and restarts if the view is re-created.
                cardsViewModel.cardsFlow.distinctUntilChanged().collectLatest { cardsPagingData ->
                    adapter.submitData(cardsPagingData)
                }
            }
        }

        fun handleCardsVisibility(cardsPaymentListVisibility: Boolean) {
            val visibility = if (cardsPaymentListVisibility) View.VISIBLE else View.GONE
            binding.cardsRecyclerView.visibility = visibility
        }

        fun handleCardsLoadingVisibility(cardsPaymentListLoadingVisibility: Boolean) {

            binding.loadingLayout.visibility =
                if (cardsPaymentListLoadingVisibility) View.VISIBLE else View.GONE
        }

        // Visibility follows the items already in the adapter, so cards already shown stay visible
        // during a refresh; the loading view appears only while refreshing an empty list.
        adapter.loadStateFlow.asLiveData().observe(viewLifecycleOwner) { loadStates ->
            val cardsPaymentListVisibility = adapter.itemCount != 0

            // show/hide recyclerview
            handleCardsVisibility(cardsPaymentListVisibility)

            // handle loading state
            when (loadStates.refresh) {
                is LoadState.Loading -> {
                    handleCardsLoadingVisibility(!cardsPaymentListVisibility)
                }

                else -> {
                    handleCardsLoadingVisibility(false)
                    // The event tracker property is written only when a remote mediator exists and
                    // the source refresh has finished, so it reflects a settled item count rather
                    // than the empty list seen mid-load.
                    if (loadStates.mediator != null && loadStates.source.refresh !is LoadState.Loading) {
                        eventTracker.setNotAddedCardProperty(notAdded = adapter.itemCount == 0)
                    }
                }
            }

            // only the first error found is reported: prepend, then append, then refresh
            val errorState = loadStates.prepend as? LoadState.Error
                ?: loadStates.append as? LoadState.Error
                ?: loadStates.refresh as? LoadState.Error

            // An IOException opens the no-internet sheet; any other error shows its message as a
            // toast, and an error with a null message shows nothing.
            errorState?.error?.let { error ->
                if (error is IOException) showNoInternetDialog(childFragmentManager)
                else error.message?.let { message ->
                    showToast(requireContext(), message)
                }
            }
        }

        if (onlyCards) {
            binding.title.text = "Choose debit card"
            // hide all but the card stuff
            binding.cardHeader.visibility = View.GONE
            binding.bankHeader.visibility = View.GONE
            binding.stashHeader.visibility = View.GONE

            binding.stashSelector.visibility = View.GONE
            binding.stashSeparator.visibility = View.GONE
            binding.bankSelector.visibility = View.GONE
            binding.bankLockedLayout.visibility = View.GONE

            // Exactly one of the add-card button and the new-card row is shown: with showAddCard
            // true the button appears and the row is hidden, and the reverse when it is false.
            val showAddCard = arguments?.getBoolean("showAddCard") ?: false
            binding.fab.visibility = if (showAddCard) View.VISIBLE else View.GONE
            binding.newCard.visibility = if (showAddCard) View.GONE else View.VISIBLE
        } else {

            if (remoteConfig.getBoolean("show_bank_for_stash")) {
                binding.bankSelector.setOnClickListener(::onBankFeatureClicked)
            } else binding.bankSelector.visibility = View.GONE

            val showDollarStash =
                arguments?.getBoolean("showDollarStash", false) ?: false
            if (showDollarStash) {
                binding.stashText.text = "Naira Stash"
                binding.dollarStashSelector.visibility = View.VISIBLE
                binding.dollarStashSelector.visibility = View.VISIBLE
            }

            stashViewModel.refreshedStash.observe(viewLifecycleOwner) { stashWalletsResource ->
                val stashWallets = stashWalletsResource.data ?: return@observe

                // Runs again on every stash emission, so the label, the click target and the
                // wallet state always use the latest NGN wallet.
                stashWallets.find { it.currency == "NGN" }?.let { ngnStash ->

                    binding.stashText.text = buildSpannedString {
                        if (showDollarStash) {
                            append("Naira ")
                        }
                        append("Stash")
                        color(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.colorTextDark70
                            )
                        ) {
                            append("  •  ")
                        }
                        color(ContextCompat.getColor(requireContext(), R.color.colorGreen)) {
                            append(getString(R.string.formatted_naira, ngnStash.availableBalance.formatAmount()))
                        }
                    }
                    // The listener captures this emission's wallet, so a later emission replaces
                    // it along with the wallet it reports.
                    binding.stashSelector.setOnClickListener {
                        onNairaStashClicked(
                            ngnStash, it
                        )
                    }
                    // return@let leaves only the NGN block, so the USD wallet below is still
                    // handled when the account lookup has not arrived.
                    val account = accountViewModel.accountLookup.value?.data ?: return@let
                    applyWalletState(ngnStash, account.isBvnSet, onlyCards)
                }

                stashWallets.find { it.currency == "USD" }?.let { dollarStash ->
                    binding.dollarStashText.text = buildSpannedString {
                        append("Dollar Stash")
                        color(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.colorTextDark70
                            )
                        ) {
                            append("  •  ")
                        }
                        color(ContextCompat.getColor(requireContext(), R.color.colorGreen)) {
                            append(getString(R.string.formatted_dollar, dollarStash.availableBalance.formatAmount()))
                        }
                    }

                    binding.dollarStashSelector.setOnClickListener {
                        onDollarStashClicked(
                            dollarStash, it
                        )
                    }
                }
            }



            binding.bankSelector.setOnClickListener(::onBankSelectorClicked)


        }

        binding.newCard.setOnClickListener(::onNewCardPaymentClicked)
        binding.fab.setOnClickListener(::onAddCardClicked)

        binding.bankLockedText.apply {
            // LinkMovementMethod is what routes taps on the text to the BvnLinkSpan; without it
            // the span would not be clickable.
            movementMethod = LinkMovementMethod()
            text = buildSpannedString {
                append("Unlock bank transfer payment method by ")
                color(ContextCompat.getColor(requireContext(), R.color.colorTextBlue)) {
                    // Tapping the linked words opens BvnActivity with the add-money extras from
                    // BvnLinkSpan; tapping elsewhere on the locked layout opens it without extras
                    // through openBvnActivity.
                    inSpans(BvnLinkSpan(false, this@ChoosePaymentOptionDialogFragment, this@apply)) {
                        append("adding your BVN")
                    }
                }
            }
        }

        binding.bankLockedLayout.setOnClickListener(::openBvnActivity)

    }



    /**
     * The stash option is shown only when three things all hold: the balance covers koboAmount,
     * the balance is at least 100, and BVN is set. For example, with koboAmount 5000.0 a balance
     * of 4000 hides it, while 6000 shows it if BVN is set. Without BVN the bank selector is hidden
     * and the locked layout with the BVN link takes its place.
     */
    private fun applyWalletState(ngnStash: UserWallet, isBvnSet: Boolean, onlyCards: Boolean) {
        // The observers call this asynchronously, and the early return keeps them from re-showing
        // stash and bank rows that the card-only layout hid.
        if (onlyCards) return
        // A missing key yields 0.0 here, and show() also stores 0.0 when no amount is given, so
        // the sufficient-balance check then passes for any non-negative balance.
        val koboAmount: Double = arguments?.getDouble("koboAmount") ?: 0.0

        val stashHasSufficientBalance = koboAmount <= ngnStash.availableBalance.toDouble()
        val stashBalanceAboveRemittableLimit = ngnStash.availableBalance.toDouble() >= 100


        val visibility =
            if (stashHasSufficientBalance && stashBalanceAboveRemittableLimit && isBvnSet) View.VISIBLE else View.GONE
        binding.stashHeader.visibility = visibility
        binding.stashSelector.visibility = visibility
        binding.stashSeparator.visibility = visibility


        binding.bankSelector.visibility = (if (isBvnSet) View.VISIBLE else View.GONE)
        binding.bankHeader.visibility = View.VISIBLE
        binding.bankLockedLayout.visibility = (if (isBvnSet) View.GONE else View.VISIBLE)
    }


    private fun onNavigateUpClicked(view: View) {
        dismiss()
    }

    private fun openBvnActivity(it: View) {
        startActivity(Intent(context, BvnActivity::class.java))
    }


    private fun onBankFeatureClicked(view: View) {
        payOptionListener?.onPayOptionSelected(BankPayment)
        dismiss()
    }

    private fun onBankSelectorClicked(view: View) {
        payOptionListener?.onPayOptionSelected(BankPayment)
        dismiss()
    }

    private fun onNewCardPaymentClicked(view: View) {
        payOptionListener?.onPayOptionSelected(NewCardPayment())
        dismiss()
    }

    /**
     * The add-card sheet is a child fragment with this sheet as its progress listener, so
     * onDismissed refreshes the card list and a newly added card appears.
     */
    private fun onAddCardClicked(view: View) {
        AddCardDialogFragment
            .showAddToDefaultPlan(childFragmentManager, this)
    }

    private fun onDollarStashClicked(stash: UserWallet, view: View) {
        // The dollar option passes the wallet currency explicitly; the naira option below passes
        // only the wallet id.
        payOptionListener?.onPayOptionSelected(StashPayment(stash.id, stash.currency))
        dismiss()
    }

    private fun onNairaStashClicked(stash: UserWallet, view: View) {
        payOptionListener?.onPayOptionSelected(StashPayment(stash.id))
        dismiss()
    }

    override fun onDismissed() {
        adapter.refresh()
    }

    /**
     * Called by CardListAdapter when a saved card is tapped; the card is reported as a
     * CardPayment.
     */
    override fun onCardSelected(card: Card) {
        payOptionListener?.onPayOptionSelected(CardPayment(card = card))
        dismiss()
    }

    companion object {
        interface PayOptionListener {
            fun onPayOptionSelected(fundingSource: FundingSource)
        }

        fun show(
            fragmentManager: FragmentManager,
            payOptionListener: PayOptionListener,
            koboAmount: Double? = null,
            onlyCards: Boolean = false,
            showDollarStash: Boolean = false,
            selectedCardId: String? = null,
            showAddCard: Boolean = false
        ) {
            // Reuses an instance already registered under TAG, so repeated calls update the
            // existing sheet instead of stacking a second one.
            val dialogFragment = (fragmentManager.findFragmentByTag(TAG) as? ChoosePaymentOptionDialogFragment) ?: ChoosePaymentOptionDialogFragment()
            // The listener is kept only in this field, not in the arguments bundle, so it is
            // reapplied on each call.
            dialogFragment.payOptionListener = payOptionListener
            dialogFragment.arguments = bundleOf(
                "koboAmount" to (koboAmount ?: 0.0),
                "onlyCards" to onlyCards,
                "showDollarStash" to showDollarStash,
                "selectedCardId" to selectedCardId,
                "showAddCard" to showAddCard
            )
            // An already-added instance is not shown again; it keeps its current view, and the new
            // arguments are read only the next time the view is created.
            if (!dialogFragment.isAdded) dialogFragment.show(fragmentManager, TAG)
        }
    }
}
