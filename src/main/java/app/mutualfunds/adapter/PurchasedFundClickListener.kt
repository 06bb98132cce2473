package app.mutualfunds.adapter

import com.beldavik.android.data.models.PurchasedFund

// what the purchased-fund rows call on a tap
fun interface PurchasedFundClickListener {
    fun onPurchasedFundClick(purchasedFund: PurchasedFund)
}
