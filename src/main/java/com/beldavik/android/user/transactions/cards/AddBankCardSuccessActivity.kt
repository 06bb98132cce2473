/*
 * Shows a confirmation screen after something is added. The message and animation come from the
 * layout unless the starting Intent sets "isBank" to true, which replaces them with the bank
 * message and animation. Home goes through onBackPressed, which only calls finish().
 */
package com.beldavik.android.user.transactions.cards

import android.os.Bundle
import android.view.MenuItem
import com.beldavik.android.user.other.base.BaseActivity
import databinding.AddBankCardSuccessBinding

class AddBankCardSuccessActivity : BaseActivity() {

    lateinit var binding: AddBankCardSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddBankCardSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.s(true)
        supportActionBar!!.u(false)

        // A missing extra reads as false, so a caller that sends nothing keeps the layout's
        // default content.
        if (intent.getBooleanExtra("isBank", false)) {
            binding.successMessage.text = "You have added a new bank account."
            binding.successAnimation.setAnimation("lottiefiles/bank_added.json")
            binding.successAnimation.s()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onBackPressed() {
        finish()
    }
}
