package app.home

import com.beldavik.android.data.models.BalanceContent

interface BalanceClickListener {
    fun onBalanceClick(balanceItem: BalanceContent)
}
