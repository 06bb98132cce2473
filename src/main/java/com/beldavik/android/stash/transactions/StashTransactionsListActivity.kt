/*
 * Shows a paged, refreshable list of transactions for either the dollar side or the naira side,
 * chosen once from the "isDollar" intent extra. Chips filter the list by all, inflow or outflow.
 * Each chip writes 0, 1 or 2 into the view model's filter state. One coroutine collects that
 * filter to check the matching chip and set the empty text, while another collects the paging
 * stream into the adapter. Adapter load states then drive the list, spinner, loading layout, empty
 * message and error display, and tapping a row opens the single-transaction screen.
 */
package com.beldavik.android.stash.transactions

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import com.beldavik.android.R
import com.beldavik.android.data.models.Transaction
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivityStashTransactionsListBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.transactions.TransactionClickListener
import app.util.showErrorSnackbar as showErrorMessage
import app.util.showNoInternetSheet as showNetworkErrorDialog
import java.io.IOException

@AndroidEntryPoint
class StashTransactionsListActivity : Hilt_StashTransactionsListActivity(), TransactionClickListener {
    private val viewModel: WalletTransactionViewModel by viewModels()

    private lateinit var binding: ActivityStashTransactionsListBinding
    /**
     * Read once in onCreate before the adapter and both collectors are built; every later choice
     * between dollar and naira view-model members depends on it.
     */
    private var isDollar = false

    private lateinit var transactionsAdapter: PagingTransactionsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStashTransactionsListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.groupSavingsPreferencesToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        binding.refreshLayout.setColorSchemeResources(
            R.color.refresh_progress_1,
            R.color.refresh_progress_2,
            R.color.refresh_progress_3
        )

        binding.refreshLayout.setOnRefreshListener {
            // Reloads the paging data from scratch; the spinner state is then set by the
            // load-state observer, not here.
            transactionsAdapter.refresh()
        }

        // A missing extra defaults to false, so the naira streams and filter are used.
        isDollar = intent.getBooleanExtra("isDollar", false)

        // Must be assigned before the collectors and observer below, which all use this lateinit
        // adapter.
        transactionsAdapter = PagingTransactionsAdapter(customDataSource.email, isDollar)
        binding.stashTransactionsList.adapter = transactionsAdapter
        transactionsAdapter.setListener(this)

        lifecycleScope.launch {
            // CREATED keeps collecting while the activity is stopped; collectLatest drops a
            // pending chip update if a newer filter value arrives.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                val flow = if (isDollar) viewModel.dollarTransactionFilter() else viewModel.nairaTransactionFilter()
                flow.collectLatest {
                    updateTabSelection(it)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest cancels an unfinished submitData whenever a newer PagingData is
                // emitted.
                val flow = if (isDollar) viewModel.dollarTransactionPages() else viewModel.nairaTransactionPages()

                flow.collectLatest { pagingData ->
                    transactionsAdapter.submitData(pagingData)
                }
            }
        }

        transactionsAdapter.loadStateFlow.asLiveData()
            .observe(this@StashTransactionsListActivity) { combinedLoadStates ->
                binding.stashTransactionsList.isVisible = transactionsAdapter.itemCount != 0

                if (combinedLoadStates.refresh is LoadState.Loading) {
                    // A refresh is in progress
                    binding.emptyStash.visibility = View.GONE
                    // With items already shown, a refresh uses the swipe spinner; with none, the
                    // full loading layout is shown instead, e.g. itemCount 0 gives isRefreshing
                    // false and loadingLayout VISIBLE.
                    binding.refreshLayout.isRefreshing = transactionsAdapter.itemCount != 0
                    binding.loadingLayout.visibility =
                        if (transactionsAdapter.itemCount != 0) View.GONE else View.VISIBLE
                } else {
                    binding.refreshLayout.isRefreshing = false
                    // True whenever the adapter reports mediator load states at all, whatever
                    // their values; it does not check for LoadState.Error.
                    val error = combinedLoadStates.mediator != null

                    // The empty message needs all three conditions: no items, a non-null mediator,
                    // and source.refresh not Loading.
                    binding.emptyStash.isVisible = (transactionsAdapter.itemCount == 0 &&
                            error && combinedLoadStates.source.refresh !is LoadState.Loading)
                    // Outside a refresh in progress, the loading layout is always hidden.
                    binding.loadingLayout.visibility = View.GONE
                }

                // determine which among the loadstates actually
                // returns error and then render it
                (combinedLoadStates.prepend as? LoadState.Error
                    ?: combinedLoadStates.append as? LoadState.Error
                    ?: combinedLoadStates.refresh as? LoadState.Error)?.let {
                    // Only the first Error is rendered, checked in the order prepend, append, refresh. A null
                    // throwable or a null message shows nothing.
                    when (val throwable = it.error ?: return@let) {
                        is IOException -> {
                            // An IOException is shown as the network sheet; any other throwable
                            // shows its message in a snackbar.
                            showNetworkErrorDialog(supportFragmentManager)
                        }

                        else -> showErrorMessage(
                            this@StashTransactionsListActivity,
                            throwable.message ?: return@let
                        )
                    }
                }
            }

        // Each chip only sets the filter value; the checked chip and the empty text then follow
        // from the filter collector calling updateTabSelection.
        binding.chipAll.setOnClickListener {
            (if (isDollar) viewModel.dollarTransactionFilter() else viewModel.nairaTransactionFilter()).value = 0
        }
        binding.chipInflow.setOnClickListener {
            (if (isDollar) viewModel.dollarTransactionFilter() else viewModel.nairaTransactionFilter()).value = 1
        }
        binding.chipOutflow.setOnClickListener {
            (if (isDollar) viewModel.dollarTransactionFilter() else viewModel.nairaTransactionFilter()).value = 2
        }
    }


    /**
     * Maps the filter value to the checked chip and the empty-state text; any value other than 1
     * or 2, including 0, selects All.
     */
    private fun updateTabSelection(tab: Int) {
        when (tab) {
            1 -> {
                binding.chipInflow.isChecked = true
                binding.emptyStash.text = "You don't have any inflows."
            }

            2 -> {
                binding.chipOutflow.isChecked = true
                binding.emptyStash.text = "You don't have any outflows."
            }

            else -> {
                binding.chipAll.isChecked = true
                binding.emptyStash.text = "You haven't made any transactions"
            }
        }
    }

    override fun onTransactionClicked(txn: Transaction) {
        val intent = Intent(this, StashTransactionActivity::class.java)
        // The extras keyed "txnID" and "stashId" carry the clicked row's ids to
        // StashTransactionActivity.
        intent.putExtra("txnID", txn.id)
        intent.putExtra("stashId", txn.stashId)
        startActivity(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow enabled in onCreate acts as back; other items go to the default
        // handling.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
