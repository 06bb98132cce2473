/*
 * Shows a three-page introduction to mutual funds, with an invest button on the last page that
 * records the introduction as seen and closes the screen. Each OnboardingPage holds an image, a
 * styled title and a body text, and the list is handed to OnboardingPagerAdapter. A page-change
 * callback keeps the button visibility and the indicator in step with the current position. The
 * first two titles draw their leading words in colorTextDark70.
 */
package com.beldavik.android.mutualfunds.onboarding

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.viewpager2.widget.ViewPager2
import com.beldavik.android.R
import com.beldavik.android.user.other.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import databinding.MutualFundOnboardingBinding
import common.ViewUtils

@AndroidEntryPoint
class MutualFundOnboardingActivity : BaseActivity() {
    private lateinit var binding: MutualFundOnboardingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MutualFundOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // Relies on setSupportActionBar just above having installed the toolbar, so the action bar
        // is non-null here.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        // List order sets page positions: the third entry must stay last for the position check in
        // the callback below.
        val pages = listOf(
            OnboardingPage(
                R.drawable.illo_1,
                buildSpannedString {
                    color(ContextCompat.getColor(this@MutualFundOnboardingActivity, R.color.colorTextDark70)) {
                        append("What are ")
                    }
                    append("mutual funds?")
                },
                "They pool money from various investors like you to invest in instruments like stocks, bonds, real estate, treasury bills."
            ),
            OnboardingPage(
                R.drawable.illo_2,
                buildSpannedString {
                    color(ContextCompat.getColor(this@MutualFundOnboardingActivity, R.color.colorTextDark70)) {
                        append("Your ")
                    }
                    append("units")
                },
                "Mutual funds are sold in units (slices). To invest in a fund, you buy its units."
            ),
            OnboardingPage(
                R.drawable.illo_3,
                buildSpannedString {
                    append("How you earn")
                },
                "You earn either in the form of interests or capital gains. Capital gains refer to selling your units for more than you bought it."
            )
        )
        val adapter = OnboardingPagerAdapter(pages)
        binding.pager.adapter = adapter
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Position 2 is fixed in code, so adding or removing pages means changing it. The
            // indicator receives the same zero-based position.
            override fun onPageSelected(position: Int) {
                // The invest button only appears on the last page
                binding.investNowButton.visibility = if (position == 2) View.VISIBLE else View.GONE
                binding.indicator.setSelection(position)
            }
        })
        // The method reference matches the View-taking click listener signature; the view argument
        // is not used.
        binding.investNowButton.setOnClickListener(::onInvestNowClick)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Makes the toolbar up arrow act like the back key rather than calling finish
                // directly.
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun onInvestNowClick(view: View) {
        // Stores "1" under mutualFundOnboardingSeen through BaseActivity's preferences() before
        // finishing, so the flag is written before the screen closes.
        preferences().putString("mutualFundOnboardingSeen", "1")
        finish()
    }
}
