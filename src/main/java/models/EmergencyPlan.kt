package models

/** A savings plan stash money can be moved into. */
data class EmergencyPlan(
    val id: String,
    val name: String,
    val description: String,
    val balance: String,
    val isInterestFree: Boolean,
    val type: String?
)
