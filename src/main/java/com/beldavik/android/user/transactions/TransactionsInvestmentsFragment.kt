/*
 * Shows investment transactions as two tabbed pages supplied by InvestmentsPagerAdapter. View
 * binding is held only from onViewCreated until onDestroyView, in the same way as the parent
 * transactions screen.
 */
package com.beldavik.android.user.transactions

import android.os.Bundle
import android.view.View
import com.beldavik.android.R
import com.beldavik.android.user.other.base.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import investments.InvestmentsPagerAdapter
import databinding.TransactionsInvestmentsBinding

class TransactionsInvestmentsFragment : BaseFragment(R.layout.fragment_transaction_investments) {

    private var _binding: TransactionsInvestmentsBinding? = null
    private val binding get() = _binding!!

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = TransactionsInvestmentsBinding.bind(view)

        // The child fragment manager and the view lifecycle scope the pages to this fragment's
        // view.
        val adapter = InvestmentsPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        binding.viewPagerTransactionsInvestment.adapter = adapter

        TabLayoutMediator(
            binding.transactionInvestmentTabLayout,
            binding.viewPagerTransactionsInvestment
        ) { tab, position ->
            tab.text = when(position) {
                0 -> "BUY"
                1 -> "SELL"
                else -> "BUY"
            }

        }.attach()
    }


}
