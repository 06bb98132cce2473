/*
 * Has no @SerializedName, so Gson matches JSON strings to these exact constant names.
 */
package com.beldavik.android.data.models

enum class TransactionSourceType {
    PLAN,
    MUTUAL_FUNDS,
    MANAGED_PORTFOLIO,
    DOLLAR_MANAGED_PORTFOLIO,
    CUSTOM_INVESTMENT_PLAN
}
