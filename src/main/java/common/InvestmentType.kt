package common

import app.util.InvestmentProductType

/** The investment products paid for through the plan payment sheet under this name: a Fixed-Dollar investment. */
enum class InvestmentType(private val productKey: String) : InvestmentProductType {
    FIXED_DOLLAR("fixed_dollar_investment");

    override fun getKey(): String = productKey

    override fun isUsdDenominated(): Boolean = true

    override fun isAvailable(): Boolean = true
}
