/*
 * Shows one payment account with pull-to-refresh and a Naira/Dollar tab pager. onCreate sets up
 * the toolbar, refresh control, pager and tabs, then observes the view model's accountState. Each
 * emitted state goes through updateUi, which toggles the spinner, fills the header, decides
 * whether tabs show and may open WhatBankFragment once. The companion's pendingReload flag is
 * shared by every instance, can be set from other code, and is consumed in onResume to call
 * viewModel.refresh.
 */
package com.beldavik.android.payment

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.beldavik.android.data.models.UserBank
import com.beldavik.android.data.network.models.PaymentAccount
import com.beldavik.android.payment.fragments.WhatBankFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import adapters.PaymentPagerAdapter
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityPaymentDetailsBinding
import app.util.applyEdgeToEdge
import app.format.loadImage as load
import kj.WhatBankViewModel
import resource.DialogState as EmptyResource
import resource.ErrorState as ErrorResource
import resource.LoadingState as LoadingResource
import resource.Resource
import resource.DataResource as SuccessResource
import com.beldavik.android.R.color as ColorIds
import app.util.showNoInternetSheet as showEmptyState
import app.util.showErrorSnackbar as showError

@AndroidEntryPoint
class PaymentDetailsActivity : Hilt_PaymentDetailsActivity() {
    private val viewModel: WhatBankViewModel by viewModels()
    /**
     * Becomes true the first time WhatBankFragment is shown, so later emissions in this instance
     * do not show it again; a recreated activity starts at false and relies on the
     * savedInstanceState check instead.
     */
    private var cardPrompted = false
    lateinit var binding: ActivityPaymentDetailsBinding

    interface BankSelectListener {
        fun onBankSelected(bank: UserBank)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPaymentDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        binding.swipeRefresh.setColorSchemeResources(
            ColorIds.refreshPrimary,
            ColorIds.refreshSecondary,
            ColorIds.refreshTertiary
        )
        binding.swipeRefresh.setOnRefreshListener { refreshData() }

        val adapter = PaymentPagerAdapter(supportFragmentManager, lifecycle)
        binding.viewPager.adapter = adapter
        // The mediator asks setTabTitle for a title for each page position the adapter reports.
        val tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            setTabTitle(tab, position)
        }
        tabLayoutMediator.attach()

        // Observing starts after the adapter is attached because updateUi calls
        // adapter.setShowTabs.
        observeState(adapter, savedInstanceState)

        binding.rootLayout.applyEdgeToEdge()
    }

    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        tab.text = when (position) {
            // Every position other than 0, for example 1, is titled "Dollar".
            0 -> "Naira"
            else -> "Dollar"
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun observeState(adapter: PaymentPagerAdapter, savedInstanceState: Bundle?) {
        viewModel.accountState.observe(this) { state: Resource<PaymentAccount> ->
            updateUi(state, adapter, savedInstanceState)
        }
    }

    private fun updateUi(
        state: Resource<PaymentAccount>,
        adapter: PaymentPagerAdapter,
        savedInstanceState: Bundle?
    ) {
        // The spinner shows only for loading states, so success, error and empty states all stop
        // it.
        val isLoading = state is LoadingResource
        binding.swipeRefresh.isRefreshing = isLoading

        when (state) {
            is LoadingResource, is SuccessResource -> {
                // Loading and success states both render whatever data they carry, so cached data
                // can show during a refresh; null data leaves the views unchanged.
                state.data?.let { account ->
                    val channels = account.channels
                    // Tabs show only when the USD channel has at least one bank or card, for
                    // example no USD banks but one USD card gives true; the divider is hidden
                    // exactly when tabs are visible.
                    val hasTabs =
                        !channels?.usd?.banks.isNullOrEmpty() || !channels?.usd?.cards.isNullOrEmpty()
                    binding.tabLayout.isVisible = hasTabs
                    binding.accountName.text = account.name
                    binding.badge.isVisible = account.isDefault
                    binding.divider.isGone = hasTabs

                    val srcLogo = account.sourceBankLogo
                    // A null or empty logo leaves the previously loaded image in place.
                    if (!srcLogo.isNullOrEmpty()) {
                        binding.bankLogo.load(srcLogo)
                    }

                    adapter.setShowTabs(hasTabs)

                    // Prompt once for the bank of a saved card while no source bank is set
                    val srcCode = account.sourceBankCode
                    // No prompt when a source bank code exists, when the activity was restored
                    // from saved state, or when this instance already prompted.
                    if (!srcCode.isNullOrEmpty() || savedInstanceState != null || cardPrompted) return@let
                    // NGN cards take precedence over USD cards; with no card at all cardPrompted
                    // stays false, so a later emission can still prompt.
                    val card = channels?.ngn?.cards?.firstOrNull()
                        ?: channels?.usd?.cards?.firstOrNull()
                        ?: return@let
                    cardPrompted = true
                    WhatBankFragment.show(
                        supportFragmentManager, card.id, card.cardBank,
                        if (card.currency == "NGN") "naira" else "dollar"
                    )
                }
            }

            is ErrorResource -> showError(state.message)
            is EmptyResource -> showEmptyState(supportFragmentManager)
        }
    }

    private fun refreshData() {
        viewModel.refresh()
    }

    companion object {
        // Makes the next onResume reload the account
        private var pendingReload = false
        /**
         * Companion state lives for the whole process and is shared by all instances, not just the
         * visible one.
         */
        fun setPendingReload(value: Boolean) {
            pendingReload = value
        }

        /**
         * Has the same effect as setPendingReload.
         */
        fun setRefreshNeeded(value: Boolean) = setPendingReload(value)
    }

    override fun onResume() {
        super.onResume()
        if (pendingReload) {
            // The flag is cleared before refreshing, so one request causes only one reload.
            pendingReload = false
            viewModel.refresh()
        }
    }
}
