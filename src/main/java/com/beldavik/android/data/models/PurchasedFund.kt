/*
 * Holds one purchased fund position as Gson maps it from JSON, each property bound to a snake_case
 * key through SerializedName imported as JsonField. Principal, value, units and return figures
 * arrive as strings. amountInvested and capitalGains are nullable doubles, and lastBuyDate and
 * lastSellDate are nullable strings.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName as JsonField

data class PurchasedFund(
        @JsonField("id")
        val id: String,
        @JsonField("fund")
        val fund: Fundx,
        @JsonField("current_principal")
        val currentPrincipal: String,
        @JsonField("current_investment_value")
        val currentInvestmentValue: String,
        @JsonField("current_units")
        val currentUnits: String,
        @JsonField("last_buy_date")
        val lastBuyDate: String?,
        @JsonField("last_sell_date")
        val lastSellDate: String?,
        @JsonField("email")
        val email: String,
        @JsonField("created_on")
        val createdOn: String,
        @JsonField("fund_returns")
        val fundReturns: String,
        @JsonField("is_pending_transaction")
        val isPendingTransaction: Boolean,
        @JsonField("is_auto_reinvest_returns")
        val isAutoReinvestReturns: Boolean,
        @JsonField("money_market_returns")
        val moneyMarketReturns: String,
        @JsonField("time_weighted_returns")
        val timeWeightedReturns: String,
        @JsonField("amount_invested")
        val amountInvested: Double?,
        @JsonField("capital_gains")
        val capitalGains: Double?
) {
    /**
     * Declared in the body rather than the constructor, so the data-class equals, hashCode, copy
     * and toString ignore it, and an instance built in code always holds "0".
     */
    @JsonField("dividend_amount")
    val dividendAmount: String = "0"
}
