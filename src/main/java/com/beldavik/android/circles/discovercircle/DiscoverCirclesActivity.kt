/*
 * Hosts the discover-circles screen: a collapsing toolbar above tabs that are backed by a
 * ViewPager2. TabLayoutMediator keeps the tabs and pages in sync, and tab titles come from
 * position. The second tab gets a custom badge view, which the tab listeners recolour on
 * selection. Landing on the first page notifies the view model. The screen opens on the page given
 * by the "pos" extra. The menu's search item opens the searchable circle screen.
 */
package com.beldavik.android.circles.discovercircle

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager2.widget.ViewPager2
import com.beldavik.android.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import databinding.DiscoverCirclesBinding
import databinding.NewBadgeBinding
import com.beldavik.android.user.other.base.BaseActivity

@AndroidEntryPoint
class DiscoverCirclesActivity : BaseActivity() {

    companion object {
        /**
         * Maps position 0, and any position other than 1 or 2, to "Challenges". For example,
         * position 2 gives "Donations".
         */
        private fun applyTabTitle(tab: TabLayout.Tab, position: Int) {
            tab.text = when (position) {
                1 -> "Duo"
                2 -> "Donations"
                else -> "Challenges"
            }
        }
    }

    private lateinit var binding: DiscoverCirclesBinding
    private val viewModel: DiscoverCirclesViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DiscoverCirclesBinding.inflate(layoutInflater)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The toolbar must already be set as the support action bar, or these non-null assertions
        // would throw.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        supportActionBar!!.setDisplayShowTitleEnabled(false)
        // The same font object is used for both the expanded and collapsed title, so only the
        // colour differs between the two states.
        ResourcesCompat.getFont(this, R.font.circular_semibold).also {
            binding.collapsingToolbar.setCollapsedTitleTypeface(it)
            binding.collapsingToolbar.setExpandedTitleTypeface(it)
        }
        binding.collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(this, R.color.colorTextDark))
        binding.collapsingToolbar.setCollapsedTitleTextColor(
            ContextCompat.getColor(
                this,
                R.color.colorWhite,
            ),
        )

        // The adapter gets the activity's fragment manager and lifecycle, so the page fragments
        // follow this activity's lifecycle.
        val pagerAdapter = DiscoverCirclesPagerAdapter(supportFragmentManager, lifecycle)
        binding.viewPager.adapter = pagerAdapter

        // attach() fills in the tabs from the pager adapter and keeps tab selection and page
        // swipes in sync.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
        ) { tab: TabLayout.Tab, position: Int ->
            applyTabTitle(tab, position)
        }.attach()

        // Only tab 1 gets a custom view here, so the tab listeners below, which act only on tabs
        // with a custom view, only ever recolour that tab.
        binding.tabLayout.getTabAt(1)?.setCustomView(R.layout.new_badge)
        // Registered before the setCurrentItem call below, so a start position passed in the
        // intent also passes through here.
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Fires each time the first page becomes selected, so the view model may be notified
            // more than once per visit to this screen.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == 0) {
                    viewModel.onChallengesTabSelected()
                }
            }
        })

        binding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // Selecting and reselecting a tab both colour its badge title with the primary colour.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.let {
                    val v = NewBadgeBinding.bind(it)
                    v.title.setTextColor(ContextCompat.getColor(this@DiscoverCirclesActivity, R.color.colorPrimary))
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.customView?.let {
                    val v = NewBadgeBinding.bind(it)
                    v.title.setTextColor(ContextCompat.getColor(this@DiscoverCirclesActivity, R.color.colorPrimary))
                }
            }

            // A tab that loses selection has its badge title switched back to the grey accent
            // colour.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.let {
                    val v = NewBadgeBinding.bind(it)
                    v.title.setTextColor(ContextCompat.getColor(this@DiscoverCirclesActivity, R.color.colorAccentGrey))
                }
            }
        })

        // go to the position passed in the intent, if there is one
        val savedPos = intent.getIntExtra("pos", 0)
        // Without a "pos" extra the screen opens on page 0. Passing false jumps straight to the
        // page without a swipe animation.
        binding.viewPager.setCurrentItem(savedPos, false)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.discover_circle_menu, menu)
        return true
    }

    /**
     * The home and search items report the event as handled by returning true. Any other item is
     * passed to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.search -> {
                // Applies the same fade pair that the search screen uses when it closes.
                startActivity(Intent(this, DiscoverCircleSearchableActivity::class.java))
                overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit)
            }
            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }
}
