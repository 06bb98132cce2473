/*
 * Shows a collapsing-toolbar screen with a tab strip bound to a pager, whose pages come from the
 * pager adapter built on the fragment manager and lifecycle. onCreate inflates the binding, sets
 * up the toolbar and styles the collapsing title. It then sets the adapter, attaches the
 * TabLayoutMediator and finally selects the page named by the "pos" extra. Tab titles are assigned
 * per position by applyTabTitle.
 */
package com.beldavik.android.user.transactions

import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.binding.BanksCardsBinding
import bank.list.TransactionsPagerAdapter as BanksPagerAdapter
import com.beldavik.android.R
import com.beldavik.android.user.other.base.LogoutActivityBase
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BanksCardsActivity : LogoutActivityBase() {

    lateinit var binding: BanksCardsBinding

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BanksCardsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()

        // Both title states use the same font and colour, so the title keeps its look while the
        // toolbar collapses.
        val font = ResourcesCompat.getFont(this, R.font.circular_semibold)
        binding.collapsingToolbar.setCollapsedTitleTypeface(font)
        binding.collapsingToolbar.setExpandedTitleTypeface(font)

        binding.collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, R.color.colorTextDark))
        binding.collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.colorTextDark))

        val adapter = BanksPagerAdapter(supportFragmentManager, lifecycle)
        binding.viewPager.adapter = adapter

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            applyTabTitle(tab, position)
        }.attach()
        // This is set after the mediator attaches, so the tab strip follows the chosen page. It
        // defaults to 0, the first page.
        binding.viewPager.currentItem = intent.getIntExtra("pos", 0)
    }

    private fun applyTabTitle(tab: TabLayout.Tab, position: Int) {
        // Position 0 gets the card title and every other position gets the bank title; for
        // example, position 1 shows the bank title.
        tab.setText(getString(if (position == 0) R.string.card_tab_title else R.string.bank_tab_title))
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Up finishes this screen directly instead of going through the back dispatcher.
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

}
