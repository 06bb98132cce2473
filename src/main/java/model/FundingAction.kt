package model

/** The products the funding lobby offers to start with. */
enum class FundingAction {
    RegularSavings,
    EmergencyFund,
    NGMutualFund,
    NGStocks
}
