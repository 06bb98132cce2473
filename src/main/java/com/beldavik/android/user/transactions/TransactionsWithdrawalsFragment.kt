/*
 * Lists withdrawal transactions in a swipe-to-refresh RecyclerView fed by an activity-scoped
 * WithdrawalsTransactionViewModel. onViewCreated binds the view, attaches the decoration and
 * adapter, then observes the view model. Each Resource passes through handleState, which decides
 * what the refresher, the list, the no-transactions panel and the cannot-fetch panel show. Pulling
 * down calls refresh, and tapping a row opens WithdrawalDetailsActivity with that row's fields
 * copied into extras.
 */
package com.beldavik.android.user.transactions

import utils.TransactionItemDecoration
import common.ViewUtils
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.beldavik.android.R
import com.beldavik.android.user.other.base.BaseFragment
import com.beldavik.android.user.transactions.details.WithdrawalDetailsActivity
import com.beldavik.android.user.transactions.viewmodels.WithdrawalsTransactionViewModel
import dagger.hilt.android.AndroidEntryPoint
import models.WithdrawalTransaction
import resource.ErrorState
import resource.LoadingState
import resource.Resource
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess
import databinding.TransactionsWithdrawalsBinding
import adapters.TransactionsWithdrawalsAdapter

@AndroidEntryPoint
class TransactionsWithdrawalsFragment :
    BaseFragment(R.layout.fragment_transaction_withdrawal), TransactionsWithdrawalsAdapter.Listener {
    // View binding
    private var _binding: TransactionsWithdrawalsBinding? = null
    private val binding get() = _binding!!

    /**
     * Shared with the host activity, so the loaded list survives this fragment's view being
     * destroyed and rebuilt.
     */
    private val viewModel: WithdrawalsTransactionViewModel by activityViewModels()
    private lateinit var transactionsWithdrawalsAdapter: TransactionsWithdrawalsAdapter

    override fun onDestroyView() {
        // Clearing the binding first means any late access through binding fails at once instead
        // of touching a destroyed view.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = TransactionsWithdrawalsBinding.bind(view)

        // The decoration is added once per view; each onViewCreated binds a fresh RecyclerView, so
        // decorations do not stack.
        binding.rvWithdrawals.addItemDecoration(
            TransactionItemDecoration(requireContext())
        )

        transactionsWithdrawalsAdapter = TransactionsWithdrawalsAdapter()
        transactionsWithdrawalsAdapter.setListener(this)
        binding.rvWithdrawals.adapter = transactionsWithdrawalsAdapter

        // Tied to viewLifecycleOwner, so handleState only runs while _binding is set.
        viewModel.transactions.observe(viewLifecycleOwner) { handleState(it)}

        binding.transactionsWithdrawalsRefresher.setColorSchemeResources(
            R.color.refresh_progress_1,
            R.color.refresh_progress_2,
            R.color.refresh_progress_3
        )

        binding.transactionsWithdrawalsRefresher.setOnRefreshListener { viewModel.refresh() }
    }

    /**
     * For example, Loading with a null or empty list stops the spinner, hides the no-transactions
     * panel and shows cannot-fetch. Loading with three rows keeps the spinner going and shows
     * those three rows. Success must carry non-null data, because the !! throws otherwise.
     */
    private fun handleState(e: Resource<List<WithdrawalTransaction>>) {
        when (e) {
            is ResourceSuccess -> {
                showTransactions(e.data!!)
                binding.transactionsWithdrawalsRefresher.isRefreshing = false
            }

            is LoadingState -> {
                if (e.data.isNullOrEmpty()) {
                    binding.transactionsWithdrawalsRefresher.isRefreshing = false
                    binding.llyNoTransactions.isVisible = false
                    binding.llyCannotFetchTransactions.isVisible = true

                } else {
                    binding.transactionsWithdrawalsRefresher.isRefreshing = true
                    showTransactions(e.data)
                }
            }

            is ErrorState -> {
                // Cached data carried by the error is shown; without it, whatever list was already shown stays.
                binding.transactionsWithdrawalsRefresher.isRefreshing = false
                binding.llyCannotFetchTransactions.isVisible = false
                // takeIf drops an empty list, so an error never switches the screen to the
                // no-transactions panel.
                e.data?.takeIf { it.isNotEmpty() }?.let { showTransactions(it) }
            }

            is ResourceEmpty -> {
                binding.transactionsWithdrawalsRefresher.isRefreshing = false
                binding.llyCannotFetchTransactions.isVisible = false

                // The dialog goes on the child fragment manager, so it belongs to this fragment.
                ViewUtils.showDialog(childFragmentManager)
            }
        }
    }

    /**
     * Only a non-empty list reaches the adapter; for an empty list the RecyclerView is just
     * hidden. The cannot-fetch panel is hidden in both cases, so showing data clears an earlier
     * failure.
     */
    private fun showTransactions(data: List<WithdrawalTransaction>) {
        if (data.isNotEmpty()) {
            transactionsWithdrawalsAdapter.submitList(data)

            binding.rvWithdrawals.isVisible = true
            binding.llyNoTransactions.isVisible = false

        } else {
            binding.rvWithdrawals.isVisible = false
            binding.llyNoTransactions.isVisible = true
        }

        binding.llyCannotFetchTransactions.isVisible = false
    }

    /**
     * Each field goes into an extra under its own string key. Because extras are looked up by
     * name, WithdrawalDetailsActivity must read the same keys with matching types.
     */
    override fun onWithdrawalItemClick(withdrawals: WithdrawalTransaction) {
        val intent = Intent(context, WithdrawalDetailsActivity::class.java)
        val newBalance = withdrawals.newBalance
        val reference = withdrawals.reference
        val status = withdrawals.status
        val date = withdrawals.date
        val amount = withdrawals.amount
        val plan = withdrawals.plan
        val bankName = withdrawals.bankName
        val bankAccountNumber = withdrawals.bankAccountNumber

        intent.putExtra("plan", plan)
        intent.putExtra("amount", amount)
        intent.putExtra("date", date)
        intent.putExtra("status", status)
        intent.putExtra("reference", reference)
        intent.putExtra("newBalance", newBalance)
        intent.putExtra("bankName", bankName)
        intent.putExtra("bankAccountNumber", bankAccountNumber)

        startActivity(intent)
    }


}
