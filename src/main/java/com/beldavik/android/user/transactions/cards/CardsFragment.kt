/*
 * Shows the user's saved cards as a paged, pull-to-refresh list and opens a card's details screen
 * when one is tapped. The activity-scoped view model supplies a flow of paging data, which the
 * adapter takes in while the view exists. The adapter's load states then drive the spinner, the
 * loading layout, the empty text and the error messages. A reload is triggered by a swipe, by the
 * add-card dialog's progress callback, or by the companion flag on the next resume.
 */
package com.beldavik.android.user.transactions.cards

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import planlist.CardClickListener as CardSelectionListener
import bank.list.CardListAdapter as CardsAdapter
import com.beldavik.android.payment.cards.AddCardDialogFragment
import com.beldavik.android.R
import com.beldavik.android.data.models.Card
import com.beldavik.android.user.transactions.cards.viewmodels.CardsViewModel
import com.beldavik.android.user.transactions.details.CardDetailsActivity
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import app.util.showNoInternetSheet as showConnectionErrorDialog
import app.util.showErrorSnackbar as showErrorMessage
import app.binding.CardsListBinding

@AndroidEntryPoint
class CardsFragment : Hilt_CardsFragment(R.layout.fragment_cards), CardSelectionListener,
    AddCardDialogFragment.ProgressListener {

    private var binding: CardsListBinding? = null

    /**
     * Throws if read outside the span from onViewCreated to onDestroyView, since binding is null
     * there.
     */
    private val requireBinding get() = binding!!

    private lateinit var cardsAdapter: CardsAdapter

    /**
     * Scoped to the host activity, so the same view model and its card flow outlive this
     * fragment's view.
     */
    private val requireViewModel by activityViewModels<CardsViewModel>()

    private fun refreshCards() {
        // Asks the adapter for a new refresh load, which the load-state observer then shows as the
        // Loading state.
        cardsAdapter.refresh()
    }

    private fun onAddCardClicked(view: View) {
        beldavikEvent.trackAddCardOptionClicked()
        AddCardDialogFragment.showAddToDefaultPlan(childFragmentManager, this)
    }

    /**
     * Called back by the add-card dialog, so a card added there appears without a manual swipe.
     */
    override fun onDismissed() {
        cardsAdapter.refresh()
    }

    override fun onCardSelected(card: Card) {
        beldavikEvent.trackCardSelected()
        val intent = Intent(activity, CardDetailsActivity::class.java)
        // The details screen gets only the card's id, under the key cardID.
        intent.putExtra(
            "cardID", card.id
        )
        startActivity(intent)
    }

    override fun onDestroyView() {
        // Dropped so the destroyed view is not held; any later requireBinding call fails until the
        // next onViewCreated.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = CardsListBinding.bind(view)

        // A new adapter is made each time the view is created, replacing the lateinit value used
        // by the refresh paths.
        cardsAdapter = CardsAdapter().apply {
            setListener(this@CardsFragment)
        }

        requireBinding.cardsRecycler.adapter = cardsAdapter

        val lifeCycleOwner = viewLifecycleOwner
        lifeCycleOwner.lifecycleScope.launch {
            // Collection is cancelled with the view. collectLatest cancels an unfinished
            // submitData when newer paging data arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                requireViewModel.cardsFlow.distinctUntilChanged().collectLatest { pagingData ->
                    cardsAdapter.submitData(pagingData)
                }
            }
        }

        cardsAdapter.loadStateFlow.asLiveData().observe(viewLifecycleOwner) { loadState ->
            val itemCount = cardsAdapter.itemCount
            // Measured when each load-state update arrives, so it reflects the items already
            // shown.
            val empty = itemCount == 0
            requireBinding.cardsRecycler.isGone = empty
            when (loadState.refresh) {
                is LoadState.Loading -> {
                    requireBinding.noDataTextView.isGone = true
                    requireBinding.swipeContainer.isRefreshing = true
                    // The full loading layout covers only an empty list. With, say, 5 cards shown,
                    // only the swipe spinner appears and the list stays visible.
                    requireBinding.loadingLayout.isVisible = empty
                }

                else -> {
                    requireBinding.swipeContainer.isRefreshing = false
                    // The empty text needs a remote mediator and a local source that is no longer
                    // refreshing, so an empty cache mid-fetch is not reported as no cards.
                    requireBinding.noDataTextView.isVisible =
                        empty && loadState.mediator != null && loadState.source.refresh !is LoadState.Loading
                    requireBinding.loadingLayout.isGone = true

                    if (loadState.mediator != null && loadState.source.refresh !is LoadState.Loading) {
                        beldavikEvent.setNotAddedCardProperty(cardsAdapter.itemCount == 0)
                    }
                }
            }

            // When several loads failed, the first error is taken in the order append, then
            // prepend, then refresh.
            val errorState = loadState.append as? LoadState.Error
                ?: loadState.prepend as? LoadState.Error ?: loadState.refresh as? LoadState.Error

            // Network failures get the connection sheet. Other errors show a snackbar only when
            // they carry a message.
            errorState?.let { error ->
                when (error.error) {
                    is IOException -> showConnectionErrorDialog(childFragmentManager)
                    else -> error.error.message?.let { message ->
                        showErrorMessage(this@CardsFragment, message)
                    }
                }
            }
        }

        requireBinding.swipeContainer.setColorSchemeResources(
            R.color.refresh_progress_1, R.color.refresh_progress_2, R.color.refresh_progress_3
        )

        // A swipe runs the same adapter refresh as the dialog callback.
        requireBinding.swipeContainer.setOnRefreshListener { refreshCards() }

        requireBinding.addCardFab.setOnClickListener { onAddCardClicked(it) }
    }

    override fun onResume() {
        super.onResume()
        // Set by the full-screen card form once it has added a card; one request causes one reload.
        if (refreshCards) {
            refreshCards = false
            cardsAdapter.refresh()
        }
    }

    companion object {
        /** When set, the card list is reloaded on its next resume. */
        var refreshCards = false
    }
}
