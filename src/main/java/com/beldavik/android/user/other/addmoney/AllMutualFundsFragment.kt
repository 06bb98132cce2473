/*
 * A full-screen dialog with three paged fund lists, each fed by its own flow from the
 * activity-scoped MutualFundsViewModel. The lists are collected only while the view is at least
 * STARTED. Choosing a fund opens MutualFundBuyPickAmountFragment on the activity's manager,
 * forwarding sessionID, entryPoint and paymentMethod from this fragment's arguments, then
 * dismisses this dialog. show reuses an existing instance found by tag.
 */
package com.beldavik.android.user.other.addmoney

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.AllMutualFundsBinding
import app.funds.FundPagingAdapter
import app.funds.LayoutStyle
import app.funds.MutualFundSelectionListener
import app.util.FundingSource
import com.beldavik.android.R
import com.beldavik.android.data.models.MutualFund
import com.beldavik.android.mutualfunds.regularportfolio.buyfund.MutualFundBuyPickAmountFragment
import com.beldavik.android.mutualfunds.regularportfolio.listing.viewmodels.MutualFundsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Every mutual fund, by risk (conservative, moderate, aggressive), opened by the recommended
 * funds' "See all" with that sheet's arguments. Picking one opens the amount step.
 */
class AllMutualFundsFragment : DialogFragment(), MutualFundSelectionListener {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws NullPointerException.
     */
    private var _binding: AllMutualFundsBinding? = null
    private val binding get() = _binding!!

    /**
     * activityViewModels shares one instance with the activity and its other fragments, so it
     * outlives this dialog.
     */
    private val viewModel: MutualFundsViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives the dialog the app theme with a normal frame instead of the default dialog style.
        setStyle(STYLE_NORMAL, R.style.AppTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = AllMutualFundsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding releases the destroyed view hierarchy while the fragment instance
        // may live on.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dismissAllowingStateLoss still dismisses after state is saved, where dismiss would throw
        // IllegalStateException.
        binding.toolbar.setNavigationOnClickListener { dismissAllowingStateLoss() }

        // One adapter per risk section, each sending fund taps back to this fragment.
        val conservativeAdapter = FundPagingAdapter(LayoutStyle.VERTICAL).apply { setListener(this@AllMutualFundsFragment) }
        val moderateAdapter = FundPagingAdapter(LayoutStyle.VERTICAL).apply { setListener(this@AllMutualFundsFragment) }
        val aggressiveAdapter = FundPagingAdapter(LayoutStyle.VERTICAL).apply { setListener(this@AllMutualFundsFragment) }
        binding.conservativeRecyclerView.adapter = conservativeAdapter
        binding.moderateRecyclerView.adapter = moderateAdapter
        binding.aggressiveRecyclerView.adapter = aggressiveAdapter

        // Each chip scrolls to its section.
        binding.conservative.setOnClickListener { binding.nestedScrollview.smoothScrollTo(0, binding.header.top) }
        binding.moderate.setOnClickListener { binding.nestedScrollview.smoothScrollTo(0, binding.header2.top) }
        binding.aggressive.setOnClickListener { binding.nestedScrollview.smoothScrollTo(0, binding.header3.top) }

        viewLifecycleOwner.lifecycleScope.launch {
            // Cancels the three collectors when the view drops below STARTED and relaunches them
            // on return; separate launches keep one list's stream from blocking the others.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.getTypeOneFunds().collectLatest {
                        // Hides the loader on the first emission; collectLatest cancels a pending
                        // submitData when newer paging data arrives.
                        binding.loadingLayout1.visibility = View.GONE
                        conservativeAdapter.submitData(it)
                    }
                }
                launch {
                    viewModel.getTypeTwoFunds().collectLatest {
                        binding.loadingLayout2.visibility = View.GONE
                        moderateAdapter.submitData(it)
                    }
                }
                launch {
                    viewModel.getTypeThreeFunds().collectLatest {
                        binding.loadingLayout3.visibility = View.GONE
                        aggressiveAdapter.submitData(it)
                    }
                }
            }
        }
    }

    override fun onMutualFundSelected(mutualFund: MutualFund) {
        // activity is null once detached, and then the tap does nothing.
        activity?.let {
            // requireArguments throws IllegalStateException if no arguments were set; missing
            // strings are passed as empty.
            MutualFundBuyPickAmountFragment.show(
                it.supportFragmentManager,
                mutualFund.id,
                mutualFund.isEurobond,
                requireArguments().getString("sessionID") ?: "",
                requireArguments().getString("entryPoint") ?: "",
                paymentMethod = BundleCompat.getParcelable(requireArguments(), "paymentMethod", FundingSource::class.java)
            )
            // This dialog closes after the amount step has been shown.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * A found instance gets the new arguments, but if it is already added the method returns
         * without showing it again.
         */
        fun show(fragmentManager: FragmentManager, arguments: Bundle) {
            val fragment = fragmentManager.findFragmentByTag("All mutual funds") as? AllMutualFundsFragment ?: AllMutualFundsFragment()
            fragment.arguments = arguments
            if (fragment.isAdded) return
            fragment.show(fragmentManager, "All mutual funds")
        }
    }
}
