/*
 * Savings plan kinds with the API key for each. getKey and fromApiName map the same five strings
 * both ways, and fromApiName returns null for null or unknown names.
 */
package app.util

enum class SavingsPlanType : InvestmentProductType {
    REGULAR,
    EMERGENCY,
    DUO,
    STASH,
    CIRCLE;

    override fun isUsdDenominated(): Boolean = false

    override fun getKey(): String =
        when (this) {
            REGULAR -> "savings"
            EMERGENCY -> "emergency_plan"
            DUO -> "duo"
            STASH -> "naira_stash"
            CIRCLE -> "circle"
        }

    override fun isAvailable(): Boolean {
        // REGULAR is the only kind not available.
        return listOf(EMERGENCY, STASH, CIRCLE, DUO).contains(this)
    }

    companion object PlanTypeLookup {
        fun fromApiName(name: String?): SavingsPlanType? {
            return when (name) {
                "savings" -> REGULAR
                "emergency_plan" -> EMERGENCY
                "duo" -> DUO
                "naira_stash" -> STASH
                "circle" -> CIRCLE
                else -> null
            }
        }
    }
}
