/*
 * Lists onboarding states, each paired with the lowercase string that findStatus matches exactly.
 */
package com.beldavik.android.data.network.models

enum class UsdIndexOnboardingStatus(val value: String) {
    NOT_STARTED("not_started"),
    AWAITING_DOCUMENT("awaiting_document"),
    IN_PROGRESS("in_progress"),
    PROCESSING("processing"),
    FAILED("failed"),
    COMPLETED("completed")
}
