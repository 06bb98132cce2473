/*
 * Runs the ambassadors onboarding: a ViewPager2 of pages from AmbassadorsOnboardingPagerAdapter,
 * with an indicator that follows the selected page. A next button marks onboarding done and moves
 * on to AmbassadorsActivity.
 */
package com.beldavik.android.ambassadors

import adapters.AmbassadorsOnboardingPagerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityAmbassadorsOnboardingBinding

@AndroidEntryPoint
class AmbassadorsOnboardingActivity : Hilt_AmbassadorsOnboardingActivity() {
    private lateinit var binding : ActivityAmbassadorsOnboardingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAmbassadorsOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val adapter = AmbassadorsOnboardingPagerAdapter(supportFragmentManager, lifecycle)
        binding.viewPager.adapter = adapter

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position : Int){
                // Without this callback the indicator would stay on its first dot while the user
                // swipes.
                binding.indicator.setSelection(position)
            }
        })
        binding.nextButton.setOnClickListener { openAmbassadors(it) }
    }

    private fun openAmbassadors(view : View){
        // The preference is written before leaving, so it is stored even though this activity
        // finishes right after.
        getAppPrefs().setAmbassadorsOnboardingDone()
        startActivity(Intent(this, AmbassadorsActivity::class.java))
        // Finishing takes onboarding off the back stack, so Back from AmbassadorsActivity does not
        // return here.
        finish()
    }
}
