/*
 * Hosts the transactions screen as a tabbed pager whose pages come from TransactionsPagerAdapter,
 * with savings, investments and withdrawal tab titles. The binding exists only between
 * onViewCreated and onDestroyView.
 */
package com.beldavik.android.user.transactions

import adapters.TransactionsPagerAdapter
import android.os.Bundle
import android.view.View
import com.beldavik.android.R
import com.beldavik.android.user.other.base.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import databinding.TransactionsBinding

class TransactionsFragment : BaseFragment(R.layout.fragment_transactions) {

    private var _binding: TransactionsBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView has cleared the backing field.
     */
    private val binding get() = _binding!!

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = TransactionsBinding.bind(view)

        // Pages are child fragments tied to the view's lifecycle, so they go away with this view
        // rather than with the fragment.
        val adapter = TransactionsPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        binding.viewPagerTransactions.adapter = adapter

        // attach links tabs to pages; positions 0 to 2 get string resources and any other position
        // gets no title.
        TabLayoutMediator(
            binding.transactionTabLayout,
            binding.viewPagerTransactions
        ) { tab, position ->
            tab.text = when (position) {
                0 -> getString(R.string.savings_tab_title)
                1 -> getString(R.string.investments_tab_title)
                2 -> getString(R.string.withdrawal_tab_title)
                else -> null
            }

        }.attach()
    }


}
