package vm

/**
 * The kinds of investment a plan belongs to; passed to the transaction details as "planType". key names the
 * product in the remote config's minimum amounts.
 */
enum class InvestmentType(private val displayName: String, val key: String = "") {
    EMBED_EUROBOND("Eurobond"),
    DOLLAR_PLACEMENTS("Dollar Fixed Placement"),
    NAIRA_PLACEMENTS("Naira Fixed Placement"),
    DOLLAR_MANAGED_PORTFOLIO("Dollar Managed Portfolio", "usd_managed_portfolio"),
    NEST_FUND("Nest"),
    NEST_PLAN("Nest Plan");

    fun displayName() = displayName
}
