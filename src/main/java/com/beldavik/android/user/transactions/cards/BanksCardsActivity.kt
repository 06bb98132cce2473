/*
 * Hosts a two-page pager of cards and banks under a collapsing toolbar with a custom font and dark
 * title colour. TabLayoutMediator keeps the tabs and pages in sync. The up button closes the
 * activity.
 */
package com.beldavik.android.user.transactions.cards

import adapters.BanksCardsPagerAdapter
import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.beldavik.android.R
import com.google.android.material.tabs.TabLayoutMediator
import databinding.ActivityBanksCardsBinding

class BanksCardsActivity : Hilt_BanksCardsActivity() {

    lateinit var binding: ActivityBanksCardsBinding

    private fun setupToolbar(){
        // Needs binding to be set, which is why onCreate inflates it before calling setupToolbar.
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.u(false)
        supportActionBar!!.s(true)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before setupToolbar, because binding is lateinit and setupToolbar reads
        // binding.toolbar.
        binding = ActivityBanksCardsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()


        // The same font is used for the expanded and collapsed titles, so the title keeps one
        // typeface while it collapses.
        val typeface = ResourcesCompat.getFont(this, R.font.circular_semibold)
        binding.collapsingToolbar.collapsedTitleTypeface = typeface
        binding.collapsingToolbar.expandedTitleTypeface = typeface

        binding.collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, R.color.colorTextDark))
        binding.collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.colorTextDark))

        // Built from the activity's own fragment manager and lifecycle, so the page fragments
        // belong to this activity.
        val adapter = BanksCardsPagerAdapter(supportFragmentManager, lifecycle)
        binding.viewPager.adapter = adapter

        TabLayoutMediator(binding.tabLayout, binding.viewPager){ tab, pos ->
            tab.r(
                when(pos){
                    // Only position 0 gets the card title, and every other position gets the bank
                    // title. A third page would also be labelled as banks.
                    0 -> getString(R.string.card_tab_title)
                    else -> getString(R.string.bank_tab_title)
                }
            )
        }.a()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId){
            // The toolbar's home button finishes the activity and returns true to consume the
            // event. Other items go to super.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
