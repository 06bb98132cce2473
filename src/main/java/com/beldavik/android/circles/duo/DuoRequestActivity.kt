/*
 * Hosts a two-tab ViewPager2 of sent and received duo requests under a collapsing toolbar. The
 * first page shown comes from the "pos" intent extra, and DuoOnboardingFragment sets it to 1 to
 * open on received requests. An event is logged whenever the received tab is selected. The
 * activity-scoped DuoViewModel is refreshed on every resume, including the first.
 */
package com.beldavik.android.circles.duo

import adapters.DuoRequestPagerAdapter
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager2.widget.ViewPager2
import com.beldavik.android.R
import com.beldavik.android.circles.duo.viewmodels.DuoViewModel
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityDuoRequestBinding

@AndroidEntryPoint
class DuoRequestActivity : Hilt_DuoRequestActivity() {

    private val viewModel: DuoViewModel by viewModels()

    private lateinit var binding: ActivityDuoRequestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDuoRequestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // The !! holds because setSupportActionBar has just installed the toolbar; the up arrow is
        // handled in onOptionsItemSelected.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        val typeFace = ResourcesCompat.getFont(this, R.font.circular_semibold)
        binding.collapsingToolbar.apply {
            setCollapsedTitleTypeface(typeFace)
            setExpandedTitleTypeface(typeFace)
            setExpandedTitleColor(ContextCompat.getColor(this@DuoRequestActivity, R.color.colorTextDark))
            setCollapsedTitleTextColor(ContextCompat.getColor(this@DuoRequestActivity, R.color.colorWhite))
        }

        binding.viewPager.adapter = DuoRequestPagerAdapter(supportFragmentManager, lifecycle)
        // Labels are set by position, so any page beyond index 1 would get no tab text.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            when (position) {
                0 -> { tab.text = "Sent Requests" }
                1 -> { tab.text = "Received Requests" }
            }
        }.attach()
        // Defaults to 0, the sent tab; passing false jumps to the page without a scroll animation.
        val position = intent.getIntExtra("pos", 0)
        binding.viewPager.setCurrentItem(position, false)

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(pos: Int) {
                super.onPageSelected(pos)
                if (pos == 1) {
                    beldavikEvent.receivedRequestsViewed()
                }
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow acts the same as the system back action.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        viewModel.refresh()
    }
}
