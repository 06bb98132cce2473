package models

/** A savings plan stash money can be moved into. */
data class EmergencyPlan(
    val id: String,
    val name: String,
    val description: String,
    val balance: String,
    val isInterestFree: Boolean,
    val type: String?,
    /** The circle (plan group) the plan saves in; none for the user's own plans. */
    val planGroupId: String? = null,
    val isDonation: Boolean = false
) {
    /** The emergency fund, which the server lists among the plans with this type. */
    val isEmergencyFund: Boolean get() = type == "emergency"
}
