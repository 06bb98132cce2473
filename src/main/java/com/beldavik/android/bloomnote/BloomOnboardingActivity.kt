package com.beldavik.android.bloomnote

import android.content.Intent
import android.os.Bundle
import app.binding.BloomOnboardingBinding
import com.beldavik.android.user.HomeActivity
import com.beldavik.android.user.other.base.LogoutActivityBase

/**
 * Welcome screen for a Bloom user. Continue marks it seen ("hasSeenBloomOnboarding" = "1", the
 * flag HomeActivity checks) and opens home with its Bloom intro animation.
 */
class BloomOnboardingActivity : LogoutActivityBase() {

    private lateinit var binding: BloomOnboardingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BloomOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.continueBtn.setOnClickListener {
            userSession.putString("hasSeenBloomOnboarding", "1")
            startActivity(Intent(this, HomeActivity::class.java).putExtra("showBloomOnboarding", true))
            finishAffinity()
        }
    }
}
