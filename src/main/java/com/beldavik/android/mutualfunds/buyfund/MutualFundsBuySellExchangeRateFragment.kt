/*
 * Shows a bottom sheet with the raw buy and sell prices from the arguments, each formatted as a
 * kobo amount with a naira sign, and closes when the got-it button is tapped.
 */
package com.beldavik.android.mutualfunds.buyfund

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.beldavik.android.user.other.base.BasePeekBottomSheet
import app.util.AppHelper as AppUtils

import app.binding.ExchangeRateDialogBinding as BuySellExchangeRateBinding

class MutualFundsBuySellExchangeRateFragment : BasePeekBottomSheet() {
    companion object

    private var binding: BuySellExchangeRateBinding? = null

    private val getBinding get() = binding!!

    /**
     * Records the close with eventTracker before dismissing; the !! throws if no dialog exists.
     */
    private fun onCloseClicked(view: View) {
        eventTracker.trackExchangeRateClosed()
        dialog!!.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BuySellExchangeRateBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding.gotItButton.setOnClickListener { onCloseClicked(it) }
        val bundle = arguments
        // Without arguments both rate texts keep their layout defaults.
        bundle?.let {
            // Read untyped through the bundle's get, so any stored type is turned into a string
            // before formatting.
            val bp = bundle["raw_buy_price"]
            val sp = bundle["raw_sell_price"]

            getBinding.buyRateText.text = ("₦ " + AppUtils.formatKobo(bp.toString()))
            getBinding.sellRateText.text = ("₦ " + AppUtils.formatKobo(sp.toString()))
        }
    }
}
