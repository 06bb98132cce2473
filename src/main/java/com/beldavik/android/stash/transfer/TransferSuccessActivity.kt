/*
 * Shows the result screen after a money movement, built entirely from intent extras: either a
 * top-up confirmation or a message naming the amount sent and the recipient. When a bankCode extra
 * is present, it loads the recipient into BanksViewModel and shows a toggle that saves them as a
 * beneficiary. The LiveData returned by that request drives setLoading, toasts and closing the
 * screen. Both the toolbar up button and back simply finish the activity.
 */
package com.beldavik.android.stash.transfer

import common.ViewUtils
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import com.beldavik.android.stash.StashFragment
import com.beldavik.android.user.transactions.cards.viewmodels.BanksViewModel
import dagger.hilt.android.AndroidEntryPoint
import resource.ErrorState
import resource.LoadingState
import resource.DialogState as ResourceEmpty
import resource.DataResource as ResourceSuccess
import u5.TransferSuccessBinding

@AndroidEntryPoint
class TransferSuccessActivity : Hilt_TransferSuccessActivity() {

    private val banksViewModel: BanksViewModel by viewModels()
    private lateinit var binding: TransferSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = TransferSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        // Called before any extras are read, so it runs for top-up and transfer results alike.
        StashFragment.setRefreshRequired(true)

        // The extras bundle and koboAmount are required; if either is absent, the !! throws a
        // NullPointerException and the screen crashes.
        val bundle = intent.extras!!
        val koboAmount = bundle.getString("koboAmount")!!
        // The kobo string is converted to naira before formatting, but the result is only shown in
        // the transfer message, not the top-up one.
        val amount = ViewUtils.formatAmount(ViewUtils.koboToNaira(koboAmount))

        if (bundle.getBoolean("addMoney")) {
            binding.successAnimation.setAnimation("lottiefiles/added_cash.json")
            binding.titleText.text = "Awesome!"
            binding.messageText.text = "You just made a top-up attempt. We'll confirm this soon."
        } else {
            val title = bundle.getString("accountName")!!
            // A missing pin or token becomes an empty string and is passed to addBeneficiary as it
            // is.
            val pin = bundle.getString("pin") ?: ""
            val token = bundle.getString("token") ?: ""

            binding.messageText.text = "\u20A6$amount has been sent to ${ViewUtils.formatName(title)}"
            // Saving as a beneficiary is only offered for transfers to a bank account
            bundle.getString("bankCode")?.let { bankCode ->
                banksViewModel.setAccountName(title)
                // Whenever bankCode is present, accountNumber must be present too, or this throws.
                banksViewModel.setAccountNumber(bundle.getString("accountNumber")!!)
                banksViewModel.setBankCode(bankCode)
                binding.beneficiaryLayout.visibility = View.VISIBLE

                binding.addToBeneficiary.setOnCheckedChangeListener {
                        _, b ->
                    when {
                        // Only checking the toggle starts a request, and unchecking is ignored.
                        // Each check calls addBeneficiary again and observes its result with this
                        // activity as the lifecycle owner.
                        b -> banksViewModel.addBeneficiary(pin, token).observe(this) {
                            when (it) {
                                is LoadingState -> setLoading(true)
                                is ResourceSuccess -> {
                                    Toast.makeText(this, "Bank added successfully", Toast.LENGTH_SHORT).show()
                                    finish()
                                }
                                is ErrorState -> {
                                    // setLoading(false) unchecks the toggle, which fires this
                                    // listener with false. Because false is ignored, the failure
                                    // does not start another request.
                                    setLoading(false)
                                    it.message?.let {
                                            msg ->
                                        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
                                    }
                                }
                                is ResourceEmpty -> {
                                    setLoading(false)
                                    // An empty state pops every fragment from this activity's
                                    // fragment manager.
                                    ViewUtils.popAllFragments(supportFragmentManager)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Switches the toggle between busy and idle. Going idle also unchecks it, so the user can try
     * again.
     */
    fun setLoading(shouldLoad: Boolean) {
        if (shouldLoad) {
            binding.progressBar.visibility = View.VISIBLE
            ViewUtils.disable(binding.addToBeneficiary)
            binding.addToBeneficiary.text = "Adding to Beneficiary..."
        } else {
            binding.progressBar.visibility = View.GONE
            binding.addToBeneficiary.isChecked = false
            ViewUtils.enable(binding.addToBeneficiary)
            binding.addToBeneficiary.text = "Add to Beneficiary"
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Back always just finishes the activity; the up button routes here too.
     */
    override fun onBackPressed() {
        finish()
    }
}
