/*
 * Holds one report of previous-month portfolio figures read from JSON. Gson matches each
 * snake_case key to a property through its serialized name, and the class has no behaviour of its
 * own beyond holding the parsed values.
 */
package com.beldavik.android.data.models

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable String, so amounts, comparison figures, month and year all arrive
 * as text and any of them may be absent. Callers must parse numbers themselves and handle null.
 * The JSON keys month and year land in reportMonth and reportYear.
 */
data class PortfolioPreviousMonthsReturns(
    @SerializedName("time_period") val timePeriod: String?,
    @SerializedName("add_cash_copy") val addCashCopy: String?,
    @SerializedName("earnings_copy") val earningsCopy: String?,
    @SerializedName("portfolio_copy") val portfolioCopy: String?,
    @SerializedName("savings") val savings: String?,
    @SerializedName("naira_investments") val nairaInvestments: String?,
    @SerializedName("fixed_dollar") val fixedDollar: String?,
    @SerializedName("high_yield_investment_returns") val highYieldInvestmentReturns: String?,
    @SerializedName("savings_bank_comparison") val savingsBankComparison: String?,
    @SerializedName("naira_investments_bank_comparison") val nairaInvestmentsBankComparison: String?,
    @SerializedName("fixed_dollar_bank_comparison") val fixedDollarBankComparison: String?,
    @SerializedName("high_yield_investment_bank_comparison") val highYieldInvestmentBankComparison: String?,
    @SerializedName("naira_mutual_fund_returns") val nairaMutualFundReturns: String?,
    @SerializedName("naira_mutual_fund_bank_comparison") val nairaMutualFundBankComparison: String?,
    @SerializedName("usd_mutual_fund_plans_returns") val usdMutualFundPlansReturns: String?,
    @SerializedName("usd_mutual_fund_bank_comparison") val usdMutualFundBankComparison: String?,
    @SerializedName("ngn_stocks_returns") val ngnStocksReturns: String?,
    @SerializedName("total_ngn_earnings") val totalNgnEarnings: String?,
    @SerializedName("total_usd_earnings") val totalUsdEarnings: String?,
    @SerializedName("total_ngn_comparison") val totalNgnComparison: String?,
    @SerializedName("total_usd_comparison") val totalUsdComparison: String?,
    @SerializedName("month") val reportMonth: String?,
    @SerializedName("year") val reportYear: String?,
)
