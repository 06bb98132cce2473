/*
 * Shows the screen after a completed sale. Back, the close button and up navigation all just
 * finish it, so the user leaves without going back into the sell steps.
 */
package com.beldavik.android.mutualfunds.sellfund

import android.os.Bundle
import android.view.View
import com.beldavik.android.user.other.base.BaseActivity
import databinding.MutualFundSellFundSuccessBinding

class MutualFundSellFundSuccessActivity : BaseActivity() {
    private lateinit var binding: MutualFundSellFundSuccessBinding

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MutualFundSellFundSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.closeButton.setOnClickListener { view -> onCloseClicked(view) }
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    /**
     * Returns true so up navigation counts as handled after the screen finishes.
     */
    override fun onNavigateUp(): Boolean {
        finish()
        return true
    }
}
