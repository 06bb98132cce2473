/*
 * Shows the confirmation screen after a card or bank is added. When the "isBank" extra is true, it
 * swaps the sub-text and plays the bank-added Lottie animation; otherwise the layout's defaults
 * stay. The toolbar Up button and the system back both go through the back dispatcher to one
 * callback, which finishes the activity.
 */
package com.beldavik.android.user.transactions

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import app.binding.AddBankCardSuccessBinding
import com.beldavik.android.user.other.base.LogoutActivityBase

class AddBankCardSuccessActivity : LogoutActivityBase() {

    lateinit var binding: AddBankCardSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddBankCardSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // The non-null assertions rely on setSupportActionBar having run on the line above.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        // A missing extra reads as false, which leaves the layout's own text and animation in
        // place.
        val isBank = intent.getBooleanExtra("isBank", false)
        if (isBank) {
            binding.subText.setText("You have added a new bank account.")
            binding.lottieAnimationView.setAnimation("lottiefiles/bank_added.json")
            binding.lottieAnimationView.playAnimation()
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Routing Up through the dispatcher reaches the callback registered in onCreate, so
            // both exits behave the same.
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
