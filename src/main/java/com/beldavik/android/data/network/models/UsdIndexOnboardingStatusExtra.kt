/*
 * Names plan and payment sub-states, each paired with its snake_case string value.
 */
package com.beldavik.android.data.network.models

enum class UsdIndexOnboardingStatusExtra(val value: String) {
    NO_PLAN("no_plan"),
    NO_PAYMENT("no_payment"),
    PAYMENT_FAILED("payment_failed"),
    PAYMENT_INITIATED("payment_initiated"),
    PAYMENT_EXPIRED("payment_expired"),
}
